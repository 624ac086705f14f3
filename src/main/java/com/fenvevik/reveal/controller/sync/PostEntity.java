/*
 * Abstract base whose subclasses each return a string array from getPostArray.
 */
package com.fenvevik.reveal.controller.sync;

public abstract class PostEntity {

	public abstract String[] getPostArray();
}
