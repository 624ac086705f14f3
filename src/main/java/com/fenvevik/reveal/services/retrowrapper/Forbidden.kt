/*
 * Error type that ErrorConverter picks for a 403 status, keeping the error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class Forbidden(
    errorBody: ErrorResponse
) : HttpError(StatusCode.FORBIDDEN, errorBody)
