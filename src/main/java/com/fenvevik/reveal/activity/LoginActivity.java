package com.fenvevik.reveal.activity;

import com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.GetClientIdAsyncTask;
import com.fenvevik.reveal.controller.sync.LoginAsyncTask;
import com.fenvevik.reveal.controller.sync.ResponseHttpHandler;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.ServerResponseLogin;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.ConnectionManager;

import java.util.ArrayList;
import com.fenvevik.reveal.activities.ConsentPersonalActivity;
import com.fenvevik.reveal.activities.ResetUserDataActivity;
import com.fenvevik.reveal.activities.SummaryActivity;

/**
 * 
 * LoginActivity.java
 * 
 * Perform communication with LoginAsyncTask and GetClientIdAsyncTask
 * 
 */

public class LoginActivity extends BaseActivity implements LoginAsyncTask.OnPostExecuteLoginAsyncTaskListener<ServerResponseLogin>,
                                                           GetClientIdAsyncTask.OnPostExecuteGetClientIdAsyncTaskListener {

    // Private members
    private EditText mUserInput;
    private EditText mPassInput;
    private Button mSigIn;
    private Button mCreateAcc;
    private TextView mHelpSignIn;
    private TextView mCreateLabel;
    private ProgressDialog mProgressDialog;
    private ActionBar mBar;
    private ConnectionManager mConnectionManager;
    private ResponseHttpHandler mResponseHttpHandler;
    private Context mContext;
    private Credentials mCredentials;
    private boolean mLoginClicked;
    

    /**
     * This OnClickListener handles login with username and password
     */
    private View.OnClickListener mSignInListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Connectivity is checked before the fields, so an offline user sees the network error
            // even with empty fields.
            if (mConnectionManager.isConnected()) {
                if(validateFields()){
                    clickLogin(mUserInput.getText().toString(), mPassInput.getText().toString());
                }
            } else {
                showErrorDialog(R.string.network_error_no_network_connection);
            }
        }
    };

    /**
     *  This OnClickListener handles CreateAccount's labels
     */
    private View.OnClickListener mCreateAccListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent intent;

            // EMEA users pass through the consent screen first. Extra value 1 here and 0 in
            // finishLoginRequestWithSuccess tell the two entry points to ConsentPersonalActivity
            // apart.
            if(CountryManager.getInstance(mContext).getSelectedCountry().isEMEA()){

                intent = new Intent(LoginActivity.this, ConsentPersonalActivity.class);
                intent.putExtra("extra_type_screen", 1);

            } else {

                intent = new Intent(LoginActivity.this, SignUpDecisionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            startActivity(intent);

            // Record an analytics event
            Analytics.recordEvent(mContext, "UI Action", "Button Click", "CreateAccountButton");

        }
    };

    /**
     *  This OnClickListener handles HelpSignIn's labels
     */
    private View.OnClickListener mHelpSignInListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent intent = new Intent(LoginActivity.this, SignInHelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    };

    /**
     * onCreate(Bundle)
     * 
     * When the activity first start up, initialise UI component
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialise Credentials
        mCredentials = Credentials.getInstance(getApplicationContext());

        setContentView(R.layout.activity_login);

        getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);

        mContext = getApplicationContext();

        // Initialise attributes
        mBar = getActionBar();
        mConnectionManager = new ConnectionManager(this);
        mResponseHttpHandler = new ResponseHttpHandler(this);

        // mapUI must run before initUI, which attaches listeners to the widgets it finds.
        mapUI();

        initUI();

        // Record the screen name for analytics
        Analytics.recordScreenName(mContext, "LoginPage");
    }

    /**
     * Assign variable to UI widget
     */
    private void mapUI(){

        // Initialise UI Components
        mSigIn = (Button) findViewById(R.id.login_signin_button);
        mCreateAcc = (Button) findViewById(R.id.login_create_button);
        mUserInput = (EditText) findViewById(R.id.login_username_input);
        mPassInput = (EditText) findViewById(R.id.login_password_input);
        mHelpSignIn = (TextView)findViewById(R.id.login_help_label);
        mCreateLabel = (TextView)findViewById(R.id.login_create_label);
    }

    /**
     * Initialise Widget on the screen
     */
    private void initUI(){

        // Only clickLogin sets this to true; it selects "Manual" or "Automatic" in the login
        // analytics events.
        mLoginClicked = false;

        // Set password input font
        mPassInput.setTypeface(Typeface.DEFAULT);

        //Update login screen title
        if(mBar != null){
            mBar.setTitle(getResources().getString(R.string.auth_landing_page_sign_in_button));

        }

        //Attach listeners to objects

        // This Listener handles sign in with username and password
        mSigIn.setOnClickListener(mSignInListener);

        // This Listener handles create account with username and password
        mCreateAcc.setOnClickListener(mCreateAccListener);

        // This Listener handles "Get Help" label
        mHelpSignIn.setOnClickListener(mHelpSignInListener);

        // With a stored username only the password is editable, and account creation is hidden.
        if (mCredentials.hasUserName()) {
            // If user has already logged in, then hide item
            mCreateAcc.setVisibility(View.GONE);
            mCreateLabel.setVisibility(View.GONE);

            // Disable user input
            String username = mCredentials.getUsername();
            mUserInput.setText(username);
            mUserInput.setEnabled(false);
        }
    }

    /**
     * Make sure that fields have input
     */
    private boolean validateFields(){
        String username = mUserInput.getText().toString();
        String password = mPassInput.getText().toString();

        // Only empty strings are rejected; whitespace-only input passes.
        boolean success = !(username.equals("") || password.equals(""));

        if (!success) {
            showErrorDialog(R.string.auth_login_page_not_all_fields_complete_message);
        }

        return success;
    }

    /**
     *  This method is invoked to show an alert dialog with a single "OK" button.
     */
    public void showErrorDialog(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.auth_popup_error_title);

        builder.setMessage(message);
        // A null listener means OK only dismisses the dialog.
        builder.setNeutralButton(R.string.app_common_ok, null);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Invoked to show an alert dialog with a message and a single "OK" button.
     * @param strError message
     */
    private void showErrorDialog(String strError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.auth_popup_error_title);

        builder.setMessage(strError);
        builder.setNeutralButton(R.string.app_common_ok, null);

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The login button click handle
     * 
     * @param strLogin  login
     * @param strPassword password
     */
    private void clickLogin(String strLogin, String strPassword) {

        mLoginClicked = true;

        // Disabled to block a second submit while a request runs; the progress dialog's dismiss
        // listener enables it again.
        mSigIn.setEnabled(false);
        launchProgressDialog();

        // The values go into the shared Credentials instance, which the task receives and later
        // steps reuse.
        mCredentials.setUsername(strLogin);
        mCredentials.setPassword(strPassword);

        LoginAsyncTask loginAsync = new LoginAsyncTask(this, getApplicationContext());
        loginAsync.execute(mCredentials);
    }

    /**
     * Launch progress dialog to indicate loading data from server
     */
    private void launchProgressDialog() {
        mProgressDialog = ProgressDialog.show(this, "", getString(R.string.auth_login_page_sign_in_button), true);
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                mSigIn.setEnabled(true);
            }
        });
        // Not cancelable, so only dismissProgressDialog closes it and re-enables sign-in.
        mProgressDialog.setCancelable(false);
    }

    /**
     * dismiss progress dialog
     */
    private void dismissProgressDialog() {
        // Assumes launchProgressDialog has run; otherwise mProgressDialog is null and this throws.
        mProgressDialog.dismiss();
    }

    /**
     * This method is invoked when request login fail
     * 
     * @param responseErrors
     *            the list of errors returned by the server
     */
    @Override
    public void finishLoginRequestWithErrors(ArrayList<ServerResponseError> responseErrors) {

        // Only the first error is shown and logged; an empty list throws
        // IndexOutOfBoundsException.
        String responseMessage = mResponseHttpHandler.getError((responseErrors.get(0).getErrorCode()));
        showErrorDialog(responseMessage);

        RLog.w("Login ERROR: error: " + responseErrors.get(0).getErrorString() + "  code: " + responseErrors.get(0).getErrorCode());

        // Dismissing also re-enables the sign-in button.
        dismissProgressDialog();

        // Record an analytics event
        if(mLoginClicked) {
            Analytics.recordEvent(mContext, "LogIn", "Error", "Manual");
        } else {
            Analytics.recordEvent(mContext, "LogIn", "Error", "Automatic");
        }
    }

    /**
     * This method is invoked when request login success
     * 
     * @param response
     *            the login response returned by the server
     */
    @Override
    public void finishLoginRequestWithSuccess(ServerResponseLogin response) {

        RLog.w("Login OK");

        CountryManager countryManager = CountryManager.getInstance(mContext);
        // The country is set from the response before the EMEA check below, so that check uses the
        // server's country.
        countryManager.setCountryByIso(this, response.getCountryIso());

        // Load the build settings
        BuildSettingsGlobals.getInstance(this).loadSettings();

        // On the consent path no token is stored and the credentials are not persisted before this
        // activity finishes.
        if(response.isConsentRequired()){

            dismissProgressDialog();

            Intent it;

            if(countryManager.getSelectedCountry().isEMEA()){

                // Redirect to register consent for EMEA
                it = new Intent(this, ConsentPersonalActivity.class);
                it.putExtra("extra_type_screen", 0);

            } else {

                // Redirect to delete user data
                it = new Intent(this,ResetUserDataActivity.class);
            }

            it.putExtra("hcp_model", response);
            it.putExtra("hcp_user_name_extra", mCredentials.getUsername());
            startActivity(it);
            finish();
        } else {

            // The token must be in mCredentials before the client-id task receives it. The
            // progress dialog stays open until that task reports back.
            mCredentials.setToken(response.getToken(), response.getTimeValidateToken());
            GetClientIdAsyncTask getClientIdAsync = new GetClientIdAsyncTask(this, getApplicationContext());
            // Runs on the thread pool instead of the default serial executor, so it does not queue
            // behind other AsyncTasks.
            getClientIdAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCredentials);

            // Record an analytics event
            if(mLoginClicked) {
                Analytics.recordEvent(mContext, "LogIn", "Success", "Manual");
            } else {
                Analytics.recordEvent(mContext, "LogIn", "Success", "Automatic");
            }
        }
    }

    /**
     * This method is invoked when request GetClientId success
     * @param clientId clientId get success
     */
    @Override
    public void finishGetClientIdRequestWithSuccess(String clientId) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editorDefaultSP = sp.edit();

        editorDefaultSP.putString("pref_client_id", clientId);
        editorDefaultSP.apply();

        // Credentials are persisted only here, after both login and client-id requests succeed.
        mCredentials.persist();

        dismissProgressDialog();

        sp = getApplicationContext().getSharedPreferences("com.fenvevik.reveal.activity", Context.MODE_MULTI_PROCESS);
        Intent intent;
        // Check app is launched for the first time

        if (!sp.getBoolean("IS_FIRST", false)) {
            SharedPreferences.Editor editor1 = sp.edit();
            editor1.putBoolean("IS_FIRST", true);
            editor1.apply();
            // First time
            intent = new Intent(this, FirstUseActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back does not return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            //Not first time
            intent = new Intent(this, SummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("FALSE", true);

        }

        startActivity(intent);

        finish();
    }

    /**
     * This method is invoked when request GetClientId fail
     * @param responseErrors error list
     */
    @Override
    public void finishGetClientIdRequestWithErrors(ArrayList<ServerResponseError> responseErrors) {

        String responseMessage = mResponseHttpHandler.getError(responseErrors.get(0).getErrorCode());
        showErrorDialog(responseMessage);

        RLog.w("Get Client ID ERROR: error: " + responseErrors.get(0).getErrorString() + "  code: " + responseErrors.get(0).getErrorCode());
        // Credentials are not persisted here, though the token was already set in memory;
        // dismissing re-enables sign-in.
        dismissProgressDialog();
    }
}
