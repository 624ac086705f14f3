/*
 * Declares an empty final class with no members.
 */
package com.fenvevik.reveal.fragments;

public final class PlaceholderFragmentHolder {
}
