/*
 * Declares FragmentConstants, a final class with no members.
 */
package com.fenvevik.reveal.fragments;

public final class FragmentConstants {
}
