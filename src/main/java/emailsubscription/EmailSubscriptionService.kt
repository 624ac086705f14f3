/*
 * Declares three callback-based operations on the summary email subscription: subscribe with a
 * duration, fetch the current details, and update the duration, each reporting through a
 * DataCallback.
 */
package emailsubscription

import app.model.DataCallback
import com.fenvevik.reveal.models.networking.EmailSubscriptionResponse

interface EmailSubscriptionService {
    fun subscribeForSummeryEmail(
        duration: Int,
        apiCallback: DataCallback<EmailSubscriptionResponse>
    )
    fun getSummeryEmailSubscriptionDetail(
        apiCallback: DataCallback<EmailSubscriptionResponse>
    )
    fun updateSummaryEmail(
        duration: Int,
        apiCallback: DataCallback<EmailSubscriptionResponse>
    )
}
