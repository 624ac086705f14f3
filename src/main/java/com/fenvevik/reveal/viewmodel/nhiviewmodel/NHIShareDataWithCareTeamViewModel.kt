/*
 * ViewModel for a screen about sharing NHI data with a care team. It looks up an NHI number for a
 * profile, saves the user's chosen status and updates NHI attributes, each through an injected
 * service called inside viewModelScope. Results leave as LiveData: SingleEventLiveData for dialog,
 * navigation and lookup events, and MutableLiveData for attribute-update and save outcomes, each
 * exposed read-only. Continue and Skip clicks log an analytics event before emitting navigation.
 */
package com.fenvevik.reveal.viewmodel.nhiviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsTracker
import app.analytics.events.NhiEvent
import com.fenvevik.reveal.entities.NHIResponse
import com.fenvevik.reveal.entities.NhiEnvelope
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.networking.SaveNHIRequest
import com.fenvevik.reveal.models.networking.SaveNHIResponse
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import kotlinx.coroutines.launch
import viewmodel.SingleEventLiveData

class NHIShareDataWithCareTeamViewModel(private val analyticsService: AnalyticsTracker,
                                        private val nhiShareDataWithCareTeamService: NHIShareDataWithCareTeamService,
                                        private val authenticationService: AuthenticationService,
                                        private val updateNHIAttributesService: UpdateNHIAttributesService
) : ViewModel() {

    /**
     * findNHINumber emits SHOW_PROGRESS_DIALOG and then either DISMISS_PROGRESS_DIALOG or
     * SHOW_ERROR_MESSAGE; the attribute update emits only DISMISS_PROGRESS_DIALOG, on both
     * outcomes, and never SHOW itself.
     */
    enum class ProgressDialogEvent {
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE
    }

    enum class NhiNavigationEvent {
        SKIP_FOR_NOW_CLICK,
        CONTINUE
    }

    val progressDialogEvents = SingleEventLiveData<ProgressDialogEvent>()
    val navigationEvents = SingleEventLiveData<NhiNavigationEvent>()
    /**
     * Private backing fields; observers get them through the getters and read-only properties
     * further down, so only this class can post values.
     */
    private val findNhiNumberEvents = SingleEventLiveData<NHIResponse>()
    private val findNhiNumberFailure = SingleEventLiveData<Failure<NhiEnvelope>>()
    /**
     * MutableLiveData keeps its last value and replays it to any observer that attaches later, for
     * example after a configuration change.
     */
    private val nhiAttributesUpdatedSuccessEvent = MutableLiveData<SuccessEnvelope>()
    private val updateAttributesFailureEvent = MutableLiveData<Failure<SuccessEnvelope>>()
    private val saveNhiResponseEvent = MutableLiveData<SaveNHIResponse>()
    private val saveNhiFailureEvent = MutableLiveData<Failure<SaveNHIResponse>>()

    /**
     * The status string is passed through unchanged, and both flags are always false for requests
     * built here.
     */
    private fun buildSaveRequest(nhiStatus: String): SaveNHIRequest {
        val request = SaveNHIRequest()
        request.globalUsersId = authenticationService!!.currentUserGuid
        request.status = nhiStatus
        request.isNhiFlowInitiated = false
        request.skipNHISuspensionTimer = false
        return request
    }

    /**
     * Despite its name, this starts the save request rather than observing anything, and it emits
     * no progress events. Success posts the unwrapped body; Failure posts the whole Failure so
     * observers can inspect the error.
     */
    fun observeSaveNHIApiResponse(actionType: String) {
        viewModelScope.launch {
            val response = nhiShareDataWithCareTeamService.saveNHI(authenticationService.token, buildSaveRequest(actionType))
            // viewModelScope runs on the main dispatcher by default, so calling setValue after the
            // suspending call resumes is allowed.
            when (response) {
                is Success -> saveNhiResponseEvent.setValue(response.get())
                is Failure -> saveNhiFailureEvent.setValue(response)
            }
        }
    }

    fun observeUpdateNHIAttributesApiResponse() {
        viewModelScope.launch {
            // Sends the current user's guid with the flag set to true.
            val response = updateNHIAttributesService.updateNHIAttributes(authenticationService.token,
                    authenticationService.currentUserGuid,
                    true)
            when (response) {
                is Success -> {
                    // The dismiss event is posted before the result, so the dialog closes before
                    // result observers run.
                    progressDialogEvents.setValue(ProgressDialogEvent.DISMISS_PROGRESS_DIALOG)
                    nhiAttributesUpdatedSuccessEvent.setValue(response.get())
                }
                is Failure -> {
                    progressDialogEvents.setValue(ProgressDialogEvent.DISMISS_PROGRESS_DIALOG)
                    updateAttributesFailureEvent.setValue(response)
                    // Logs the failure payload through Timber in addition to posting it.
                    timber.log.Timber.e("Error %s", response.get())
                }
            }
        }
    }

    fun getNhiNumberEvents(): LiveData<NHIResponse> {
        return findNhiNumberEvents
    }

    fun getNhiNumberFailureEvents(): LiveData<Failure<NhiEnvelope>> {
        return findNhiNumberFailure
    }

    /**
     * The analytics event is tracked first, then navigation fires.
     */
    fun onContinueClick() {
        analyticsService.trackAnalyticEvent(NhiEvent.RequiredToShareNhiSuccessEvent)
        navigationEvents.setValue(NhiNavigationEvent.CONTINUE)
    }

    fun onSkipForNowClick() {
        analyticsService.trackAnalyticEvent(NhiEvent.RequiredToShareNhiCancelEvent)
        navigationEvents.setValue(NhiNavigationEvent.SKIP_FOR_NOW_CLICK)
    }

    fun findNHINumber(user: UserProfile) {
        // Posted synchronously, before the coroutine starts, so the dialog appears before the
        // request begins.
        progressDialogEvents.setValue(ProgressDialogEvent.SHOW_PROGRESS_DIALOG)
        viewModelScope.launch {
            val response = nhiShareDataWithCareTeamService.findNHINumber(user)
            when (response) {
                is Success -> {
                    // Observers receive the inner response field of the envelope, not the envelope
                    // itself.
                    findNhiNumberEvents.setValue(response.get().response)
                    progressDialogEvents.setValue(ProgressDialogEvent.DISMISS_PROGRESS_DIALOG)
                }
                is Failure -> {
                    findNhiNumberFailure.setValue(response)
                    // On failure the error-message event takes the place of a dismiss event.
                    progressDialogEvents.setValue(ProgressDialogEvent.SHOW_ERROR_MESSAGE)
                }
            }
        }
    }

    /**
     * Read-only views of the attribute-update and save backing fields.
     */
    val nhiAttributesWrittenSuccessEvent: LiveData<SuccessEnvelope>
        get() = nhiAttributesUpdatedSuccessEvent

    val updateNhiAttributesFailureEvent: LiveData<Failure<SuccessEnvelope>>
        get() = updateAttributesFailureEvent

    val saveNhiResponseObservableEvent: LiveData<SaveNHIResponse>
        get() = saveNhiResponseEvent

    val saveNhiFailureObservableEvent: LiveData<Failure<SaveNHIResponse>>
        get() = saveNhiFailureEvent

}
