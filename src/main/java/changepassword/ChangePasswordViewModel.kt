/*
 * Drives a change-password screen. Text-change handlers store each field, validate it through
 * InputValidator, and publish per-field display states plus a shared ChangePasswordModel of
 * validity flags. Submitting checks those flags, calls the change-password service in
 * viewModelScope, and publishes the success envelope or the failure to separate LiveData.
 * Follow-up logins with the new password report back through dialog and navigation events. Field
 * handlers use setValue and so must run on the main thread, while events and network results go
 * through postValue.
 */
package changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MyAccountEvent
import app.model.DataCallback
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.FlagEnvelope
import com.fenvevik.reveal.models.networking.ChangePasswordModel
import com.fenvevik.reveal.models.networking.ChangePasswordRequest
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.models.networking.LogInResponse
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.ChangePasswordService
import com.fenvevik.reveal.services.GuardianLoginService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.InputValidator
import display.DisplayCommand
import display.DisplayMessage
import kotlinx.coroutines.launch
import preferences.BooleanPreference
import viewmodel.SingleEventLiveData

class ChangePasswordViewModel(
    private val changePasswordService: ChangePasswordService,
    private val guardianLoginService: GuardianLoginService,
    private val authenticationService: AuthenticationService,
    private val touchIdEnabledPreference: BooleanPreference,
    private val keepMeLoggedInPreference: BooleanPreference,
    private val analyticsService: AnalyticsTracker,
) : ViewModel() {
    /**
     * Last text received by each change handler; empty until the first change, and returned as-is
     * by the getters below.
     */
    private var currentPassword: String = ""
    private var newPassword: String = ""
    private var confirmPassword: String = ""

    private val newPasswordStateData = MutableLiveData<DisplayMessage>()
    val newPasswordState: LiveData<DisplayMessage> get() = newPasswordStateData
    private val confirmPasswordStateData = MutableLiveData<DisplayMessage>()
    val confirmPasswordState: LiveData<DisplayMessage> get() = confirmPasswordStateData
    private val passwordModelData = MutableLiveData<ChangePasswordModel>()
    val passwordModel: LiveData<ChangePasswordModel> get() = passwordModelData

    /**
     * Single mutable instance whose flags the validators update. It is set on passwordModelData
     * again after each change so observers re-read it, since that LiveData only ever holds this
     * same object.
     */
    private val changePasswordModel = ChangePasswordModel()

    val dialogEvents = SingleEventLiveData<DialogEvent>()
    val navigationEvents = SingleEventLiveData<NavigationEvent>()

    /**
     * The submit outcome is split into success and failure streams, so the observing screen
     * decides what happens next.
     */
    private val changePasswordSuccess = MutableLiveData<FlagEnvelope>()
    val changePasswordSuccessLiveData: LiveData<FlagEnvelope> get() = changePasswordSuccess

    private val changePasswordFailure = MutableLiveData<Failure<FlagEnvelope>>()
    val changePasswordFailureLiveData: LiveData<Failure<FlagEnvelope>> get() = changePasswordFailure

    /**
     * Kept in a field and passed to guardian login. Success dismisses the progress dialog and
     * navigates back; an error posts an error-message event.
     */
    private val guardianLoginCallback =
        object : DataCallback<GuardianLoginResponse>() {
            override fun onError(message: String?) {
                super.onError(message)
                dialogEvents.postValue(DialogEvent.SHOW_ERROR_MESSAGE)
            }

            override fun onData(data: GuardianLoginResponse) {
                super.onData(data)
                dialogEvents.postValue(DialogEvent.DISMISS_PROGRESS_DIALOG)
                navigationEvents.postValue(NavigationEvent.BACK)
            }
        }

    /**
     * Stores the new text and then validates it; validation also rechecks the confirm field,
     * because a confirm value that matched before may no longer match.
     */
    fun onNewPasswordChanged(etNewPassword: CharSequence) {
        newPassword = etNewPassword.toString()
        validateNewPassword(etNewPassword.toString())
    }

    /**
     * Compares against the stored newPassword, so the confirm field is always judged against the
     * latest new-password text.
     */
    fun onConfirmPasswordChanged(etConfirmPassword: CharSequence) {
        confirmPassword = etConfirmPassword.toString()
        validateConfirmPassword(newPassword, etConfirmPassword.toString())
    }

    /**
     * Confirm is revalidated first: with new and confirm both abc1 they match, but if new becomes
     * abc12, confirm flips to its error state. A result of 0 means valid. R.string.required shows
     * a neutral state and leaves newPasswordValid unchanged. Any other id is shown as the error
     * message and clears the flag.
     */
    private fun validateNewPassword(newPassword: String) {
        validateConfirmPassword(newPassword, confirmPassword)
        val stringIdValidation = InputValidator.validatePassword(newPassword)
        if (stringIdValidation == 0) {
            newPasswordStateData.value = DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null)
            changePasswordModel.newPasswordValid = true
            passwordModelData.value = changePasswordModel
        } else if (stringIdValidation == 0 || stringIdValidation == R.string.required) {
            newPasswordStateData.value = DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null)
        } else {
            newPasswordStateData.value = DisplayMessage(DisplayCommand.DISPLAY_ERROR, stringIdValidation)
            changePasswordModel.newPasswordValid = false
            passwordModelData.value = changePasswordModel
        }
    }

    /**
     * Sets currentPasswordEmpty to true when the current password has text. Typing one character
     * makes it true, and clearing the field makes it false; isSubmitEnabled requires it to be
     * true.
     */
    fun onCurrentPasswordChanged(etCurrentPassword: CharSequence) {
        currentPassword = etCurrentPassword.toString()
        changePasswordModel.currentPasswordEmpty =
            !InputValidator.isNullOrEmpty(currentPassword)
        passwordModelData.value = changePasswordModel
    }

    /**
     * Analytics and keyboard hiding happen on every tap, but the request is sent only when all
     * three model flags are true. The request uses the current password passed in here, not the
     * stored field, together with the stored new password.
     */
    fun onSubmitChangePassword(currentPassword: String) {
        analyticsService.trackAnalyticEvent(MyAccountEvent.TapOnSaveChangePasswordEvent)
        dialogEvents.postValue(DialogEvent.HIDE_KEYBOARD)
        if (isSubmitEnabled(changePasswordModel)) {
            dialogEvents.postValue(DialogEvent.SHOW_PROGRESS_DIALOG)
            observeChangePasswordApiResponse(currentPassword, newPassword)
        }
    }

    /**
     * Calls validateConfirmField with false as its first argument, and treats the result like
     * validatePassword's: 0 is valid, R.string.required is neutral and leaves confirmPasswordValid
     * unchanged, and other ids are shown as errors.
     */
    private fun validateConfirmPassword(
        newPassword: String,
        confirmPassword: String,
    ) {
        val stringIdValidation =
            InputValidator.validateConfirmField(false, newPassword, confirmPassword)
        if (stringIdValidation == 0) {
            confirmPasswordStateData.value = DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null)
            changePasswordModel.confirmPasswordValid = true
            passwordModelData.value = changePasswordModel
        } else if (stringIdValidation == 0 || stringIdValidation == R.string.required) {
            confirmPasswordStateData.value = DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null)
        } else {
            confirmPasswordStateData.value = DisplayMessage(DisplayCommand.DISPLAY_ERROR, stringIdValidation)
            changePasswordModel.confirmPasswordValid = false
            passwordModelData.value = changePasswordModel
        }
    }

    fun getCurrentPassword(): String = currentPassword

    fun getNewPassword(): String = newPassword

    fun getConfirmPassword(): String = confirmPassword

    fun onForgotPasswordClick() {
        analyticsService.trackAnalyticEvent(MyAccountEvent.TapOnForgotPasswordEvent)
        navigationEvents.postValue(NavigationEvent.FORGOT_PASSWORD_CLICK)
    }

    fun onBackClick() {
        navigationEvents.postValue(NavigationEvent.BACK)
    }

    /**
     * These three only post navigation events; the observer switches the screen.
     */
    fun showCurrentPasswordScreen() {
        navigationEvents.postValue(NavigationEvent.SHOW_CURRENT_PASSWORD)
    }

    fun showNewPasswordScreen() {
        navigationEvents.postValue(NavigationEvent.SHOW_NEW_PASSWORD)
    }

    fun showConfirmPasswordScreen() {
        navigationEvents.postValue(NavigationEvent.SHOW_CONFIRM_PASSWORD)
    }

    private fun buildChangePasswordRequest(
        currentPassword: String,
        newPassword: String,
    ): ChangePasswordRequest {
        val changePasswordRequest = ChangePasswordRequest()
        changePasswordRequest.currentPassword = currentPassword
        changePasswordRequest.newPassword = newPassword
        return changePasswordRequest
    }

    /**
     * Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before the
     * service returns. Either outcome dismisses the progress dialog before its result is
     * published.
     */
    private fun observeChangePasswordApiResponse(
        currentPassword: String,
        newPassword: String,
    ) {
        viewModelScope.launch {
            val networkResult: NetworkResult<FlagEnvelope> =
                changePasswordService.handleChangePassword(
                    buildChangePasswordRequest(
                        currentPassword,
                        newPassword,
                    ),
                )
            when (val handleChangePassword = networkResult) {
                is Failure -> {
                    dialogEvents.postValue(DialogEvent.DISMISS_PROGRESS_DIALOG)
                    changePasswordFailure.postValue(handleChangePassword)
                }

                is Success -> {
                    dialogEvents.postValue(DialogEvent.DISMISS_PROGRESS_DIALOG)
                    val changePasswordResponse = handleChangePassword.get()
                    changePasswordSuccess.postValue(changePasswordResponse)
                }
            }
        }
    }

    /**
     * Logs in again with the stored new password, the saved keep-me-logged-in and touch-ID
     * preferences, and the opt-in state, reporting back through guardianLoginCallback.
     */
    fun requestGuardianLogin() {
        dialogEvents.postValue(DialogEvent.SHOW_PROGRESS_DIALOG)
        guardianLoginService.loginForGuardian(
            authenticationService.email,
            newPassword,
            keepMeLoggedInPreference.get(),
            touchIdEnabledPreference.get(),
            authenticationService.isOptedIn,
            guardianLoginCallback,
        )
    }

    /**
     * Takes the same inputs as requestGuardianLogin but goes through AuthenticationService with an
     * inline callback. Success dismisses the progress dialog and navigates back; an error posts an
     * error-message event.
     */
    fun requestLogin() {
        dialogEvents.postValue(DialogEvent.SHOW_PROGRESS_DIALOG)
        authenticationService.logInWithCallback(
            authenticationService.email,
            newPassword,
            keepMeLoggedInPreference.get(),
            touchIdEnabledPreference.get(),
            authenticationService.isOptedIn,
            object : DataCallback<LogInResponse>() {
                override fun onError(message: String?) {
                    dialogEvents.postValue(DialogEvent.SHOW_ERROR_MESSAGE)
                }

                override fun onData(data: LogInResponse) {
                    dialogEvents.postValue(DialogEvent.DISMISS_PROGRESS_DIALOG)
                    navigationEvents.postValue(NavigationEvent.BACK)
                }
            },
        )
    }

    /**
     * True only when both new-password checks pass and the current-password field has text. The
     * parameter lets callers test any model, such as the one observed from passwordModel.
     */
    fun isSubmitEnabled(it: ChangePasswordModel) = it.newPasswordValid && it.confirmPasswordValid && it.currentPasswordEmpty

    /**
     * Commands posted to dialogEvents for the keyboard, the progress dialog and error display.
     */
    enum class DialogEvent {
        HIDE_KEYBOARD,
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE,
    }

    /**
     * Requests posted to navigationEvents; the observer performs the actual screen change.
     */
    enum class NavigationEvent {
        FORGOT_PASSWORD_CLICK,
        BACK,
        SHOW_CURRENT_PASSWORD,
        SHOW_NEW_PASSWORD,
        SHOW_CONFIRM_PASSWORD,
    }
}
