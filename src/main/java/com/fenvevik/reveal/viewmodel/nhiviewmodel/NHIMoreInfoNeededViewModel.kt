/*
 * Backs an NHI lookup form. Each text-change handler stores or validates its field, sends a
 * field-error event, sets that field's invalid flag and then recomputes continueEnabled.
 * Navigation, dialogs, countries and lookup results reach the view as SingleEventLiveData.
 * findNHINumberForUser and loadCountries call the service inside viewModelScope and send Success
 * and Failure results to different events.
 */
package com.fenvevik.reveal.viewmodel.nhiviewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsTracker
import app.analytics.events.NhiEvent
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.Country
import com.fenvevik.reveal.entities.CountryEnvelope
import com.fenvevik.reveal.entities.NHIResponse
import com.fenvevik.reveal.entities.NhiEnvelope
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.InputValidator
import viewmodel.SingleEventLiveData
import kotlinx.coroutines.launch

class NHIMoreInfoNeededViewModel(
        private val analyticsService: AnalyticsTracker,
        private val nhiMoreInfoNeededService: NHIMoreInfoNeededService) : ViewModel() {

    enum class NavigationStep {
        CONTINUE, COUNTRY_OF_BIRTH, CITY_OF_BIRTH
    }

    /**
     * Only firstName, lastName, countryOfBirth and cityOfBirth keep their text; the middle names
     * add only their invalid flags to the form state.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var countryOfBirth: String = ""
    var cityOfBirth: String = ""
    var nhiNumber: String = ""
    val cityOfBirthVisible: ObservableBoolean = ObservableBoolean(false)
    val showMoreInfo: ObservableBoolean = ObservableBoolean(false)

    /**
     * Every flag starts false, so a field the user has not touched does not block Continue until
     * its validator reports an error.
     */
    val firstNameInvalid: ObservableBoolean = ObservableBoolean(false)
    val lastNameInvalid: ObservableBoolean = ObservableBoolean(false)
    val middleNameInvalid: ObservableBoolean = ObservableBoolean(false)
    val middleName2Invalid: ObservableBoolean = ObservableBoolean(false)

    val continueEnabled: ObservableBoolean = ObservableBoolean(false)
    val navigationSteps: SingleEventLiveData<NavigationStep> = SingleEventLiveData()
    val dialogEvents: SingleEventLiveData<DialogEvent> = SingleEventLiveData()
    /**
     * Each event pairs a field with the Int from its validator; a nonzero Int comes with an _ERROR
     * value, and 0 comes with the matching _NEUTRAL value.
     */
    val fieldErrors: SingleEventLiveData<Pair<FieldError, Int>> = SingleEventLiveData()
    val countries: SingleEventLiveData<ArrayList<Country>> = SingleEventLiveData()

    /**
     * The mutable event is private and exposed as read-only LiveData, so only this class can post
     * a response.
     */
    private val nhiResponseEvent = SingleEventLiveData<NHIResponse>()
    val nhiResponse: LiveData<NHIResponse> = nhiResponseEvent

    private val failureEvent = SingleEventLiveData<Failure<NhiEnvelope>>()
    val failure: LiveData<Failure<NhiEnvelope>> = failureEvent

    enum class DialogEvent {
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE
    }

    enum class FieldError {
        FIRST_NAME_ERROR,
        LAST_NAME_ERROR,
        MIDDLE_NAME_ERROR,
        MIDDLE_NAME_2_ERROR,
        FIRST_NAME_NEUTRAL,
        LAST_NAME_NEUTRAL,
        MIDDLE_NAME_NEUTRAL,
        MIDDLE_NAME_2_NEUTRAL
    }

    /**
     * Continue needs every invalid flag clear plus a non-empty first name and country. For
     * example, country "france" (the match ignores case) with an empty city gives false, while
     * "Germany" with an empty city gives true.
     */
    private fun updateContinueEnabled() {
        var validForm = isInputValid() && !InputValidator.isNullOrEmpty(firstName) && !InputValidator.isNullOrEmpty(countryOfBirth)
        if (countryOfBirth.contains("France", true)) {
            validForm = validForm && !InputValidator.isNullOrEmpty(cityOfBirth)
        }
        continueEnabled.set(validForm)
    }

    private fun validateLastName(birthLastName: String) {
        // The result is treated as an error whenever it is nonzero, and the same value is sent on
        // as the second element of the pair.
        val validationError = InputValidator.validateNameField(R.string.validation_required_field, birthLastName)
        fieldErrors.value = if (validationError != 0) Pair(FieldError.LAST_NAME_ERROR, validationError) else Pair(FieldError.LAST_NAME_NEUTRAL, 0)
        lastNameInvalid.set(validationError != 0)
    }

    private fun validateFirstName(legalFirstName: String) {
        val validationError = InputValidator.validateRequiredName(R.string.validation_required_field, legalFirstName, true)
        fieldErrors.value = if (validationError != 0) Pair(FieldError.FIRST_NAME_ERROR, validationError) else Pair(FieldError.FIRST_NAME_NEUTRAL, 0)
        firstNameInvalid.set(validationError != 0)
    }

    private fun validateMiddleName(legalFirstName: String) {
        val validationError = InputValidator.validateRequiredName(R.string.validation_required_field, legalFirstName, false)
        fieldErrors.value = if (validationError != 0) Pair(FieldError.MIDDLE_NAME_ERROR, validationError) else Pair(FieldError.MIDDLE_NAME_NEUTRAL, 0)
        middleNameInvalid.set(validationError != 0)
    }

    private fun validateMiddleName2(legalFirstName: String) {
        val validationError = InputValidator.validateRequiredName(R.string.validation_required_field, legalFirstName, false)
        fieldErrors.value = if (validationError != 0) Pair(FieldError.MIDDLE_NAME_2_ERROR, validationError) else Pair(FieldError.MIDDLE_NAME_2_NEUTRAL, 0)
        middleName2Invalid.set(validationError != 0)
    }

    private fun isInputValid(): Boolean {
        // A single true flag, even on an optional middle name, makes the whole form invalid.
        return !(firstNameInvalid.get() || lastNameInvalid.get() || middleNameInvalid.get() || middleName2Invalid.get())
    }

    fun showMoreInfoSection() {
        showMoreInfo.set(true)
    }

    fun onLastNameChanged(s: CharSequence) {
        // The text is stored before validating so that updateContinueEnabled reads the new value.
        lastName = s.toString()
        validateLastName(s.toString())
        updateContinueEnabled()
    }

    fun navigateToCityOfBirth() {
        navigationSteps.value = NavigationStep.CITY_OF_BIRTH
    }

    fun onCityOfBirthChanged(s: CharSequence) {
        // The city gets no name validation; updateContinueEnabled checks only that it is
        // non-empty, and only for a country containing "France".
        cityOfBirth = s.toString()
        updateContinueEnabled()
    }

    fun onContinueClicked() {
        // The analytics event is recorded before the CONTINUE step is posted.
        analyticsService.trackAnalyticEvent(NhiEvent.NhiMoreInfoNeededContinueEvent)
        navigationSteps.value = NavigationStep.CONTINUE
    }

    fun navigateToCountryOfBirth() {
        navigationSteps.value = NavigationStep.COUNTRY_OF_BIRTH
    }

    fun onCountryOfBirthChanged(s: CharSequence) {
        // Changing the country can turn the city requirement on or off, so the button state is
        // recomputed even though no field error is sent.
        countryOfBirth = s.toString()
        updateContinueEnabled()
    }

    fun onFirstNameChanged(s: CharSequence) {
        firstName = s.toString()
        validateFirstName(s.toString())
        updateContinueEnabled()
    }

    fun onMiddleName2Changed(s: CharSequence) {
        // The middle name text is not kept; only its validity flag and the resulting button state
        // change.
        validateMiddleName2(s.toString())
        updateContinueEnabled()
    }

    fun onMiddleNameChanged(s: CharSequence) {
        validateMiddleName(s.toString())
        updateContinueEnabled()
    }

    fun findNHINumberForUser(user: UserProfile) {
        // The progress dialog is posted on the calling thread before the coroutine starts, so it
        // shows before the request runs.
        dialogEvents.value = DialogEvent.SHOW_PROGRESS_DIALOG
        viewModelScope.launch {
            // On Success the response is posted before DISMISS_PROGRESS_DIALOG. On Failure only
            // failureEvent gets the whole result, and this branch sends no dialog event.
            when (val result = nhiMoreInfoNeededService.findNHINumberForUser(user)) {
                is Success -> {
                    nhiResponseEvent.value = result.get().response
                    dialogEvents.value = DialogEvent.DISMISS_PROGRESS_DIALOG
                }
                is Failure -> failureEvent.value = result
            }
        }
    }

    fun loadCountries() {
        viewModelScope.launch {
            // A failure here sends the generic SHOW_ERROR_MESSAGE rather than the detailed failure
            // stream used by the NHI lookup.
            when (val result = nhiMoreInfoNeededService.getCountries()) {
                is Success -> countries.value = result.get().response
                is Failure -> dialogEvents.value = DialogEvent.SHOW_ERROR_MESSAGE
            }
        }
    }
}
