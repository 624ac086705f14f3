package com.fenvevik.devicesync.b;

/**
 * The library's string table, kept in its native "string" library (loaded by the device manager
 * through ReLinker). It returns one string per StringType, in declaration order. Without that
 * library, as on a plain JVM, the call throws UnsatisfiedLinkError.
 */
final class Strings {
    private Strings() {
    }

    static native String[] get();
}
