/*
 * Runs an NHI lookup screen with a two-button layout bound to a view model, and acts on the
 * LiveData events that view model emits. Continue asks the view model to look up the stored
 * profile: a FOUND match opens the verified screen, NOT_FOUND or MULTIPLE_FOUND opens the
 * more-info screen, and a lookup failure shows an error dialog. Skip is routed by the static
 * screenType that the intent factories record. Connection and signup sources move on at once,
 * while the summary source first runs a save or attribute update and moves on after it succeeds or
 * fails.
 */
package com.fenvevik.reveal.activities.nhi

import app.analytics.events.NhiRequiredScreen
import app.analytics.events.TrackableEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.entities.NHIResponse
import com.fenvevik.reveal.entities.NhiEnvelope
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.models.networking.SaveNHIResponse
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel.NhiNavigationEvent
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel.ProgressDialogEvent
import app.databinding.ButtonPairBinding
import app.content.ScreenType
import javax.inject.Inject
import logging.Logger
import preferences.BooleanPreference
import app.clinicdata.UserProfileStore
import viewmodel.ViewModelFactory

class NHIShareDataWithCareTeamActivity : SyncBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var showSkipPopupPref: BooleanPreference
    @Inject
    lateinit var nhiFlowTriggeredPref: BooleanPreference
    @Inject
    lateinit var nhiSharedPref: BooleanPreference

    private lateinit var viewModel: NHIShareDataWithCareTeamViewModel
    private lateinit var binding: ButtonPairBinding

    companion object {
        /**
         * Shared by every instance and set only as a side effect of the intent factories, so the
         * most recently built intent decides the value. A new process starts it at "", which
         * matches no skip branch and makes proceedToNextScreen fall through to finish().
         */
        var screenType = ""

        @JvmStatic
        fun createIntent(context: Context, isFromWhichScreen: ScreenType): Intent {
            // The assignment runs when the intent is built, not when the activity starts.
            return Intent(context, NHIShareDataWithCareTeamActivity::class.java)
                    .also { NHIShareDataWithCareTeamActivity.screenType = isFromWhichScreen.name }
        }

        /**
         * Creates an intent for showing this activity with the review setting popup flag set
         */
        @JvmStatic
        fun createReviewSettingIntent(context: Context, isFromWhichScreen: ScreenType): Intent {
            return Intent(context, NHIShareDataWithCareTeamActivity::class.java)
                    .apply { putExtra("REVIEW_SETTING_POPUP", true) }
                    .also { NHIShareDataWithCareTeamActivity.screenType = isFromWhichScreen.name }
        }
    }

    /**
     * Chooses the request by the stored flag. When the flag is true, it updates attributes and
     * observes the write result. Otherwise it saves under the current user's passport and observes
     * the save result. In both branches, failure also leads to proceedToNextScreen.
     */
    private fun startNhiFlow() {
        if (nhiFlowTriggeredPref.get()) {
            viewModel.observeUpdateNHIAttributesApiResponse()
            observePatientResponse()
            observeLinkFailure()
        } else {
            viewModel.observeSaveNHIApiResponse(currentUserId)
            observeSaveResponse()
            observeUpdateFailure()
        }

    }

    /**
     * Builds a new UserProfileStore on every read, so each access sees the currently stored
     * profile.
     */
    private val currentUserId: String
        get() = UserProfileStore(this).profile.passport

    private val dialogListener = object : DialogUtils.ButtonCallbacks() {
        // The OK button of the network error dialog is the only way past that dialog, and it moves
        // the flow on as if the step finished.
        override fun onPositive() {
            proceedToNextScreen()
        }
    }

    private fun handleSkipForNow() {
        // Any other value, including the empty default, makes skip do nothing.
        when (screenType) {
            "SCREEN_TYPE_CONNECTION", "SCREEN_TYPE_SIGNUP" -> proceedToNextScreen()
            "SCREEN_TYPE_SUMMARY" -> startNhiFlow()
        }
    }

    private fun showErrorDialog() {
        // The progress dialog is dismissed first so it doesn't stay over the alert. Making the
        // alert not cancelable forces the user through the OK handler.
        dismissLoginDialog()
        DialogUtils.showAlertWithListener(this,
                R.string.network_unavalaible_title,
                R.string.network_unavalaible_body,
                R.string.ok_text,
                dialogListener).setCancelable(false)
    }

    // Util methods
    private fun initViewModelAndBinding() {
        // The view model must exist before the binding receives it, and the observers below need
        // both.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(NHIShareDataWithCareTeamViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.button_pair)
        binding.setViewModel(viewModel)

        // Only the summary source can hide the second button. For the other sources, its
        // visibility is left as the layout or binding sets it.
        if (screenType == "SCREEN_TYPE_SUMMARY") {
            updateSkipPopupVisibility()
        }

        observeFlowCommands()
        observeActionCommands()
        observeViewModel()
    }

    private fun updateSkipPopupVisibility() {
        if (showSkipPopupPref.get()) {
            binding.secondButton.visibility = View.VISIBLE
        } else {
            binding.secondButton.visibility = View.GONE
        }
    }

    private fun proceedToNextScreen() {
        when (screenType) {
            "SCREEN_TYPE_SIGNUP" -> showDeviceRemovedDialog(this)
            "SCREEN_TYPE_CONNECTION" -> openAddOfficeActivity(this)
            else -> {
                // RESULT_OK is set only when the extra added by createReviewSettingIntent is
                // present and true. Otherwise the caller gets the default result.
                if (intent.hasExtra("REVIEW_SETTING_POPUP") && intent.extras?.getBoolean("REVIEW_SETTING_POPUP") == true) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }
    }

    private fun <T> navigateWithResponse(activity: Class<T>, nhiResponse: NHIResponse) {
        Intent(this, activity).apply {
            // FORWARD_RESULT hands this activity's result target to the new activity, so its
            // result reaches the original caller once this one finishes.
            flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            putExtra("extra_NHI_status", nhiResponse)
            startActivity(this)
        }
        finish()
    }

    // View model observers
    private fun observeViewModel() {
        viewModel.getNhiNumberEvents()
                .observe(this, Observer { response -> handleNhiResponse(response) })

        viewModel.getNhiNumberFailureEvents()
                .observe(this, Observer { failure -> onNhiFailure(failure) })
    }

    private fun handleNhiResponse(response: NHIResponse) {
        // Any other match value is ignored and the user stays on this screen.
        when (response.match) {
            "FOUND" -> navigateWithResponse(NHINumberVerifiedActivity::class.java, response)
            "NOT_FOUND",
            "MULTIPLE_FOUND" -> navigateWithResponse(NHIMoreInfoNeededActivity::class.java, response)
        }
    }

    /**
     * The failure details are not inspected, and every lookup failure gets the same generic
     * network dialog.
     */
    private fun onNhiFailure(failure: Failure<NhiEnvelope>) {
        showErrorDialog()
    }

    private fun observeActionCommands() {
        viewModel.progressDialogEvents
                .observe(this, Observer { actionCommand -> handleActionCommand(actionCommand) })
    }

    private fun handleActionCommand(actionCommand: ProgressDialogEvent) {
        when (actionCommand) {
            ProgressDialogEvent.SHOW_PROGRESS_DIALOG -> showLoadingDialog()
            ProgressDialogEvent.DISMISS_PROGRESS_DIALOG -> dismissLoginDialog()
            // An error-message event only closes the progress dialog, and no message is shown from
            // here.
            ProgressDialogEvent.SHOW_ERROR_MESSAGE -> dismissLoginDialog()
            else -> Logger.logInstance.warn("No command found: %s", actionCommand)
        }
    }

    private fun observeFlowCommands() {
        viewModel.navigationEvents
                .observe(this, Observer { command -> handleFlowCommand(command) })
    }

    private fun handleFlowCommand(command: NhiNavigationEvent) {
        when (command) {
            NhiNavigationEvent.CONTINUE -> {
                // The lookup uses a freshly read profile, not one cached when the screen opened.
                viewModel.findNHINumber(UserProfileStore(this).profile)
            }
            NhiNavigationEvent.SKIP_FOR_NOW_CLICK -> {
                handleSkipForNow()
            }
            else -> Logger.logInstance.warn("No command found: %s", command)
        }
    }

    private fun observeUpdateFailure() {
        viewModel.saveNhiFailureObservableEvent
                .observe(this, Observer { failure -> onUpdateFailure(failure) })
    }

    /**
     * A failed save still advances, the same as a successful one.
     */
    private fun onUpdateFailure(failure: Failure<SaveNHIResponse>) {
        proceedToNextScreen()
    }

    private fun observeSaveResponse() {
        viewModel.saveNhiResponseObservableEvent
                .observe(this, Observer { response -> onSaveResponse(response) })
    }

    private fun onSaveResponse(response: SaveNHIResponse?) {
        // The flow advances only when success is true. A null response or a false success leaves
        // the screen in place with no feedback.
        response?.response?.success?.apply {
            if (this) {
                Logger.logInstance.debug("Response: %b", this)
                proceedToNextScreen()
            }
        }
    }

    private fun observeLinkFailure() {
        viewModel.updateNhiAttributesFailureEvent
                .observe(this, Observer { failure -> onLinkFailure(failure) })
    }

    /**
     * A failed attribute update still advances, the same as a successful one.
     */
    private fun onLinkFailure(failure: Failure<SuccessEnvelope>) {
        proceedToNextScreen()
    }

    private fun observePatientResponse() {
        viewModel.nhiAttributesWrittenSuccessEvent
                .observe(this, Observer { envelope -> onPatientResponse(envelope) })
    }

    private fun onPatientResponse(envelope: SuccessEnvelope?) {
        // As with the save result, only a true success advances, and null or false is silently
        // ignored.
        envelope?.response?.success?.apply {
            if (this) {
                Logger.logInstance.debug("Response: %b", this)
                proceedToNextScreen()
            }
        }
    }

    override fun currentAnalyticsEvent(): TrackableEvent = NhiRequiredScreen

    // Lifecycle Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before initViewModelAndBinding, because the lateinit factory and
        // preferences are read there.
        startupComponent.injectNHIShareDataWithCareTeamActivity(this)

        initViewModelAndBinding()

        // Add a no-op callback to disable the back button.
        onBackPressedDispatcher.addCallback(this, NoOpBackPressCallback())
    }

    // Helpers
    private class NoOpBackPressCallback : OnBackPressedCallback(true) {
        /**
         * The callback is created enabled, so while this activity is started it intercepts every
         * back press, and the user can leave only through the buttons.
         */
        override fun handleOnBackPressed() {
            // This method is intentionally left empty, so no action will be
            // taken when the back button is pressed.
        }
    }

}
