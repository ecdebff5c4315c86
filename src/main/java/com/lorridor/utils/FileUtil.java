package com.lorridor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * File locations and the image cache's size / removal.
 */
public class FileUtil {

    /**
     * The app's folder on external storage, e.g. "/sdcard/com.lorridor".
     */
    public static String getRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
    }

    /**
     * Fresco's default disk cache folder ("image_cache" in the cache dir).
     */
    public static File getImageCacheFile(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), "image_cache");
    }

    /**
     * Deletes the folder and everything in it; true when it no longer exists afterwards.
     */
    public static boolean deleteDirectory(File dir) {
        // listFiles gives null for a plain file or an unreadable folder. Then only dir itself is
        // deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children go first because File.delete fails on a folder that is not empty.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
        // Checked with exists() rather than delete()'s result, so a folder that was already
        // missing counts as deleted.
        return !dir.exists();
    }

    /**
     * Total size of the files under the folder as text ("512B", "1.50K", "2.25M", "1.00G"), or
     * "" when it is empty or missing (the caller then shows "0M").
     */
    public static String getAutoFilesSize(File file) {
        long size = getSize(file);
        if (size <= 0) {
            return "";
        }
        // Units are powers of 1024. 1536 bytes gives "1.50K" and 3 MiB gives "3.00M".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fK", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fG", size / (1024.0 * 1024 * 1024));
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // A missing path has length 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
