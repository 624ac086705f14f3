package com.fenvevik.reveal.services.retrowrapper

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

object RetrofitRunnerWrapper {
    /**
     * Every throwable from the request or from reading the body, other than cancellation, ends as
     * a Failure rather than escaping.
     */
    suspend fun <T> execute(request: suspend () -> Response<T>): NetworkResult<T> {
        try {
            val response: Response<T> = request()
            return if (response.isSuccessful) {
                Success(response.bodyOrThrow())
            } else {
                Failure(errorException = response.toErrorException())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return Failure(ErrorConverter.convert(e))
        }
    }
}
