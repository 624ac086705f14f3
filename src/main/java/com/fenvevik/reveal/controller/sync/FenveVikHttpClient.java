/*
 * Adds nothing, so instances behave exactly like Apache's DefaultHttpClient.
 */
package com.fenvevik.reveal.controller.sync;

import org.apache.http.impl.client.DefaultHttpClient;

public class FenveVikHttpClient extends DefaultHttpClient {
}
