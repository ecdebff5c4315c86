/*
 * Stores and reads typed app settings in the private file xsj_config, looking up the preferences
 * through the application context on every call.
 */
package com.lorridor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorridor.XsjApp;

/**
 * App settings in one SharedPreferences file, reached through XsjApp.getContext().
 */
public class SharedPreferencesUtils {

    private static final String NAME = "xsj_config";

    private static SharedPreferences prefs() {
        return XsjApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after it sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defValue when the key is missing; a key stored with another type throws
     * ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
