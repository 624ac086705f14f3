/*
 * HTTP statuses the error handling recognizes, each paired with its numeric code.
 */
package com.fenvevik.reveal.services.retrowrapper

enum class StatusCode(val code: Int) {
    OK(200),
    CREATED(201),
    ACCEPTED(202),
    NO_CONTENT(204),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    UNPROCESSED_ENTITY(422),
    INTERNAL_SERVER_ERROR(500)
    ;

    companion object {
        @JvmStatic
        fun getCodeByInt(statusCode: Int): StatusCode = values().find { it.code == statusCode }
            ?: throw StatusCodeNotFound(message = "StatusCode: $statusCode not found")

    }
}
