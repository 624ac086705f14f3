/*
 * Shows a data-bound form screen backed by a ProfileViewModel, with a subtitle rendered from HTML.
 * onCreate runs in a fixed order: inject dependencies, get the view model from the injected
 * factory, inflate and bind the layout, set the subtitle, then observe the view model's commands.
 * Each command goes to the companion's handleCommand, which navigates up on BACK, opens
 * DalraNiaActivity on DEPENDENT_SIGNUP and only logs anything else. Launcher.start opens the
 * screen in a new task.
 */
package com.fenvevik.reveal.activities.guardianlogin

import app.analytics.events.LoginScreen
import app.analytics.events.TrackableEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity
import com.fenvevik.reveal.services.SymbolResources
import app.databinding.FormBindingBase
import profile.ProfileViewModel
import javax.inject.Inject
import logging.Logger
import viewmodel.ViewModelFactory

class GuardianWithoutDependentActivity : SyncBaseActivity() {
    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mGuardianWithoutDependentViewModel: ProfileViewModel
    private lateinit var mBinding: FormBindingBase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first: mViewModelFactory and sensitiveStringInterface are
        // lateinit, and reading either before this call throws
        // UninitializedPropertyAccessException.
        startupComponent.injectGuardianWithoutDependentActivity(this)

        // Scoped to this activity, so the same ProfileViewModel instance survives configuration
        // changes such as rotation.
        mGuardianWithoutDependentViewModel = ViewModelProviders.of(
            this,
            mViewModelFactory
        ).get(
            ProfileViewModel::class.java
        )

        mBinding = DataBindingUtil.setContentView<FormBindingBase>(this, R.layout.activity_guardian_without_dependent)
        mBinding.setViewModel(mGuardianWithoutDependentViewModel)

        // The subtitle resource is parsed as HTML in legacy mode, so markup inside the string
        // renders as styled text.
        mBinding.subtitleText.text =
            HtmlCompat.fromHtml(sensitiveStringInterface.getSymbolName(R.string.guardian_without_dependent_subtitle), HtmlCompat.FROM_HTML_MODE_LEGACY)

        observeCommands(mGuardianWithoutDependentViewModel)
    }

    private fun observeCommands(viewModel: ProfileViewModel) {
        // With the activity as lifecycle owner, commands arrive only while it is at least started,
        // and the observer is removed on destroy.
        viewModel.getCommands().observe(this) { command: ProfileViewModel.Command ->
            handleCommand(
                this,
                command
            )
        }
    }

    override fun currentAnalyticsEvent(): TrackableEvent =
        LoginScreen.GuardianAccountWithoutDependentScreen

    val isNavigationEnabled: Boolean
        get() = false

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
            // start this activity.
            val intent =
                Intent(context, GuardianWithoutDependentActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }


        private fun handleCommand(recoverCodeDependentActivity: GuardianWithoutDependentActivity, command: ProfileViewModel.Command) {
            when (command) {
                // Needs a parent activity declared in the manifest; NavUtils throws if none is
                // declared.
                ProfileViewModel.Command.BACK -> androidx.core.app.NavUtils.navigateUpFromSameTask(recoverCodeDependentActivity)
                ProfileViewModel.Command.DEPENDENT_SIGNUP -> DalraNiaActivity.launchActivity(recoverCodeDependentActivity)
                else -> Logger.instance.log(
                    "No command found: %s",
                    command
                )
            }

        }
    }
}
