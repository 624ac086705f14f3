/*
 * Shows the screen where the user picks between logging in and signing up, and turns the
 * presenter's commands into navigation. In onCreate, injection runs first, then a SectionPresenter
 * is obtained and bound to the layout, its commands are observed, and the title is filled in. The
 * injected fields are lateinit, so reading them before injection throws.
 */
package com.fenvevik.reveal.activities.loginorsignupdecision

import app.analytics.events.OnboardingScreen
import app.analytics.events.TrackableEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.activities.LoginDecisionActivity
import com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity
import com.fenvevik.reveal.services.SymbolResources
import app.databinding.ActivityLoginOrSignupDecisionBinding
import javax.inject.Inject
import logging.Logger
import presenter.SectionPresenter
import viewmodel.ViewModelFactory

class LoginOrSignupDecisionActivity : BaseActivity() {

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    lateinit var mBinding: ActivityLoginOrSignupDecisionBinding

    /**
     * This screen is reported to analytics as the onboarding login-or-signup decision screen.
     */
    override fun currentAnalyticsEvent(): TrackableEvent {
        return OnboardingScreen.LoginOrSignupDecisionScreen
    }

    fun isHomeEnabled(): Boolean {
        return false
    }

    fun isToolbarTitleVisible(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupComponent.injectLoginOrSignupDecisionActivity(this)

        // The presenter is scoped to this activity through the factory, so the same instance is
        // returned across configuration changes.
        val decisionViewModel: SectionPresenter =
            ViewModelProviders.of(this, mViewModelFactory).get(SectionPresenter::class.java)
        val binding: ActivityLoginOrSignupDecisionBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_login_or_signup_decision)
        // Hands the presenter to the layout's binding variable so the layout's expressions can use
        // it.
        binding.setPresenter(decisionViewModel)
        mBinding = binding

        observeCommands(decisionViewModel)

        mBinding.titleText.text = sensitiveStringInterface.getSymbolName(R.string.content_desc_reveal_name)
    }

    private fun observeCommands(decisionViewModel: SectionPresenter) {

        // The observer is tied to this activity's lifecycle, so commands arrive only while it is
        // active. The !! throws if the LiveData emits null.
        decisionViewModel.commands.observe(this, Observer { command ->
            handleCommand(this, command!!)
        })

    }

    private fun handleCommand(activity: LoginOrSignupDecisionActivity, command: SectionPresenter.Command) {
        when (command) {
            // Both boolean arguments are passed as false. BACK uses NavUtils, which goes to the
            // parent activity declared for this one.
            SectionPresenter.Command.LOG_IN -> LoginDecisionActivity.start(activity, false, false)
            SectionPresenter.Command.SIGN_UP -> SignUpDecisionActivity.start(activity)
            SectionPresenter.Command.BACK -> androidx.core.app.NavUtils.navigateUpFromSameTask(activity)
            else -> Logger.e("No command found: %s", command)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Starts the activity with a plain intent that has no extras or flags.
            context.startActivity(Intent(context, LoginOrSignupDecisionActivity::class.java))
        }
    }
}
