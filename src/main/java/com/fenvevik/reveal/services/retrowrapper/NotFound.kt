/*
 * Error type that ErrorConverter picks for a 404 status, keeping the error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class NotFound(
    errorBody: ErrorResponse
) : HttpError(StatusCode.NOT_FOUND, errorBody)
