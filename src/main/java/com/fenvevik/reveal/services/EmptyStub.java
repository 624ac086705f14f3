/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenvevik.reveal.services;

public final class EmptyStub {
}
