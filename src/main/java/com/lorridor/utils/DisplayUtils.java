package com.lorridor.utils;

import android.content.res.Resources;

/**
 * Unit conversion using the system display metrics.
 */
public class DisplayUtils {

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel. 10 dp at density 2.75 is 27.5 px, which becomes
        // 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
