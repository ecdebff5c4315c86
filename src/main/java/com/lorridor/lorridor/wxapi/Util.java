package com.lorridor.lorridor.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * WeChat helper methods.
 */
public class Util {

    /**
     * Encodes the bitmap as PNG bytes (e.g. for WXMediaMessage.thumbData).
     *
     * @param needRecycle recycle the bitmap after encoding
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value. The output stream is in memory and needs
        // no close.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has written every byte. The caller must not draw bmp
            // after this.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
