/*
 * Error kind used when a throwable or error body fits no other case.
 */
package com.fenvevik.reveal.services.retrowrapper

object Unexpected : ErrorType()
