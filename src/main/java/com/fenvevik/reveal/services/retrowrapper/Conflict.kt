/*
 * Error type that ErrorConverter picks for a 409 status, keeping the error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class Conflict(
    errorBody: ErrorResponse
) : HttpError(StatusCode.CONFLICT, errorBody)
