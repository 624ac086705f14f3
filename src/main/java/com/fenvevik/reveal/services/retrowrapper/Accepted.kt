/*
 * Error type that ErrorConverter picks for a 202 status, keeping the parsed error body.
 */
package com.fenvevik.reveal.services.retrowrapper

class Accepted(errorBody: ErrorResponse) : HttpError(StatusCode.ACCEPTED, errorBody)
