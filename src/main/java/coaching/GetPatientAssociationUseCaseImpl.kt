/*
 * Fetches the patient's association from the coaching service and copies its fields into the
 * stored ContactPreferences, which are loaded, changed and saved back. update does the fetch as a
 * suspending call and reports success as a Boolean. updateAsync runs update on the IO dispatcher
 * and hands the result to a callback on the main thread.
 */
package coaching

import app.model.DataCallback
import preferences.EcommercePreference
import com.fenvevik.reveal.entities.ContactPreferences
import com.fenvevik.reveal.entities.SubscriptionEnvelope
import com.fenvevik.reveal.services.CoachingService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class GetPatientAssociationUseCaseImpl @Inject constructor(
    private val coachingService: CoachingService,
    private val ecommercePreference: EcommercePreference
) : PatientAssociationUseCase {

    private fun storeAssociation(data: SubscriptionEnvelope) {
        // falls back to a fresh status when none is stored yet
        val status = ecommercePreference.load()
            ?: ContactPreferences()

        status.run {
            // A null response sets the two ID fields to null and every flag to false, since each
            // flag is compared against true.
            email = data.response?.channelId
            notified = data.response?.chatEnabled == true
            showPopup = data.response?.restrictedEcommerce == true
            phone = data.response?.coachingClinic?.clinicId
            confirmed = data.response?.activeSubscription == true
        }

        ecommercePreference.save(status)
    }

    override fun updateAsync(apiCallback: DataCallback<Boolean>) {
        // The call runs on the IO dispatcher; the callback, which updates screens, on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val success = update()
            withContext(Dispatchers.Main) { apiCallback.onData(success) }
        }
    }

    override suspend fun update() : Boolean {
        with(coachingService.getPatientAssociation()) {
            when (this) {
                is Failure -> {
                    // On failure the error is only logged, and the stored preferences stay as they
                    // were.
                    Logger.instance.d(errorException)
                    return false
                }
                is Success -> {
                    storeAssociation(data)
                    return true
                }
            }
        }
    }
}
