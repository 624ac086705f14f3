package com.fenvevik.reveal.controller.ble.exceptions;

/**
 * Exception to be thrown when a token times out.
 * 
 */
public class TimeOutTokenException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form leaves the exception message null.
	 */
	public TimeOutTokenException() {
		super();
	}

	public TimeOutTokenException(String message) {
		super(message);
	}
}
