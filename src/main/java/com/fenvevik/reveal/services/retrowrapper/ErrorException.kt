/*
 * Exception carrying an ErrorType and an optional message. Its RuntimeException text joins both,
 * so a missing message shows as "null".
 */
package com.fenvevik.reveal.services.retrowrapper

class ErrorException(
    val errorType: ErrorType,
    val errorMessage: String? = null
) : RuntimeException("$errorMessage, $errorType")
