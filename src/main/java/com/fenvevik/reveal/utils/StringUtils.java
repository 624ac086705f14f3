package com.fenvevik.reveal.utils;

/**
 * Text checks of the reminder rows.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for text of no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
