/*
 * Runs the patient signup screen. Text watchers revalidate the fields on every keystroke and keep
 * the submit button in step with the whole form. Typing a clinic code of the configured length
 * starts a lookup, and a match opens a legal notice screen for result. Submitting checks whether
 * the email already exists. Then `onSelectionCommitted`, an override called by the base class,
 * registers the account, logs in, saves the profile and continues. `selectedUser` carries the
 * found clinic between the lookup, `onResume` and registration. Every getter and watcher
 * dereferences `binding3`, which `inflateBinding` assigns.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.ScreenPage;
import app.analytics.events.RegistrationEvent;
import app.analytics.events.ErrorEvent;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import com.fenvevik.reveal.analytics.AnalyticsValue;
import app.clinicdata.UserProfileStore;
import app.content.DiabetesType;
import app.content.Gender;
import app.databinding.LoginBinding;
import app.model.CareRole;

import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvevik.reveal.entities.ClinicRequest;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.dialogs.InfoBottomSheet;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.models.networking.LogInResponse;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.InputValidator;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.AuthTogglesView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LandingActivity extends BaseSignupActivity {

    /**
     * Read from the EXTRA_USER_TYPE extra in onCreate.
     */
    String userType;
    /**
     * Holds the in-flight clinic-code lookup. codeWatcher checks isPending so a second search is
     * not started while one is running.
     */
    private Promise<ClinicRequest, Throwable, Void> pendingLogin;
    /**
     * Holds the clinic found by the code lookup, or null when no clinic is chosen. onResume shows
     * the clinic card only when it is set, registration sends the code only when it is set, and
     * resetClinicCode clears it.
     */
    private ClinicRequest selectedUser;
    /**
     * Assigned in inflateBinding and read by every view getter, watcher and listener below.
     */
    private LoginBinding binding3;

    /**
     * Puts the user type under the same extra key that onCreate reads back.
     */
    public static void start(Context context, String userType) {
        Intent intent = new Intent(context, LandingActivity.class);
        intent.putExtra("EXTRA_USER_TYPE", userType);
        context.startActivity(intent);
    }

    /**
     * Attached to phoneInput. On each change it revalidates the email and confirm fields and
     * passes overall validity, so the submit button follows the whole form.
     */
    protected TextWatcher firstWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each bundle pairs a layout, its error code (0 means valid, as in isFormValid) and
            // the view that shows the error. labelSix is the confirm field's error view.
            formValidator.updateConfirmButton(formValidator.createBundle(
                    getEmailLayout(),
                    validateEmail(), getEmailErrorView()), formValidator.createBundle(getConfirmLayout(), computeFieldErrors(), binding3.labelSix), isFormValid(), getSubmitButton());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to zipInput. It revalidates the password layout through computeNameLength and the
     * secondary layout through computeDiagnosisStatus.
     */
    protected TextWatcher thirdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            formValidator.updateConfirmButton(formValidator.createBundle(getPasswordLayout(), computeNameLength(), getPasswordErrorView()), formValidator.createBundle(
                    getSecondaryLayout(), computeDiagnosisStatus(), getSecondaryInputErrorView()), isFormValid(), getSubmitButton());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Attached to passwordInput. It refreshes only the confirm field's bundle, plus the overall
     * validity for the button.
     */
    protected TextWatcher secondWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            formValidator.updateSignupButton(formValidator.createBundle(getConfirmLayout(), computeFieldErrors(), binding3.labelSix), isFormValid(), getSubmitButton());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Attached to firstNameInput. It refreshes only the secondary layout's bundle, plus the
     * overall validity.
     */
    protected TextWatcher fourthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            formValidator.updateSignupButton(formValidator.createBundle(
                    getSecondaryLayout(), computeDiagnosisStatus(), getSecondaryInputErrorView()), isFormValid(), getSubmitButton());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Attached to emailInput, it drives the clinic-code lookup. Each change clears the old error,
     * a code of exact length starts a search, and a shorter non-empty code shows an error.
     */
    protected TextWatcher codeWatcher = new TextWatcher() {
        // Ignored once the activity is finishing. A connectivity failure shows an alert. Any other
        // failure is treated as an unknown code and marks the code field as an error.
        private void handleError(Throwable throwable) {
            if (isFinishing()) return;

            dismissLoginDialog();

            if (throwable instanceof NoConnectivityException) {
                DialogUtils.showSafeAlert(LandingActivity.this, throwable.getMessage());
                analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
            } else {

                binding3.inputLayoutOne.setState(CustomTextInputLayout.InputState.ERROR);
                binding3.labelSeven.setText(2132018505);
                binding3.labelSeven.setVisibility(View.VISIBLE);
                analyticsTracker.track(RegistrationEvent.ClinicCodeNotFound.INSTANCE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cleared first so a corrected code does not keep the previous error.
            binding3.labelSeven.setVisibility(View.GONE);
            binding3.inputLayoutOne.setState(CustomTextInputLayout.InputState.NEUTRAL);

            // Whitespace anywhere is removed before the length test, so "AB 12 CD" becomes
            // "AB12CD", six characters.
            String input = s.toString().replaceAll("\\s", "");
            // This is the same integer resource that caps the raw text in onCreate. Because the
            // filter also counts spaces, a code typed with spaces ends up shorter after stripping
            // and falls into the too-short branch.
            final int codeLength = getResources().getInteger(2131427333);

            // Empty input matches neither branch, so the field stays neutral with no error.
            if (input.length() == codeLength) {
                // Prevents duplicate lookups when further edits keep the length equal while a
                // search is pending.
                if (pendingLogin != null && pendingLogin.isPending())
                    return;

                // The keyboard is hidden and the loading dialog shown before the async search.
                // Both the done path and the fail path dismiss the dialog.
                hideKeyboard(binding3.inputLayoutOne.getEditText());
                showLoadingDialog();
                pendingLogin = officeService
                        .searchService(input)
                        .done(new DoneCallback<ClinicRequest>() {
                            @Override
                            public void onDone(ClinicRequest result) {

                                if (isFinishing() || isFinishing())
                                    return;

                                dismissLoginDialog();
                                // Kept so that onResume can show the clinic card after the notice
                                // screen returns. Request code 100 is matched in onActivityResult.
                                selectedUser = result;
                                LegalNoticeActivity.launchForResult(LandingActivity.this, result, 100);
                                analyticsTracker.track(RegistrationEvent.ClinicCodeFound.INSTANCE);
                            }
                        })
                        .fail(ex -> handleError(ex));

            }
            // A non-empty code that is still too short.
            else if (!InputValidator.isNullOrEmpty(input) && input.length() < codeLength) {
                // The message is built by joining two string resources.
                String str = getResources().getString(2132018503);
                str += getResources().getString(2132018511);
                binding3.labelSeven.setText(str);
                binding3.labelSeven.setVisibility(View.VISIBLE);
                binding3.inputLayoutOne.setState(CustomTextInputLayout.InputState.ERROR);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The getters below map the base class's hooks onto views of this layout. Changing which view
     * a getter returns changes which field the shared validation reads and marks.
     */
    @Override
    protected ActiveHtmlTextView getHtmlTermsView() {
        return binding3.htmlTextOne;
    }

    @Override
    protected CustomTextInputLayout getConfirmLayout() {
        return binding3.inputLayoutTwo;
    }

    protected TextView getSecondaryInputErrorView() {
        return binding3.labelFive;
    }

    @Override
    protected CustomTextInputLayout getSecondaryLayout() {
        return binding3.inputLayoutThree;
    }

    protected TextView getPasswordErrorView() {
        return binding3.labelNine;
    }

    @Override
    protected TextView getSecondaryErrorView() {
        return binding3.labelFour;
    }

    @Override
    protected CustomTextInputLayout getDateLayout() {
        return binding3.inputLayoutFour;
    }

    @Override
    protected CustomTextInputLayout getEmailLayout() {
        return binding3.inputLayoutFive;
    }

    @Override
    protected TextView getEmailErrorView() {
        return binding3.labelEight;
    }

    @Override
    protected ActiveHtmlTextView getHtmlLinkView() {
        return binding3.htmlTextTwo;
    }

    @Override
    protected CustomTextInputLayout getPasswordLayout() {
        return binding3.inputLayoutSix;
    }

    @Override
    protected AppCompatCheckBox getPromoCheckbox() {
        return binding3.termsCheckBox;
    }

    @Override
    protected ConstraintLayout getOptInLayout() {
        return binding3.formContainer;
    }

    @Override
    protected TextView getOptInText() {
        return binding3.labelTen;
    }

    /**
     * Only reports analytics. The toggle values themselves are read from authToggles when
     * registration succeeds. The first callback tracks only an accepted choice, while the second
     * tracks both on and off.
     */
    public AuthTogglesView.AuthToggleListener createToggleListener() {
        return new AuthTogglesView.AuthToggleListener() {
            @Override
            public void onBiometricSelected(boolean isAccepted) {
                if (isAccepted) {
                    analyticsTracker.track(RegistrationEvent.EnableKeepLoggedIn.INSTANCE);
                }
            }

            @Override
            public void onKeepMeLoggedInSelected(boolean isSelected) {
                analyticsTracker.track(isSelected ? RegistrationEvent.EnableTouchIdOn.INSTANCE : RegistrationEvent.EnableTouchIdOff.INSTANCE);
            }
        };
    }

    @Override
    protected CustomButtonView getSubmitButton() {
        return binding3.submitButton;
    }

    /**
     * Logs the overlay view, then shows a bottom sheet built from two string resources, tagged
     * with the clinic code information screen.
     */
    protected void showClinicCodeInfo() {

        analyticsTracker.track(RegistrationEvent.ViewClinicCodeOverlay.INSTANCE);

        InfoBottomSheet sheet = InfoBottomSheet.newInstance(2132018525, 2132018524, analyticsTracker,
                ScreenPage.SCREEN_CLINIC_CODE_INFORMATION);
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * Bound to lastNameInput focus changes. It forwards the current form validity to the base
     * class's configureDatePicker.
     */
    protected void applyFocusState(boolean isFocused, View view) {
        configureDatePicker(view, isFocused, getSubmitButton(), isFormValid(), false);
    }

    /**
     * Recomputed from the current text on every call. Every validator must return 0 and
     * rememberCheckBox must be checked. The clinic code is not part of it, so a code is optional
     * for submitting.
     */
    private boolean isFormValid() {
        return validateEmail() == 0 && computeFieldErrors() == 0 && computeNameLength() == 0 && computeDiagnosisStatus() == 0 && getDiagnosisDateCode() == 0 && binding3.rememberCheckBox.isChecked();
    }

    /**
     * Called once from onCreate, after the binding exists. Calling it again would add the watchers
     * twice, so each change would be handled twice.
     */
    private void setupListeners() {


        binding3.rememberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onRememberCheckedChanged(buttonView, isChecked));
        binding3.decorImageOne.setOnClickListener(v -> onBackClick(v));
        binding3.lastNameInput.setOnFocusChangeListener((v, hasFocus) -> onLastNameFocusChanged(v, hasFocus));
        binding3.phoneInput.addTextChangedListener(firstWatcher);
        binding3.passwordInput.addTextChangedListener(secondWatcher);
        binding3.zipInput.addTextChangedListener(thirdWatcher);
        binding3.firstNameInput.addTextChangedListener(fourthWatcher);
        binding3.emailInput.addTextChangedListener(codeWatcher);
        binding3.logoIcon.setOnClickListener(v -> onLogoIconClick(v));
        binding3.authToggles.setOnValueSelectedListener(createToggleListener());
        binding3.decorImageThree.setOnClickListener(v -> onClinicInfoClick(v));
        binding3.decorImageTwo.setOnClickListener(v -> onChangeClinicClick(v));
        binding3.decorImageFour.setOnClickListener(v -> onDecorImageFourClick(v));
    }

    private void onBackClick(View view) {
        onBackSelected();
    }

    private void onLastNameFocusChanged(View view, boolean hasFocus) {
        applyFocusState(hasFocus, view);
    }

    private void onLogoIconClick(View v) {
        // Toggles whether zipInput shows its text, using logoIcon as the toggle.
        AppUtils2.togglePasswordVisibility(binding3.logoIcon, binding3.zipInput);
    }

    private void onClinicInfoClick(View v) {
        showClinicCodeInfo();
    }

    // Clears the selected clinic and shows the code input again.
    private void resetClinicCode() {
        // Clearing the text fires codeWatcher with empty input, which starts no lookup and leaves
        // the field neutral.
        binding3.buttonRow.setVisibility(View.GONE);
        binding3.formLayout.setVisibility(View.VISIBLE);
        selectedUser = null;
        binding3.inputLayoutOne.getEditText().setText("");
        binding3.inputLayoutOne.setState(CustomTextInputLayout.InputState.NEUTRAL);
    }

    private void onChangeClinicClick(View v) {
        onChangeClinic();
    }

    /**
     * Logs the back action before finishing.
     */
    protected void onBackSelected() {
        analyticsTracker.track(RegistrationEvent.AccountSignupBack.INSTANCE);
        finish();
    }

    private void onDecorImageFourClick(View v) {
        // Toggles whether lastNameInput shows its text, using decorImageFour as the toggle.
        AppUtils2.togglePasswordVisibility(binding3.decorImageFour, binding3.lastNameInput);
    }

    protected void onChangeClinic() {
        resetClinicCode();
    }

    private void onRememberCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        {
            // Re-evaluates the button because this checkbox is part of isFormValid.
            updateSubmitButton();
        }
    }

    protected void updateSubmitButton() {
        // The activated state mirrors the full-form check.
        getSubmitButton().setActivated(isFormValid());
    }

    @NonNull
    @Override
    protected ViewBinding inflateBinding() {
        // Must run before any code touches binding3.
        binding3 = LoginBinding.inflate(LayoutInflater.from(this));
        return binding3;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }

    /**
     * Callback of the email-existence check. The dialog is dismissed on both paths. An existing
     * email marks the email field and, if present, the confirm field as errors, alerts, and stops.
     * Otherwise the flow moves on to the picker.
     */
    private void onEmailChecked(Boolean emailExists) {
        dismissLoginDialog();

        if (emailExists) {
            String msg = getString(2132018443);
            getEmailLayout().setState(CustomTextInputLayout.InputState.ERROR);

            getEmailErrorView().setText(msg);
            getEmailErrorView().setVisibility(View.VISIBLE);

            if (getConfirmLayout() != null)
                getConfirmLayout().setState(CustomTextInputLayout.InputState.ERROR);

            DialogUtils.showSafeAlert(this, msg);
            analyticsTracker.track(RegistrationEvent.SignupEmailInUseError.INSTANCE);
            return;
        }

        showDiagnosisPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the notice screen started by codeWatcher. Only RESULT_OK moves
        // focus to the email field.
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 100) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                getEmailLayout().getEditText().requestFocus();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upper-cases the clinic code and caps its length. setFilters replaces any filters the
        // field already had.
        if (binding3.inputLayoutOne.getEditText() != null) {

            InputFilter[] filterArray = new InputFilter[2];
            filterArray[0] = new InputFilter.AllCaps();
            filterArray[1] = new InputFilter.LengthFilter(getResources().getInteger(2131427333));
            binding3.inputLayoutOne.getEditText().setFilters(filterArray);
        }
        // Hands userSession to the toggles view.
        binding3.authToggles.setBiometricPromptService(userSession);
        userType = getIntent().getStringExtra("EXTRA_USER_TYPE");
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only when a clinic was chosen. When resourceProvider2 returns 1, the clinic card is
        // shown with its name and formatted phone and the form is hidden. Any other value resets
        // the code entry.
        if (selectedUser != null) {
            if (resourceProvider2.get() == 1) {
                binding3.buttonRow.setVisibility(View.VISIBLE);
                binding3.formLayout.setVisibility(View.GONE);

                binding3.labelTwo.setText(selectedUser.getName());
                binding3.labelThree.setText(selectedUser.getPhoneFormatted());
            } else {
                resetClinicCode();
            }
        }
    }

    /**
     * Compares the trimmed email and confirm texts and returns an error code, 0 when they pass.
     */
    private int computeFieldErrors() {
        return InputValidator.validateConfirmField(true, getEmailLayout().getEditText().getText().toString().trim(),
                getConfirmLayout().getEditText().getText().toString().trim());
    }

    @Override
    protected void onSubmit() {
        // Shows the loading dialog and checks the trimmed email. A failure goes to the base
        // errorHandler, while the result goes to onEmailChecked.
        analyticsTracker.track(RegistrationEvent.AccountSignupContinue.INSTANCE);
        showLoadingDialog();
        final String email = getEmailLayout().getEditText().getText().toString().trim();
        authService.checkEmailExists(email).done(this::onEmailChecked).fail(errorHandler);
    }

    @Override
    protected void onSelectionCommitted(String gender, String diabetesType, String firstName,
                                        String lastName, Integer weight, Integer height) {
        showLoadingDialog();

        final String username = getEmailLayout().getEditText().getText().toString().trim();
        // The password is not trimmed, unlike the username, so leading and trailing spaces are
        // kept.
        final String password = getPasswordLayout().getEditText().getText().toString();
        final boolean remember = getPromoCheckbox().isChecked();
        // The date of birth comes from the base class's selectedDate in compact form.
        final String dob = DateTimeUtils.formatCompactDate(selectedDate.toDate().getTime());

        // The code is sent only after a successful lookup, upper-cased in the default locale.
        // Otherwise it is an empty string, which onRegistered uses to choose the skip event.
        final String clinicCode = selectedUser != null
                ? binding3.inputLayoutOne.getEditText().getText().toString().toUpperCase(Locale.getDefault())
                : "";

        authService.registerAccount(username, password, firstName, lastName, remember, dob, clinicCode, gender, diabetesType, weight, height)
                .done(new DoneCallback<Object>() {
                    @Override
                    public void onDone(Object result) {
                        if (isFinishing())
                            return;

                        // Both toggle values are read at the moment registration succeeds and
                        // passed to the login.
                        final boolean textConsent = binding3.authToggles.isBiometricChecked();
                        final boolean phoneConsent = binding3.authToggles.isKeepMeLoggedIn();

                        // The profile is built before login so it can be saved once the login
                        // response arrives. A null weight or height is stored as 0.
                        final UserProfile profile = new UserProfile();
                        profile.setGender(Gender.fromValue(gender));
                        profile.setUnit(DiabetesType.fromKey(diabetesType));
                        profile.setNotificationsEnabled(true);
                        profile.setTermsAccepted(true);
                        profile.setRegion(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(selectedDate.toDate()));
                        profile.setFirstName(firstName);
                        profile.setLastName(lastName);
                        profile.setMiddleName(username);
                        profile.setWeight(weight != null ? weight : 0);
                        profile.setHeight(height != null ? height : 0);

                        analyticsTracker.track(RegistrationEvent.PatientSignupComplete.INSTANCE);
                        // Logs in with the same credentials just registered. onRegistered runs
                        // only on success.
                        authService.logInWithOptions(username, password, textConsent, phoneConsent, remember)
                                .done(response -> onRegistered(profile, clinicCode, response))
                                .fail(errorHandler);
                    }

                    private void onRegistered(UserProfile profile, String clinicCode, LogInResponse response) {
                        if (isFinishing())
                            return;

                        // The identifier from the login response is stored on the profile before
                        // it is saved.
                        profile.setEmail(response.getResult().getGuid());
                        new UserProfileStore(LandingActivity.this).saveProfile(profile);

                        // The store flags are set after the profile is saved, then the units are
                        // loaded as the login does.
                        primaryStore.set(true);
                        dismissLoginDialog();
                        syncEnabledFlag.set(true);
                        secondaryStore.set(false);
                        // The argument is the negation of showMeasureUnitC.
                        resourceProvider.loadUnits(!accountStore.showMeasureUnitC());
                        dataRepository.setParam(AnalyticsEvent.USER_REGISTRATION, AnalyticsKey.LANGUAGE_CODE, countryRepository.get());

                        // The code is non-empty only when a clinic was selected, so each signup
                        // logs exactly one of the two clinic events.
                        if (clinicCode.length() > 0) {
                            dataRepository.logEvent(AnalyticsEvent.CLINIC_CODE,
                                    dataRepository.newBuilder().add(AnalyticsKey.CLINIC_CODE_VALUE, clinicCode)
                                            .add(AnalyticsKey.CLINIC_CODE_FROM, AnalyticsValue.ACTION_TRUE.getValue()).build());
                        } else {
                            analyticsTracker.track(RegistrationEvent.SkipClinicCodeConnection.INSTANCE);
                        }

                        // Sets the patient role, requests the push token and records the login.
                        // continueAfterSignup comes last.
                        roleStore.set(CareRole.Patient.getTypeName());
                        AppUtils2.fetchFirebaseToken(LandingActivity.this);

                        loginSession.trackLogin();
                        continueAfterSignup();
                    }
                })
                .fail(errorHandler);
    }
}
