/*
 * Retrofit Response extensions. One returns the body or throws, and the other parses the error
 * body into an ErrorException.
 */
package com.fenvevik.reveal.services.retrowrapper

import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<T>.bodyOrThrow(): T {
    val body = body()

    if (body != null) {
        return body
    } else {
        // A null body, such as from a 204 reply, becomes an HttpException that ErrorConverter maps
        // by status.
        throw HttpException(this)
    }
}

@Throws(IOException::class)
fun <T> Response<T>.toErrorException(): ErrorException {
    errorBody()?.run {
        // If errorBody is null or Gson yields null, control falls through to Unexpected. Reading
        // string() may throw IOException.
        Gson().fromJson<ErrorResponse>(string(), ErrorResponse::class.java)?.run {
            return ErrorConverter.convert(
                statusCode = StatusCode.getCodeByInt(code()),
                errorBody = this
            )
        }
    }
    return ErrorException(errorType = Unexpected)
}
