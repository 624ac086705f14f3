/*
 * Checked exception for network failures. It holds a message and a string error code, taken from a
 * server error response, another exception, or values passed in directly.
 */
package com.fenvevik.reveal.exceptions;

import com.fenvevik.reveal.models.networking.ErrorResponse;

public final class NetworkException extends Exception {

    private final String message;
    private final String errorCode;

    /**
     * Only the first entry of the error details list is used. A null response, a null list or an
     * empty list leaves both message and code null.
     */
    public NetworkException(ErrorResponse error) {
        this.message = error != null && error.getErrorDetails() != null && !error.getErrorDetails().isEmpty() ? error.getErrorDetails().get(0).getMessage() : null;
        this.errorCode = error != null && error.getErrorDetails() != null && !error.getErrorDetails().isEmpty() ? error.getErrorDetails().get(0).getErrorCode() : null;
    }

    public String getErrorCode2() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Keeps only the cause's message; the error code stays null.
     */
    public NetworkException(Exception cause) {
        super();
        this.message = cause.getMessage();
        this.errorCode = null;
    }

    public NetworkException(String message) {
        this.message = message;
        this.errorCode = null;
    }

    /**
     * The numeric code is kept as text, so 404 is stored as "404" and returned by getErrorCode2.
     */
    public NetworkException(int errorCode, String message) {
        this.message = message;
        this.errorCode = String.valueOf(errorCode);
    }
}
