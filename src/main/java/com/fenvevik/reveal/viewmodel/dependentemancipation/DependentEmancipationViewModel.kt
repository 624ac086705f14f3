/*
 * Runs a form that collects an email, a password and a confirmation of each, plus opt-in choices,
 * and turns a valid submission into an emancipation request followed by a login. Each text-change
 * handler stores its input and runs a validator. The validator sets a flag in the shared formState
 * and posts a per-field DisplayMessage, then re-publishes the whole flag set. On submit, when all
 * five flags hold and the remote-config switch is on, the email is first checked with the guardian
 * service. A false result sends the request, switches the stored role to Patient and logs in
 * through a callback wrapped as a coroutine. Progress, errors and navigation reach the view as
 * UiAction and ClickAction values.
 */
package com.fenvevik.reveal.viewmodel.dependentemancipation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsTracker
import app.analytics.events.EmancipationEvent
import app.model.CareRole
import app.model.DataCallback
import app.model.SettingsFlags
import preferences.BooleanPreference
import preferences.StringPreference
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.ResultEnvelope
import com.fenvevik.reveal.models.networking.EmancipationRequestBody
import com.fenvevik.reveal.models.networking.LogInResponse
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.DependentEmancipationService
import com.fenvevik.reveal.services.GuardianUserService
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.ActiveHtmlTextView
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import viewmodel.SingleEventLiveData
import display.DisplayCommand
import display.DisplayMessage

/**
 * Implements UrlClickListener so that link taps inside an ActiveHtmlTextView arrive at onUrlClick;
 * the preferences are read when logging in and changed after a successful request or a cancel.
 */
class DependentEmancipationViewModel(
    private val mLocalizationService: RemoteConfigService,
    val mGuardianUserService: GuardianUserService,
    val mDependentEmancipationService: DependentEmancipationService,
    val mAuthenticationService: AuthenticationService,
    private val mAnalyticsService: AnalyticsTracker,
    private val sensitiveStringInterface: SymbolResources,
    val mKeepMeLoggedIn: BooleanPreference,
    val mTouchIdEnabled: BooleanPreference,
    val mSelectedUserType: StringPreference,
    private val mShouldDisplayCancelButton: BooleanPreference
) : ViewModel(), ActiveHtmlTextView.UrlClickListener {

    /**
     * Sent as optIn in the request body and passed to login, and set only through
     * setOptInSelected; the opt-in checkbox that gates the form goes through onOptInChanged and
     * isBolusEnabled instead.
     */
    private var optInSelected: Boolean = false

    //FORM
    var email: String = ""
        /**
         * Writable only from the change handlers, each of which validates right after storing, so
         * these fields hold the text that was last validated.
         */
        private set
    var confirmEmail: String = ""
        private set
    var password: String = ""
        private set
    var confirmPassword: String = ""
        private set
    /**
     * Stays empty unless getPasswordHint finds the marketing opt-in switch on; once filled, it is
     * kept for later calls even if the switch turns off.
     */
    private var passwordHint: String = ""

    private var emailStatus = MutableLiveData<DisplayMessage>()
    private var confirmEmailStatus = MutableLiveData<DisplayMessage>()
    private var passwordStatus = MutableLiveData<DisplayMessage>()
    private var confirmPasswordStatus = MutableLiveData<DisplayMessage>()
    private var validationState = MutableLiveData<SettingsFlags>()
    /**
     * One mutable flags object shared by every validator and re-set into validationState after
     * each change, so observers get this same instance again. isSensorConnected tracks the email,
     * isPumpConnected the confirmation email, isMeterConnected the password, isCgmConnected the
     * confirmation password and isBolusEnabled the opt-in checkbox.
     */
    private var formState =
        SettingsFlags()
    /**
     * Holds the email-check envelope and is also returned by observeEmailAlreadyExist; null means
     * the check failed.
     */
    private val loginResult = MutableLiveData<ResultEnvelope>()
    /**
     * Holds the emancipation response, or null when the request failed.
     */
    private val requestResult = MutableLiveData<Any>()
    var pendingEmail: String? = ""

    val clickEvents = SingleEventLiveData<ClickAction>()
    val uiEvents = SingleEventLiveData<UiAction>()
    val passwordHintVisible = SingleEventLiveData<Boolean>()
    
    private fun postStatus(
        liveData: MutableLiveData<DisplayMessage>, displayCommand: DisplayCommand,
        optionalDetail: Any?
    ) {
        // Assigning value uses LiveData's setValue, which must run on the main thread, so every
        // validator must be called from it.
        liveData.value = DisplayMessage(displayCommand, optionalDetail)
        validationState.value = formState
    }

    // The validators return 0 when the input is valid; 2132017218 is a string
    // resource id that is shown as neutral rather than as an error.
    private fun validateEmail(email: String) {
        // The confirmation is re-checked first because changing the email can turn a matching
        // confirmation into a mismatch, or the reverse.
        this.validateConfirmEmail(email, confirmEmail)
        val linkResultStatus = InputValidator.validateEmailRequired(email)
        if (linkResultStatus == 0) {
            formState.isSensorConnected = true
            postStatus(emailStatus, DisplayCommand.DISPLAY_SUCCESS, null)
        } else if (linkResultStatus != 0
            && linkResultStatus != 2132017218
        ) {
            formState.isSensorConnected = false
            postStatus(emailStatus, DisplayCommand.DISPLAY_ERROR, linkResultStatus)
        } else {
            // On the neutral code the flag is left untouched, so an email that was valid earlier
            // still counts as valid for isFormValid until an error code clears it.
            postStatus(emailStatus, DisplayCommand.DISPLAY_NEUTRAL, null)
        }
    }

    private fun validateConfirmEmail(email: String, confirmEmail: String) {
        // The first argument is true here and false in validateConfirmPassword; the result uses
        // the same 0, neutral and error scheme.
        val linkResultStatus = InputValidator.validateConfirmField(true, email, confirmEmail)
        if (linkResultStatus == 0) {
            formState.isPumpConnected = true
            postStatus(confirmEmailStatus, DisplayCommand.DISPLAY_SUCCESS, null)
        } else if (linkResultStatus != 0
            && linkResultStatus != 2132017218
        ) {
            formState.isPumpConnected = false
            postStatus(confirmEmailStatus, DisplayCommand.DISPLAY_ERROR, linkResultStatus)
        } else {
            postStatus(confirmEmailStatus, DisplayCommand.DISPLAY_NEUTRAL, null)
        }
    }

    /**
     * Called from onConfirmPasswordChanged and, with the current confirmation, from
     * validatePassword whenever the password changes.
     */
    private fun validateConfirmPassword(password: String, confirmPassword: String) {
        val linkResultStatus =
            InputValidator.validateConfirmField(false, password, confirmPassword)
        if (linkResultStatus == 0) {
            formState.isCgmConnected = true
            postStatus(confirmPasswordStatus, DisplayCommand.DISPLAY_SUCCESS, null)
        } else if (linkResultStatus != 0
            && linkResultStatus != 2132017218
        ) {
            formState.isCgmConnected = false
            postStatus(confirmPasswordStatus, DisplayCommand.DISPLAY_ERROR, linkResultStatus)
        } else {
            // As with the email, the neutral code keeps the previous isCgmConnected value.
            postStatus(confirmPasswordStatus, DisplayCommand.DISPLAY_NEUTRAL, null)
        }
    }

    private fun validatePassword(password: String) {
        // Runs before the password check so that a changed password immediately updates whether
        // the stored confirmation still matches.
        this.validateConfirmPassword(password, confirmPassword)
        val linkResultStatus = InputValidator.validatePassword(password)
        if (linkResultStatus == 0) {
            formState.isMeterConnected = true
            postStatus(passwordStatus, DisplayCommand.DISPLAY_SUCCESS, null)
        } else if (linkResultStatus != 0
            && linkResultStatus != 2132017218
        ) {
            formState.isMeterConnected = false
            postStatus(passwordStatus, DisplayCommand.DISPLAY_ERROR, linkResultStatus)
        } else {
            postStatus(passwordStatus, DisplayCommand.DISPLAY_NEUTRAL, null)
        }
    }

    /**
     * Starts the check in viewModelScope and returns loginResult at once; the result arrives later
     * through postValue.
     */
    fun observeEmailAlreadyExist(email: String, userType: String): LiveData<ResultEnvelope> {
        viewModelScope.launch {

            when (val result = mGuardianUserService.getGuardianEmailExist(email,userType)) {
                is Success -> {
                    // Only a present response whose result is false goes on to the emancipation
                    // request; missing data, a missing response or a true result end here.
                    if(result.data?.response != null && !result.data!!.response!!.result) {
                        requestDependentEmancipation()
                    }else{
                        loginResult.postValue(result.get())
                    }
                    // Posted in both branches, so in the first branch observers get the envelope
                    // while the emancipation request started above is still running.
                    loginResult.postValue(result.get())
                }
                is Failure -> {
                    loginResult.postValue(null)
                    uiEvents.postValue(UiAction.SHOW_ERROR_MESSAGE)
                }
            }
        }
        return loginResult
    }

    val loginResultLiveData: LiveData<ResultEnvelope> get() = loginResult
    val emailStatusLiveData: LiveData<DisplayMessage> get() = emailStatus
    val passwordStatusLiveData: LiveData<DisplayMessage> get() = passwordStatus
    val confirmEmailStatusLiveData: LiveData<DisplayMessage> get() = confirmEmailStatus
    val confirmPasswordStatusLiveData: LiveData<DisplayMessage> get() = confirmPasswordStatus
    val validationStateLiveData: LiveData<SettingsFlags> get() = validationState

    /**
     * All five flags must be true; for example, a valid email, confirmation and password with the
     * opt-in checkbox unchecked gives false.
     */
    fun isFormValid(it: SettingsFlags): Boolean =
        it.isSensorConnected && it.isPumpConnected && it.isMeterConnected
                && it.isCgmConnected && it.isBolusEnabled

    /**
     * Also tracks ViewOptinContent, the same event that onPromotionalLinkClick sends.
     */
    fun setOptInSelected(isOptInSelected: Boolean) {
        this.optInSelected = isOptInSelected

        mAnalyticsService.trackAnalyticEvent(EmancipationEvent.ViewOptinContent)
    }

    suspend fun logIn(): LogInResponse {
        // Turns the callback login into a suspend call: it reads the stored email and password and
        // the two preferences at call time, then suspends until one of the two callbacks resumes
        // it.
        return suspendCancellableCoroutine { continuation ->
            mAuthenticationService.logInWithCallback(
                email, password, mKeepMeLoggedIn.get(), mTouchIdEnabled.get(), optInSelected,
                object : DataCallback<LogInResponse>() {
                    override fun onError(message: String?) {
                        uiEvents.postValue(UiAction.SHOW_ERROR_MESSAGE)
                        // The error event is posted before the coroutine fails, so the caller can
                        // ignore the exception without losing user feedback.
                        continuation.resumeWithException(Throwable(message))
                    }

                    override fun onData(data: LogInResponse) {
                        // Resumes the waiting caller first; the progress dialog is then dismissed
                        // and home navigation requested from here as well.
                        continuation.resume(data) { it.localizedMessage }
                        uiEvents.postValue(UiAction.DISMISS_PROGRESS_DIALOG)
                        clickEvents.postValue(ClickAction.REDIRECT_TO_HOME)
                    }
                }
            )
        }
    }

    //region VIEW LISTENERS
    fun onCancelClick() {
        // Clearing the preference makes isCancelButtonVisible read false from now on.
        mShouldDisplayCancelButton.set(false)
        clickEvents.postValue(ClickAction.CANCEL_CLICK)
    }

    fun onOptInChanged(isOptInChecked: Boolean) {
        // Only the form flag changes here, with no validator run; optInSelected is left as it is.
        formState.isBolusEnabled = isOptInChecked
        validationState.value = formState
    }

    fun onShowConfirmPasswordClick() {
        clickEvents.postValue(ClickAction.SHOW_CONFIRM_PASSWORD_CLICK)
    }

    fun onShowPasswordClick() {
        clickEvents.postValue(ClickAction.SHOW_PASSWORD_CLICK)
    }

    fun onConfirmEmailChanged(etConfirmEmail: CharSequence) {
        this.confirmEmail = etConfirmEmail.toString()
        // Compares against the email already stored, so a confirmation typed first shows a
        // mismatch until the email matches it.
        validateConfirmEmail(this.email, this.confirmEmail)
    }

    fun onConfirmPasswordChanged(etConfirmPassword: CharSequence) {
        this.confirmPassword = etConfirmPassword.toString()
        validateConfirmPassword(this.password, this.confirmPassword)
    }

    fun onSubmitClick(email: String) {
        uiEvents.postValue(UiAction.HIDE_KEYBOARD)

        mAnalyticsService.trackAnalyticEvent(EmancipationEvent.DependentEmancipationContinue)

        // Without a valid form and the emancipation switch on, only HIDE_KEYBOARD is posted. No
        // progress dialog is shown and no request is made.
        if (isFormValid(formState) && mLocalizationService.isGuardianEmancipationEnabled()) {
            uiEvents.postValue(UiAction.SHOW_PROGRESS_DIALOG)

            // The email is checked under the Patient role name, the same role stored after a
            // successful request.
            observeEmailAlreadyExist(email, CareRole.Patient.typeName)
        }
    }

    fun onEmailChanged(etEmail: CharSequence) {
        this.email = etEmail.toString()
        // Validation reads this.email after the assignment, so the status always reflects the
        // latest text.
        validateEmail(this.email)
    }

    fun onPasswordChanged(etPassword: CharSequence) {
        this.password = etPassword.toString()
        validatePassword(this.password)
    }

    fun onPromotionalLinkClick() {

        mAnalyticsService.trackAnalyticEvent(EmancipationEvent.ViewOptinContent)

        clickEvents.postValue(ClickAction.PROMOTIONAL_LINK_CLICK)
    }

    fun getPasswordHint(): String {
        if (mLocalizationService.isMarcomOptIn()){
            // Without the marketing opt-in switch the hint is not rebuilt, and the last value,
            // initially empty, is returned.
            passwordHint = sensitiveStringInterface.getSymbolName(R.string.password_hint_opt_in_description_)
        }

        // Visibility is derived from the text, so an empty hint hides the hint view.
        passwordHintVisible.value = passwordHint != ""
        return passwordHint
    }

    fun requestDependentEmancipation(): LiveData<Any> {
        // The body is filled before launching, so later edits to the form do not change a request
        // that is already in flight.
        val obj = EmancipationRequestBody()

        obj.email = email
        obj.optIn = optInSelected
        obj.password = password

        viewModelScope.launch {

            when (val result = mDependentEmancipationService.requestForDependentEmancipation(obj)) {

                is Success -> {
                    // The role is stored before logging in, so it stays Patient even if the login
                    // then fails.
                    mSelectedUserType.set(CareRole.Patient.typeName)
                    // requestResult is posted only when login succeeds; after a login error it
                    // keeps its previous value.
                    try {
                        logIn()
                        requestResult.postValue(result.get())
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling viewModelScope still stops the coroutine
                        // instead of being swallowed by the Throwable catch.
                        throw e
                    } catch (e: Throwable) {
                        // onError has already posted SHOW_ERROR_MESSAGE.
                    }
                    // Runs whether or not the login succeeded, so the progress dialog closes on
                    // both paths.
                    uiEvents.postValue(UiAction.DISMISS_PROGRESS_DIALOG)
                }
                is Failure -> {
                    // Null tells observers the request failed, alongside the error event.
                    requestResult.postValue(null)
                    uiEvents.postValue(UiAction.SHOW_ERROR_MESSAGE)
                }
            }
        }
        return requestResult
    }


    enum class UiAction {
        HIDE_KEYBOARD,
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE,
    }

    enum class ClickAction {
        TERMS_OF_USE_CLICK,
        PRIVACY_POLICY_CLICK,
        PROMOTIONAL_LINK_CLICK,
        CANCEL_CLICK,
        REDIRECT_TO_HOME,
        SHOW_PASSWORD_CLICK,
        SHOW_CONFIRM_PASSWORD_CLICK
    }

    /**
     * Matching ignores case, and any other URL, including null, is ignored without an event.
     */
    override fun onUrlClick(url: String?) {
        if ("otr://terms_of_use_hyperlink".equals(url, ignoreCase = true)) {
            clickEvents.postValue(ClickAction.TERMS_OF_USE_CLICK)

            mAnalyticsService.trackAnalyticEvent(EmancipationEvent.ViewTermsOfUseContent)
        } else if ("otr://privacy_hyperlink".equals(url, ignoreCase = true)) {
            clickEvents.postValue(ClickAction.PRIVACY_POLICY_CLICK)

            mAnalyticsService.trackAnalyticEvent(EmancipationEvent.ViewPrivacyPolicyContent)
        }
    }

    //endregion

    val isCancelButtonVisible get() = mShouldDisplayCancelButton.get()
}
