/*
 * Lets a user who is not logged in choose whether to sign in for themselves or for a dependent.
 * The overrides opt this screen out of BaseActivity's session check and logout. onCreate binds
 * LoginDecisionViewModel to the layout and hides the icon when the stored role is Guardian. It
 * also shows an alert when the launching Intent asks for the credentials-updated popup. Each
 * navigation event from the view model either finishes the screen or opens LoginActivity with the
 * chosen role's type name.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.LoginScreen
import app.analytics.events.TrackableEvent
import app.databinding.ButtonsBinding
import app.model.CareRole
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.login.LoginActivity
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.utils.DialogUtils
import javax.inject.Inject
import logindecision.LoginDecisionViewModel
import viewmodel.ViewModelFactory

class LoginDecisionActivity : BaseActivity() {

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    private lateinit var mBinding: ButtonsBinding

    override fun currentAnalyticsEvent(): TrackableEvent {
        return LoginScreen.LoginDecisionScreen
    }

    override fun shouldCheckSession(): Boolean {
        return false
    }

    override fun canLogout(): Boolean {
        return false
    }

    fun isHomeButtonEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startupComponent.injectLoginDecisionActivity(this)

        val decisionViewModel = ViewModelProvider(this, mViewModelFactory).get(LoginDecisionViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.buttons)
        mBinding.setViewModel(decisionViewModel)
        updateGuardianVisibility()
        // If the extra is missing, the default is false, so no alert appears for Intents not built
        // by start.
        showCredentialsUpdatedPopup(intent.getBooleanExtra("EXTRA_UPDATED_CREDENTIALS_POPUP", false))
        observeDecisions(decisionViewModel)

        // The title text comes from SymbolResources via the app-name resource, not from the
        // resource directly.
        mBinding.title.setText(sensitiveStringInterface.getSymbolName(R.string.app_name_title))
    }

    private fun showCredentialsUpdatedPopup(showUpdatedCredentialsPopup: Boolean) {
        if (showUpdatedCredentialsPopup) {
            DialogUtils.showAlertWithMessageResource(this, R.string.credentials_update_title, R.string.credentials_update_message, R.string.ok_text, null, false)
        }
    }

    private fun observeDecisions(viewModel: LoginDecisionViewModel) {
        viewModel.navigationEvent.observe(this, Observer { handleDecision(this, it) })
    }

    private fun updateGuardianVisibility() {
        // The stored role string is compared with Guardian's type name. A null or any other value
        // counts as not a guardian, so the icon stays visible.
        val isGuardian = CareRole.Guardian.typeName == roleStore.get()
        if (isGuardian) {
            mBinding.icon.setVisibility(View.GONE)
        } else {
            mBinding.icon.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isNewTask: Boolean, showUpdatedCredentialsPopup: Boolean) {
            val intent = Intent(context, LoginDecisionActivity::class.java)
            if (isNewTask) {
                // Together, these flags clear the existing task, so this screen becomes its root
                // and back does not return to earlier screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            intent.putExtra("EXTRA_UPDATED_CREDENTIALS_POPUP", showUpdatedCredentialsPopup)
            context.startActivity(intent)
        }

        /**
         * BACK finishes this screen. The two login choices build identical LoginActivity Intents
         * except for the role type name, Patient or Guardian. This activity stays on the back
         * stack underneath LoginActivity.
         */
        private fun handleDecision(activity: LoginDecisionActivity, decision: LoginDecisionViewModel.DecisionAction) {
            when (decision) {
                LoginDecisionViewModel.DecisionAction.BACK -> activity.finish()
                LoginDecisionViewModel.DecisionAction.LOG_IN_FOR_MY_SELF -> activity.startActivity(LoginActivity.createIntent(activity, -1, false, false, CareRole.Patient.typeName, false))
                LoginDecisionViewModel.DecisionAction.LOG_IN_FOR_MY_DEPENDENT -> activity.startActivity(LoginActivity.createIntent(activity, -1, false, false, CareRole.Guardian.typeName, false))
            }
        }
    }
}
