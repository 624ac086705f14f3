/*
 * Turns a caught throwable, or an HTTP status with its error body, into an ErrorException whose
 * errorType names the failure. The throwable overload sends HttpException through the status
 * overload. Connection, timeout, SSL, host-lookup and no-connectivity errors map to
 * NoInternetConnection, and anything else maps to Unexpected.
 */
package com.fenvevik.reveal.services.retrowrapper

import com.fenvevik.reveal.exceptions.NoConnectivityException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

class ErrorConverter {
    companion object {

        fun convert(error: Throwable): ErrorException {
            return when (error) {
                is HttpException -> {
                    // Only HttpException.message() goes into the body. A code missing from
                    // StatusCode, such as 418, makes getCodeByInt throw StatusCodeNotFound, and
                    // that exception leaves this method.
                    convert(
                        statusCode = StatusCode.getCodeByInt(error.code()),
                        errorBody = ErrorResponse(error.message())
                    )
                }

                is ConnectException, is SocketTimeoutException, is NoConnectivityException,
                is SSLException -> {
                    ErrorException(NoInternetConnection, error.message)
                }

                is UnknownHostException -> ErrorException(NoInternetConnection, error.message)

                else -> {
                    // Unexpected is built without a message, so the throwable's text is not kept.
                    ErrorException(errorType = Unexpected)
                }
            }
        }

        fun convert(statusCode: StatusCode, errorBody: ErrorResponse): ErrorException {
            return when (statusCode) {
                StatusCode.BAD_REQUEST -> BadRequest(errorBody = errorBody)
                StatusCode.UNAUTHORIZED -> Unauthorized(errorBody = errorBody)
                StatusCode.FORBIDDEN -> Forbidden(errorBody = errorBody)
                StatusCode.NOT_FOUND -> NotFound(errorBody = errorBody)
                StatusCode.CONFLICT -> Conflict(errorBody = errorBody)
                StatusCode.INTERNAL_SERVER_ERROR -> InternalServerError(errorBody = errorBody)
                StatusCode.UNPROCESSED_ENTITY -> PartialSuccess(errorBody = errorBody)
                StatusCode.NO_CONTENT -> NoContent()
                StatusCode.ACCEPTED -> Accepted(errorBody = errorBody)
                else -> {
                    // Statuses without their own subclass, such as OK or CREATED, fall through to
                    // a plain HttpError. The NO_CONTENT branch above builds NoContent and ignores
                    // the given body.
                    HttpError(statusCode, errorBody)
                }
            }.run {
                ErrorException(errorType = this)
            }
        }
    }
}
