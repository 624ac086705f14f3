/*
 * Runs the screen where the user types an activation code and closes it once the view model
 * reports a successful activation. onCreate injects dependencies, builds the view model, binds the
 * layout and sets up the toolbar. It then builds a CodeEntryController around the code field and
 * the view model's listener, and stores that controller back on the view model, so each holds a
 * reference to the other. LiveData observers hide the keyboard and toggle the submit button,
 * spinner and error overlay. A success result finishes with RESULT_OK, and one variant adds a
 * REFRESH_REQUIRED extra that callers can read through isRefreshRequired.
 */
package com.fenvevik.reveal.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import activation.EnterActivationCodeViewModel
import app.analytics.events.ConnectionsScreen
import app.analytics.events.TrackableEvent
import app.databinding.DialogBinding
import app.ui.adapters.setVisibleOrGone
import com.fenvevik.reveal.R
import com.fenvevik.reveal.manager.CodeEntryController
import com.fenvevik.reveal.views.CustomButtonView
import javax.inject.Inject
import viewmodel.ViewModelFactory

class EnterActivationCodeActivity : BaseActivity() {

    private lateinit var mViewModel: EnterActivationCodeViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mBinding: DialogBinding

    override fun currentAnalyticsEvent(): TrackableEvent {
        return ConnectionsScreen.CoachingChatActivationScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupComponent.injectEnterActivationCodeActivity(this)

        mViewModel = ViewModelProvider(this, mViewModelFactory).get(EnterActivationCodeViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.dialog)

        mBinding.setPresenter(mViewModel)

        setUpToolbar()

        val codeEntryEditText = findViewById<View>(R.id.code_entry_edittext)
        val controller = CodeEntryController(this, codeEntryEditText, mViewModel.listener)
        controller.switchInputType()
        // The regex matches one ASCII letter or digit; how the controller applies it to typed
        // input is decided inside CodeEntryController.
        controller.setAllowedPattern("[a-zA-Z0-9]")
        controller.allowLowerCase()
        mViewModel.manager = controller
        // Both observe calls use this activity as LifecycleOwner, so updates arrive only while the
        // screen is started, and the observers are removed when it is destroyed.
        observeViewModel()
        observeNavCommands()

        // The callback is created enabled, so it takes over the system back action and routes it
        // through closeScreen like the toolbar up arrow does.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = closeScreen()
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the up arrow as handled, so the superclass does not process it
            // again.
            android.R.id.home -> { closeScreen(); true }
            else              -> super.onOptionsItemSelected(item)
        }
    }

    private fun closeScreen() {
        // The window is set to keep the soft keyboard hidden, and it is also hidden explicitly,
        // before finish so it does not stay on screen during the exit.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        hideKeyboard(mBinding.rootLayout)
        finish()
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbarTitle!!.setText(R.string.enter_activation_code_title)
    }

    private fun observeNavCommands() {
        mViewModel.activationResult.observe(this, Observer { navCommand ->  handleNavCommand(this, navCommand)  })
    }

    /**
     * Both results finish with RESULT_OK. They differ only in whether the result Intent carries
     * REFRESH_REQUIRED=true, which the caller then checks with isRefreshRequired.
     */
    private fun handleNavCommand(activity: EnterActivationCodeActivity, navCommand: EnterActivationCodeViewModel.ActivationResult) {
        when (navCommand) {
            EnterActivationCodeViewModel.ActivationResult.ACTIVATION_SUCCESS -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            EnterActivationCodeViewModel.ActivationResult.ACTIVATION_SUCCESS_WITHOUT_DETAIL -> {
                activity.setResult(Activity.RESULT_OK, resultWithRefresh())
                activity.finish()
            }
        }
    }

    private fun observeViewModel() {
        // Only a false value acts here, by hiding the keyboard; true leaves the keyboard as it is.
        mViewModel.resetSignal.observe(this, Observer { isVisible -> handleLoadingState(this, isVisible) })
        mViewModel.canContinue.observe(this, Observer { enabled -> setSubmitEnabled(this, enabled)})
        mViewModel.coachingActive.observe(this, Observer { visible -> setProgressVisible(this, visible)})
        mViewModel.errorVisible.observe(this, Observer { visible -> setOverlayVisible(this, visible)})
    }

    companion object {
        /**
         * The companion helpers have no instance of their own, so each one receives the activity
         * and reaches its views through that parameter.
         */
        private fun handleLoadingState(activity: EnterActivationCodeActivity, isVisible: Boolean) {
            if (!isVisible) {
                activity.hideKeyboard(activity.mBinding.rootLayout)
            }
        }

        private fun setSubmitEnabled(activity: EnterActivationCodeActivity, enabled: Boolean) {
            val submitButton = activity.findViewById<CustomButtonView>(R.id.submit_button)
            submitButton!!.setEnabled(enabled)
        }

        private fun setProgressVisible(activity: EnterActivationCodeActivity, visible: Boolean) {
            val submitSpinner = activity.findViewById<View>(R.id.submit_spinner)!!

            submitSpinner.setVisibleOrGone(visible)
        }

        private fun setOverlayVisible(activity: EnterActivationCodeActivity, visible: Boolean) {
            // The background and the error container are always shown or hidden together from the
            // single errorVisible value.
            val disabledBackground = activity.findViewById<View>(R.id.disabled_background)!!
            val errorContainer = activity.findViewById<View>(R.id.error_container)!!

            disabledBackground.setVisibleOrGone(visible)
            errorContainer.setVisibleOrGone(visible)
        }

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, EnterActivationCodeActivity::class.java)

        /**
         * Returns true only when the extra is present and true; an Intent built with
         * resultWithRefresh gives true, and an Intent without the extra gives false.
         */
        @JvmStatic
        fun isRefreshRequired(intent: Intent): Boolean =
            intent.hasExtra("REFRESH_REQUIRED") && intent.getBooleanExtra("REFRESH_REQUIRED", false)

        /**
         * The Intent has no target component; it only carries result data back to the caller.
         */
        fun resultWithRefresh(): Intent = Intent().putExtra("REFRESH_REQUIRED", true)
    }
}
