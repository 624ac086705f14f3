/*
 * Wraps one object, possibly null, in a fixed-size one-element list.
 */
package com.fenvevik.reveal.services;

import java.util.List;

public final class ListUtils {

    public static List asList(Object obj) {
        return java.util.Arrays.asList(new Object[]{obj});
    }

}
