/*
 * Login screen: it reads the role and the keep-session flag from its launching intent, checks the
 * typed e-mail and password locally, then sends them to the guardian login service or the
 * authentication service depending on the role. Both success paths end in
 * completeLoginWithoutLegacy, and both failure paths go to errorHandler. onLoginReady stores the
 * launch role in roleStore. createIntent and start build the intents that open this screen.
 */
package com.fenvevik.reveal.activities.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.model.CareRole
import app.model.DataCallback
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.ForgotPasswordActivity
import com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.models.networking.LogInResponse
import com.fenvevik.reveal.services.FingerprintCipherHelper
import com.fenvevik.reveal.services.GuardianLoginService
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.AuthTogglesView
import javax.inject.Inject

/**
 * Logs a patient, or a guardian for a dependent, in with e-mail and password. The role comes from
 * the launching intent; LoginBaseActivity routes on after a successful login.
 */
class LoginActivity : LoginBaseActivity() {
    /**
     * Filled by injectLoginActivity in onCreate, so it is only usable after that call.
     */
    @Inject
    lateinit var mGuardianLoginService: GuardianLoginService

    /**
     * Handed to the toggles view in onCreate, which must happen after injection or the lateinit
     * read throws.
     */
    @Inject
    lateinit var biometricService: FingerprintCipherHelper

    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var authToggles: AuthTogglesView
    /**
     * Starts as the patient role and is replaced in onCreate from the intent.
     */
    private var role: String = CareRole.Patient.typeName

    /** A failed login broadcasts a logout: this screen stays, with its error and the typed e-mail. */
    override fun canLogout(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupComponent.injectLoginActivity(this)
        setContentView(R.layout.activity_login)
        // An intent without the role extra falls back to the patient role, as start sends.
        role = intent.getStringExtra(EXTRA_USER_TYPE) ?: CareRole.Patient.typeName
        // Writes a field declared outside this class, and it defaults to false when the extra is
        // absent.
        keepSessionAlive = intent.getBooleanExtra(EXTRA_KEEP_SESSION_ALIVE, false)
        emailInput = findViewById(R.id.login_username_input)
        passwordInput = findViewById(R.id.login_password_input)
        authToggles = findViewById(R.id.authToggles)
        authToggles.setBiometricPromptService(biometricService)
        findViewById<android.view.View>(R.id.login_signin_button).setOnClickListener { onLoginClicked() }
        findViewById<android.view.View>(R.id.login_create_button).setOnClickListener { SignUpDecisionActivity.start(this) }
        findViewById<android.view.View>(R.id.layout_forget_password).setOnClickListener {
            startActivity(ForgotPasswordActivity.newIntent(this, role))
        }
        // Shown once per onCreate when the intent asks for it, so recreating the activity shows it
        // again.
        if (intent.getBooleanExtra(EXTRA_UPDATED_CREDENTIALS_POPUP, false)) {
            DialogUtils.showAlertWithMessageResource(this, R.string.credentials_update_title,
                R.string.credentials_update_message, R.string.ok_text, null, false)
        }
    }

    private fun onLoginClicked() {
        val email = emailInput.text.toString().trim()
        val password = passwordInput.text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            DialogUtils.showSafeAlert(this, getString(R.string.auth_login_page_not_all_fields_complete_message))
            return
        }
        if (!InputValidator.isValidEmail(email)) {
            DialogUtils.showSafeAlert(this, getString(R.string.auth_email_validation_email_not_valid_format))
            return
        }
        // Shown only after both checks pass, so a rejected form never opens the loading dialog.
        showLoadingDialog()
        // Only an exact match with the guardian role goes this way, and any other string,
        // including an unknown one, takes the patient path.
        if (CareRole.Guardian.typeName == role) {
            mGuardianLoginService.loginForGuardian(email, password, authToggles.isKeepMeLoggedIn,
                authToggles.isBiometricChecked, false, object : DataCallback<GuardianLoginResponse>() {
                    override fun onData(data: GuardianLoginResponse) {
                        // The response data is not read, and success just hands over to the shared
                        // completion.
                        completeLoginWithoutLegacy()
                    }

                    override fun onError(message: String?) {
                        // The message may be null, and it is wrapped so that both paths report
                        // through the same errorHandler.
                        errorHandler.onFail(Exception(message))
                    }
                })
        } else {
            // The patient path uses the authentication service's promise, and the trailing null
            // and false arguments are passed as they stand.
            mAuthenticationService.logInWithCallback(email, password, authToggles.isKeepMeLoggedIn, authToggles.isBiometricChecked, false, null)
                .done { _: LogInResponse -> completeLoginWithoutLegacy() }
                .fail(errorHandler)
        }
    }

    override fun onLoginReady() {
        // Saves the role the screen was launched with, not one derived from the server response.
        roleStore.set(role)
    }

    companion object {
        private const val EXTRA_SCREEN_TYPE = "EXTRA_SCREEN_TYPE"
        private const val EXTRA_USER_TYPE = "EXTRA_USER_TYPE"
        private const val EXTRA_KEEP_SESSION_ALIVE = "EXTRA_KEEP_SESSION_ALIVE"
        private const val EXTRA_UPDATED_CREDENTIALS_POPUP = "EXTRA_UPDATED_CREDENTIALS_POPUP"

        /**
         * isNewTask makes the login screen the only activity of a new task, as after a logout.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            screenType: Int,
            isNewTask: Boolean,
            keepSessionAlive: Boolean,
            role: String,
            showUpdatedCredentialsPopup: Boolean,
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            if (isNewTask) {
                // Assigning flags replaces any already set, so a new task is cleared down to this
                // screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            intent.putExtra(EXTRA_SCREEN_TYPE, screenType)
            intent.putExtra(EXTRA_KEEP_SESSION_ALIVE, keepSessionAlive)
            intent.putExtra(EXTRA_USER_TYPE, role)
            intent.putExtra(EXTRA_UPDATED_CREDENTIALS_POPUP, showUpdatedCredentialsPopup)
            return intent
        }

        /**
         * Opens a patient login in a fresh task, with screen type -1, no kept session and no
         * credentials popup.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context, -1, true, false, CareRole.Patient.typeName, false))
        }
    }
}
