/*
 * Declares an empty final class with no members; nothing here runs.
 */
package com.fenvevik.reveal.services;

public final class ServicesMarker {
}
