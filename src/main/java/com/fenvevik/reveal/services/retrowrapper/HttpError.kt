/*
 * Failure kind carrying a status code and error body. It is open so per-status subclasses can fix
 * the code.
 */
package com.fenvevik.reveal.services.retrowrapper

open class HttpError(
    val statusCode: StatusCode,
    val errorBody: ErrorResponse
) : ErrorType()
