/*
 * Sends the user's NHI details to the backend and reports each outcome to the UI through LiveData.
 * Saving is one call: it shows a progress dialog, builds a request from the NHIResponse, then
 * dismisses the dialog and posts either the returned envelope or the failure. Updating is two
 * calls in a row: after the details update succeeds, an attribute update runs, and only that
 * second call's result is posted. The progress dialog stays up across both calls. Dialog and
 * navigation signals go through SingleEventLiveData, while results and failures go through
 * ordinary LiveData.
 */
package com.fenvevik.reveal.viewmodel.nhiviewmodel

import app.analytics.events.AnalyticsTracker
import app.analytics.events.NhiEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvevik.reveal.entities.NHIResponse
import com.fenvevik.reveal.entities.NhiStatusEnvelope
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.models.networking.SaveNHIRequest
import com.fenvevik.reveal.models.networking.UpdateNHIDetailsRequest
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.nhiService.GetNHIService
import com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.launch
import app.model.DataCallback
import timber.log.Timber
import viewmodel.SingleEventLiveData

/**
 * A [ViewModel] that loads, saves and updates the user's NHI details.
 */
class NHINumberVerifiedViewModel(
    private val analyticsService: AnalyticsTracker,
    private val authenticationService: AuthenticationService,
    private val nhiNumberVerifiedService: NHINumberVerifiedService,
    private val nhiService: GetNHIService
) : ViewModel() {
    /**
     * Drives the progress dialog; every network path here posts SHOW before its call and DISMISS
     * when that path ends.
     */
    val dialogState = SingleEventLiveData<NHIDialogState>()
    val navigationEvent = SingleEventLiveData<NHINavigationEvent>()

    /**
     * Holds the latest envelope from either a successful save or a successful attribute update.
     */
    private val _nhiResponseLiveData = MutableLiveData<SuccessEnvelope>()
    val nhiResponseLiveData: LiveData<SuccessEnvelope> get() = _nhiResponseLiveData

    /**
     * Holds a failure from save, details update or attribute update; observers cannot tell which
     * call failed.
     */
    private val _failureLiveData = MutableLiveData<Failure<SuccessEnvelope>>()
    val failureLiveData: LiveData<Failure<SuccessEnvelope>> get() = _failureLiveData

    private val nhiDetailsCallback: DataCallback<NhiStatusEnvelope?> = object : DataCallback<NhiStatusEnvelope?>() {}

    /**
     * Maps nullable NHI fields to the request, turning empty strings into null via ifEmpty. For
     * example, a null nhiData gives null status and names but isPermanentNhi true.
     */
    private fun createSaveNHIRequest(nhiData: NHIResponse?, isSkipNHISuspensionTimer: Boolean): SaveNHIRequest {
        return SaveNHIRequest().apply {
            globalUsersId = authenticationService.currentUserGuid
            isNhiFlowInitiated = true
            status = nhiData?.match?.let { AppUtils.capitalizeFirst(it) }
            skipNHISuspensionTimer = isSkipNHISuspensionTimer
            placeOfBirth = nhiData?.placeOfBirth?.ifEmpty { null }
            birthLastName = nhiData?.birthLastName?.ifEmpty { null }
            legalFirstName = nhiData?.birthFirstName?.ifEmpty { null }
            nhiId = nhiData?.nhiNumber?.ifEmpty { null }
            otherName = nhiData?.middleName?.ifEmpty { null }
            // The comparison is null-safe: temporaryNumber true gives false, while false or null
            // give true.
            isPermanentNhi = (nhiData?.temporaryNumber != true)
        }
    }

    /**
     * Does the same field mapping as createSaveNHIRequest, except that the flag goes to
     * startNHISuspensionTimer.
     */
    private fun createUpdateNHIDetailsRequest(nhiData: NHIResponse?, isStartNHISuspensionTimer: Boolean): UpdateNHIDetailsRequest {
        return UpdateNHIDetailsRequest().apply {
            globalUsersId = authenticationService.currentUserGuid
            isNhiFlowInitiated = true
            status = nhiData?.match?.let { AppUtils.capitalizeFirst(it) }
            startNHISuspensionTimer = isStartNHISuspensionTimer
            placeOfBirth = nhiData?.placeOfBirth?.ifEmpty { null }
            birthLastName = nhiData?.birthLastName?.ifEmpty { null }
            legalFirstName = nhiData?.birthFirstName?.ifEmpty { null }
            nhiId = nhiData?.nhiNumber?.ifEmpty { null }
            otherName = nhiData?.middleName?.ifEmpty { null }
            isPermanentNhi = (nhiData?.temporaryNumber != true)
        }
    }

    /**
     * Runs only as the second step of updateNHIDetails, passing the literal true as the third
     * argument. It dismisses the dialog that updateNHIDetails showed.
     */
    private fun updateNHIAttributes(isSkipNHISuspensionTimer: Boolean) {
        viewModelScope.launch {
            when (val result = nhiNumberVerifiedService.updateNHIAttributes(
                authenticationService.getToken(),
                authenticationService.currentUserGuid,
                true,
                isSkipNHISuspensionTimer
            )) {
                is Success -> {
                    dialogState.postValue(NHIDialogState.DISMISS_PROGRESS_DIALOG)
                    _nhiResponseLiveData.postValue(result.get())
                }

                is Failure -> {
                    dialogState.postValue(NHIDialogState.DISMISS_PROGRESS_DIALOG)
                    _failureLiveData.postValue(result)
                    Timber.e("Error %s", result.get())
                }
            }
        }
    }

    /**
     * Requests the NHI status with the current token and user GUID, giving nhiDetailsCallback as
     * the receiver.
     */
    fun fetchNHIDetails() {
        nhiService.getNHIApiCall(
            authenticationService.getToken(),
            authenticationService.currentUserGuid,
            nhiDetailsCallback
        )
    }

    /**
     * Records the analytics event before emitting CONTINUE. Unlike the other emitters, it assigns
     * value directly instead of posting.
     */
    fun onContinueClicked() {
        analyticsService.trackAnalyticEvent(NhiEvent.ShareNhiFoundContinueEvent)
        navigationEvent.value = NHINavigationEvent.CONTINUE
    }

    fun saveNHIDetails(nhiResponse: NHIResponse?, isSkipNHISuspensionTimer: Boolean) {
        // Posted before the coroutine starts, so the request is built and sent only after SHOW is
        // queued.
        dialogState.postValue(NHIDialogState.SHOW_PROGRESS_DIALOG)
        viewModelScope.launch {
            // The request is built inside the coroutine, so currentUserGuid is read when the call
            // is made.
            when (val result = nhiNumberVerifiedService.saveNHIDetails(
                authenticationService.getToken(),
                createSaveNHIRequest(nhiResponse, isSkipNHISuspensionTimer)
            )) {
                is Success -> {
                    dialogState.postValue(NHIDialogState.DISMISS_PROGRESS_DIALOG)
                    _nhiResponseLiveData.postValue(result.get())
                }

                is Failure -> {
                    // This failure branch does not log, unlike the two update paths.
                    dialogState.postValue(NHIDialogState.DISMISS_PROGRESS_DIALOG)
                    _failureLiveData.postValue(result)
                }
            }
        }
    }

    fun updateNHIDetails(nhiResponse: NHIResponse?, isStartNHISuspensionTimer: Boolean) {
        dialogState.postValue(NHIDialogState.SHOW_PROGRESS_DIALOG)
        viewModelScope.launch {
            when (val result = nhiNumberVerifiedService.updateNHIDetails(
                authenticationService.getToken(),
                createUpdateNHIDetailsRequest(nhiResponse, isStartNHISuspensionTimer)
            )) {
                is Success -> {
                    // This branch does not dismiss the dialog; updateNHIAttributes does that. The
                    // same flag that started the suspension timer is passed on as the skip flag.
                    updateNHIAttributes(isStartNHISuspensionTimer)
                }

                is Failure -> {
                    dialogState.postValue(NHIDialogState.DISMISS_PROGRESS_DIALOG)
                    _failureLiveData.postValue(result)
                    Timber.e("Error %s", result.get())
                }
            }
        }
    }

    /**
     * Observers react to these values; only SHOW and DISMISS are posted in this class.
     */
    enum class NHIDialogState {
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE
    }

    enum class NHINavigationEvent { CONTINUE }

}
