/*
 * Checked exception for a failed clinic add, carrying an optional numeric error code and detail
 * text besides its message.
 */
package com.fenvevik.reveal.exceptions;

public class ClinicAddException extends Exception {
    public String getDetail() {
        return detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Set to -1 by the first two constructors.
     */
    private final int errorCode;
    private final String detail;
    private final String message;

    public ClinicAddException() {
        super();
        errorCode = -1;
        detail = null;
        message = null;
    }

    public ClinicAddException(String message) {
        super();
        errorCode = -1;
        detail = null;
        this.message = message;
    }

    public ClinicAddException(int errorCode, String message, String detail) {
        super();
        this.errorCode = errorCode;
        this.message = message;
        this.detail = detail;
    }

    /**
     * Returns the stored field rather than Throwable's message, which is never set because every
     * constructor calls super() with no argument.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
