package com.lorridor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking bitmap download; call it off the main thread.
 */
public class BitmapUtils {

    /**
     * Downloads and decodes the image, or returns null when that fails.
     */
    public static Bitmap getBitMBitmap(String imageUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            // With both timeouts at 10 s, a stalled server makes this return null instead of
            // blocking indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger.p(e);
            return null;
        } finally {
            // Runs on the return path as well as after an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
