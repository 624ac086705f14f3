package com.fenvevik.reveal.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.LegalNoticeActivity;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.entity.OfficeResponse;
import com.fenvevik.reveal.task.OfficeTask;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.Constants;

/**
 * Manager to handle Clinic component in Create Account screen.
 */
public class CreateAccountClinicManager implements OfficeTask.OfficeTaskCallback {

    /**
     * Entering exactly this many characters starts the office search.
     */
    private static final int CLINIC_LENGTH = 6;

    /**
     * EditText to manage Clinic Input
     */
    private EditText mClinicInput;

    /**
     * TextView to display Clinic Input Message
     */
    private TextView mClinicInputMessage;

    /**
     * LinearLayout that contains Clinic Input
     */
    private LinearLayout mContainerInput;

    /**
     * RelativeLayout that contains Clinic Result
     */
    private RelativeLayout mContainerResult;

    /**
     * ImageView to display Clear button
     */
    private ImageView mResultClear;

    /**
     * ImageView to display Success button
     */
    private ImageView mResultCheck;

    /**
     * TextView to display Clinic chars
     */
    private TextView mResultClinic;

    /**
     * TextView to display Result Message
     */
    private TextView mResultMessage;

    /**
     * TextView to display Result Sub Message
     */
    private TextView mResultSubMessage;

    /**
     * Current context
     */
    private Context mContext;

    /**
     * Progress dialog to display loading status
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Office found by the search
     */
    private Office mOffice = null;

    /**
     * SharedPreferences to accessed to Application's info
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Constructor.
     *
     * @param context Current context
     * @param view View that contains Clinic Form
     */
    public CreateAccountClinicManager(Context context, View view) {
        mContext = context;
        // mapUI must run before setListeners, which attaches listeners to the mapped views.
        mapUI(view);
        setListeners();

        // initializing shared preferences
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Get clinic code to set it to Account object
     *
     * @return String that contains the clinic code if validation is right, otherwise returns an empty string.
     */
    public String getClinicCode() {
        String clinicCode = "";

        // If clinic code is not found by server it returns an empty string.
        if (mOffice != null) {
            clinicCode = mOffice.getClinicCode();
        }

        return clinicCode;
    }

    /**
     * Set the ERROR state on Clinic Field
     */
    public void setError() {
        // The user will see [clinic code invalid] message in red
        // and errorMessage txt:[Try again] in grey
        updateUI(FieldState.ERROR, mClinicInput.getText().toString(),
                mContext.getString(R.string.office_code_invalid),
                mContext.getString(R.string.office_code_try_again));

        // Clear Clinic code
        mClinicInput.setText("");
    }

    /**
     * Check if a Clinic code was started but not completed
     *
     * @return true if the length is greater than 0 and less than 6
     */
    public boolean isLengthInvalid() {
        // An empty field does not count as invalid, only a partial one (1 to 5 characters).
        return mClinicInput.getText().toString().length() > 0
                && mClinicInput.getText().toString().length() < CLINIC_LENGTH;
    }

    /**
     * Map all elements in UI used by this Manager
     *
     * @param view that contains all elements of the UI
     */
    private void mapUI(View view) {

        // LinearLayout to contain the ID layout
        mContainerInput = (LinearLayout) view.findViewById(R.id.component_input_clinic);

        // EditText to insert clinic id
        mClinicInput = (EditText) view.findViewById(R.id.component_input);

        // TextView to display input message
        mClinicInputMessage = (TextView) view.findViewById(R.id.component_input_message);

        // RelativeLayout to inflate the Clinic result
        mContainerResult = (RelativeLayout) view.findViewById(R.id.component_result_clinic);

        // ImageView to show clear button
        mResultClear = (ImageView) view.findViewById(R.id.component_result_clear);

        // ImageView to show success button
        mResultCheck = (ImageView) view.findViewById(R.id.component_result_check);

        // TextView to show Clinic Number
        mResultClinic = (TextView) view.findViewById(R.id.component_result_clinic_value);

        // TextView to show Message related to clinic value
        mResultMessage = (TextView) view.findViewById(R.id.component_result_clinic_message);

        // TextView to show Message related to clinic value
        mResultSubMessage = (TextView) view.findViewById(R.id.component_result_clinic_submessage);
    }

    /**
     * Set all listeners used by this Manager
     */
    private void setListeners() {

        // Add Listener to clinic input
        mClinicInput.addTextChangedListener(mTextListener);

        // Clearing the result resets the legal-notice flag to declined and shows the empty input again.
        mResultClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //Clear User option about Clinic Form
                changeLegalNoticeFlag(Constants.LEGAL_NOTICE_DISABLE_STATUS);

                // Set the UI to Empty state
                updateUI(FieldState.EMPTY);

            }
        });
    }

    /**
     * TextWatcher object to listen events every time user
     * edit the content of the Clinic EditText
     *
     */
    private TextWatcher mTextListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();

            // Every character is inspected. Each setText below re-enters this method with
            // the new text.
            if (!text.isEmpty()) {
                String filtered = text.replaceAll("[^a-zA-Z]|[LIOlio]", "");
                if (!filtered.equals(text)) {
                    // removes every character that is not a letter or is one of L, I, O
                    mClinicInput.setText(filtered);
                    // Keeps the cursor at the end after the text is replaced.
                    mClinicInput.setSelection(mClinicInput.getText().toString().length());
                } else {
                    // convert all alpha chars to uppercase
                    mClinicInputMessage.setVisibility(View.GONE);
                    // If uppercasing changes the text, the re-entrant call sees the uppercase text
                    // and reaches the length check. The search therefore starts only from text
                    // that is already uppercase.
                    if(!mClinicInput.getText().toString().equals(text.toUpperCase())){
                        mClinicInput.setText(text.toUpperCase());
                        mClinicInput.setSelection(mClinicInput.getText().toString().length());
                    } else if (text.length() == CLINIC_LENGTH) {
                        dismissKeyboard();
                        // Indeterminate and not cancelable. Only onTaskFinished dismisses it.
                        mProgressDialog = ProgressDialog.show(
                                mContext, "", mContext.getString(R.string.office_code_searching), true, false);
                        // Parameters are the typed code and the selected country's ISO, so a
                        // country must be selected.
                        new OfficeTask(mContext.getApplicationContext(),
                                OfficeTask.METHOD_SEARCH,
                                CreateAccountClinicManager.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[] { text, CountryManager.getInstance(mContext).getSelectedCountry().getIso() });
                    }
                }
            }
        }
    };

    /**
     * Set the UI state of the current field
     *
     * @param state field state
     * @param values string values to load on the current field
     */
    private void updateUI(FieldState state, String... values) {
        // The -1 placeholders are used only by SUCCESS and ERROR, which overwrite them.
        int resultColor = -1;
        int subMessageColor = -1;
        int messageSize = -1;

        switch (state) {
            case EMPTY:
                mContainerInput.setVisibility(View.VISIBLE);
                // Clearing the text re-enters the watcher with empty text, which does nothing.
                mClinicInput.setText("");
                mContainerResult.setVisibility(View.GONE);
                mOffice = null;
                break;

            case SUCCESS:
                mContainerResult.setVisibility(View.VISIBLE);
                mResultSubMessage.setVisibility(View.VISIBLE);
                mResultCheck.setVisibility(View.VISIBLE);
                mContainerInput.setVisibility(View.GONE);
                mClinicInputMessage.setVisibility(View.GONE);
                mClinicInput.requestFocus();

                //Set Success UI
                resultColor = Color.BLACK;
                subMessageColor = Color.GRAY;
                messageSize = 15;
                break;

            case ERROR:
                mContainerResult.setVisibility(View.VISIBLE);
                mResultSubMessage.setVisibility(View.VISIBLE);
                mResultCheck.setVisibility(View.GONE);
                mContainerInput.setVisibility(View.GONE);
                mClinicInputMessage.setVisibility(View.GONE);
                mClinicInput.requestFocus();

                //Set Error UI
                resultColor = Color.RED;
                subMessageColor = Color.GRAY;
                messageSize = 12;
                break;
            case DECLINED:
                mClinicInputMessage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // SUCCESS and ERROR need three values: the main text, the message and the sub-message. For
        // SUCCESS these are the office name, the phone and the pending note.
        if (!(state == FieldState.EMPTY || state == FieldState.DECLINED)) {
            mResultClinic.setText(values[0]);
            mResultMessage.setText(values[1]);
            mResultSubMessage.setText(values[2]);

            mResultClinic.setTextColor(resultColor);
            mResultMessage.setTextColor(resultColor);
            mResultMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            mResultSubMessage.setTextColor(subMessageColor);
        }
    }

    /**
     * Dismiss soft keyboard. This method is called when the search starts
     */
    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mClinicInput.getWindowToken(), 0);
    }

    /**
     * Send event to Analytics related to Registration stage.
     *
     * @param category Event Category
     * @param action   Event Action
     * @param label    Event Optional Label
     */
    private void sendAnalytics(String category, String action, String label) {
        Analytics.recordEvent(mContext.getApplicationContext(), category, action, label);
    }

    @Override
    public void onTaskFinished(OfficeResponse response) {

        // Clear the progress dialog
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        if (response.isSuccess()) {

            // Only the first office returned is used. An empty result leaves mOffice null and
            // changes nothing on screen.
            mOffice = !response.getContent().isEmpty() ? response
                    .getContent().get(0) : null;

            if (mOffice != null) {
                // Clinic found

                Intent intent = new Intent(mContext, LegalNoticeActivity.class);
                intent.putExtra("name", mOffice.getName());
                intent.putExtra("phone", mOffice.getPhone());
                mContext.startActivity(intent);
            }

        } else {
            // Receive response code from task
            int responseCode = response.getResponseCode();

            if (responseCode == OfficeResponse.RESPONSE_CODE_CLINIC_NOT_FOUND) {

                // clinic not found

                // The user will see [clinic code invalid] message in red
                // and errorMessage txt:[Try again] in grey
                updateUI(FieldState.ERROR, mClinicInput.getText().toString(),
                        mContext.getString(R.string.office_code_invalid),
                        mContext.getString(R.string.office_code_try_again));

                // Send event to Analytics
                sendAnalytics("CreateAccount", "Office Search", "Not Found");

            } else {
                // handle other errors
                String errorMessage = responseCode == OfficeResponse.RESPONSE_CODE_NO_INTERNET
                        ? mContext.getString(R.string.network_error_no_network_connection)
                        : response.getError();

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.auth_popup_error_title);
                builder.setMessage(errorMessage);
                builder.setNeutralButton(R.string.app_common_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Clearing the input lets the user type a new code.
                                mClinicInput.setText("");
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }

        }
    }

    /**
     * Manage Click on buttons.
     *
     * @param selected Determine if the button clicked was the Positive or Negative button.
     */
    private void onOptionSelected(boolean selected) {
        if (selected) {
            // The user selected the Positive Button
            sendAnalytics("UI Action", "Button Click", "OfficeConsentButtonOnCreateAccount");
        } else {
            // Change to Empty state
            updateUI(FieldState.EMPTY);
        }

    }

    /**
     * validate the Legal notice flag
     */
    public void validateLegalNoticeFlag(EditText controller) {

        // 1: accepted, 0: declined, 2: not set
        int optAction = mSharedPreferences.getInt("LEGAL_NOTICE_CHECKED", Constants.LEGAL_NOTICE_IDLE_STATUS);

        // A value of 2 (not set) changes nothing. Resetting to 0 means a repeated call with no new
        // answer takes the declined branch.
        if (optAction == Constants.LEGAL_NOTICE_ENABLE_STATUS) {

            changeLegalNoticeFlag(Constants.LEGAL_NOTICE_DISABLE_STATUS);
            enableSuccessUIOffice();

        } else if (optAction == Constants.LEGAL_NOTICE_DISABLE_STATUS) {
            onOptionSelected(false);
            controller.requestFocus();
        }

    }

    /**
     * enableSuccessUIOffice change the UI  with office information
     */
    private void enableSuccessUIOffice() {
            // With no office found, the success UI and the analytics event are skipped.
            if (mOffice != null) {

                updateUI(FieldState.SUCCESS, mOffice.getName(), mOffice.getPhone(), mContext.getString(R.string.office_code_request_pending));
                onOptionSelected(true);
                // Send event to Analytics
                sendAnalytics("CreateAccount", "Office Search", "Found");
            }
    }

    /**
     * change the legal notice flag
     */
    public void changeLegalNoticeFlag(int event) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // commit() removes the key synchronously. The put and apply that follow still leave the
        // key equal to event.
        editor.remove("LEGAL_NOTICE_CHECKED").commit();
        editor.putInt("LEGAL_NOTICE_CHECKED", event);
        editor.apply();
    }

    // Different States of FieldState.
    private enum FieldState {
        /**
         * DECLINED only shows the input message. Its values are never read.
         */
        EMPTY, SUCCESS, ERROR, DECLINED;
    }
}
