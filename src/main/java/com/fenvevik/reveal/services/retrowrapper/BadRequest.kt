/*
 * Error type that ErrorConverter picks for a 400 status, keeping the error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class BadRequest(
    errorBody: ErrorResponse
) : HttpError(StatusCode.BAD_REQUEST, errorBody)
