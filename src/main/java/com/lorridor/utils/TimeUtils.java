package com.lorridor.utils;

import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

    /**
     * Formats a number of seconds as "HH:mm:ss" (hours may exceed 24), e.g. 3725 -> "01:02:05".
     */
    public static String secondToTime(int seconds) {
        // %02d is only a minimum width. 360000 s gives "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
