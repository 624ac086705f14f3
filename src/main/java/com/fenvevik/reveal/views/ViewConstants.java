package com.fenvevik.reveal.views;

/**
 * Final class with no members; defines no constants.
 */
public final class ViewConstants {
}
