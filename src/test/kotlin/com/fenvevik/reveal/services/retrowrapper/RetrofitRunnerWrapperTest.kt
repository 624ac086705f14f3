/*
 * Checks how RetrofitRunnerWrapper.execute turns a suspend Retrofit call into Success or Failure,
 * and which ErrorType the shown status codes and thrown exceptions map to.
 */
package com.fenvevik.reveal.services.retrowrapper

import java.net.ConnectException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RetrofitRunnerWrapperTest {

    /**
     * The cast throws if the call came back as Success, and that fails the test.
     */
    private fun errorTypeOf(request: suspend () -> Response<String>): ErrorType =
        (runBlocking { RetrofitRunnerWrapper.execute(request) } as Failure).errorException.errorType

    @Test
    fun successKeepsTheBody() {
        val result = runBlocking { RetrofitRunnerWrapper.execute { Response.success("body") } }
        assertEquals("body", (result as Success).get())
    }

    @Test
    fun statusCodesAndThrownCausesBecomeTheirErrorTypes() {
        val json = "application/json".toMediaType()
        assertTrue(errorTypeOf { Response.error(422, "{}".toResponseBody(json)) } is PartialSuccess)
        assertTrue(errorTypeOf { Response.error(401, "{}".toResponseBody(json)) } is Unauthorized)
        // A 204 has no body, so it is classed as NoContent rather than a success.
        assertTrue(errorTypeOf { Response.success<String>(204, null) } is NoContent)
        // ConnectException and the other exceptions map to object values, so they are compared by
        // equality rather than by type.
        assertEquals(NoInternetConnection, errorTypeOf { throw ConnectException("down") })
        // Any other exception, here IllegalStateException, ends as Unexpected instead of escaping
        // execute.
        assertEquals(Unexpected, errorTypeOf { throw IllegalStateException() })
    }
}
