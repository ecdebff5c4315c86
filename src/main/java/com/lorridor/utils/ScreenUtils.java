package com.lorridor.utils;

import android.content.Context;

/**
 * Screen size of the given context's display.
 */
public class ScreenUtils {

    private final Context context;

    private ScreenUtils(Context context) {
        this.context = context;
    }

    /**
     * Not cached. Each call wraps the context it is given.
     */
    public static ScreenUtils instance(Context context) {
        return new ScreenUtils(context);
    }

    /**
     * Screen width in pixels.
     */
    public int getScreenWidth() {
        // The width in the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
