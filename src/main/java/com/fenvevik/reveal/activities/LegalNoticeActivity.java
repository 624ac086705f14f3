/*
 * Shows an office's name and phone beside a consent checkbox, and lets the user accept or decline.
 * Callers start it through the static helpers, which put the office id, name, phone and optionally
 * the patient's names into intent extras. onCreate injects services, reads the extras and wires
 * the views. The toolbar save button stays disabled until the box is ticked. With stored
 * credentials, accepting sends an add-clinic request; without them, it writes 1 to the injected
 * int preference and returns RESULT_OK. The analytics screen reported depends on whether a caller
 * awaits a result.
 */
package com.fenvevik.reveal.activities;

import app.databinding.LegalNoticeBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import preferences.IntPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.ClinicRequest;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.ClinicAddException;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.OfficeService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ConnectionsEvent;
import app.analytics.events.ConnectionsScreen;
import app.analytics.events.ErrorEvent;
import app.analytics.events.RegistrationEvent;
import app.analytics.events.RegistrationScreenEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

/**
 * Activity to display and accept office consent terms
 */
public class LegalNoticeActivity extends BaseActivity {

    /**
     * Filled by the startup component's injectLegalNoticeActivity call in onCreate, so they are
     * null before it; setupViews and acceptConsent both use them.
     */
    @Inject OfficeService officeService;
    @Inject AuthenticationService authenticationService;
    @Inject IntPreference consentRepository;
    @Inject SymbolResources resourceProvider3;

    /**
     * Read from the office_id_bundle_key extra in onCreate and passed to addClinic2 on accept; it
     * is null if the launching intent lacked that extra.
     */
    private String officeId;
    private String patientFirstName;
    private String patientLastName;
    private LegalNoticeBinding binding;

    /**
     * Writes into the injected int preference; this class writes 0 when the views are set up and 1
     * when accepting without credentials.
     */
    private void setConsentState(int i) {
        consentRepository.set(i);
    }

    /**
     * Carries the office id, name and phone but no patient names; the name and phone keys are the
     * ones setupViews reads for the header texts.
     */
    public static Intent createIntent(Activity activity, ClinicRequest clinicRequest) {
        Intent intent = new Intent(activity, LegalNoticeActivity.class);
        intent.putExtra("office_id_bundle_key", clinicRequest.getClinicId());
        intent.putExtra("name", clinicRequest.getName());
        intent.putExtra("phone", clinicRequest.getPhoneFormatted());
        return intent;
    }

    /**
     * Same extras as createIntent plus the patient's first and last name, which onCreate copies
     * into the patient name fields.
     */
    @NotNull
    public static Intent createIntentWithPatient(Context context, ClinicRequest clinicRequest, UserProfile patient) {
        Intent intent = new Intent(context, LegalNoticeActivity.class);
        intent.putExtra("office_id_bundle_key", clinicRequest.getClinicId());
        intent.putExtra("extra_first_name", patient.getFirstName());
        intent.putExtra("extra_last_name", patient.getLastName());
        intent.putExtra("name", clinicRequest.getName());
        intent.putExtra("phone", clinicRequest.getPhoneFormatted());
        return intent;
    }

    // ==== Consent Checkbox ====
    private  boolean isConsentChecked() {
        return binding.checkBox.isChecked();
    }
    // ==== Event Handlers ====
    private void onConsentRowClicked(View v) { toggleConsentCheckbox();}

    private void onConsentCheckedChanged(CompoundButton compoundButton, boolean b) { updateAcceptButton(); }

    private void onAcceptClicked(View v) { acceptConsent(); }

    private void onDeclineClicked(View v) { declineConsent(); }

    /**
     * Only a true result calls dismissLoginDialog and closes the screen.
     */
    private void onConsentSaved(Boolean b) {
        if (b) {
            dismissLoginDialog();
            finish();
        }
    }
    /**
     * Calls dismissLoginDialog, logs an analytics event, then shows the exception message in a
     * non-cancelable dialog titled with the validation-failure string.
     */
    private void onConsentSaveFailed(ClinicAddException e) {
        dismissLoginDialog();
        String errorTitle = e.getMessage();

        // The label name is set on the shared enum constant itself, built as the error label's
        // name, then " - ", then the exception detail.
        UiLabel label = UiLabel.LABEL_RESPONSE_ERROR;
        label.setLabelName(UiLabel.LABEL_ERROR.getLabelName() + " - " + e.getDetail());
        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_CLINIC_CODE, AnalyticsAction.ACTION_CONFIRM_OFFICE, label);


        showErrorDialog(R.string.ac_validation_fail_dialog_title, errorTitle);
    }

    private void setupViews() {
        setSupportActionBar(binding.headerInclude.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        TextView headerText = binding.headerInclude.toolbarTitle;
        headerText.setText(R.string.clinic_consent_details);

        // Get office info from intent
        String officeName = getIntent().getStringExtra("name");
        String officePhone = getIntent().getStringExtra("phone");
        binding.titleText.setText(officeName);
        binding.subtitleText.setText(officePhone);

        String linkText2 = resourceProvider3.getString(R.string.su_agree_placeholder);
        String linkText1 = resourceProvider3.getString(R.string.clinic_consent_agreement_heading);

        binding.firstValueText.setText(linkText2);
        binding.secondValueText.setText(linkText1);
        // Resets the stored value to 0 on every onCreate, including when the activity is
        // recreated.
        setConsentState(0);

        // Syncs the save button with the checkbox's current state once; after that, the change
        // listener keeps them in step.
        setAcceptEnabled(isConsentChecked());

        // Tapping the first text row toggles the checkbox, which fires the change listener and so
        // re-evaluates the save button.
        binding.firstValueText.setOnClickListener(this::onConsentRowClicked);
        binding.checkBox.setOnCheckedChangeListener(this::onConsentCheckedChanged);

        // Toolbar accept and cancel buttons
        binding.headerInclude.saveButton.setOnClickListener(this::onAcceptClicked);
        binding.headerInclude.cancelButton.setOnClickListener(this::onDeclineClicked);
    }


    private void setAcceptEnabled(boolean enabled) {
        binding.headerInclude.saveButton.setEnabled(enabled);
    }

    /**
     * The OK button has no listener, so pressing it only dismisses the dialog;
     * setCancelable(false) keeps back presses and outside taps from closing it.
     */
    private void showErrorDialog(int title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.button_ok, null);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Uses startActivity, so getCallingActivity is null here and the connections screen event is
     * reported.
     */
    public static void launch(Context context, ClinicRequest clinicRequest, UserProfile patient) {
        context.startActivity(createIntentWithPatient(context, clinicRequest, patient));
    }

    /**
     * Same extras as createIntent; starting for a result makes getCallingActivity non-null, which
     * selects the registration screen event.
     */
    public static void launchForResult(Activity activity, ClinicRequest clinicRequest, int requestCode) {
        Intent intent = new Intent(activity, LegalNoticeActivity.class);
        intent.putExtra("office_id_bundle_key", clinicRequest.getClinicId());
        intent.putExtra("name", clinicRequest.getName());
        intent.putExtra("phone", clinicRequest.getPhoneFormatted());
        activity.startActivityForResult(intent, requestCode);
    }

    protected void updateAcceptButton() { setAcceptEnabled(isConsentChecked()); }

    /**
     * Finishes without setting a result, so a caller awaiting one receives RESULT_CANCELED.
     */
    public void declineConsent() {
        // Track cancel of consent
        analyticsTracker.trackEvent(RegistrationEvent.AddClinicCancel.INSTANCE);
        finish();
    }

    protected void toggleConsentCheckbox() { binding.checkBox.toggle();}

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        // getCallingActivity is non-null only when this activity was started for a result, as
        // launchForResult does.
        return getCallingActivity() == null
                ? ConnectionsScreen.ClinicCodeConfirmationScreen.INSTANCE :
                RegistrationScreenEvent.ClinicCodeConfirmationScreen.INSTANCE;
    }
    /**
     * Checks the network first. With credentials, it calls showSyncDialog and sends the add-clinic
     * request for officeId, which ends in onConsentSaved or onConsentSaveFailed.
     */
    public void acceptConsent() {
        // Track click on accept button
        analyticsTracker.trackEvent(ConnectionsEvent.AddClinicConfirmationEvent.INSTANCE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (authenticationService.hasCredentials()) {
                showSyncDialog();
                analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_OFFICE_CONSENT_BUTTON_DONE);
                officeService.addClinic2(officeId)
                        .done(this::onConsentSaved)
                        .fail(this::onConsentSaveFailed);

            } else {
                // Without credentials no request is sent; the caller gets RESULT_OK with an empty
                // intent, and the preference records 1 before the screen closes.
                setResult(Activity.RESULT_OK, new Intent());
                dismissLoginDialog();
                setConsentState(1);
                finish();
            }
        } else {
            // When offline, the screen stays open after the alert, so the user can tap accept
            // again.
            analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
            DialogUtils.showSafeAlert(this, getString(R.string.aa_no_internet_connection_alert_message));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, which reads every view through it.
        binding = LegalNoticeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Injection must precede setupViews, which calls the injected resource provider and
        // preference.
        getStartupComponent().injectLegalNoticeActivity(this);

        officeId = getIntent().getStringExtra("office_id_bundle_key");
        patientFirstName = getIntent().getStringExtra("extra_first_name");
        patientLastName = getIntent().getStringExtra("extra_last_name");
        setupViews();
    }
}
