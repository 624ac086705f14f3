/*
 * Shows a consent screen before an office is added: the clinic name and phone from the launching
 * intent, plus a localized disclaimer and confirmation checkbox from CountryManager. Ticking the
 * checkbox shows the Done action. Pressing Done with stored credentials shows a blocking progress
 * dialog and starts OfficeTask for the office id, and onTaskFinished later handles the result.
 * Without credentials, Done sets the LEGAL_NOTICE_CHECKED preference to 1 and closes the screen.
 * Every time the screen is created, that preference is reset to 0.
 */
package com.fenvevik.reveal.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.entity.OfficeResponse;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.task.OfficeTask;
import com.fenvevik.reveal.utils.Analytics;

/**
 * Activity to show the legal disclaimer of the offices.
 * 
 */
public class LegalNoticeActivity extends BaseActivity implements OfficeTask.OfficeTaskCallback {

    /**
     * Read from the intent in onCreate and passed as the only argument to OfficeTask; stays null
     * if the extra is absent.
     */
    private String      mOfficeId         = null;
    /**
     * Assigned only when OfficeTask is started, so onTaskFinished must check it for null before
     * dismissing.
     */
    private ProgressDialog mProgressDialog = null;
    private Context     mContext;

    /**
     * Callback Done button
     */
    private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

        // Reached from the Done icon, which loadUI shows only while the confirmation checkbox is
        // ticked.
        @Override
        public void actionDone() {
            sendAnalytics(true, "Add Office",
                    "Task Completion", "");

            // check if user is authenticated
            Credentials userCredentials = Credentials.getInstance(mContext);
            // All three values must be non-null to contact the server; otherwise the consent is
            // only recorded locally.
            if ((userCredentials != null) && (userCredentials.getUsername() != null)
                    && (userCredentials.getPassword() != null)) {

                // Indeterminate and not cancelable (last argument false), so the user is blocked
                // until onTaskFinished dismisses it.
                mProgressDialog = ProgressDialog.show(LegalNoticeActivity.this, "",
                        getString(R.string.office_code_loading), true, false);

                sendAnalytics(false, "UI Action",
                        "Button Click", "OfficeConsentButtonDone");
                // perform save connection with office server
                new OfficeTask(getApplicationContext(), 2, LegalNoticeActivity.this)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mOfficeId);
            } else {
                // User is not logged in before (Not authorized).
                changeLegalNoticeFlag(1);
                // The flag is written before finishing, so the value 1 is already set when this
                // screen closes.
                LegalNoticeActivity.this.finish();
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.fenvevik.reveal.activity.BaseActivity.ActionBarCallback#actionAdd
         * ()
         */
        @Override
        public void actionAdd() {

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.fenvevik.reveal.activity.BaseActivity.ActionBarCallback#actionShare
         * ()
         */
        @Override
        public void actionShare() {

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.fenvevik.reveal.activity.BaseActivity.ActionBarCallback#actionSave
         * ()
         */
        @Override
        public void actionSave() {
        }

        // Add, share, save and next do nothing here; only Done has behaviour on this screen.
        @Override
        public void actionNext() {
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_legal_notice);

        // The office id key must match the one used by the launching activity; a mismatch leaves
        // mOfficeId null.
        mOfficeId = getIntent().getStringExtra("office_id_bundle_key");

        // The application context is used for analytics and credentials because it outlives this
        // activity.
        mContext = getApplicationContext();
        loadUI();
        Analytics.recordScreenName(mContext, "AddAnOfficeConsentPage");
    }

    /**
     * Method to fill the clinic details and the localized disclaimer on the screen.
     */
    private void loadUI() {
        final TextView clinicNameText = (TextView) findViewById(R.id.clinic_name_text);
        final TextView clinicPhoneText = (TextView) findViewById(R.id.clinic_phone_text);
        final TextView legalNoticeTwoText = (TextView) findViewById(R.id.legal_notice_text);
        final CheckBox confirmCheckbox = (CheckBox) findViewById(R.id.legal_notice_checkbox_container_notice);

        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        clinicNameText.setText(name);
        clinicPhoneText.setText(phone);

        String confirmCheckboxOffice = CountryManager.getInstance(getApplicationContext())
                .getLocalizedStrings().getConfirmOffice();

        String legalNoticeTwoOffice = CountryManager.getInstance(getApplicationContext())
                .getLocalizedStrings().getDisclaimerOffice();

        confirmCheckbox.setText(confirmCheckboxOffice);
        legalNoticeTwoText.setText(legalNoticeTwoOffice);

        // Ticking the checkbox adds the Done icon and installs mActionBarCallback; unticking
        // resets the right menu without MENU_DONE.
        confirmCheckbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmCheckbox.isChecked()) {
                    setRightMenu(MenuRightIcons.MENU_DONE);
                    setCallback(mActionBarCallback);
                } else {
                    setRightMenu();
                }
            }
        });
        // Clears any 1 left from an earlier visit, so the flag is 1 only after Done is pressed
        // here without login.
        changeLegalNoticeFlag(0);

    }

    /**
     * Method to show error dialog with specified message
     */
    private void showErrorMessageDialog(int title, String message) {
        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
        errorBuilder.setTitle(title);
        errorBuilder.setMessage(message);
        errorBuilder.setNeutralButton(R.string.app_common_ok, null);
        errorBuilder.setCancelable(false);
        AlertDialog errorDialog = errorBuilder.create();
        errorDialog.show();
    }

    /**
     * Method to send analytics time and event hits
     * 
     * @param isTime : if true the time analytic event is added otherwise event
     * analytic event
     * @param category : analytic category name
     * @param action : analytic action name
     * @param label : analytic Label name
     */
    private void sendAnalytics(boolean isTime, String category, String action, String label) {
        // The time hit uses the task-completion interval and ignores label; the event hit sends
        // all three strings.
        if (isTime) {
            long intervalTime = Analytics.getTaskCompletionInterval();
            Analytics.recordTime(mContext, category, intervalTime, action);
        } else {
            Analytics.recordEvent(mContext, category, action, label);
        }
    }

    /**
     * Called once OfficeTask completes; response is dereferenced without a null check.
     */
    @Override
    public void onTaskFinished(OfficeResponse response) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        int messageTitle;
        String message;
        String analyticsCategory, analyticsAction, analyticsLabel;

        // Success logs a single event and closes the screen without showing a dialog.
        if (response.isSuccess()) {
            analyticsCategory = "Add Office";
            analyticsAction = "Confirm Office";
            analyticsLabel = "Success";
            sendAnalytics(false, analyticsCategory, analyticsAction, analyticsLabel);
            // office is added successfully return user to offices list
            finish();
        } else {
            // set appropriate error message
            if (response.getResponseCode() == -6) {
                // Code -6 shows a fixed no-network string instead of the server's error text.
                messageTitle = R.string.auth_popup_error_title;
                message = getString(R.string.network_error_no_network_connection);
                analyticsCategory = "Error";
                analyticsAction = "Internet Connection";
                analyticsLabel = "Add Office Consent";

            } else if (response.getResponseCode() == -7) {
                // -7 differs from the generic failure only in the dialog title, which here is the
                // offices title.
                messageTitle = R.string.offices_title;
                message = response.getError();
                analyticsCategory = "Add Office";
                analyticsAction = "Confirm Office";
                analyticsLabel = "Error - " + response.getFault();

            } else {
                messageTitle = R.string.auth_popup_error_title;
                message = response.getError();
                analyticsCategory = "Add Office";
                analyticsAction = "Confirm Office";
                analyticsLabel = "Error - " + response.getFault();

            }
            // Each failure sends exactly one event and then shows a non-cancelable alert, leaving
            // the user on this screen.
            sendAnalytics(false, analyticsCategory, analyticsAction, analyticsLabel);
            // show error message in an alert
            showErrorMessageDialog(messageTitle, message);
        }
    }

    /**
     * Method to change the preference of consented office pages
     * 
     */
    private void changeLegalNoticeFlag(int flag) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LEGAL_NOTICE_CHECKED", flag);
        editor.apply();
    }
}
