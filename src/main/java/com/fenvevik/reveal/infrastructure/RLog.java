/*
 * Wraps android.util.Log in static methods for five levels. Each untagged method forwards to its
 * tagged twin, and the tagged twin passes the message through String.valueOf before logging.
 */
package com.fenvevik.reveal.infrastructure;

import android.util.Log;

/**
 * Static facade over android.util.Log; calls without a tag log under "RLog".
 */
public final class RLog {
    private static final String TAG = "RLog";

    /**
     * Private constructor: the class has only static methods and is not meant to be instantiated.
     */
    private RLog() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }
}
