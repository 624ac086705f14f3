/*
 * Error type for a 204 status, which builds its own ErrorResponse instead of taking one.
 */
package com.fenvevik.reveal.services.retrowrapper

class NoContent : HttpError(StatusCode.NO_CONTENT, ErrorResponse(""))
