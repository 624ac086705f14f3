/*
 * Shows a sign-up choice screen and turns each option emitted by SignUpViewModel into navigation.
 * onCreate injects dependencies, builds the view model from the injected factory, binds the layout
 * with the view model as presenter, subscribes to its signUpEvent, then fills the caption, body
 * and footer from SymbolResources lookups. Logout and sync are both turned off for this screen,
 * and it reports SignUpDecisionScreen as its analytics event.
 */
package com.fenvevik.reveal.activities.signupdecision

import app.analytics.events.OnboardingScreen
import app.analytics.events.TrackableEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.databinding.ActionsBindingBase
import com.fenvevik.reveal.activities.LandingActivity
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity
import com.fenvevik.reveal.services.SymbolResources
import javax.inject.Inject
import logging.Logger
import app.model.CareRole
import signup.SignUpViewModel
import signup.SignUpViewModel.SignUpOption
import viewmodel.ViewModelFactory

class SignUpDecisionActivity : SyncBaseActivity() {

    companion object {
        /**
         * Uses a plain explicit intent with no extras, so everything shown comes from the injected
         * view model and SymbolResources.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SignUpDecisionActivity::class.java
                )
            )
        }

        // Opens the screen that matches the option picked by the user.
        private fun handleCommand(activity: SignUpDecisionActivity, command: SignUpOption) {
            when (command) {
                // Goes to the parent activity declared for this one in the manifest, rather than
                // just finishing this screen.
                SignUpOption.BACK -> androidx.core.app.NavUtils.navigateUpFromSameTask(activity)

                // Signing up oneself hands the Patient role's typeName to LandingActivity.
                SignUpOption.SIGN_UP_MYSELF -> LandingActivity.start(activity, CareRole.Patient.typeName)

                SignUpOption.SIGN_UP_DEPENDENT -> DalraNiaActivity.launchActivity(activity)

                else -> Logger.instance.log("No command found: %s", command)
            }
        }
    }

    private lateinit var mBinding: ActionsBindingBase

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    private fun observeCommands(signUpDecisionViewModel: SignUpViewModel){

        // Passing the activity as lifecycle owner ties the subscription to this screen, so it is
        // dropped when the activity is destroyed.
        signUpDecisionViewModel.signUpEvent.observe(this, Observer { command -> handleCommand(this, command) })
    }

    override fun canLogout(): Boolean {
        return false
    }

    override fun currentAnalyticsEvent(): TrackableEvent {
        return OnboardingScreen.SignUpDecisionScreen
    }

    override fun isSyncEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next statements, because mViewModelFactory and
        // sensitiveStringInterface are lateinit and would throw if read uninjected.
        startupComponent.injectSignUpDecisionActivity(this)
        // ViewModelProviders keys the view model to this activity, so the same instance is
        // returned after a configuration change.
        val vm = ViewModelProviders.of(
            this,
            mViewModelFactory
        )[SignUpViewModel::class.java]
        mBinding = DataBindingUtil.setContentView<ActionsBindingBase>(this, 2131558487)
        // The layout's bound actions call into the view model, and their results come back through
        // signUpEvent to handleCommand.
        mBinding.setPresenter(vm)
        observeCommands(vm)
        mBinding.captionText.setText(
            sensitiveStringInterface.getSymbolName(
                2132017586
            )
        )
        mBinding.bodyText.setText(
            sensitiveStringInterface.getSymbolName(
                2132018892
            )
        )
        // Only the footer string is parsed as HTML (mode 0 is legacy mode), so its markup renders
        // as styled text while caption and body are set as-is.
        mBinding.footerText.setText(
            HtmlCompat.fromHtml(
                sensitiveStringInterface.getSymbolName(
                    2132018893
                ), 0
            )
        )
    }
}
