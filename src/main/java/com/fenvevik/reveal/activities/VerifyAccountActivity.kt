/*
 * Collects a missing date of birth during login through a FieldViewModel that is bound to the
 * field_form layout. The date input never shows a keyboard: gaining focus opens a
 * DatePickerFragment, and choosing a date stores it in the view model. After that, focus moves to
 * the next input so the picker can open again later. Submit checks the form, shows a loading
 * dialog and sends the profile update. ProfileUpdateCallback saves the date and finishes login on
 * success, or passes failures to errorHandler. Error commands from the view model appear as alert
 * dialogs, and Back logs the user out and closes the screen.
 */
package com.fenvevik.reveal.activities

import fields.FieldViewModel
import fields.FieldViewModel.Command
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.analytics.events.LoginMissingDobInformationScreen
import app.analytics.events.MissingDobInformationEvent
import app.analytics.events.MissingInformationEvent
import app.analytics.events.ScreenPage
import app.analytics.events.TrackableEvent
import app.databinding.FieldFormBindingBase
import com.fenvevik.reveal.R
import com.fenvevik.reveal.dialogs.DatePickerFragment
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.services.UpdateUserProfileService
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.DialogUtils.DateSelectionListener
import com.fenvevik.reveal.activities.login.LoginBaseActivity
import com.fenvevik.reveal.models.networking.UpdateProfileResponse
import app.model.DataCallback
import javax.inject.Inject
import org.joda.time.LocalDate

class VerifyAccountActivity : LoginBaseActivity(), FragmentOnAttachListener {
    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    @Inject
    lateinit var userProfileService: UpdateUserProfileService

    private lateinit var mBinding: FieldFormBindingBase
    override fun currentAnalyticsEvent(): TrackableEvent =
        LoginMissingDobInformationScreen.LoginMissingDobInformationScreenView

    private lateinit var mViewModel: FieldViewModel

    fun shouldShowToolbar(): Boolean {
        return false
    }

    /**
     * A DatePickerFragment restored after recreation has lost its callback and dismiss listener,
     * so they are set again here on attach. Other fragments are ignored.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is DatePickerFragment) {
            fragment.setCallback(datePickerCallback)
            fragment.setDismissListener { di: DialogInterface -> this.onDialogDismissed(di) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is registered before super.onCreate because restored fragments attach
        // during that call.
        supportFragmentManager.addFragmentOnAttachListener(this)
        super.onCreate(savedInstanceState)
        // Injection has to come first because the view model and the message lookup read the
        // injected services.
        startupComponent.injectVerifyAccountActivity(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.field_form)
        // The view model is built directly rather than through ViewModelProvider, so every
        // onCreate gets a new instance and entered values are not kept across recreation.
        mViewModel = FieldViewModel(
            mAuthenticationService,
            analyticsTracker,
            mTouchIdEnabledPreference,
            mKeepMeLoggedInPreference,
            mAgeValidationService,
            mLocalizationService,
            userProfileService
        )
        mViewModel.setUsername(mAuthenticationService.username)
        mViewModel.setMessage(sensitiveStringInterface.getSymbolName(2132017586))
        mBinding.setViewModel(mViewModel)
        mBinding.firstInput.setOnFocusChangeListener(focusChangeListener)
        // TYPE_NULL stops the soft keyboard from editing the date field, so the date is set only
        // through the picker.
        mBinding.inputLayout1.editText?.setRawInputType(InputType.TYPE_NULL)
        mBinding.button.setOnClickListener(clickListener)
        mBinding.label2.setOnClickListener { view: View -> this.onWebTermsClick(view) }
        mBinding.label3.setOnClickListener { view: View -> this.onPrivacyClick(view) }
        mBinding.image.setOnClickListener { view: View -> this.onInfoIconClick(view) }

        analyticsTracker.trackScreen(ScreenPage.SCREEN_VERIFY_ACCOUNT)

        observeViewModel(mViewModel)

        // Back logs the user out and closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mAuthenticationService.logOut(this@VerifyAccountActivity)
                finish()
            }
        })

        // submitEnabled changes only the button's activated look. The button stays clickable, and
        // onSubmitClick checks validity again itself.
        mViewModel.submitEnabled.observe(this) { enabled: Boolean ->
            this.updateSubmitState(
                enabled
            )
        }
    }

    private val focusChangeListener =
        View.OnFocusChangeListener { view: View, hasFocus: Boolean -> this.onFocusChanged(view, hasFocus) }

    private val datePickerCallback: DateSelectionListener = object : DateSelectionListener() {
        override fun onDateSelected(localDate: LocalDate) {
            // Focus moves to the second input so the first one loses focus, and the next tap on it
            // fires onFocusChanged again.
            this@VerifyAccountActivity.mViewModel.setDate(localDate)
            mBinding.inputLayout2.editText?.requestFocus()
        }
    }

    private val clickListener = View.OnClickListener { view: View ->
        this.onSubmitClick(
            view
        )
    }

    private fun onDatePickerDismissed(di: DialogInterface) {
        // Same focus hand-off as after a selection, so a picker dismissed without a choice can be
        // reopened by tapping the date field.
        mBinding.inputLayout2.editText?.requestFocus()
        mBinding.inputLayout1.editText?.clearFocus()
    }

    override fun onLoginReady() {
        mViewModel.setReady(true)
    }

    private fun onSubmitClick(view: View) {
        // An invalid form is ignored without any message, and no loading dialog or analytics event
        // is produced.
        if (!mViewModel.isValid) {
            return
        }

        showLoadingDialog()
        analyticsTracker.trackAnalyticEvent(MissingDobInformationEvent.MissingDobContinue)

        // A new callback is made for each submit and holds a reference to this activity until the
        // request answers.
        mViewModel.submit(ProfileUpdateCallback(this), errorHandler)
    }

    private fun onDialogDismissed(di: DialogInterface) {
        mBinding.inputLayout2.editText?.requestFocus()
        mBinding.inputLayout1.editText?.clearFocus()
    }

    private fun onWebTermsClick(view: View) {
        analyticsTracker.trackAnalyticEvent(MissingInformationEvent.MissingInfoViewPrivacyPolicyContent)
        OTRWebActivity.openPrivacyLink(this)
    }

    private fun onPrivacyClick(view: View) {
        analyticsTracker.trackAnalyticEvent(MissingInformationEvent.MissingInfoViewTermsOfUseContent)
        OTRWebActivity.openTermsOfUseLink(this)
    }

    private fun onInfoIconClick(view: View) {
        // The image acts as a show/hide toggle for the third input's text.
        AppUtils2.togglePasswordVisibility(mBinding.image, mBinding.thirdInput)
    }

    private fun updateSubmitState(enabled: Boolean) {
        mBinding.button.setActivated(enabled)
    }

    private fun observeViewModel(viewModel: FieldViewModel) {
        viewModel.commands.observe(this) { command: Command -> this.showError(command) }
    }

    private fun showError(command: Command) {
        // MessageError shows a dialog with text fetched from SymbolResources by its numeric id,
        // and GenericError shows the shared generic error text.
        when (command) {
            Command.MessageError -> DialogUtils.buildAndShowAlert(
                this,
                R.string.shared_ui_error_dialog_title,
                sensitiveStringInterface.getSymbolName(2132017248),
                R.string.shared_ui_popup_ok_button_text,
                -1,
                null,
                false
            )

            Command.GenericError -> DialogUtils.showAlertWithListeners(
                this,
                R.string.shared_ui_error_dialog_title,
                R.string.shared_ui_generic_error_message_text,
                R.string.shared_ui_popup_ok_button_text,
                -1,
                null
            )
        }
    }

    /**
     * Only gaining focus opens the picker. The keyboard is hidden first, and the picker starts at
     * the chosen date, or today if none has been chosen.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            hideKeyboard(view)
            val date = mViewModel.date
            DialogUtils.showDatePickerFragment(
                this,
                date ?: LocalDate.now(),
                datePickerCallback
            ) { di: DialogInterface -> this.onDatePickerDismissed(di) }
        }
    }

    internal class ProfileUpdateCallback(private val activity: VerifyAccountActivity) :
        DataCallback<UpdateProfileResponse>() {
        public override fun onData(data: UpdateProfileResponse) {
            val localDate = activity.mViewModel.date
            // Without a chosen date nothing is saved, but login still completes.
            if (localDate != null) {
                // toDate() turns the LocalDate into midnight in the device's default time zone,
                // and that instant's epoch milliseconds are formatted as a compact date string.
                activity.mAuthenticationService.saveDateOfBirth(DateTimeUtils.formatCompactDate(localDate.toDate().time))
            }
            activity.completeLoginWithoutLegacy()
        }

        public override fun onError(message: String?) {
            // A null message becomes an Exception with a null message for errorHandler.onFail.
            activity.errorHandler.onFail(Exception(message))
        }
    }
}
