/*
 * Checked exception that carries a message plus an integer code, which callers read back through
 * getCode.
 */
package com.fenvevik.reveal.controller.ble.exceptions;

public class BleParseException extends Exception {
	private static final long serialVersionUID = 1L;

	private int mCode;

	public BleParseException(String message, int code) {
		super(message);
		mCode = code;
	}

	public int getCode() {
		return mCode;
	}
}
