/*
 * Handles the forgot-password form. A tap on send validates connectivity and the email, then
 * starts SignInHelpAsyncTask on the thread pool and shows a progress dialog. The task reports back
 * through the two listener callbacks. Success opens ConfirmationActivity; failure maps the first
 * server error code to a message dialog. A waiting flag blocks a second request while one is in
 * flight, and onDestroy cancels the task and closes the dialog.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.sync.ResponseHttpHandler;
import com.fenvevik.reveal.controller.sync.SignInHelpAsyncTask;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.ConnectionManager;

import java.util.ArrayList;

/**
 * SignInHelpActivity shows a form with an email field and a send button.
 * In the email field user should enter his email, and after that tap the send button:
 * the http request with reset password will be performed.
 * If request has no errors ConfirmationActivity will be open (through Intent).
 * If request has errors the error dialog will be shown.
 */
public class SignInHelpActivity extends Activity implements SignInHelpAsyncTask.OnPostExecuteSignInHelpAsyncTaskListener<ServerResponseError> {

    /**
     * Set true when a request starts and reset in both callbacks, so repeated taps during a
     * request start no extra tasks.
     */
    private boolean mIsWaitingForSignInHelpRequest;
    private ProgressDialog mProgressDialog;
    private ConnectionManager mConnectionManager;
    private EditText mMailInput;
    private ResponseHttpHandler mResponseHttpHandler;
    /**
     * Kept only so that onDestroy can cancel a request still running.
     */
    private SignInHelpAsyncTask mSignInHelpAsyncTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        
        getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);
        mConnectionManager = new ConnectionManager(this);
        mResponseHttpHandler = new ResponseHttpHandler(this);

        mMailInput = (EditText) findViewById(R.id.help_email_input);

        Button send = (Button) findViewById(R.id.help_send_button);
        send.setOnClickListener(mHelpSendListener);
        Analytics.recordScreenName(this.getApplicationContext(),  "ForgotPasswordPage");
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interruption stops a pending request from calling back into a destroyed
        // activity. Dismissing a showing dialog first avoids leaking its window.
        if (mSignInHelpAsyncTask != null) {
            mSignInHelpAsyncTask.cancel(true);
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Listener for "Send" button. Perform http request to reset user password. 
     */
    private View.OnClickListener mHelpSendListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String email = mMailInput.getText().toString();
         
            // validate shows its own error dialog, so a false result needs no further handling
            // here.
            if (validate(email)) {
                if (!mIsWaitingForSignInHelpRequest) {
                    SignInHelpAsyncTask resetPasswordAsync = new SignInHelpAsyncTask(SignInHelpActivity.this,
                            getApplicationContext());
                    // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind
                    // other AsyncTasks on the serial executor.
                    resetPasswordAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { email });
                    mSignInHelpAsyncTask = resetPasswordAsync;
                    String progressMessage = getString(R.string.password_reset_enter_code_title);

                    mIsWaitingForSignInHelpRequest = true;
                    mProgressDialog = ProgressDialog.show(SignInHelpActivity.this, "", progressMessage, true);
                }
            }
            
        }
    };

    /**
     * Check if user entered valid email data
     * 
     * @param email
     *            Email to validate.
     * @return True if email is valid.
     */
    private boolean validate(String email) {
        boolean isValidated = true;

        if (!mConnectionManager.isConnected()) {
            isValidated = false;
            showErrorDialog(R.string.network_error_no_network_connection);
        } else if (email.equals("")) {
            isValidated = false;
            showErrorDialog(R.string.auth_create_account_field_is_empty_message);
        } else if (!email.matches("^[a-zA-Z0-9][a-zA-Z0-9_+*.\\-]*@[a-zA-Z0-9]+([\\.\\-]*[a-zA-Z0-9]+)*[\\.][a-zA-Z]{2}[A-Za-z]*")) {
            isValidated = false;
            showErrorDialog(R.string.auth_email_validation_email_not_valid_format);
        }
        return isValidated;
    }

    /**
     * Opens the confirmation screen.
     */
    @Override
    public void finishSignInHelpRequestWithSuccess() {
        // This activity is not finished, so back from the confirmation screen returns here.
        mIsWaitingForSignInHelpRequest = false;
        mProgressDialog.dismiss();

        Intent intent = new Intent(this, ConfirmationActivity.class);
        startActivity(intent);

    }

    /**
     * Shows the error message for the first returned error code.
     */
    @Override
    public void finishSignInHelpRequestWithErrors(ArrayList<ServerResponseError> responseErrors) {
        mIsWaitingForSignInHelpRequest = false;
        mProgressDialog.dismiss();
        // Only the first error is shown and logged; the list must hold at least one entry, because
        // get(0) throws on an empty list.
        String responseMessage = mResponseHttpHandler.getError(responseErrors.get(0).getErrorCode());
        showErrorDialog(responseMessage);
        RLog.w("Login ERROR: error: " + responseErrors.get(0).getErrorString() + "  code: " + responseErrors.get(0).getErrorCode());
    }
    
    /**
     * Overload for a string resource id, used by validate.
     */
    private void showErrorDialog(int message) {
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        popup.setTitle(R.string.auth_popup_error_title);
        popup.setMessage(message);
        popup.setNeutralButton(R.string.app_common_ok, null);
        popup.create().show();
    }
    
    /**
     * Overload for an already resolved message, used for server errors.
     */
    private void showErrorDialog(String strError) {
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        popup.setTitle(R.string.auth_popup_error_title);
        popup.setMessage(strError);
        popup.setNeutralButton(R.string.app_common_ok, null);
        popup.create().show();
    }
}
