/*
 * Exception whose message is the given text, which may be null.
 */
package com.fenvevik.reveal.exceptions

class NonFatalDeviceException(private val errorMessage: String?) : Exception(errorMessage)
