/*
 * An IOException subtype carrying a detail message, so it can be thrown and caught wherever I/O
 * failures are handled.
 */
package com.fenvevik.reveal.exceptions;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    public NoConnectivityException(String detailMessage) {
        super(detailMessage);
    }
}
