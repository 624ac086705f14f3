/*
 * Drives the visual state of form fields (neutral, error or success) and whether a button is
 * activated. Callers package a field's layout, an error string resource id and an error TextView
 * into a FieldErrorBundle, where an id of 0 means the field is valid. The update methods map 0 to
 * success. error_email_null clears the field instead of showing an error, and any other id shows
 * its message. Button activation always follows the detailsValid argument, whatever the field
 * shows.
 */
package com.fenvevik.reveal.services

import android.view.View
import android.widget.TextView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.CustomButtonView
import com.fenvevik.reveal.views.CustomTextInputLayout
import javax.inject.Inject

class InputFieldErrorHelper @Inject constructor() {

    /**
     * errorMessage is a string resource id; 0 means no error.
     */
    class FieldErrorBundle(
        val layout: CustomTextInputLayout,
        val errorMessage: Int,
        val errorTextView: TextView
    )

    private fun showError(
        errorMessage: Int,
        layout: CustomTextInputLayout,
        errorTextView: TextView
    ) {
        layout.setState(CustomTextInputLayout.InputState.ERROR)
        errorTextView.setText(errorMessage)
        errorTextView.visibility = View.VISIBLE
    }

    /**
     * Differs from showSuccess only in the layout state it sets; both hide the message.
     */
    private fun clearError(layout: CustomTextInputLayout, errorTextView: TextView) {
        layout.setState(CustomTextInputLayout.InputState.NEUTRAL)
        errorTextView.visibility = View.GONE
    }

    private fun showSuccess(layout: CustomTextInputLayout, errorTextView: TextView) {
        layout.setState(CustomTextInputLayout.InputState.SUCCESS)
        errorTextView.visibility = View.GONE
    }

    fun createBundle(
        layout: CustomTextInputLayout,
        errorMessage: Int,
        errorTextView: TextView
    ): FieldErrorBundle = FieldErrorBundle(layout, errorMessage, errorTextView)

    /**
     * A field that InputValidator.isBlank reports as blank is cleared rather than flagged, so an
     * empty field does not show an error. For example, a nonzero error id with text "" leads to
     * clearError, while the same id with text "ab" leads to showError.
     */
    fun updateSignupButton(
        bundle: FieldErrorBundle,
        detailsValid: Boolean,
        signupButton: CustomButtonView
    ) {
        val layout = bundle.layout
        val errorMessage = bundle.errorMessage
        val errorTextView = bundle.errorTextView
        // The !! throws when the layout has no EditText attached.
        val value = layout.editText!!.text.toString()

        if (errorMessage == 0) {
            showSuccess(layout, errorTextView)
            signupButton.isActivated = detailsValid
        } else {
            if (!InputValidator.isBlank(value) && errorMessage != R.string.error_email_null) {
                showError(errorMessage, layout, errorTextView)
            } else {
                clearError(layout, errorTextView)
            }
        }
        signupButton.isActivated = detailsValid
    }

    /**
     * Applies confirmBundle first through updateSignupButton. It then applies bundle without the
     * blank check, so a blank field with an error id other than error_email_null still shows its
     * error.
     */
    fun updateConfirmButton(
        bundle: FieldErrorBundle,
        confirmBundle: FieldErrorBundle,
        detailsValid: Boolean,
        signupButton: CustomButtonView
    ) {
        val layout = bundle.layout
        val errorMessage = bundle.errorMessage
        val errorTextView = bundle.errorTextView

        updateSignupButton(confirmBundle, detailsValid, signupButton)

        if (errorMessage == 0) {
            showSuccess(layout, errorTextView)
        } else {
            if (errorMessage != R.string.error_email_null) {
                showError(errorMessage, layout, errorTextView)
            } else {
                clearError(layout, errorTextView)
            }
        }
        signupButton.isActivated = detailsValid
    }

    /**
     * When isResetUserDataActivity is true, any error other than error_email_null goes through
     * applyResetError, which then shows it. Otherwise the same ids reach showError directly, so
     * both paths end in the same display.
     */
    fun updateButtonState(
        bundle: FieldErrorBundle,
        button: CustomButtonView,
        detailsValid: Boolean,
        isResetUserDataActivity: Boolean
    ) {
        val layout = bundle.layout
        val errorMessage = bundle.errorMessage
        val errorTextView = bundle.errorTextView

        if (errorMessage == 0) {
            showSuccess(layout, errorTextView)
        } else if (errorMessage != R.string.error_email_null && isResetUserDataActivity) {
            applyResetError(isResetUserDataActivity, errorMessage, layout, errorTextView)
        } else if (errorMessage != 0 && errorMessage != R.string.error_email_null) {
            showError(errorMessage, layout, errorTextView)
        } else {
            clearError(layout, errorTextView)
        }

        button.isActivated = detailsValid
    }

    /**
     * When the flag is false, only the message is hidden and the layout state is left unchanged.
     */
    fun applyResetError(
        isResetUserDataActivity: Boolean,
        errorMessage: Int,
        layout: CustomTextInputLayout,
        errorTextView: TextView
    ) {
        if (isResetUserDataActivity) {
            showError(errorMessage, layout, errorTextView)
        } else {
            errorTextView.visibility = View.GONE
        }
    }
}
