/*
 * Base screen for account sign-up forms. Subclasses supply a view binding and the form's views
 * through overridable getters, and this class wires clicks, labels, validation, pickers and error
 * display around them. onCreate inflates the binding and sets it as content, and only then runs
 * Dagger injection. After that, populateLabels, updateVisibility and setHintText read the injected
 * string resources and account settings. The submit button reaches the onSubmit hook only while it
 * is activated, the diagnosis picker flow ends in the onSelectionCommitted hook, and asynchronous
 * failures reach showError through errorHandler. Analytics events are picked per flow, mostly by
 * whether the instance is a ResetUserDataActivity.
 */
package com.fenvevik.reveal.activities;

import analytics.UserPropertyUpdater;

import app.content.DiabetesType;
import app.content.Gender;
import app.content.ScreenType;

import app.databinding.LoginBinding;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ErrorEvent;
import app.analytics.events.LoginFlowEvent;
import app.analytics.events.RegistrationEvent;
import app.analytics.events.RegistrationScreenEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

import app.model.CareRole;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;

import org.jdeferred.FailCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity;
import com.fenvevik.reveal.dialogs.DataEntryDialog;
import com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialog;
import com.fenvevik.reveal.dialogs.WebContentDialog;
import com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.FingerprintCipherHelper;
import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.services.OfficeService;
import com.fenvevik.reveal.services.PasswordRecoveryService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.InputValidator;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.LocalDate;

/**
 * Most view getters return null here. Each subclass must override every getter that the paths it
 * uses will dereference, such as getOptInText, getPromoCheckbox and getDateLayout.
 */
public abstract class BaseSignupActivity extends SyncBaseActivity
    implements YearOfDiagnosisDialog.YearOfDiagnosisListener,
        MonthOfDiagnosisDialog.MonthOfDiagnosisListener {

    /**
     * Filled by getStartupComponent().injectBaseSignupActivity(this) in onCreate, after setContentView. They are
     * null before that call.
     */
    @Inject UserPropertyUpdater loginSession;
    @Inject SymbolResources stringResources;
    @Inject StringPreference countryRepository;
    @Inject OfficeService officeService;
    @Inject InputFieldErrorHelper formValidator;
    @Inject ConsentService consentService;
    @Inject BooleanPreference primaryStore;
    @Inject BooleanPreference secondaryStore;
    @Inject PasswordRecoveryService passwordRecoveryService;
    @Inject IntPreference resourceProvider2;
    @Inject FingerprintCipherHelper userSession;

    /**
     * Rebuilt on every showYearOfDiagnosisDialog call, so it always gets the current year of
     * selectedDate.
     */
    private YearOfDiagnosisDialog yearDialog;
    /**
     * Created on first use and then reused, so it keeps the selectedDate it was built with.
     */
    private MonthOfDiagnosisDialog monthDialog;
    /**
     * One listener is shared by the terms view and the login-link view. handleLinkClick routes
     * each clicked token.
     */
    private final ActiveHtmlTextView.UrlClickListener linkClickListener =
            this::handleLinkClick;
    /**
     * Null until onCreate stores the result of inflateBinding(). Code that casts it to
     * LoginBinding assumes the subclass inflated that type.
     */
    private ViewBinding binding = null;
    /**
     * Null until the user picks a date in the picker opened by configureDatePicker. The diagnosis
     * year and month dialogs read it, so a date must be picked first.
     */
    protected LocalDate selectedDate;
    protected InputMethodManager inputMethodManager;
    /**
     * Assigned by showDiagnosisPicker. onYearSelected and onMonthOfDiagnosisSelected call into it,
     * so they rely on that method having run.
     */
    protected DataEntryDialog diagnosisDialog;
    /**
     * Pass this as the fail callback of jdeferred promises so that request failures are handled by
     * showError.
     */
    protected final FailCallback<Throwable> errorHandler = this::showError;

    @NonNull
    protected abstract ViewBinding inflateBinding();
    protected abstract CustomTextInputLayout getEmailLayout();

    protected abstract CustomButtonView getSubmitButton();

    protected abstract TextView getEmailErrorView();

    /**
     * Every subclass reports the account sign-up screen unless it overrides this.
     */
    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return RegistrationScreenEvent.AccountSignupScreen.INSTANCE;
    }

    /**
     * Hook for the subclass's submit action. onSubmitClick calls it only while the submit button
     * is activated.
     */
    protected void onSubmit() {
    }

    /**
     * Optional view. populateLabels skips it when null.
     */
    protected ActiveHtmlTextView getHtmlTermsView() {
        return null;
    }

    protected ActiveHtmlTextView getHtmlLinkView() {
        return null;
    }

    protected TextView getOptInText() {
        return null;
    }

    /**
     * Optional here, but configureDatePicker, showError and the date picker callbacks dereference
     * it. onCreate alone checks it for null.
     */
    protected CustomTextInputLayout getDateLayout() {
        return null;
    }

    protected AppCompatCheckBox getPromoCheckbox() {
        return null;
    }

    /**
     * A ResetUserDataActivity logs the login-flow event, and any other subclass logs the
     * registration event, before the page opens.
     */
    private void openTermsOfUse() {
        if (this instanceof ResetUserDataActivity) {
            analyticsTracker.trackEvent(LoginFlowEvent.ViewTermsOfUseContent.INSTANCE);
        } else {
            analyticsTracker.trackEvent(
                    RegistrationEvent.ViewTermsOfUseContent.INSTANCE);
        }
        OTRWebActivity.openTermsOfUseLink(this);
    }

    private void openPrivacyPolicy() {
        if (this instanceof ResetUserDataActivity) {
            analyticsTracker.trackEvent(LoginFlowEvent.ViewPrivacyPolicyContent.INSTANCE);
        } else {
            analyticsTracker.trackEvent(
                    RegistrationEvent.ViewPrivacyPolicyContent.INSTANCE);
        }
        OTRWebActivity.openPrivacyLink(this);
    }

    /**
     * Tokens are compared ignoring case. The "login" token matches the href built in
     * populateLabels, and unknown tokens are ignored.
     */
    private void handleLinkClick(String token) {
        if ("otr://terms_of_use_hyperlink".equalsIgnoreCase(token)) {
            openTermsOfUse();
        } else if ("otr://privacy_hyperlink".equalsIgnoreCase(token)) {
            openPrivacyPolicy();
        } else if ("login".equalsIgnoreCase(token)) {
            analyticsTracker.trackEvent(RegistrationEvent.AccountSignupLogin.INSTANCE);
            openLoginScreen();
        }
    }

    /**
     * Opens login for the patient care role and records a UI click event after the activity is
     * started.
     */
    private void openLoginScreen() {
        startActivity(LoginActivity.createIntent(this, 2, false,
                false, CareRole.Patient.getTypeName(), false));
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION,
                AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_LOGIN_LINK);
    }

    // French users with a code entered go on to share data with their care team
    public void continueAfterSignup() {
        // Casts binding to LoginBinding, so only subclasses that inflate that type may call this.
        // The code is upper-cased with the default locale before the empty check, e.g. "ab12"
        // becomes "AB12". All five conditions must hold; otherwise the pairing dialog is shown.
        String code = ((LoginBinding) binding).codeInputLayout.getEditText().getText().toString()
                .toUpperCase(Locale.getDefault());
        if (((LoginBinding) binding).codeErrorText.getVisibility() != View.VISIBLE
                && !code.isEmpty()
                && accountStore.getUserCountry().equals("FR")
                && userSessionManager.isInitialized()
                && accountStore.isNhiFlowEnabled()) {
            startActivity(NHIShareDataWithCareTeamActivity.createIntent(this,
                    ScreenType.SCREEN_TYPE_SIGNUP));
        } else {
            showPairingDialog();
        }
    }

    /**
     * Returns InputValidator's int code for the email text. Requires the subclass to provide
     * getEmailLayout.
     */
    protected int validateEmail() {
        return InputValidator.validateEmailRequired(
                getEmailLayout().getEditText().getText().toString());
    }

    /**
     * Returns the password validation code from getPasswordLayout's text. Subclasses must override
     * getPasswordLayout, because the base version returns null.
     */
    protected int computeNameLength() {
        return InputValidator.validatePassword(
                getPasswordLayout().getEditText().getText().toString());
    }

    /**
     * Compares the password text with the text of getSecondaryLayout through validateConfirmField,
     * passing false as its first argument. Both layouts must be overridden.
     */
    protected int computeDiagnosisStatus() {
        String pwd = getPasswordLayout().getEditText().getText().toString();
        String username =
                getSecondaryLayout().getEditText().getText().toString();
        return InputValidator.validateConfirmField(false, pwd, username);
    }

    protected CustomTextInputLayout getSecondaryLayout() {
        return null;
    }

    protected CustomTextInputLayout getPasswordLayout() {
        return null;
    }

    protected TextView getSecondaryErrorView() {
        return null;
    }

    protected ConstraintLayout getOptInLayout() {
        return null;
    }

    /**
     * Builds the dialog from the account's country and its gender-other setting. Year and month
     * picks open the sub-dialogs, and a submit is forwarded only while the submit button is
     * activated. A ResetUserDataActivity never shows the dialog: it commits at once with empty
     * strings and null year and month.
     */
    protected void showDiagnosisPicker() {
        diagnosisDialog =
                new DataEntryDialog(
                        this,
                        accountStore.getUserCountry(),
                        accountStore.isGenderOtherEnabled(),
                        analyticsTracker,
                        new DataEntryDialog.DataEntryListener() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onFirstValueSelected(Integer year) {
                                showYearOfDiagnosisDialog(year);
                            }

                            @Override
                            public void onSecondValueSelected(
                                    Integer year, Integer month) {
                                showMonthOfDiagnosisDialog(year, month);
                            }

                            // Gender and type are converted to their value and key strings before
                            // forwarding. Each submit repeats the activated-button check from
                            // onSubmitClick.
                            @Override
                            public void onSubmit(Gender gender, DiabetesType type,
                                    String countryCode, String unit, Integer year,
                                    Integer month) {
                                if (getSubmitButton().isActivated()) {
                                    proceedWithSelection(gender.getValue(), type.getKey(),
                                            countryCode, unit, year, month);
                                }
                            }
                        });
        if (this instanceof ResetUserDataActivity) {
            proceedWithSelection("", "", "", "", null, null);
        } else {
            diagnosisDialog.show();
        }
    }


    private void onPrimaryClick(View view) {
        onSubmitClick();
    }

    private void onAdditionalClick(View view) {
        showPromotionalOptInDialog();
    }

    /**
     * Ignores clicks while the button is not activated, so subclasses enable submission by
     * activating the button rather than by removing the listener.
     */
    protected void onSubmitClick() {
        if (getSubmitButton().isActivated()) {
            onSubmit();
        }
    }

    /**
     * No-op hook that subclasses override to act on the committed picker values. year and month
     * may be null on the ResetUserDataActivity path.
     */
    protected void onSelectionCommitted(
            String gender,
            String diabetesType,
            String countryCode,
            String languageCode,
            Integer firstValue,
            Integer secondValue) {
    }

    private void proceedWithSelection(
            String gender,
            String diabetesType,
            String countryCode,
            String languageCode,
            Integer firstValue,
            Integer secondValue) {
        onSelectionCommitted(gender, diabetesType, countryCode, languageCode, firstValue, secondValue);
    }

    /**
     * Called from optInCallback. It requires getPromoCheckbox to be overridden.
     */
    private void setCheckboxChecked(boolean checked) {
        getPromoCheckbox().setChecked(checked);
    }

    /**
     * Passes selectedDate, which is null before any pick, to dependentRegistry and returns its
     * error code.
     */
    protected int getDiagnosisDateCode() {
        return dependentRegistry.getBirthDateError(selectedDate);
    }

    /**
     * The InputMethodManager is looked up once and cached in the field for later calls.
     */
    protected void hideKeyboard(View v) {
        if (inputMethodManager == null) {
            inputMethodManager =
                    (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Always refreshes the date field's error bundle and the button state first. The picker opens
     * only when isDifferentFromInput is true, starting at selectedDate or today if no date is set
     * yet.
     */
    protected void configureDatePicker(
            View v,
            boolean isDifferentFromInput,
            CustomButtonView emailView,
            boolean b,
            boolean b2) {
        // Bundle the date field with its validation code and error view
        InputFieldErrorHelper.FieldErrorBundle bundle =
                formValidator.createBundle(
                        getDateLayout(),
                        getDiagnosisDateCode(),
                        getSecondaryErrorView());

        // Update the button state from the bundled field
        formValidator.updateButtonState(bundle, emailView, b, b2);

        if (isDifferentFromInput) {
            hideKeyboard(v);

            LocalDate current = selectedDate == null ? LocalDate.now() : selectedDate;
            DialogUtils.showDatePickerFragment(
                    this,
                    current,
                    new DialogUtils.DateSelectionListener() {
                        // selectedDate is stored before the age checks so they and the formatting
                        // below use the new date. With the age restriction on, an under-age date
                        // gets an alert offering the dependent flow. Without it, an under-age date
                        // gets a plain alert. Either way, the date is still written into the field
                        // and focus moves to email.
                        @Override
                        public void onDateSelected(@NonNull LocalDate date) {
                            selectedDate = date;
                            if (accountStore.isAgeRestrictionEnabled() && dependentRegistry.isUnderAge(selectedDate)) {
                                AlertDialog nav = DialogUtils.buildAndShowAlert(
                                        BaseSignupActivity.this,
                                        2132018523,
                                        stringResources.getSymbolName(2132018608),
                                        2132018891,
                                        2132017410,
                                        new DialogUtils.ButtonCallbacks() {
                                            @Override
                                            public void onPositive() {
                                                analyticsTracker.trackEvent(RegistrationEvent.AgeRestrictionPopupSignupDependent.INSTANCE);
                                                DalraNiaActivity.launchActivity(BaseSignupActivity.this);
                                            }
                                        },
                                        true
                                );
                                // AlertDialog.getButton returns null before the dialog is created,
                                // so this relies on buildAndShowAlert returning an already shown
                                // dialog.
                                nav.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                                nav.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                                analyticsTracker.trackEvent(RegistrationEvent.AgeRestrictionPopup.INSTANCE);
                            } else if (dependentRegistry.isUnderAge(selectedDate)) {
                                DialogUtils.showAlertWithListeners(
                                        BaseSignupActivity.this,
                                        2132018523,
                                        2132017435,
                                        2132017410,
                                        -1,
                                        null
                                );
                                analyticsTracker.trackEvent(RegistrationEvent.AgeRestrictionPopup.INSTANCE);
                            }
                            // LocalDate.toDate() gives local midnight of that day, and its
                            // millisecond value is what formatLongDate receives.
                            getDateLayout().getEditText().setText(DateTimeUtils.formatLongDate(selectedDate.toDate().getTime(), true));
                            getEmailLayout().getEditText().requestFocus();
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        // Runs on every dismissal, picked or not, moving focus from the date field
                        // to email.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getEmailLayout().getEditText().requestFocus();
                            getDateLayout().getEditText().clearFocus();
                        }
                    }
            );
        }
    }

    /**
     * The dialog's result comes back through optInCallback, which sets the promo checkbox.
     */
    protected void showPromotionalOptInDialog() {
        if (this instanceof ResetUserDataActivity) {
            analyticsTracker.trackEvent(LoginFlowEvent.ViewOptinContent.INSTANCE);
        } else {
            analyticsTracker.trackEvent(RegistrationEvent.ViewOptinContent.INSTANCE);
        }
        WebContentDialog
                .newInstance(analyticsTracker, accountStore, optInCallback)
                .show(getSupportFragmentManager(),
                        "promotional_opt_in_dialog");
    }

    /**
     * Does nothing once the activity is finishing; otherwise the login dialog is dismissed first.
     * No connectivity gives an alert and returns early. Example: a NetworkException with code
     * "notUnique.user.emailAddress" has its message replaced by resource 2132018443. That text
     * then matches below, so the email field, and the confirm field if present, are put in the
     * error state.
     */
    private void showError(Throwable throwable) {
        //Don't show error if activity is finishing
        if (!isFinishing()) {
            dismissLoginDialog();
            String message = throwable.getLocalizedMessage();
            if (throwable instanceof NoConnectivityException) {
                DialogUtils.showSafeAlert(this, message);
                analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
                return;
            }

            if (throwable instanceof NetworkException
                    && ((NetworkException) throwable).getErrorCode2()
                    .contentEquals("notUnique.user.emailAddress")) {
                // Replacing the message with this resource makes the equalsIgnoreCase check below
                // take the email-field branch.
                message = getString(2132018443);
                analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_CREATE_ACCOUNT,
                        AnalyticsAction.ACTION_ERROR, UiLabel.LABEL_EMAIL_IN_USE);
            }

            // Any other non-empty message goes to the secondary error view and marks the date
            // field. A null or empty message falls back to a generic alert with a printed stack
            // trace.
            if (!TextUtils.isEmpty(message)) {
                if (message.equalsIgnoreCase(
                        getString(2132018443))) {
                    getEmailLayout().setState(CustomTextInputLayout.InputState.ERROR);
                    getEmailErrorView().setText(message);
                    getEmailErrorView().setVisibility(View.VISIBLE);
                    if (getConfirmLayout() != null) {
                        getConfirmLayout().setState(CustomTextInputLayout.InputState.ERROR);
                    }
                } else {
                    getSecondaryErrorView().setText(message);
                    getSecondaryErrorView().setVisibility(View.VISIBLE);
                    getDateLayout().setState(CustomTextInputLayout.InputState.ERROR);
                }
            } else {
                throwable.printStackTrace();
                DialogUtils.showSafeAlert(
                        this, getString(2132018449));
            }
        }
    }

    /**
     * Optional view. showError checks it for null before use.
     */
    protected CustomTextInputLayout getConfirmLayout() {
        return null;
    }

    /**
     * diagnosisDialog must already exist. The boolean decides whether the dialog's second field is
     * shown.
     */
    @Override
    public void onYearSelected(@NonNull String originalText, boolean b) {
        diagnosisDialog.setSecondFieldVisible(b);
        diagnosisDialog.onFirstSelected(originalText);
    }

    /**
     * Forwards the chosen year and month to the open diagnosisDialog.
     */
    @Override
    public void onMonthOfDiagnosisSelected(
            @NonNull String diagnosisYear, @NonNull int monthOfDiagnosis) {
        diagnosisDialog.onSecondSelected(diagnosisYear, monthOfDiagnosis);
    }

    /**
     * Reads selectedDate.getYear(), so a date must be picked before this runs. A null year is
     * stored as 0.
     */
    private void showYearOfDiagnosisDialog(Integer year) {
        yearDialog = new YearOfDiagnosisDialog(this, selectedDate.getYear());
        Bundle b = new Bundle();
        int localYear = year != null ? year : 0;
        b.putInt("DIABETES_YEAR_OF_DIAGNOSIS", localYear);
        yearDialog.setArguments(b);
        yearDialog.show(getSupportFragmentManager(), "DiabetesYearOfDiagnosisDialog");
    }

    /**
     * A null year is stored as 0 and a null month as 1. The reused dialog keeps the selectedDate
     * from its first creation even if the date changes later.
     */
    private void showMonthOfDiagnosisDialog(Integer year, Integer month) {
        if (monthDialog == null) {
            monthDialog = new MonthOfDiagnosisDialog(this, selectedDate);
        }
        Bundle args = new Bundle();
        int localYear = year != null ? year : 0;
        int localMonth = month != null ? month : 1;
        args.putInt("DIABETES_YEAR_OF_DIAGNOSIS", localYear);
        args.putInt("DIABETES_MONTH_OF_DIAGNOSIS", localMonth);
        monthDialog.setArguments(args);
        monthDialog.show(getSupportFragmentManager(), "DiabetesMonthOfDiagnosisDialog");
    }

    /**
     * Injection runs after setContentView but before the label and visibility steps, because those
     * use stringResources, which is null until then. The date field's raw input type is set to
     * TYPE_NULL; its text is written by the picker's onDateSelected. The submit button and
     * getSubmitButton are required, while the opt-in layout is optional.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        getStartupComponent().injectBaseSignupActivity(this);

        if (getDateLayout() != null) {
            TextView view = getDateLayout().getEditText();
            if (view != null) {
                view.setRawInputType(InputType.TYPE_NULL);
            }
        }
        populateLabels();
        updateVisibility();
        setHintText();
        if (getOptInLayout() != null) {
            getOptInLayout().setOnClickListener(this::onAdditionalClick);
        }
        getSubmitButton().setOnClickListener(this::onPrimaryClick);
    }

    /**
     * Only LoginBinding layouts get this hint; other bindings keep their own.
     */
    protected void setHintText() {
        if (binding instanceof LoginBinding) {
            LoginBinding signupBinding = (LoginBinding) binding;
            signupBinding.labelSix.setText(stringResources.getSymbolName(2132017586));
        }
    }

    /**
     * With marketing opt-in enabled, only the text is set. Otherwise the checkbox and the text are
     * hidden. Both branches dereference getOptInText(), and the second also uses
     * getPromoCheckbox().
     */
    protected void updateVisibility() {
        if (accountStore.isMarcomOptIn()) {
            getOptInText().setText(stringResources.getSymbolName(2132018548));
        } else {
            getPromoCheckbox().setVisibility(View.GONE);
            getOptInText().setVisibility(View.GONE);
        }
    }

    /**
     * Labels are set again after the platform restores view state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        populateLabels();
    }

    /**
     * The terms resource is parsed as HTML and turned into plain text with toString before being
     * handed to setHtmlText. The link view shows the prefix string, a space, then an anchor whose
     * href is 'login'.
     */
    protected void populateLabels() {
        String terms =
            HtmlCompat.fromHtml(
                            stringResources.getSymbolName(2132018928),
                            HtmlCompat.FROM_HTML_MODE_COMPACT)
                    .toString();
        if (getHtmlTermsView() != null) {
            getHtmlTermsView().setHtmlText(terms);
            getHtmlTermsView().setLinkClickListener(linkClickListener);
        }
        String loginLink =
                String.format(
                        "%s%s%s",
                        "<a href='login'>",
                        getString(2132018035),
                        "</a>");
        if (getHtmlLinkView() != null) {
            getHtmlLinkView()
                    .setHtmlText(
                            String.format(
                                    "%s %s",
                                    getString(2132017434),
                                    loginLink));
            getHtmlLinkView().setLinkClickListener(linkClickListener);
        }
    }

    /**
     * Back and outside touches cannot dismiss the dialog. Its positive button opens pairing and
     * finishes this activity.
     */
    public void showPairingDialog() {
        Dialog pairingErrorDialog = DialogUtils.showAlertWithListeners(
                this,
                2132017264,
                2132017310,
                2132017410,
                -1,
                new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        PairingActivity.start(BaseSignupActivity.this, true, true);
                        finish();
                    }
                }
        );
        pairingErrorDialog.setCancelable(false);
        pairingErrorDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Declares no methods.
     */
    public interface SignupFormListener {
    }

    /**
     * onCancel records the agree event and checks the promo box, while onConfirm records the
     * cancel event and unchecks it. A LoginBinding layout uses the registration events, and any
     * other binding uses the login-flow events.
     */
    private WebContentDialog.WebContentListener optInCallback =
            new WebContentDialog.WebContentListener() {
                @Override
                public void onCancel() {
                    if (binding instanceof LoginBinding) {
                        analyticsTracker.trackEvent(
                                RegistrationEvent.MarketingOptInAgree.INSTANCE);
                    } else {
                        analyticsTracker.trackEvent(
                                LoginFlowEvent.MarketingOptinAgree.INSTANCE);
                    }
                    setCheckboxChecked(true);
                }

                @Override
                public void onConfirm() {
                    if (binding instanceof LoginBinding) {
                        analyticsTracker.trackEvent(
                                RegistrationEvent.MarketingOptInCancel.INSTANCE);
                    } else {
                        analyticsTracker.trackEvent(
                                LoginFlowEvent.MarketingOptinCancel.INSTANCE);
                    }
                    setCheckboxChecked(false);
                }
            };

}
