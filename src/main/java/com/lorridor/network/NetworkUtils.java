package com.lorridor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lorridor.XsjApp;

/**
 * Network state helpers.
 */
public class NetworkUtils {

    /**
     * The current connection: "wifi", "mobile" or "none".
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) XsjApp.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than WiFi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * True when an HTTP proxy is set, in which case HttpDns is not used.
     */
    public static boolean isWifiProxy(Context context) {
        // Only the process-wide http.proxyHost property is read. Unset or empty means no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
