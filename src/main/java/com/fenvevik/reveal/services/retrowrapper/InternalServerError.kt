/*
 * Error type that ErrorConverter picks for a 500 status, keeping the error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class InternalServerError(errorBody: ErrorResponse) : HttpError(StatusCode.INTERNAL_SERVER_ERROR, errorBody)
