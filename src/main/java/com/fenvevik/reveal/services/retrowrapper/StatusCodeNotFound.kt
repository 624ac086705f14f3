/*
 * Thrown by StatusCode.getCodeByInt when no entry matches the given integer.
 */
package com.fenvevik.reveal.services.retrowrapper

class StatusCodeNotFound(message: String) : RuntimeException(message)
