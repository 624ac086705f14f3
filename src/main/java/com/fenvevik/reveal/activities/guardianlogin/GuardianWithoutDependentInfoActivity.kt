/*
 * Shows an information screen backed by a Presenter view model and an HtmlContentBinding layout.
 * onCreate injects dependencies first, then gets the Presenter from the injected factory, binds
 * the layout and starts observing commands. Title and subtitle come from resource strings passed
 * through the presenter's localize, while the caption is fetched by resource id through
 * sensitiveStringInterface.getSymbolName. BACK is the only command acted on and navigates up;
 * every other command is only logged.
 */
package com.fenvevik.reveal.activities.guardianlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.services.SymbolResources
import app.databinding.HtmlContentBinding
import presenter.Presenter
import javax.inject.Inject
import logging.Logger
import viewmodel.ViewModelFactory

class GuardianWithoutDependentInfoActivity : SyncBaseActivity() {
    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mGuardianWithoutDependentViewModel: Presenter

    private lateinit var mBinding: HtmlContentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must precede the factory lookup below, since mViewModelFactory is lateinit and unset
        // until injection.
        startupComponent.injectGuardianWithoutDependentInfoActivity(this)
        mGuardianWithoutDependentViewModel = ViewModelProviders.of(this, mViewModelFactory)[Presenter::class.java]


        mBinding = DataBindingUtil.setContentView<HtmlContentBinding>(this, R.layout.activity_guardian_without_dependent_info)
        mBinding.setViewModel(mGuardianWithoutDependentViewModel)


        observeCommands(mGuardianWithoutDependentViewModel)

        // Title and subtitle go through the presenter's localize while the caption bypasses it, so
        // changes to localize affect only the first two.
        mBinding.title.text = mGuardianWithoutDependentViewModel.localize(getString(R.string.guardian_without_dependent_info_title))
        mBinding.subtitle.text = mGuardianWithoutDependentViewModel.localize(getString(R.string.guardian_without_dependent_info_subtitle))
        mBinding.caption.text = sensitiveStringInterface.getSymbolName(R.string.guardian_without_dependent_info_caption)
    }

    private fun observeCommands(viewModel: Presenter) {
        viewModel.getCommands().observe(this) { command: Presenter.Command ->
            handleCommand(
                this,
                command
            )
        }
    }

    val isNavigationEnabled: Boolean
        get() = false

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            // The new-task flag lets callers start this screen from a non-activity context.
            val intent =
                Intent(context, GuardianWithoutDependentInfoActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

        private fun handleCommand(recoverCodeDependentActivity: GuardianWithoutDependentInfoActivity, command: Presenter.Command) {
            when (command) {
                // Needs a parent activity declared in the manifest, otherwise NavUtils throws.
                Presenter.Command.BACK -> androidx.core.app.NavUtils.navigateUpFromSameTask(recoverCodeDependentActivity)
                else -> Logger.instance.log(
                    "No command found: %s",
                    command
                )
            }

        }
    }
}
