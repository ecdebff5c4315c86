package com.lorridor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks pictures before upload.
 */
public class BitmapHelper {

    /**
     * Decodes srcPath scaled down to fit maxWidth x maxHeight (aspect ratio kept, never enlarged),
     * writes it as JPEG into the cache dir and returns that file's path. When the picture cannot be
     * decoded or written, srcPath is returned unchanged.
     *
     * @param deleteSrc delete the source file after a successful compression
     */
    public static String compressBitmap(Context context, String srcPath, int maxWidth, int maxHeight, boolean deleteSrc) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only reads the picture's dimensions and allocates no pixels. If the file
        // cannot be read, outWidth and outHeight are -1, so the loop below never runs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // The sample doubles only while both sides still reach the maximum. Example: 4000x3000
        // with max 1000x1000 gives sample 2 and decodes 2000x1500. The scale below then makes it
        // 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        // Capped at 1 so a picture smaller than the maximum is never enlarged.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            Logger.p(e);
            return srcPath;
        } finally {
            // The bitmap is recycled on both the success path and the failure path.
            bitmap.recycle();
        }
        // The source is deleted only after the JPEG was written. Every failure returns earlier and
        // leaves it in place.
        if (deleteSrc) {
            new File(srcPath).delete();
        }
        return out.getAbsolutePath();
    }
}
