/*
 * Lets the user pick one of two offered countries, passes the choice to the view model, and leaves
 * the screen when the view model says so. onCreate injects dependencies, gets the view model,
 * binds the layout, reads the splash flag and subscribes to the command and progress streams
 * before filling the country views. Commands toggle the loading dialog, show a network alert or
 * move on. A progress value other than true also moves on. Moving on either opens the summary
 * screen or returns result code 200, and always finishes this activity.
 */
package com.fenvevik.reveal.activities.irelandmigration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.model.Localization as Country
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.utils.DialogUtils
import javax.inject.Inject
import viewmodel.ViewModelFactory
import app.databinding.ActivityIrelandMigrationBinding
import summary.SummaryIntentBuilder
import timber.log.Timber
import viewmodels.IrelandMigrationViewModel

class IrelandMigrationActivity : BaseActivity() {

    private lateinit var irelandMigrationViewModel: IrelandMigrationViewModel
    private lateinit var mBinding: ActivityIrelandMigrationBinding
    /**
     * Set from the intent extra in onCreate. proceedToNextScreen uses it to choose between opening
     * the summary screen and returning a result.
     */
    private var isCalledAfterSplash = false

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    companion object Launcher {
        @JvmStatic
        fun newIntent(context: Context, isCalledAfterSplash: Boolean) = createIntent(context, isCalledAfterSplash)

        // Builds the intent and also starts the activity with it
        private fun createIntent(context: Context, isCalledAfterSplash: Boolean): Intent {
            val intent = Intent(context, IrelandMigrationActivity::class.java)
            // This key must match the one onCreate reads back, or the flag silently falls back to
            // false.
            intent.putExtra("IS_ACTIVITY_CALLED_AFTER_SPLASH", isCalledAfterSplash)
            context.startActivity(intent)

            return intent
        }
    }

    fun shouldShowNavigation() = false

    fun isToolbarVisible() = false

    private fun showNetworkError() {
        // Closes the loading dialog opened for SHOW_PROGRESS_DIALOG before the alert is shown.
        dismissLoginDialog()
        DialogUtils.showAlertWithTitleAndButtons(
                this,
                R.string.auth_popup_error_title,
                R.string.network_error_timeout,
                R.string.app_common_ok,
                -1)
    }

    private fun bindCountries() {
        // Each view is pre-filled only when the view model returns a non-null country, but both
        // click listeners are attached regardless.
        irelandMigrationViewModel.getPrimaryCountry()?.let {
            mBinding.irelandPrimaryCountry.setCountry(it)
        }

        irelandMigrationViewModel.getSecondaryCountry()?.let {
            mBinding.irelandSecondaryCountry.setCountry(it)
        }

        mBinding.irelandSecondaryCountry.setOnCountryClickListener { country ->
            onSecondaryCountryClick(country)
        }

        mBinding.irelandPrimaryCountry.setOnCountryClickListener { country ->
            onPrimaryCountryClick(country)
        }
    }

    private fun onPrimaryCountryClick(country: Country?) {
        country?.let {
            // Null clicks are ignored. The flag pair makes the selection exclusive: clicking
            // primary checks it and unchecks secondary.
            selectCountry(false, true, it)
        }
    }

    private fun onSecondaryCountryClick(country: Country?) {
        country?.let {
            selectCountry(true, false, it)
        }
    }

    private fun selectCountry(isSecondarySelected: Boolean, isPrimarySelected: Boolean, country: Country) {
        mBinding.irelandSecondaryCountry.setChecked(isSecondarySelected)
        mBinding.irelandPrimaryCountry.setChecked(isPrimarySelected)
        irelandMigrationViewModel.setSelectedCountry(country)
        // The asterisk appears on the first selection, and nothing here hides it again.
        mBinding.asterix.visibility = View.VISIBLE
    }

    private fun observeProgress(viewModel: IrelandMigrationViewModel) {
        viewModel.getProgress().observe(this, Observer { handleProgress(it) })
    }

    private fun handleProgress(isProgressVisible: Boolean?) {
        // Only an explicit true shows the overlay. False or null, for example the view model
        // emitting false after its work ends, goes straight to proceedToNextScreen and finishes
        // the screen.
        if (isProgressVisible == true) {
            mBinding.progressOverlay.visibility = View.VISIBLE
        } else {
            proceedToNextScreen()
        }
    }

    private fun proceedToNextScreen() {
        if (isCalledAfterSplash)
            SummaryIntentBuilder(this)
                .withHref(intent.getStringExtra("href") ?: "")
                .start(true)
        else
            setResult(200)

        finish()
    }

    private fun observeCommands(viewModel: IrelandMigrationViewModel) {
        viewModel.getCommands().observe(this, Observer { handleCommand(it) })
    }

    private fun handleCommand(command: IrelandMigrationViewModel.ViewCommand?) {
        when (command) {
            IrelandMigrationViewModel.ViewCommand.SHOW_PROGRESS_DIALOG -> {
                showLoadingDialog()
            }

            IrelandMigrationViewModel.ViewCommand.DISMISS_PROGRESS_DIALOG -> {
                dismissLoginDialog()
            }

            IrelandMigrationViewModel.ViewCommand.REDIRECT_TO_NEXT_SCREEN -> {
                proceedToNextScreen()
            }

            IrelandMigrationViewModel.ViewCommand.DISPLAY_ERROR -> {
                showNetworkError()
            }

            else -> {
                Timber.e("No command found: %s", command)
            }
        }
    }

    override fun onBackPressed() {
        // Closes this activity and those below it in the task, so back leaves the flow instead of
        // returning to the previous screen.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the factory used next is a lateinit field filled
        // here.
        startupComponent.inject(this)

        irelandMigrationViewModel = ViewModelProviders.of(this, mViewModelFactory).get(IrelandMigrationViewModel::class.java)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ireland_migration)
        mBinding.viewModel = irelandMigrationViewModel

        // Defaults to false when launched without the extra, so the screen then returns a result
        // instead of opening the summary.
        isCalledAfterSplash = intent.getBooleanExtra("IS_ACTIVITY_CALLED_AFTER_SPLASH", false)

        observeCommands(irelandMigrationViewModel)
        observeProgress(irelandMigrationViewModel)

        bindCountries()
    }
}
