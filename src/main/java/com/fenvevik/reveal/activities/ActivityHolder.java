/*
 * An empty final class with no fields, constructors or methods.
 */
package com.fenvevik.reveal.activities;

public final class ActivityHolder {
}
