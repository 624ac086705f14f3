package com.fenvevik.reveal.activities.login

import android.view.View
import androidx.databinding.BaseObservable
import com.fenvevik.reveal.views.ActiveHtmlTextView
import com.fenvevik.reveal.views.AuthTogglesView

/**
 * Presenter of the login form binding: the typed e-mail and password, whether the form may be
 * sent (both filled), the form's texts and the host's click, link and toggle listeners.
 */
class LoginViewModel : BaseObservable() {

    var loginClickListener: View.OnClickListener? = null
    var forgetPasswordClickListener: View.OnClickListener? = null
    var closeClickListener: View.OnClickListener? = null
    var signUpLinkListener: ActiveHtmlTextView.UrlClickListener? = null
    var landingLinkListener: ActiveHtmlTextView.UrlClickListener? = null
    var toggleListener: AuthTogglesView.AuthToggleListener? = null
    var createAccountHtml: String? = null
    var helpHtml: String? = null
    var footerText: String? = null

    var username: String = ""
        private set
    var password: String = ""
        private set

    /** True once both fields hold text; the binding activates the login button with it. */
    val privacyText: Boolean
        get() = username.isNotBlank() && password.isNotBlank()

    fun createToggleListener(): AuthTogglesView.AuthToggleListener? = toggleListener

    fun onUsernameTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        username = text.toString()
        notifyPropertyChanged(FIELD_FORM_FILLED)
    }

    fun onPasswordTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        password = text.toString()
        notifyPropertyChanged(FIELD_FORM_FILLED)
    }

    fun clearFields() {
        username = ""
        password = ""
        notifyChange()
    }

    companion object {
        /** The field id the login form binding watches for the login button's state. */
        private const val FIELD_FORM_FILLED = 66
    }
}
