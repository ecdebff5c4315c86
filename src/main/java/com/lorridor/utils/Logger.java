package com.lorridor.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; the tag-less methods use the tag "xsj".
 */
public class Logger {

    private static final String TAG = "xsj";

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", which android.util.Log would
        // otherwise reject.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs a throwable with its stack trace.
     */
    public static void p(Throwable t) {
        // getStackTraceString returns an empty string for a null throwable and for an
        // UnknownHostException chain.
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
