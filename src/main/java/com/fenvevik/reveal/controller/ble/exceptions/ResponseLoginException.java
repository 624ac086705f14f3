/*
 * Checked exception made from either a message or a JSONObject; getJSONObject returns that object,
 * or null when the message constructor was used.
 */
package com.fenvevik.reveal.controller.ble.exceptions;

import org.json.JSONObject;

public class ResponseLoginException extends Exception {
	private JSONObject mObject;

	public ResponseLoginException(String message) {
		super(message);
	}

	public ResponseLoginException(JSONObject object) {
		mObject = object;
	}

	public JSONObject getJSONObject() {
		return mObject;
	}
}
