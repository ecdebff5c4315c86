package com.lorridor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers: URI query parsing and installed-app checks.
 */
public class ToolUtils {

    /**
     * Returns the query parameters of the URI, or null when it has none. An opaque URI
     * (e.g. "mailto:x") throws UnsupportedOperationException.
     */
    public static Map<String, String> parseUri(String uriString) {
        Uri uri = Uri.parse(uriString);
        // Also empty for a bare "?" with nothing after it.
        if (uri.getQueryParameterNames().isEmpty()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first value decoded. For a repeated name, only the
            // first value is kept.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static boolean checkHasInstalledApp(Context context, String packageName) {
        try {
            // Flags 0 only checks that the package exists. From Android 11, a package that is not
            // declared in the manifest's <queries> is reported as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
