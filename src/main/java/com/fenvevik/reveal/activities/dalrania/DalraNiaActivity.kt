/*
 * Drives the guardian sign-up screen: onCreate injects dependencies, obtains DalraNiaViewModel,
 * binds the layout and subscribes to its LiveData streams, and from then on the activity only
 * reacts to what the view model emits. Each field stream delivers a DisplayMessage that
 * applyFieldDisplay turns into a success, neutral or error look on a layout and its message view.
 * UiAction values open links, dialogs or password toggles; ScreenEvent values handle the progress
 * dialog, errors and the keyboard. The emailExistsResult stream either marks the email as taken or
 * hands the form values to the next activity. Which activity comes next depends on the pristine
 * flag that restoreDependentData sets from the launching intent.
 */
package com.fenvevik.reveal.activities.dalrania

import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.RegistrationEvent
import app.analytics.events.RegistrationScreenEvent
import app.analytics.events.TrackableEvent
import app.analytics.events.UiLabel
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.OTRWebActivity
import com.fenvevik.reveal.activities.YourDependentDataActivity
import com.fenvevik.reveal.activities.tellusaboutdependent.TellUsAboutDependentActivity
import com.fenvevik.reveal.dialogs.WebContentDialog
import com.fenvevik.reveal.entities.ResultEnvelope
import com.fenvevik.reveal.models.HcpDependentDataRequestModel
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.views.CustomTextInputLayout
import com.fenvevik.reveal.views.CustomTextView
import app.databinding.FormBinding
import display.DisplayCommand
import display.DisplayMessage
import dalrania.DalraNiaViewModel
import dalrania.DalraNiaViewModel.ScreenEvent
import dalrania.DalraNiaViewModel.UiAction
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * Guardian sign-up form. Field states, button state and navigation all come from
 * DalraNiaViewModel LiveData. Once the email is found to be unregistered, the user moves on
 * to YourDependentDataActivity or TellUsAboutDependentActivity.
 */
class DalraNiaActivity : BaseActivity() {
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var mLocalizationService: RemoteConfigService

    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    /**
     * Fragment tag under which the opt-in WebContentDialog is shown, so the fragment manager can
     * tell it apart from other fragments.
     */
    private val promotionalOptInDialogTag = "promotional_opt_in_dialog"

    /**
     * Receives the opt-in dialog's result: onCancel records MarketingOptInAgree and checks
     * showPasswordCheckBox, while onConfirm records MarketingOptInCancel and unchecks it.
     */
    private val promotionalOptInListener = object : WebContentDialog.WebContentListener {
        override fun onCancel() {
            // Agree
            analyticsTracker.trackAnalyticEvent(RegistrationEvent.MarketingOptInAgree)
            updateOptInCheckbox(true)
        }

        override fun onConfirm() {
            // Cancel
            analyticsTracker.trackAnalyticEvent(RegistrationEvent.MarketingOptInCancel)
            updateOptInCheckbox(false)
        }
    }

    private lateinit var mBinding: FormBinding
    private lateinit var mDalraNiaViewModel: DalraNiaViewModel

    override fun currentAnalyticsEvent(): TrackableEvent {
        return RegistrationScreenEvent.GuardianAccountSignUpScreen
    }

    fun shouldShowToolbar(): Boolean {
        return false
    }

    fun isDrawerEnabled(): Boolean {
        return false
    }

    /**
     * Injection must come before the ViewModelProviders call, because mViewModelFactory is
     * lateinit and reading it earlier throws. The binding needs the view model before the
     * observers run, since they write to bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startupComponent.injectDalraNiaActivity(this)
        mDalraNiaViewModel = ViewModelProviders.of(this, mViewModelFactory)
            .get(DalraNiaViewModel::class.java)
        // fromHtml followed by toString strips the markup from the resource string, so the view
        // model receives plain text only.
        mDalraNiaViewModel.pendingValue = HtmlCompat.fromHtml(resources.getString(R.string.update_transfer_activity_dependent_name), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_guardian_signup)
        mBinding.setViewModel(mDalraNiaViewModel)

        // The privacy-policy label comes from SymbolResources rather than getString, and errorText
        // shows the promotional link text the view model builds.
        mBinding.actionText.text = sensitiveStringInterface.getSymbolName(R.string.tell_us_about_yourself_screen_privacy_policy)
        mBinding.errorText.text = mDalraNiaViewModel.loadPromotionalLinkText()
        // The three applyConstraints calls run only when the remote config country is exactly
        // "JP"; any other value, including null, leaves the layout as inflated.
        if ("JP" == mLocalizationService.userCountry) {
            setupConstraints()
        }
        observeVisibleStates()
        observeNavigation(mDalraNiaViewModel)
        observeActions(mDalraNiaViewModel)
        // Runs after every observer is registered, so the emailAvailable value set here reaches
        // the helpTextLayout observer once the activity starts.
        restoreDependentData()
    }

    private fun setupConstraints() {
        val layout = mBinding.usernameLayout
        mDalraNiaViewModel.applyConstraints(layout, mBinding.firstNameTextLayout.id, mBinding.descriptionText.id)
        mDalraNiaViewModel.applyConstraints(layout, mBinding.lastNameTextLayout.id, mBinding.forgetPasswordText.id)
        mDalraNiaViewModel.applyConstraints(layout, mBinding.versionNoText.id, mBinding.titleText.id)
    }

    /**
     * Does nothing when the intent carries no "YOUR_DEPENDENT_DATA_MODEL" extra, as with
     * launchActivity. In that case email and pristine keep whatever values the view model already
     * holds.
     */
    private fun restoreDependentData() {
        if (intent.hasExtra("YOUR_DEPENDENT_DATA_MODEL")) {
            // On API 33 and later the typed overload is used; older releases only offer the
            // untyped call.
            mDalraNiaViewModel.hcpDependentDataRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("YOUR_DEPENDENT_DATA_MODEL", HcpDependentDataRequestModel::class.java) else intent.getParcelableExtra("YOUR_DEPENDENT_DATA_MODEL")
            // A null model or a null email both leave the email field as an empty string.
            if (mDalraNiaViewModel.hcpDependentDataRequest?.getEmail() != null) {
                mDalraNiaViewModel.email = mDalraNiaViewModel.hcpDependentDataRequest?.getEmail().toString()
            } else {
                mDalraNiaViewModel.email = ""
            }

            // pristine is true only if the model parcel is present and reports
            // isGuardianAssociated. For example, an extra whose parcel reads back as null gives
            // false and hides the confirm-email field.
            mDalraNiaViewModel.pristine = mDalraNiaViewModel.hcpDependentDataRequest != null && mDalraNiaViewModel.hcpDependentDataRequest!!.isGuardianAssociated()
            // Without pristine data the confirm-email field is hidden
            if (!mDalraNiaViewModel.pristine) {
                mDalraNiaViewModel.emailAvailable.setValue(false)
            }
        }
    }

    /**
     * Sets the checkbox state and also logs an opt-in link click, whichever dialog button was
     * used.
     */
    private fun updateOptInCheckbox(isChecked: Boolean) {
        mBinding.showPasswordCheckBox.isChecked = isChecked

        analyticsTracker.trackEventWithLabel(
            AnalyticsCategory.CATEGORY_UI_ACTION,
            AnalyticsAction.ACTION_BUTTON_CLICK,
            UiLabel.LABEL_OPT_IN_LINK
        )
    }

    private fun observeVisibleStates() {
        observeFirstNameState()
        observeLastNameState()
        observeEmailState()
        observeConfirmEmail()
        observePasswordState()
        observeConfirmPassword()
        observeTermsCheckbox()
        observeSubmitResult()
    }

    /**
     * Besides UiAction routing, this hides both opt-in views when localizationEnabled emits false
     * and shows or hides the confirm-email layout to match emailAvailable.
     */
    private fun observeNavigation(dalraNiaViewModel: DalraNiaViewModel) {
        dalraNiaViewModel.uiActions.observe(
            this,
            ::handleNavigationCommand
        )
        mDalraNiaViewModel.localizationEnabled.observe(this) {
            if (!it) {
                mBinding.showPasswordCheckBox.visibility = View.GONE
                mBinding.errorText.visibility = View.GONE
            }
        }
        mDalraNiaViewModel.emailAvailable.observe(this) {
            if (it) mBinding.helpTextLayout.visibility = View.VISIBLE else mBinding.helpTextLayout.visibility = View.GONE
        }
    }

    private fun observeActions(dalraNiaViewModel: DalraNiaViewModel) {
        dalraNiaViewModel.screenEvents.observe(
            this,
            ::handleActionCommand
        )
    }

    /**
     * Commands with no branch here are only logged through Timber at debug level.
     */
    private fun handleNavigationCommand(command: UiAction) {
        when (command) {
            UiAction.BACK -> closeScreen()
            UiAction.PRIVACY_POLICY_CLICK -> openPrivacyPolicy()
            UiAction.PROMOTIONAL_LINK_CLICK -> showPromotionalOptIn()
            // Each password command toggles a different icon and text-field pair, so swapping the
            // arguments would toggle the wrong field.
            UiAction.SHOW_PASSWORD -> AppUtils2.togglePasswordVisibility(mBinding.closeIcon, mBinding.zipCodeText)
            UiAction.SHOW_CONFIRM_PASSWORD -> AppUtils2.togglePasswordVisibility(mBinding.rightIcon, mBinding.passwordText)
            UiAction.TERMS_OF_USE_CLICK -> openTermsOfUse()
            else -> timber.log.Timber.d(
                "No command found: %s", command
            )
        }
    }

    /**
     * The keyboard is hidden before finish so it is not left open over the previous screen.
     */
    private fun closeScreen() {
        hideKeyboard(mBinding.contentLayout)
        finish()
    }

    private fun handleActionCommand(actionCommand: ScreenEvent) {
        when (actionCommand) {
            ScreenEvent.DISMISS_PROGRESS_DIALOG -> dismissLoginDialog()
            ScreenEvent.SHOW_PROGRESS_DIALOG -> showLoadingDialog()
            // The progress dialog is dismissed before the error dialog opens, so the error is not
            // shown underneath it.
            ScreenEvent.SHOW_ERROR_MESSAGE -> {
                dismissLoginDialog()
                showErrorDialog()
            }

            ScreenEvent.HIDE_KEYBOARD -> hideKeyboard(mBinding.contentLayout)
            else -> timber.log.Timber.d(
                "No command found: %s", actionCommand
            )
        }
    }

    private fun observeFirstNameState() {
        mDalraNiaViewModel.firstNameState.observe(
            this,
            ::applyFirstNameState
        )
    }

    private fun observeLastNameState() {
        mDalraNiaViewModel.lastNameState.observe(
            this,
            ::applyLastNameState
        )
    }

    private fun observeEmailState() {
        mDalraNiaViewModel.emailState.observe(
            this,
            ::applyEmailState
        )
    }

    private fun observeConfirmEmail() {
        mDalraNiaViewModel.confirmEmailState.observe(
            this,
            ::applyConfirmEmailState
        )
    }

    private fun observePasswordState() {
        mDalraNiaViewModel.passwordState.observe(
            this,
            ::applyPasswordState
        )
    }

    private fun observeConfirmPassword() {
        mDalraNiaViewModel.confirmPasswordState.observe(
            this,
            ::applyConfirmPasswordState
        )
    }

    /**
     * The submit button is activated only while isFormValid accepts the latest signupValidity
     * state.
     */
    private fun observeTermsCheckbox() {
        mDalraNiaViewModel.signupValidity.observe(
            this
        ) { formState ->
            mDalraNiaViewModel.isFormValid(formState)
            mBinding.submitButton.isActivated = mDalraNiaViewModel.isFormValid(formState)
        }
    }

    /**
     * A null envelope is ignored. A result of true means the email is already registered and shows
     * the error. False or a null response result, for example an envelope whose response is null,
     * proceeds to submitGuardianForm.
     */
    private fun observeSubmitResult() {
        mDalraNiaViewModel.emailExistsResult.observe(this) { envelope: ResultEnvelope? ->
            val existingEmailResponseSuccess = envelope?.response?.result

            envelope?.let {
                if (existingEmailResponseSuccess == true) {
                    showValidationError()
                } else {
                    submitGuardianForm()
                }
            }
        }
    }

    /**
     * Reads the current field texts (trimmed, except the checkbox) directly from the binding, not
     * from the view model.
     */
    private fun submitGuardianForm() {
        val emailAddress = mBinding.emailTextLayout.editText?.text.toString().trim()
        val password = mBinding.passwordTextLayout.editText?.text.toString().trim()
        val optIn = mBinding.showPasswordCheckBox.isChecked
        val firstName = mBinding.firstNameTextLayout.editText?.text.toString().trim()
        val lastName = mBinding.lastNameTextLayout.editText?.text.toString().trim()

        // When not pristine, the guardian details are written into the dependent model the intent
        // supplied, and that model is forwarded. Otherwise the raw values go to
        // TellUsAboutDependentActivity.
        if (!mDalraNiaViewModel.pristine) {
            mDalraNiaViewModel.hcpDependentDataRequest?.apply {
                setGuardianEmail(emailAddress)
                setGuardianPassword(password)
                setOptIn(optIn)
                setGuardianFirstName(firstName)
                setGuardianLastName(lastName)
            }
            startActivity(YourDependentDataActivity.createIntent(this, mDalraNiaViewModel.hcpDependentDataRequest))
        } else {
            startActivity(
                TellUsAboutDependentActivity.createIntent(this, emailAddress, password, optIn, firstName, lastName)
            )
        }
    }

    /**
     * Marks both the email and confirm-email layouts as errors and places the message under the
     * email field, the same view applyEmailState uses, then also shows it in an alert.
     */
    private fun showValidationError() {
        dismissLoginDialog()
        val existingEmailMessage = getString(R.string.sign_up_screen_email_already_exists)

        val errorState = CustomTextInputLayout.InputState.ERROR
        mBinding.emailTextLayout.setState(errorState)
        mBinding.inputLengthText.visibility = View.VISIBLE
        mBinding.inputLengthText.text = existingEmailMessage
        mBinding.helpTextLayout.setState(errorState)
        DialogUtils.showSafeAlert(this, existingEmailMessage)
    }

    /**
     * Each apply method pairs one field's layout with the text view that shows its message; all of
     * them share the logic in applyFieldDisplay.
     */
    private fun applyFirstNameState(state: DisplayMessage) {
        applyFieldDisplay(state, state.displayCommand, mBinding.firstNameTextLayout, mBinding.titleText)
    }

    private fun applyLastNameState(state: DisplayMessage) {
        applyFieldDisplay(state, state.displayCommand, mBinding.lastNameTextLayout, mBinding.descriptionText)
    }

    private fun applyEmailState(state: DisplayMessage) {
        applyFieldDisplay(state, state.displayCommand, mBinding.emailTextLayout, mBinding.inputLengthText)
    }

    private fun applyConfirmEmailState(state: DisplayMessage) {
        applyFieldDisplay(state, state.displayCommand, mBinding.helpTextLayout, mBinding.helpText)
    }

    private fun applyPasswordState(state: DisplayMessage) {
        applyFieldDisplay(state, state.displayCommand, mBinding.passwordTextLayout, mBinding.emailText1)
    }

    private fun applyConfirmPasswordState(state: DisplayMessage) {
        applyFieldDisplay(state, state.displayCommand, mBinding.errorTextLayout, mBinding.locationText)
    }

    private fun openTermsOfUse() {
        OTRWebActivity.openTermsOfUseLink(this)
    }

    private fun openPrivacyPolicy() {
        OTRWebActivity.openPrivacyLink(this)
    }

    private fun showPromotionalOptIn() {
        val dialog = WebContentDialog.newInstance(
            analyticsTracker,
            mLocalizationService,
            promotionalOptInListener
        )

        dialog.show(supportFragmentManager, promotionalOptInDialogTag)
    }

    /**
     * DISPLAY_ERROR only takes effect when message.value is an Int, passed on as the message
     * resource. A String value, for example, fails the safe cast and leaves the field unchanged.
     */
    private fun applyFieldDisplay(
        message: DisplayMessage,
        displayCommand: DisplayCommand,
        fieldTextInputLayout: CustomTextInputLayout,
        fieldErrorCustomTextView: CustomTextView
    ) {
        when (displayCommand) {
            DisplayCommand.DISPLAY_SUCCESS -> showFieldSuccess(fieldTextInputLayout, fieldErrorCustomTextView)
            DisplayCommand.DISPLAY_NEUTRAL -> showFieldNeutral(fieldTextInputLayout, fieldErrorCustomTextView)
            DisplayCommand.DISPLAY_ERROR -> (message.value as? Int)?.let {
                showFieldError(
                    fieldTextInputLayout,
                    fieldErrorCustomTextView,
                    it
                )
            }
        }
    }

    companion object {
        // Starts the screen and also returns the intent used
        @JvmStatic
        fun createIntent(context: Context, dependentDataModel: HcpDependentDataRequestModel): Intent {
            // The returned intent is the one already used to start the activity, so callers do not
            // need to start it again.
            val intent = Intent(context, DalraNiaActivity::class.java)
            intent.putExtra("YOUR_DEPENDENT_DATA_MODEL", dependentDataModel)
            context.startActivity(intent)
            return intent
        }

        /**
         * Starts the screen with no dependent-data extra, so restoreDependentData leaves the view
         * model's email and pristine untouched.
         */
        @JvmStatic
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, DalraNiaActivity::class.java))
        }
    }
}
