/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenvevik.reveal.models.networking;

public final class UnusedNetworkStubD {
}
