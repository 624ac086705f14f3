/*
 * Carries out the subscription operations by running Retrofit calls in a background coroutine and
 * turning each outcome into a DataCallback call. Each method reads the auth token, builds a
 * request where a duration is needed, and runs the call through RetrofitRunnerWrapper. Success
 * goes to onData, BadRequest failures go to onError with the server message, and any other failure
 * goes to onError(null). The methods return at once, and the callback fires later from the IO
 * dispatcher.
 */
package emailsubscription

import app.model.DataCallback
import com.fenvevik.reveal.emailsubscription.EmailSubscriptionNetworkService
import com.fenvevik.reveal.models.networking.EmailSubscriptionRequest
import com.fenvevik.reveal.models.networking.EmailSubscriptionResponse
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailSubscriptionServiceImp @Inject constructor(
    private val emailSubscriptionNetworkService: EmailSubscriptionNetworkService,
    val authenticationService: AuthenticationService
) :  EmailSubscriptionService {

    /**
     * Wraps the duration in a new request object. Subscribe and update both use it and differ only
     * in the endpoint they call.
     */
    private fun buildSubscriptionRequest(
        duration: Int
    ): EmailSubscriptionRequest = EmailSubscriptionRequest().apply {
        this.duration = duration
    }

    override fun subscribeForSummeryEmail(
        duration: Int,
        apiCallback: DataCallback<EmailSubscriptionResponse>
    ) {
        // The scope is created here and never stored, so the request runs to completion and the
        // callback fires regardless of the caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // The token is read inside the wrapped call, so it is fetched at the moment the
            // request runs.
            val result = RetrofitRunnerWrapper.execute {
                emailSubscriptionNetworkService.subscribeForSummeryEmail(
                    authenticationService.getToken(), buildSubscriptionRequest(duration)
                )
            }
            // Only BadRequest passes on a message, taken from errorBody.error and null if that is
            // absent; every other failure type yields onError(null), so callers must accept a null
            // message.
            when (result) {
                is Success -> apiCallback.onData(result.data)
                is Failure -> when (val errorType = result.errorException.errorType) {
                    is BadRequest -> apiCallback.onError(errorType.errorBody.error?.message)
                    else -> apiCallback.onError(null)
                }
            }
        }
    }

    /**
     * Sends only the token, with no request body, and maps the result the same way as subscribe.
     */
    override fun getSummeryEmailSubscriptionDetail(apiCallback: DataCallback<EmailSubscriptionResponse>) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = RetrofitRunnerWrapper.execute {
                emailSubscriptionNetworkService.getSummeryEmailSubscriptionDetail(
                    authenticationService.getToken()
                )
            }
            when (result) {
                is Success -> apiCallback.onData(result.data)
                is Failure -> when (val errorType = result.errorException.errorType) {
                    is BadRequest -> apiCallback.onError(errorType.errorBody.error?.message)
                    else -> apiCallback.onError(null)
                }
            }
        }
    }

    override fun updateSummaryEmail(
        duration: Int,
        apiCallback: DataCallback<EmailSubscriptionResponse>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = RetrofitRunnerWrapper.execute {
                emailSubscriptionNetworkService.updateSummaryEmail(
                    authenticationService.getToken(), buildSubscriptionRequest(duration)
                )
            }
            when (result) {
                is Success -> apiCallback.onData(result.data)
                is Failure -> when (val errorType = result.errorException.errorType) {
                    is BadRequest -> apiCallback.onError(errorType.errorBody.error?.message)
                    else -> apiCallback.onError(null)
                }
            }
        }
    }
}
