/*
 * Runs the screen where a dependent sets up their own sign-in with an email, a confirmation email,
 * a password and a confirmation password, along with a marketing opt-in and legal links. onCreate
 * injects dependencies, creates the view model, binds the layout and then subscribes to the view
 * model's LiveData streams. Each field status stream goes through applyFieldDisplay to its own
 * input layout and error label. Click and UI action enums from the view model are dispatched by
 * two when blocks to navigation, dialogs and keyboard handling. The submit result stream can raise
 * the duplicate email error, and the opt-in dialog feeds its choice back through setOptIn.
 */
package com.fenvevik.reveal.activities.dependentemancipation

import app.analytics.events.DependentEmancipationScreen
import app.analytics.events.EmancipationEvent
import app.analytics.events.TrackableEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.OTRWebActivity
import com.fenvevik.reveal.dialogs.WebContentDialog
import com.fenvevik.reveal.dialogs.WebContentDialog.WebContentListener
import com.fenvevik.reveal.entities.ResultEnvelope
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel
import com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel.ClickAction
import com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel.UiAction
import com.fenvevik.reveal.views.CustomTextInputLayout
import com.fenvevik.reveal.views.CustomTextInputLayout.InputState
import com.fenvevik.reveal.views.CustomTextView
import app.databinding.DependentEmancipationBinding
import display.DisplayCommand
import display.DisplayMessage
import javax.inject.Inject
import summary.SummaryIntentBuilder
import viewmodel.ViewModelFactory

/**
 * analyticsTracker, startupComponent, hideKeyboard and the loading and error dialog helpers used
 * below all come from BaseActivity.
 */
class DependentEmancipationActivity : BaseActivity() {

    companion object LAUNCHER {

        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so the screen needs no arguments to start.
            context.startActivity(Intent(context, DependentEmancipationActivity::class.java))
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    @Inject
    lateinit var mLocalizationService: LocalizationService
    /**
     * Supplies the texts for the ninth and second labels in place of the regular resources lookup.
     */
    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    /**
     * Assigned in onCreate before any observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDependentEmancipationViewModel: DependentEmancipationViewModel
    /**
     * Tag under which the opt-in dialog is added to the fragment manager.
     */
    private val promotionalDialogTag = "promotional_opt_in_dialog"
    /**
     * Kept as a field so the same listener instance goes to each new dialog; both callbacks log an
     * analytics event and then go through setOptIn.
     */
    private val promotionalDialogListener = object : WebContentListener {
        // The cancel callback records the agree event and turns the opt-in on.
        override fun onCancel() {
            analyticsTracker.trackAnalyticEvent(EmancipationEvent.MarketingOptInAgree)
            setOptIn(true)
        }

        // The confirm callback records the cancel event and turns the opt-in off.
        override fun onConfirm() {
            analyticsTracker.trackAnalyticEvent(EmancipationEvent.MarketingOptInCancel)
            setOptIn(false)
        }
    }

    private lateinit var mBinding: DependentEmancipationBinding

    /**
     * Returns the event that names this screen for analytics.
     */
    override fun currentAnalyticsEvent(): TrackableEvent {
        return DependentEmancipationScreen
    }

    /**
     * Fixed answers for this screen: no navigation drawer, and the back arrow is shown.
     */
    fun isDrawerEnabled(): Boolean {
        return false
    }

    fun isBackArrowEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen after super.onCreate and before the factory field is read on the
        // next line, or the lateinit access fails.
        startupComponent.injectDependentEmancipationActivity(this)

        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes and keeps the field state.
        mDependentEmancipationViewModel = ViewModelProvider(this, mViewModelFactory).get(DependentEmancipationViewModel::class.java)
        // The resource string may contain HTML markup; FROM_HTML_MODE_COMPACT parses it and
        // toString drops the spans, leaving plain text for the view model.
        mDependentEmancipationViewModel.pendingEmail = (HtmlCompat.fromHtml(resources.getString(R.string.emancipation_pending_email),
                HtmlCompat.FROM_HTML_MODE_COMPACT).toString())

        // The binding and setViewModel must come before the observers below, because the observers
        // write to views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.dependent_emancipation)
        mBinding.setViewModel(mDependentEmancipationViewModel)
        mBinding.ninthLabel.text = sensitiveStringInterface.getString(R.string.common_authentication_incorrect_format)

        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // at least started and stop when it is destroyed.
        observeEmailState()
        observeConfirmEmailState()
        observePasswordState()
        observeConfirmPasswordState()
        observePasswordRequirements()
        observeSubmitResult()


        observeViewCommands(mDependentEmancipationViewModel)

        observeActionCommands(mDependentEmancipationViewModel)

        mBinding.ninthLabel.text = sensitiveStringInterface.getString(R.string.common_authentication_incorrect_format)
        mBinding.secondLabel.text = sensitiveStringInterface.getString(R.string.emancipation_fourth_label)

        // A back press only finishes this screen, the same as the cancel click, with no
        // confirmation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun observeViewCommands(viewModel: DependentEmancipationViewModel) {
        viewModel.clickEvents.observe(this, { command ->
            handleViewCommand(command)
        })
    }

    /**
     * Maps each click action from the view model to a single UI effect in this activity.
     */
    private fun handleViewCommand(command: ClickAction) {
        when (command) {
            ClickAction.PRIVACY_POLICY_CLICK -> {
                openPrivacyPolicy()
            }

            ClickAction.TERMS_OF_USE_CLICK -> {
                openTermsOfUse()
            }

            ClickAction.PROMOTIONAL_LINK_CLICK -> {
                showPromotionalDialog()
            }

            ClickAction.CANCEL_CLICK -> {
                closeScreen()
            }

            ClickAction.REDIRECT_TO_HOME -> {
                // Passing true asks the summary screen to start an account sync.
                navigateHome(true)
            }

            // The password toggle pairs the second icon with the fourth input, and the confirm
            // toggle pairs the first icon with the second input; keep these pairs in line with the
            // layout if views are renamed.
            ClickAction.SHOW_PASSWORD_CLICK -> {
                AppUtils2.togglePasswordVisibility(mBinding.secondIcon, mBinding.fourthInput)
            }

            ClickAction.SHOW_CONFIRM_PASSWORD_CLICK -> {
                AppUtils2.togglePasswordVisibility(mBinding.firstIcon, mBinding.secondInput)
            }
        }
    }

    private fun openPrivacyPolicy() {
        OTRWebActivity.openPrivacyLink(this)
    }

    private fun showPromotionalDialog() {
        // Each click builds a new dialog with the same listener and shows it under
        // promotionalDialogTag.
        val dialog = WebContentDialog.newInstance(analyticsTracker, mLocalizationService as RemoteConfigService, promotionalDialogListener)
        dialog.show(supportFragmentManager, promotionalDialogTag)
    }

    private fun openTermsOfUse() {
        OTRWebActivity.openTermsOfUseLink(this)
    }

    private fun observeActionCommands(viewModel: DependentEmancipationViewModel) {
        viewModel.uiEvents.observe(this, { actionCommand ->
            handleActionCommand(actionCommand)

        })
    }

    /**
     * Handles the UI actions from the view model that are not clicks; dismissLoginDialog is the
     * helper that closes the loading dialog.
     */
    private fun handleActionCommand(actionCommand: UiAction) {
        when (actionCommand) {

            DependentEmancipationViewModel.UiAction.HIDE_KEYBOARD -> {
                hideKeyboard(mBinding.rootLayout)
            }

            DependentEmancipationViewModel.UiAction.SHOW_PROGRESS_DIALOG -> {
                showLoadingDialog()
            }

            DependentEmancipationViewModel.UiAction.DISMISS_PROGRESS_DIALOG -> {
                dismissLoginDialog()
            }

            // The loading dialog is closed first so that it is not left showing alongside the
            // error dialog.
            DependentEmancipationViewModel.UiAction.SHOW_ERROR_MESSAGE -> {
                dismissLoginDialog()
                showErrorDialog()
            }
        }
    }

    /**
     * The four field observers differ only in the LiveData they read and the views they update:
     * email uses the first layout and label, confirm email the second, password the third and
     * confirm password the fourth.
     */
    private fun observeEmailState() {
        mDependentEmancipationViewModel.emailStatusLiveData.observe(this, { message ->
            val fieldTextInputLayout = mBinding.firstInputLayout
            val fieldErrorCustomTextView = mBinding.firstLabel
            applyFieldDisplay(message, message.displayCommand, fieldTextInputLayout, fieldErrorCustomTextView)
        })
    }

    private fun observeConfirmEmailState() {
        mDependentEmancipationViewModel.confirmEmailStatusLiveData.observe(this, { message ->
            val fieldTextInputLayout = mBinding.secondInputLayout
            val fieldErrorCustomTextView = mBinding.secondLabel
            applyFieldDisplay(message, message.displayCommand, fieldTextInputLayout, fieldErrorCustomTextView)
        })
    }

    private fun observePasswordState() {
        mDependentEmancipationViewModel.passwordStatusLiveData.observe(this, { message ->
            val fieldTextInputLayout = mBinding.thirdInputLayout
            val fieldErrorCustomTextView = mBinding.thirdLabel
            applyFieldDisplay(message, message.displayCommand, fieldTextInputLayout, fieldErrorCustomTextView)
        })
    }

    private fun observeConfirmPasswordState() {
        mDependentEmancipationViewModel.confirmPasswordStatusLiveData.observe(this, { message ->
            val fieldTextInputLayout = mBinding.fourthInputLayout
            val fieldErrorCustomTextView = mBinding.fourthLabel
            applyFieldDisplay(message, message.displayCommand, fieldTextInputLayout, fieldErrorCustomTextView)
        })
    }


    /**
     * Each validation state is passed to isFormValid, and the save button is activated only when
     * all five flags are true; for example, four true flags with isBolusEnabled false leave it
     * deactivated.
     */
    private fun observePasswordRequirements() {
        mDependentEmancipationViewModel.validationStateLiveData.observe(this, {
            mDependentEmancipationViewModel.isFormValid(it)
            // isActivated sets the view's activated state, which is separate from isEnabled.
            mBinding.saveButton.isActivated = it.isSensorConnected
                    && it.isPumpConnected
                    && it.isMeterConnected
                    && it.isCgmConnected
                    && it.isBolusEnabled
        })
    }

    private fun observeSubmitResult() {
        mDependentEmancipationViewModel.loginResultLiveData.observe(this, { resultEnvelope ->
            handleSubmitResult(resultEnvelope)
        })
    }

    private fun handleSubmitResult(resultEnvelope: ResultEnvelope?) {
        // The safe calls make a null envelope or response a no-op; only a result of exactly true
        // leads to the duplicate email error, while false or null does nothing here.
        if (resultEnvelope?.response?.result == true) {
            showDuplicateAccountError()
        }
    }

    /**
     * Logs the event, closes the loading dialog and marks both email fields as errors, but puts
     * the message text only under the first field before showing the alert.
     */
    private fun showDuplicateAccountError() {
        analyticsTracker.trackAnalyticEvent(EmancipationEvent.EmailInUseEmancipation)
        dismissLoginDialog()
        val message = getString(R.string.emancipation_dupe_email_field_error)
        mBinding.firstInputLayout.state = InputState.ERROR
        mBinding.firstLabel.visibility = View.VISIBLE
        mBinding.firstLabel.text = message
        mBinding.secondInputLayout.state = InputState.ERROR
        DialogUtils.showAlertWithTitleAndButtons(this, R.string.emancipation_dupe_email, R.string.emancipation_dupe_email_details, R.string.alert_ok_button, -1)
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Hides the keyboard first, then builds the summary intent with the clear-task, account sync,
     * app update check and missing info check options and launches it.
     */
    private fun navigateHome(shouldInitiateAccountSync: Boolean) {
        hideKeyboard(mBinding.rootLayout)
        SummaryIntentBuilder(this)
            .withClearTask()
            .withAccountSync(shouldInitiateAccountSync)
            .withAppUpdateCheck(true)
            .withCheckForMissingInfo(true)
            .launch(true)
    }

    /**
     * This is the one path that changes the opt-in, so the checkbox and the view model selection
     * are always set together; call it instead of writing either one alone.
     */
    private fun setOptIn(isChecked: Boolean) {
        mBinding.checkBoxSecond.isChecked = isChecked
        mDependentEmancipationViewModel.setOptInSelected(isChecked)
    }

    /**
     * Routes a field's DisplayCommand to the neutral, error or success look for the given layout
     * and label.
     */
    private fun applyFieldDisplay(message: DisplayMessage,
                                  displayCommand: DisplayCommand,
                                  fieldTextInputLayout: CustomTextInputLayout,
                                  fieldErrorCustomTextView: CustomTextView) {
        when (displayCommand) {
            DisplayCommand.DISPLAY_NEUTRAL -> showFieldNeutral(fieldTextInputLayout, fieldErrorCustomTextView)

            // If the payload is not an Int, or is null, the safe cast yields null and the field is
            // left unchanged, so an error needs a string resource id as its value.
            DisplayCommand.DISPLAY_ERROR -> {
                // The payload carries the error message resource id
                (message.value as? Int)?.let { messageResId ->
                    showFieldError(fieldTextInputLayout, fieldErrorCustomTextView, messageResId)
                }
            }

            DisplayCommand.DISPLAY_SUCCESS -> {
                showFieldSuccess(fieldTextInputLayout, fieldErrorCustomTextView)
            }
        }
    }
}
