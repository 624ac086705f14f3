/*
 * Shows the outcome of an NHI lookup handed over in the launching intent and, once the user
 * continues, saves or updates those details through the view model before routing onward. onCreate
 * injects dependencies, binds the view model and layout, reads the status extra and subscribes to
 * navigation and dialog events. A CONTINUE event runs submitNhiData, which picks a save or update
 * call and only then subscribes to the result and failure streams. Either stream ends in
 * finishFlow, which branches on the screen type shared through NHIShareDataWithCareTeamActivity.
 */
package com.fenvevik.reveal.activities.nhi

import android.os.BaseBundle
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.NhiFoundScreen
import app.analytics.events.NhiNotFoundScreen
import app.databinding.AbstractNhiBinding
import preferences.BooleanPreference
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.entities.NHIResponse
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel.NHIDialogState
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel.NHINavigationEvent
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import viewmodel.SingleEventLiveData
import viewmodel.ViewModelFactory

class NHINumberVerifiedActivity : SyncBaseActivity() {

    @Inject lateinit var mViewModelFactory: ViewModelFactory
    @Inject lateinit var mNhiFlowTriggered: BooleanPreference

    private lateinit var mNHINumberVerifiedViewModel: NHINumberVerifiedViewModel
    private lateinit var mBinding: AbstractNhiBinding
    private var nhiResponse: NHIResponse? = null
    private var nhiStatus: String = ""
    /**
     * Kept as fields so repeated submissions pass the same observer instance; LiveData ignores an
     * observer already attached for this owner instead of adding a duplicate.
     */
    private val resultObserver = FunctionObserver { response: SuccessEnvelope? -> onVerificationResult(this, response) }
    private val failureObserver = FunctionObserver { failure: Failure<SuccessEnvelope>? -> onVerificationFailure(this, failure) }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must precede bindViewModel, which reads the lateinit mViewModelFactory and would throw
        // if it were not yet injected.
        startupComponent.injectNHINumberVerifiedActivity(this)

        bindViewModel()

        /* Ignore System BACK button click */
        onBackPressedDispatcher.addCallback(this, BackPressedCallback())

    }

    override
    fun onResume() {
        super.onResume()
        // Runs on every resume, so the analytics event is tracked again each time the screen
        // returns to the foreground.
        StatusText()
    }

    private fun StatusText() {
        // Requires exactly "FOUND"; submitNhiData compares ignoring case, so a status of "found"
        // shows the not-found text yet is submitted as found.
        if (isNhiFound) {
            mBinding.subtitleText.text = getString(R.string.nhi_found_text)
            mBinding.titleText.text = getString(R.string.nhi_found_title)
            analyticsTracker.trackAnalyticEvent(NhiFoundScreen)
        } else {
            mBinding.subtitleText.text = getString(R.string.user_number_not_found_str)
            mBinding.titleText.text = getString(R.string.user_number_not_found_title2)
            analyticsTracker.trackAnalyticEvent(NhiNotFoundScreen)
        }
    }

    private fun finishFlow() {
        // Called before branching. Only the final branch finishes this activity; the signup and
        // connection branches hand off without calling finish here.
        mNHINumberVerifiedViewModel.fetchNHIDetails()
        val screenType: String? = NHIShareDataWithCareTeamActivity.screenType
        if (screenType == "SCREEN_TYPE_SIGNUP") {
            showDeviceRemovedDialog(this)
        } else if (screenType == "SCREEN_TYPE_CONNECTION") {
            openAddOfficeActivity(this)
        } else {
            if (intent.hasExtra("REVIEW_SETTING_POPUP")) {
                val extras = intent.extras
                // The boolean must be present and true; a missing extra or false leaves the result
                // unset before finish.
                if (extras != null && extras.getBoolean("REVIEW_SETTING_POPUP")) {
                    setResult(RESULT_OK)
                }
            }
            finish()
        }
    }

    private val isNhiFound: Boolean
        get() = nhiStatus == "FOUND"

    private fun bindViewModel() {
        mNHINumberVerifiedViewModel =
            ViewModelProvider(this, mViewModelFactory).get(
                NHINumberVerifiedViewModel::class.java
            )
        // Sets the content view, so mBinding is ready before onResume writes the title and
        // subtitle.
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.abstract_nhi
        )
        mBinding.setViewModel(mNHINumberVerifiedViewModel)
        readIntentExtras()

        observeCommands()
        observeActions()

    }

    private fun readIntentExtras() {
        if (intent.hasExtra("extra_NHI_status")) {
            nhiResponse = intent.getParcelableExtra("extra_NHI_status")
            // A missing response or match becomes the text "null", and without the extra the
            // status stays empty; both count as not found.
            nhiStatus = nhiResponse?.match.toString()
        }
    }

    private fun observeActions() {
        val dialogState: SingleEventLiveData<NHIDialogState> = mNHINumberVerifiedViewModel.dialogState
        dialogState.observe(
            this,
            FunctionObserver { actionCommand: NHIDialogState? -> handleActionCommand(this, actionCommand!!) })
    }

    private fun observeCommands() {
        val navigationEvent = mNHINumberVerifiedViewModel.navigationEvent
        navigationEvent.observe(
            this,
            FunctionObserver { command: NHINavigationEvent? -> handleCommand(this, command!!) })
    }

    private fun observeResults() {
        val nhiResponseLiveData: LiveData<SuccessEnvelope> = mNHINumberVerifiedViewModel.nhiResponseLiveData
        nhiResponseLiveData.observe(this, resultObserver)
        val failureLiveData: LiveData<Failure<SuccessEnvelope>> = mNHINumberVerifiedViewModel.failureLiveData
        failureLiveData.observe(this, failureObserver)
    }

    private fun submitNhiData() {
        // Static value shared across activities, read at submit time rather than captured at
        // launch.
        val screenType = NHIShareDataWithCareTeamActivity.screenType

        if (screenType == "SCREEN_TYPE_SUMMARY") {

            // On the summary screen the flag is fixed: update passes true and save passes false,
            // whatever the status.
            if (mNhiFlowTriggered.get()) {
                mNHINumberVerifiedViewModel.updateNHIDetails(nhiResponse, true)
            } else {
                mNHINumberVerifiedViewModel.saveNHIDetails(nhiResponse, false)
            }

        } else if (screenType == "SCREEN_TYPE_CONNECTION" || screenType == "SCREEN_TYPE_SIGNUP") {
            if (mNhiFlowTriggered.get()) {
                mNHINumberVerifiedViewModel.updateNHIDetails(nhiResponse, nhiStatus.equals("FOUND", ignoreCase = true))
            } else {
                // The flag is inverted for save. With status "FOUND" and the preference false,
                // this calls saveNHIDetails(nhiResponse, false).
                mNHINumberVerifiedViewModel.saveNHIDetails(nhiResponse, !nhiStatus.equals("FOUND", ignoreCase = true))
            }
        }
        // Runs for any screen type, even when nothing was submitted; if the LiveData already holds
        // a value, it is delivered as soon as the observer attaches.
        observeResults()
    }

    /**
     * Wraps a lambda as an Observer; equality and hash follow the wrapped function, so two
     * wrappers around the same function count as one observer.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(o: T) {
            function(o)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(o: Any?): Boolean {
            return if (o !is Observer<*> || o !is FunctionAdapter) {
                false
            } else getFunctionDelegate() == (o as FunctionAdapter).getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

    }

    /**
     * Enabled with an empty body, so system back presses are consumed and never close this screen.
     */
    private class BackPressedCallback : OnBackPressedCallback(true) {
        override
        fun handleOnBackPressed() {

        }
    }

    companion object {
        private fun handleActionCommand(
            activity: NHINumberVerifiedActivity,
            actionCommand: NHIDialogState
        ) {
            when (actionCommand) {
                NHIDialogState.SHOW_PROGRESS_DIALOG ->
                    activity.showLoadingDialog()
                NHIDialogState.DISMISS_PROGRESS_DIALOG ->
                    activity.dismissLoginDialog()
                // The progress dialog is dismissed first so the sync error dialog is not shown on
                // top of it.
                NHIDialogState.SHOW_ERROR_MESSAGE -> {
                    activity.dismissLoginDialog()
                    activity.showSyncErrorDialog()
                }
            }
        }

        private fun handleCommand(
            activity: NHINumberVerifiedActivity,
            command: NHINavigationEvent
        ) {
            when (command) {
                // CONTINUE is the only event, and it starts the save or update.
                NHINavigationEvent.CONTINUE -> activity.submitNhiData()
            }
        }



        private fun onVerificationResult(activity: NHINumberVerifiedActivity, response: SuccessEnvelope?) {
            // A null envelope is ignored and the user stays on this screen.
            if (response != null) {
                activity.finishFlow()
            }
        }

        private fun onVerificationFailure(activity: NHINumberVerifiedActivity, failure: Failure<SuccessEnvelope>?) {
            // The failure is not inspected, so a failed save proceeds through finishFlow just as a
            // successful one does.
            activity.finishFlow()
        }
    }
}
