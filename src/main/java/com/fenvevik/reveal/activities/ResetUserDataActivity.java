/*
 * Shows a signup-style form, prefilled from intent extras, that lets the user re-enter account
 * details and a birth date and then updates the account. The base class supplies the validation
 * helpers, the date and diagnosis pickers and the submit flow; this class maps the base accessors
 * onto its binding's views. Text watchers and the checkbox listener re-run the full form check on
 * every change and update the submit button. Submitting tracks an event and opens the diagnosis
 * picker. The commit callback then sends the update to authService and routes to the consent or
 * pairing screen.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.LoginFlowEvent;
import org.jdeferred.DoneCallback;
import app.databinding.ResetUserDataBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;

public class ResetUserDataActivity extends BaseSignupActivity {

    private ResetUserDataBinding viewBinding;

    /**
     * Each validator returns 0 when its field is acceptable. The form counts as valid only when
     * all four return 0 and the first checkbox is ticked. Any non-zero code or an unticked box
     * makes it false.
     */
    private boolean isFormValid() {
        return validateEmail() == 0
               && computeNameLength() == 0
               && computeDiagnosisStatus() == 0
               && getDiagnosisDateCode() == 0
               && viewBinding.checkBoxFirst.isChecked();
    }

    private void showInfoDialog(View ignored) {
        DialogUtils.showAlertWithListener(
                this,
                R.string.gtm_signup_dob_cta_title,
                R.string.gtm_signup_dob_cta,
                R.string.gtm_launch_dialog_ok, null).show();
    }

    private void clearEmailField(View ignored) {
        // Toggles password visibility on confirmField using iconFirst. clearPasswordField below
        // does the same for nameField with iconThird.
        AppUtils2.togglePasswordVisibility(viewBinding.iconFirst, viewBinding.confirmField);
    }

    private void onEmailFocusChanged(View v, boolean has) {
        updateFocusState(has, v);
    }

    private void onAgreeChanged(CompoundButton button, boolean checked) {
        updateSubmitState();
    }

    private void clearPasswordField(View ignored) {
        AppUtils2.togglePasswordVisibility(viewBinding.iconThird, viewBinding.nameField);
    }

    private void bindListeners() {
        // Called at the end of onCreate, after the email and date prefill, so setting that text
        // does not fire these watchers.
        viewBinding.passwordField.addTextChangedListener(emailWatcher);
        viewBinding.confirmField.addTextChangedListener(passwordWatcher);
        viewBinding.nameField.addTextChangedListener(confirmationWatcher);
        viewBinding.iconFirst.setOnClickListener(ResetUserDataActivity.this::clearEmailField);
        viewBinding.emailField.setOnFocusChangeListener(ResetUserDataActivity.this::onEmailFocusChanged);
        viewBinding.checkBoxFirst.setOnCheckedChangeListener(ResetUserDataActivity.this::onAgreeChanged);
        viewBinding.iconSecond.setOnClickListener(ResetUserDataActivity.this::onBackClick);
        viewBinding.iconThird.setOnClickListener(ResetUserDataActivity.this::clearPasswordField);
    }

    /**
     * The extra keys "email" and "birthdate" must match the keys read back in onCreate. A null or
     * empty value leaves the matching field unfilled.
     */
    public static void start(Context context, String email, String dob) {
        Intent intent = new Intent(context, ResetUserDataActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("birthdate", dob);
        context.startActivity(intent);
    }

    protected TextWatcher emailWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        // Whichever watched field changed, the email layout is re-validated and the submit button
        // is recomputed from the whole form via isFormValid.
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            InputFieldErrorHelper.FieldErrorBundle errorDetails =
                    formValidator.createBundle(getEmailLayout(), validateEmail(), getEmailErrorView());
            formValidator.updateButtonState(errorDetails, getSubmitButton(), isFormValid(), true);
        }

        @Override public void afterTextChanged(Editable editable) { }
    };

    protected TextWatcher passwordWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        // Builds error bundles for two layouts at once, the password layout checked by
        // computeNameLength and the secondary layout by computeDiagnosisStatus, so both error
        // views update together.
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            InputFieldErrorHelper.FieldErrorBundle first =
                    formValidator.createBundle(getPasswordLayout(), computeNameLength(), getPasswordErrorView());
            InputFieldErrorHelper.FieldErrorBundle second =
                    formValidator.createBundle(getSecondaryLayout(), computeDiagnosisStatus(), getConfirmErrorView());
            formValidator.updateConfirmButton(first, second, isFormValid(), getSubmitButton());
        }

        @Override public void afterTextChanged(Editable editable) { }
    };

    protected TextWatcher confirmationWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        // Refreshes only the secondary layout's error state, then recomputes the submit button
        // from the full form.
        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            InputFieldErrorHelper.FieldErrorBundle errorDetails =
                    formValidator.createBundle(getSecondaryLayout(), computeDiagnosisStatus(), getConfirmErrorView());
            formValidator.updateSignupButton(errorDetails, isFormValid(), getSubmitButton());
        }

        @Override public void afterTextChanged(Editable editable) { }
    };

    protected void updateSubmitState() {
        // Used by the checkbox listener. Only the button's activated state changes, and no field
        // error view is touched.
        getSubmitButton().setActivated(isFormValid());
    }

    protected TextView getConfirmErrorView() { return viewBinding.titleFirst; }

    protected TextView getPasswordErrorView() { return viewBinding.textC; }

    @Override protected void onSubmit() {
        analyticsTracker.track(LoginFlowEvent.ResetPasswordContinue.INSTANCE);
        showDiagnosisPicker();
    }

    protected void updateFocusState(boolean hasFocus, View v) {
        // Forwards to the base date-picker setup with the current form validity, so focus changes
        // also refresh the submit button.
        configureDatePicker(v, hasFocus, getSubmitButton(), isFormValid(), true);
    }

    @Override protected ActiveHtmlTextView getHtmlTermsView() { return viewBinding.htmlText; }

    @Override protected CustomTextInputLayout getSecondaryLayout() { return viewBinding.inputFirst; }

    @Override protected TextView getSecondaryErrorView() { return viewBinding.textA; }

    @Override protected CustomTextInputLayout getDateLayout() { return viewBinding.inputSecond; }

    @Override protected CustomTextInputLayout getEmailLayout() { return viewBinding.inputThird; }

    @Override protected TextView getEmailErrorView() { return viewBinding.textB; }

    @Override protected CustomTextInputLayout getPasswordLayout() { return viewBinding.inputFourth; }

    @Override protected AppCompatCheckBox getPromoCheckbox() { return viewBinding.checkBoxSecond; }

    @Override protected ConstraintLayout getOptInLayout() { return viewBinding.formLayout; }

    @Override protected TextView getOptInText() { return viewBinding.textD; }

    @Override protected CustomButtonView getSubmitButton() { return viewBinding.primaryButton; }

    protected boolean canDeleteUserData() { return false; }

    @Override @NonNull protected ViewBinding inflateBinding() {
        // Assigns the field as well as returning it, so the view getters in this class work once
        // this method has run.
        return viewBinding = ResetUserDataBinding.inflate(LayoutInflater.from(this));
    }

    void onBackClick(View ignored) {
        ResetUserDataActivity.this.finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String email = intent.getStringExtra("email");
        // The prefilled email is shown as already valid by setting the SUCCESS state directly,
        // without running validateEmail.
        if (!TextUtils.isEmpty(email)) {
            getEmailLayout().getEditText().setText(email);
            getEmailLayout().setState(CustomTextInputLayout.InputState.SUCCESS);
        }
        String dob = intent.getStringExtra("birthdate");
        viewBinding.titleSecond.setText(stringResources.getString(R.string.gtm_signup_confirm_password_cta));
        if (!TextUtils.isEmpty(dob)) {
            // The birthdate extra is parsed as a year-month-day string into selectedDate, which
            // onSelectionCommitted later reads. With no extra, selectedDate is left to the base
            // class.
            selectedDate = DateTimeUtils.parseYyyyMmDd(dob);
            viewBinding.inputSecond.getEditText().setText(DateTimeUtils.formatLongDate(selectedDate.toDate().getTime(), true));
            // With a supplied date, the field stops taking focus and a tap shows the info dialog
            // instead, so the prefilled date cannot be edited.
            viewBinding.inputSecond.getEditText().setFocusable(false);
            viewBinding.inputSecond.getEditText().setClickable(true);
            viewBinding.inputSecond.getEditText().setOnClickListener(ResetUserDataActivity.this::showInfoDialog);
            // Called with hasFocus false to run the date-field setup and refresh the submit button
            // once with the prefilled date.
            updateFocusState(false, viewBinding.inputSecond.getEditText());
        }
        bindListeners();
    }

    @Override
    protected void onSelectionCommitted(
            String email,
            String dob,
            String password,
            String confirmedPassword,
            Integer diabetesType,
            Integer yearDiagnosed) {
        showLoadingDialog();
        // Email and password are read from the input fields, not taken from the callback's
        // arguments.
        String typedEmail = getEmailLayout().getEditText().getText().toString();
        String typedPassword = getPasswordLayout().getEditText().getText().toString();
        boolean notifications = getPromoCheckbox().isChecked();
        // Requires selectedDate to be set, either from the birthdate extra or through the base
        // class's date picker, before commit.
        String birthDate = DateTimeUtils.formatCompactDate(selectedDate.toDate().getTime());
        authService.updateAccount(typedEmail, typedPassword, notifications, birthDate)
          .done(new DoneCallback<Object>() {
              @Override public void onDone(final Object result) {
                  // Skips all UI work if the screen is already closing when the async update
                  // completes.
                  if (ResetUserDataActivity.this.isFinishing()) return;
                  ResetUserDataActivity.this.dismissLoginDialog();
                  // After this step the flag is always true, so both navigation calls below
                  // receive true.
                  if (!ResetUserDataActivity.this.primaryStore.get()) {
                      ResetUserDataActivity.this.primaryStore.set(true);
                  }
                  // If consent is still required the user goes to the update-notice screen,
                  // otherwise straight to pairing. Any failure of the update is handled by
                  // errorHandler.
                  if (ResetUserDataActivity.this.consentService.isConsentRequired()) {
                      UpdateNoticeActivity.start(ResetUserDataActivity.this, ResetUserDataActivity.this.primaryStore.get());
                  } else {
                      PairingActivity.start(ResetUserDataActivity.this, ResetUserDataActivity.this.primaryStore.get(), true);
                  }
              }
          })
          .fail(errorHandler);
    }
}
