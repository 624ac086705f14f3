/*
 * Error type that ErrorConverter picks for a 401 status, keeping the error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class Unauthorized(errorBody: ErrorResponse) : HttpError(StatusCode.UNAUTHORIZED, errorBody)
