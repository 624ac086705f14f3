/*
 * Lets a user enter an email and requests a password recovery message through
 * passwordRecoveryService. Its email field, error view and submit button are plugged into the
 * BaseSignupActivity hooks. onCreate uses binding2 right after super.onCreate, so it relies on
 * inflateBinding having run by then. Each text change revalidates the email and updates the submit
 * button, and a submit proceeds only when the button is activated and the network is available.
 * Success shows a dialog whose OK finishes the screen; errors show the server message.
 */
package com.fenvevik.reveal.activities;

import app.databinding.SignInBinding;

import app.model.CareRole;
import app.model.DataCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.events.ErrorEvent;
import app.analytics.events.ForgotPasswordScreen;
import app.analytics.events.LoginEvent;
import app.analytics.events.TrackableEvent;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.models.networking.PasswordRecoveryRequest;
import com.fenvevik.reveal.models.networking.PasswordRecoveryResponse;
import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;

import java.util.Locale;

public class ForgotPasswordActivity extends BaseSignupActivity {
    private SignInBinding binding2;
    /**
     * Sent with the recovery request; it stays the patient type name unless the starting intent
     * carries EXTRA_USER_TYPE.
     */
    private String userType = CareRole.Patient.getTypeName();


    @Override protected CustomTextInputLayout getEmailLayout() {
        return binding2.textInputLayout;
    }

    @Override protected TextView getEmailErrorView() {
        return binding2.subtitleView;
    }

    @Override protected CustomButtonView getSubmitButton() {
        return binding2.button;
    }

    protected boolean isScreenOptionEnabled() {
        return false;
    }

    @Override protected void populateLabels() {

    }

    @Override protected void updateVisibility() {

    }

    /**
     * Returns true only when validateEmail() returns 0; any other code gives false. The result is
     * passed to updateButtonState as its third argument.
     */
    private boolean isFormEmpty() {
            if (validateEmail() != 0) {
                return false;
            }
       return true;
    }

    public static Intent newIntent(Context context, String userType) {

        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        // The key must match the one onCreate checks, or userType keeps its default.
        intent.putExtra("EXTRA_USER_TYPE", userType);

        return intent;
    }

    @Override public TrackableEvent currentAnalyticsEvent() {
        return ForgotPasswordScreen.INSTANCE;
    }

    @Override @NonNull protected androidx.viewbinding.ViewBinding inflateBinding() {
        // Assigns binding2 and returns it in one expression, so binding2 is set whenever this
        // runs.
        return binding2 = SignInBinding.inflate(LayoutInflater.from(this));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding2.editText.addTextChangedListener(createEmailWatcher());
        binding2.button.setOnClickListener(this::onSubmitClicked);

        // A present extra replaces the default; getStringExtra gives null if the extra is not a
        // string.
        if (getIntent().hasExtra("EXTRA_USER_TYPE")){
            userType =  getIntent().getStringExtra("EXTRA_USER_TYPE");
        }
    }

    private void onSubmitClicked(View view) {
        requestPasswordRecovery();
    }

    @NonNull private TextWatcher createEmailWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit. It bundles the email layout, the validateEmail() code and
                // the error view, then lets formValidator set the submit button's state from that
                // bundle.
                InputFieldErrorHelper.FieldErrorBundle toValidate =
                        formValidator.createBundle(
                                getEmailLayout(),
                                validateEmail(),
                                getEmailErrorView());

                formValidator.updateButtonState(
                        toValidate,
                        getSubmitButton(),
                        isFormEmpty(),
                        false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void requestPasswordRecovery() {
        // Taps while the button is not activated do nothing, and show no message.
        if (getSubmitButton().isActivated()) {
            if (NetworkUtils.isNetworkAvailable(ForgotPasswordActivity.this)) {
                showLoadingDialog();

                // Surrounding whitespace is trimmed before sending.
                String email = getEmailLayout().getEditText().getText().toString().trim();
                PasswordRecoveryRequest request = new PasswordRecoveryRequest();
                request.setEmail(email);


                // Country comes from the app's selected country and language from the device
                // locale, e.g. "en"; both go to the service along with userType.
                String country = CountryLanguageManager.getInstance(ForgotPasswordActivity.this).getCurrentCountry().getCode();
                String language = Locale.getDefault().getLanguage();

                passwordRecoveryService.recoverPassword(country, language, userType, request,
                        new DataCallback<PasswordRecoveryResponse>() {

                            @Override public void onData(PasswordRecoveryResponse data) {
                                super.onData(data);
                                // The response can arrive after the screen has started finishing;
                                // UI work is skipped then.
                                if (!isFinishing()) {
                                    dismissLoginDialog();
                                    analyticsTracker.trackEvent(LoginEvent.ForgotPasswordEmailSent.INSTANCE);
                                    DialogUtils.showAlertWithListeners(ForgotPasswordActivity.this,
                                            R.string.password_recovery_success_title,
                                            R.string.password_recovery_success_message,
                                            R.string.ok,
                                            -1,
                                            new DialogUtils.ButtonCallbacks() {
                                                @Override public void onPositive() {
                                                    // OK closes the screen and hides the keyboard for
                                                    // the email field.
                                                    finish();
                                                    hideKeyboard(getEmailLayout());
                                                }
                                            });
                                }
                            }

                            @Override public void onError(String message) {
                                super.onError(message);
                                dismissLoginDialog();
                                // A null message only dismisses the loading dialog, with no alert.
                                if (message != null) {
                                    DialogUtils.showSafeAlert(ForgotPasswordActivity.this, message);
                                }
                            } });
            }
            else {
                // Offline, no request is sent: an alert shows and a connection error event is
                // tracked.
                DialogUtils.showSafeAlert(ForgotPasswordActivity.this, getString(R.string.internet_not_available));
                analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
            }
        }
    }
}
