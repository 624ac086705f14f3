/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.fenvevik.reveal.utils;

public final class EmptyHolder {
}
