/*
 * Error type that ErrorConverter picks for a 422 (UNPROCESSED_ENTITY) status, keeping the error
 * body.
 */
package com.fenvevik.reveal.services.retrowrapper

class PartialSuccess(
    errorBody: ErrorResponse
) : HttpError(StatusCode.UNPROCESSED_ENTITY, errorBody)
