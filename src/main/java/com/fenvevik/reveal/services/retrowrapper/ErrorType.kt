/*
 * Root of the failure kinds: HTTP errors, no connection, or unexpected.
 */
package com.fenvevik.reveal.services.retrowrapper

sealed class ErrorType
