/*
 * Drives a change-password screen that renders state and one-off events coming from
 * ChangePasswordViewModel and turns server failures into the right error dialog. onCreate injects
 * dependencies, builds the view model and data binding, then subscribes handlers to each LiveData
 * stream. Field state messages restyle the input layouts, navigation events toggle password
 * visibility or leave the screen, and dialog events drive the progress dialog and keyboard. A
 * successful change asks the view model to log in again, while a BadRequest failure is read by
 * user role to pick between a wrong-password and a locked-account dialog.
 */
package com.fenvevik.reveal.activities.changepassword

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.LoginEvent
import app.analytics.events.MyAccountEvent
import app.analytics.events.MyAccountScreen
import app.analytics.events.TrackableEvent
import app.content.PasswordError
import app.databinding.ActivityChangePasswordBinding
import app.model.CareRole
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import changepassword.ChangePasswordViewModel
import changepassword.ChangePasswordViewModel.DialogEvent
import changepassword.ChangePasswordViewModel.NavigationEvent
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.ForgotPasswordActivity
import com.fenvevik.reveal.entities.FlagEnvelope
import com.fenvevik.reveal.models.networking.ChangePasswordModel
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.views.CustomTextInputLayout
import com.fenvevik.reveal.views.CustomTextView
import com.fenvevik.reveal.activities.BaseActivity
import display.DisplayCommand
import display.DisplayMessage
import javax.inject.Inject
import viewmodel.ViewModelFactory

class ChangePasswordActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityChangePasswordBinding
    private lateinit var viewModel: ChangePasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the view model is built, because viewModelFactory is lateinit
        // and reading it earlier would throw.
        startupComponent.injectChangePasswordActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
        // The binding is created before any observer is registered, since every handler below
        // reads views from it.
        binding = DataBindingUtil.setContentView<ActivityChangePasswordBinding>(this, R.layout.activity_change_password)
            .apply {
                setViewModel(this@ChangePasswordActivity.viewModel)
            }

        // All observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        initHelperText()
        observeNewPasswordState()
        observeConfirmPasswordState()
        observeChangePasswordModel()
        observeSessionResult()
        observeFailures()
        observeCommands()
        observeActions()
    }

    override fun currentAnalyticsEvent(): TrackableEvent {
        return MyAccountScreen.ChangePasswordAccountScreen
    }

    private fun initHelperText() {
        binding.helperBlock.helperText.setText(R.string.change_password_rule)
        setupHelperView(binding.helperBlock.helperView)
    }

    /** The password rule stays shown beside the new password fields. */
    private fun setupHelperView(helperView: View) {
        helperView.visibility = View.VISIBLE
    }

    /**
     * Every value other than WRONG_CURRENT_PASSWORD, not only LOCKED_ACCOUNT, is tracked and shown
     * as the locked-account dialog.
     */
    private fun showChangePasswordError(errorType: PasswordError) {
        if (errorType == PasswordError.WRONG_CURRENT_PASSWORD) {
            showErrorDialog(R.string.incorrect_account_password_popup_title, R.string.incorrect_account_password_popup_message)
        } else {
            analyticsTracker.track(MyAccountEvent.AccountLockedPopupEvent)
            showErrorDialog(R.string.change_password_locked_account_title, R.string.change_password_account_will_be_locked_error_message)
        }
    }

    /** The role of the signed-in user, as stored at login. */
    private val currentHeight: CareRole
        get() = CareRole.fromTypeName(roleStore.get()) ?: CareRole.Patient

    private fun showErrorDialog(title: Int, message: Int) {
        DialogUtils.showAlertWithTitleAndButtons(this, title, message, R.string.ok, -1)
    }

    private fun observeActions() {
        viewModel.dialogEvents.observe(this) { handleActionCommand(it) }
    }

    /**
     * SHOW_ERROR_MESSAGE closes the progress dialog first so the error dialog is not left
     * underneath it.
     */
    private fun handleActionCommand(actionCommand: DialogEvent) {
        when (actionCommand) {
            DialogEvent.HIDE_KEYBOARD -> hideKeyboard(binding.scrollView)
            DialogEvent.SHOW_PROGRESS_DIALOG -> showLoadingDialog()
            DialogEvent.DISMISS_PROGRESS_DIALOG -> dismissLoginDialog()
            DialogEvent.SHOW_ERROR_MESSAGE -> {
                dismissLoginDialog()
                showErrorDialog()
            }
        }
    }

    private fun observeCommands() {
        viewModel.navigationEvents.observe(this) { handleViewCommand(it) }
    }

    /**
     * Each visibility event toggles one icon and input pair from the binding, and BACK hides the
     * keyboard before finishing.
     */
    private fun handleViewCommand(command: NavigationEvent) {
        when (command) {
            ChangePasswordViewModel.NavigationEvent.FORGOT_PASSWORD_CLICK -> openForgotPassword()
            ChangePasswordViewModel.NavigationEvent.BACK -> navigateBack()
            ChangePasswordViewModel.NavigationEvent.SHOW_CONFIRM_PASSWORD -> AppUtils2.togglePasswordVisibility(binding.firstIcon, binding.firstInput)
            ChangePasswordViewModel.NavigationEvent.SHOW_NEW_PASSWORD -> AppUtils2.togglePasswordVisibility(binding.thirdIcon, binding.secondInput)
            ChangePasswordViewModel.NavigationEvent.SHOW_CURRENT_PASSWORD -> AppUtils2.togglePasswordVisibility(binding.secondIcon, binding.thirdInput)
        }
    }

    private fun observeFailures() {
        viewModel.changePasswordFailureLiveData.observe(this) { handleFailure(it) }
    }

    /**
     * Only a BadRequest whose error body carries an error object reaches a dialog. Any other
     * failure type, or a null error, is ignored with no feedback. Roles other than Guardian and
     * Patient also get no dialog.
     */
    private fun handleFailure(failure: Failure<FlagEnvelope>) {
        if (failure.errorException.errorType is BadRequest) {
            if ((failure.errorException.errorType as BadRequest).errorBody.error != null) {
                analyticsTracker.track(MyAccountEvent.IncorrectPasswordPopupEvent)
                val error = (failure.errorException.errorType as BadRequest).errorBody.error
                val errorCode: String? = error?.errorCode

                if (currentHeight.typeName == CareRole.Guardian.typeName) {
                    handleGuardianErrorCode(errorCode)
                } else if (currentHeight.typeName == CareRole.Patient.typeName) {
                    handlePatientErrorCode(errorCode)
                }
            }
        }
    }

    // For guardians, UNAUTHORIZED_USER means the account is locked
    private fun handleGuardianErrorCode(errorCode: String?) {
        // Kotlin's nullable equals returns false for a null code, so a guardian with no code sees
        // the wrong-password dialog. A guardian with UNAUTHORIZED_USER sees the locked-account
        // dialog.
        if (errorCode.equals("UNAUTHORIZED_USER")) {
            showChangePasswordError(PasswordError.LOCKED_ACCOUNT)
        } else {
            showChangePasswordError(PasswordError.WRONG_CURRENT_PASSWORD)
        }
    }

    // For patients, UNAUTHORIZED_USER means the current password is wrong
    private fun handlePatientErrorCode(errorCode: String?) {
        // The mapping is the reverse of the guardian one. A null or unknown code for a patient
        // leads to the locked-account dialog.
        if (errorCode.equals("UNAUTHORIZED_USER")) {
            showChangePasswordError(PasswordError.WRONG_CURRENT_PASSWORD)
        } else {
            showChangePasswordError(PasswordError.LOCKED_ACCOUNT)
        }
    }


    private fun observeSessionResult() {
        viewModel.changePasswordSuccessLiveData.observe(this) { handleSessionResult(it) }
    }

    /**
     * Nothing happens for a null envelope or when success is false or missing. Any role other than
     * Guardian, including the Patient fallback, uses the plain login request.
     */
    private fun handleSessionResult(sessionResult: FlagEnvelope?) {
        sessionResult?.let {
            if (it.response?.success == true) {
                if (currentHeight.typeName == CareRole.Guardian.typeName) {
                    viewModel.requestGuardianLogin()
                } else {
                    viewModel.requestLogin()
                }
            }
        }
    }

    private fun observeConfirmPasswordState() {
        viewModel.confirmPasswordState.observe(this) { handleConfirmPasswordState(it) }
    }

    /**
     * Confirm-password state is shown on firstInputLayout, with titleView as its message view.
     */
    private fun handleConfirmPasswordState(message: DisplayMessage) {
        val command = message.displayCommand
        val inputLayout = binding.firstInputLayout
        val errorView = binding.titleView
        applyFieldDisplay(message, command, inputLayout, errorView)
    }

    private fun observeNewPasswordState() {
        viewModel.newPasswordState.observe(this) { handleNewPasswordState(it) }
    }

    /**
     * New-password state is shown on thirdInputLayout, with captionView as its message view.
     */
    private fun handleNewPasswordState(message: DisplayMessage) {
        val command = message.displayCommand
        val inputLayout = binding.thirdInputLayout
        val errorView = binding.captionView
        applyFieldDisplay(message, command, inputLayout, errorView)
    }


    private fun observeChangePasswordModel() {
        viewModel.passwordModel.observe(this) { handleChangePasswordModel(it) }
    }

    private fun handleChangePasswordModel(model: ChangePasswordModel) {
        // Only the activated state is set, so the button's look follows isSubmitEnabled while its
        // enabled state is not changed here.
        binding.secondaryButton.isActivated = viewModel.isSubmitEnabled(model)
    }

    private fun applyFieldDisplay(
        it: DisplayMessage,
        displayCommand: DisplayCommand,
        fieldTextInputLayout: CustomTextInputLayout,
        fieldErrorCustomTextView: CustomTextView,
    ) {
        // The when is exhaustive over DisplayCommand, so adding a new command will not compile
        // until it is handled here.
        when (displayCommand) {
            DisplayCommand.DISPLAY_NEUTRAL -> {
                showFieldNeutral(fieldTextInputLayout, fieldErrorCustomTextView)
            }
            DisplayCommand.DISPLAY_ERROR -> {
                // The analytics event is tracked for every DISPLAY_ERROR, even when the field
                // error is then skipped.
                analyticsTracker.track(MyAccountEvent.IncorrectPasswordPopupEvent)
                // The field error is shown only when the message value is an Int. Any other value,
                // or null, leaves the field unchanged.
                val integer = it.value as? Int
                if (integer != null) {
                    showFieldError(fieldTextInputLayout, fieldErrorCustomTextView, integer)
                }
            }
            DisplayCommand.DISPLAY_SUCCESS -> {
                showFieldSuccess(fieldTextInputLayout, fieldErrorCustomTextView)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button finishes directly without hiding the keyboard, unlike the
            // BACK event handled by navigateBack.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        hideKeyboard(binding.scrollView)
        finish()
    }

    private fun openForgotPassword() {
        analyticsTracker.track(LoginEvent.ForgotPassword)
        // The current role's type name is passed on, so the forgot-password screen gets the same
        // role this screen resolved.
        startActivity(ForgotPasswordActivity.newIntent(this, currentHeight.typeName))
    }
}
