package com.fenvevik.reveal.services.retrowrapper

/**
 * Also produced for UnknownHostException, not just HTTP 403.
 */
class Forbidden(
    errorBody: ErrorResponse
) : HttpError(StatusCode.FORBIDDEN, errorBody)
