/*
 * Checked exception with no message or fields; its type alone signals that a clinic was not found.
 */
package com.fenvevik.reveal.exceptions;

public final class ClinicNotFoundException extends Exception {}
