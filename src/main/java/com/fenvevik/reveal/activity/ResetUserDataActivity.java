/*
 * Collects a new email and password on a reset form, checks them locally, and sends them to the
 * server with the stored login token through ResetUserDataAsyncTask. On success it chains a
 * GetClientIdAsyncTask, saves the returned client id, persists the credentials and opens either
 * the first-use screen or the summary screen. The login model, user name and old password come
 * from the starting intent in onCreate and are copied into the shared Credentials object just
 * before the first request. One progress dialog covers both requests and is dismissed when either
 * request reports errors or after the client id arrives. The terms text marks two links with pairs
 * of @ signs, and each link opens the terms or privacy screen.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.GetClientIdAsyncTask;
import com.fenvevik.reveal.controller.sync.ResetUserDataAsyncTask;
import com.fenvevik.reveal.controller.sync.ResponseHttpHandler;
import com.fenvevik.reveal.controller.sync.UserSignUp;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.ServerResponseLogin;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;

import java.util.ArrayList;

/**
 * Both async tasks report back through the two listener interfaces implemented here, so every
 * network result lands on this activity.
 */
public class ResetUserDataActivity extends Activity implements ResetUserDataAsyncTask.OnPostExecuteRegisterUserDataAsyncTaskListener<ServerResponseError>,GetClientIdAsyncTask.OnPostExecuteGetClientIdAsyncTaskListener{
    /**
     * The two request codes let onActivityResult tell the terms or privacy screen apart from the
     * opt-in screen.
     */
    private static final int TERMS_OF_USER_REQUEST = 1;
    private final static int OPT_IN_REQUEST = 2;

    private EditText mPassword;
    private EditText mRepeatPassword;
    private TextView mTermsOfUse;
    private TextView mTextViewOptIn;
    private Button mSignUp;
    private EditText mEmail;
    private CheckBox mAcceptTerms;
    private CheckBox mAcceptPromo;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Turns a server error code into the message shown in the error dialog.
     */
    private ResponseHttpHandler mResponseHttpHandler;
    /**
     * clickResetSignUp reads the token from this model, so the intent must carry it before the
     * sign-up button is used.
     */
    private ServerResponseLogin mResponseLogin;
    private String mUserName;
    /**
     * Set in clickResetSignUp, and read again by the success callbacks, which run only after that
     * call.
     */
    private Credentials mCredentials;
    /**
     * Sent once as the old password, then cleared on the credentials after the reset succeeds.
     */
    private String mOldPassword;


    /**
     * Attached to the three text fields in initUI, so every edit recolours the sign-up button.
     */
    private TextWatcher mSignUpTextWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            setSignUpEnablement();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_data);
        mResponseHttpHandler = new ResponseHttpHandler(this);
        mContext = getApplicationContext();
        getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);
        mapUI();
        initUI();

        Intent intent = getIntent();
        if (intent != null) {
            // Prefills the email field from the login model when the model and its email are
            // present.
            mResponseLogin = (ServerResponseLogin) intent.getSerializableExtra("hcp_model");

            if (mResponseLogin != null) {
                if (mResponseLogin.getEmail() != null)
                    mEmail.setText(mResponseLogin.getEmail());
            }

            String userName = intent.getStringExtra("hcp_user_name_extra");
            if (userName != null)
                mUserName = userName;

            String password = intent.getStringExtra("hcp_password_extra");
            if (password != null)
                mOldPassword = password;

        }

    }

    private void mapUI() {
        mEmail = (EditText) findViewById(R.id.reset_user_data_email_input);
        mPassword = (EditText) findViewById(R.id.reset_user_data_password_input);
        mRepeatPassword = (EditText) findViewById(R.id.reset_user_data_repeat_password_input);
        mAcceptTerms = (CheckBox) findViewById(R.id.reset_user_data_terms_of_use);
        mAcceptPromo = (CheckBox) findViewById(R.id.reset_user_data_promo);
        mTermsOfUse = (TextView) findViewById(R.id.reset_user_data_terms_of_use_terms_message);
        mTextViewOptIn = (TextView) findViewById(R.id.reset_user_data_terms_of_use_promo_message);
        mSignUp = (Button) findViewById(R.id.reset_user_data_done_button);
    }

    private void initUI() {
        // setSpan below reads delimiter indices 0 to 3, so this localized text is expected to hold
        // at least four @ marks.
        String terms = CountryManager.getInstance(mContext).getLocalizedStrings()
                .getPrivacyPolicy();

        String optin = CountryManager.getInstance(mContext).getLocalizedStrings()
                .getOptIn();


        mTermsOfUse.setText(terms);
        mTextViewOptIn.setText(optin);

        mPassword.setTypeface(Typeface.DEFAULT);
        mRepeatPassword.setTypeface(Typeface.DEFAULT);

        mEmail.addTextChangedListener(mSignUpTextWatcher);
        mPassword.addTextChangedListener(mSignUpTextWatcher);
        mRepeatPassword.addTextChangedListener(mSignUpTextWatcher);

        Context context = getApplicationContext();
        if (getActionBar()!=null){getActionBar().setTitle(context.getResources().getString(R.string.slide_menu_account));}

        // Query the current text for words that are links enclosed by @ marks
        String delimiter = "@";
        String temp = terms;
        // Counts the @ marks as the drop in length once they are all removed.
        int count = temp.length() - temp.replace(delimiter, "").length();
        int[] delimiterIndicies = new int[count];
        for(int i = 0; i < count; i++)
        {
            // Each pass removes the first remaining @, so every stored index is a position in the
            // fully stripped text. For example, "Read @Terms@ and @Privacy@" gives 5, 10, 15 and
            // 22, which are the spans "Terms" and "Privacy" in "Read Terms and Privacy".
            delimiterIndicies[i] = temp.indexOf(delimiter);
            temp = temp.substring(0, delimiterIndicies[i]) + temp.substring(delimiterIndicies[i] + 1);
        }


        //Build the span and click spans
        SpannableString spannable = new SpannableString(temp);
        // The first pair of marks opens the terms of use (isTerms true), and the second pair opens
        // the privacy policy.
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openTermsOfUse(true);
                Analytics.recordEvent(context, "UI Action", "Button Click", "TermsOfUseLink");
            }
        };
        ClickableSpan privacyClicakableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openTermsOfUse(false);
                Analytics.recordEvent(context, "UI Action", "Button Click", "PrivacyPolicyLink");
            }
        };

        // Each link spans the text between a pair of delimiters
        spannable.setSpan(termsClickableSpan, delimiterIndicies[0], delimiterIndicies[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyClicakableSpan, delimiterIndicies[2], delimiterIndicies[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //Color of the link
        int spanColor = getResources().getColor(R.color.color_link);
        // The colour spans cover the same ranges as the clickable spans, so only the link words
        // are tinted.
        spannable.setSpan(new ForegroundColorSpan(spanColor), delimiterIndicies[0], delimiterIndicies[1], (Spannable.SPAN_INCLUSIVE_INCLUSIVE));
        spannable.setSpan(new ForegroundColorSpan(spanColor), delimiterIndicies[2], delimiterIndicies[3], (Spannable.SPAN_INCLUSIVE_INCLUSIVE));


        //Put into the TextView, and make clickable
        mTermsOfUse.setText(spannable);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        mTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());

        //Click listener for the Opt In
        mTextViewOptIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResetUserDataActivity.this, OptInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A RESULT_OK with data from this screen ticks the promo box in onActivityResult.
                startActivityForResult(intent, OPT_IN_REQUEST);


            }
        });

        // Ticking the box by hand does not go through the text watcher, so the button colour is
        // refreshed here.
        mAcceptTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSignUpEnablement();

            }
        });


        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateFields shows its own error dialog, so a failed check needs no further
                // handling here.
                if (validateFields()) {
                    // Bundles the email, the new password and the promo choice for the reset
                    // request.
                    UserSignUp userSignUp = new UserSignUp(mEmail.getText().toString(), mPassword.getText().toString(), mAcceptPromo.isChecked());
                    clickResetSignUp(userSignUp);
                }
            }
        });

    }
    //Opens the terms of use or the privacy policy screen
    private void openTermsOfUse(boolean isTerms) {
        Intent intent = new Intent(ResetUserDataActivity.this, TermsOfUseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("before_sign_in", true);
        // The terms link passes true and the privacy link passes false. A RESULT_OK from either
        // one ticks the terms box.
        intent.putExtra("is_terms", isTerms);
        startActivityForResult(intent, TERMS_OF_USER_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with non-null data counts as acceptance, so backing out leaves the boxes
        // as they were. setChecked does not fire the click listener, so setSignUpEnablement is
        // called explicitly.
        if (requestCode == TERMS_OF_USER_REQUEST && resultCode == Activity.RESULT_OK
                && data != null) {

            mAcceptTerms.setChecked(true);
            setSignUpEnablement();
        }else if (requestCode == OPT_IN_REQUEST && resultCode == Activity.RESULT_OK
                && data != null){

            // The promo box does not affect the sign-up button colour, so no refresh is needed
            // here.
            mAcceptPromo.setChecked(true);
        }
    }

    /**
     * Changes only the text colour. The button stays clickable, and validateFields is what
     * actually blocks submission.
     */
    private void setSignUpEnablement(){
        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();
        String repeatedPassword = mRepeatPassword.getText().toString();
        boolean accepted = mAcceptTerms.isChecked();

        // Any empty field or an unticked terms box gives the disabled colour.
        if (email.equals("") || password.equals("") || repeatedPassword.equals("") || !accepted){
            mSignUp.setTextColor(getResources().getColor(R.color.color_disabled_button_text));

        } else {
            mSignUp.setTextColor(getResources().getColor(R.color.color_link));
        }

    }

    /**
     * The checks run in order, and the first one that fails picks the message. For example,
     * "abcdefgh" with a valid email passes the length check but fails the digit-and-letter rule,
     * so the password message is shown.
     */
    private boolean validateFields() {
        boolean isAllValid = true;
        // The -1 is never shown, because show() runs only after a failing branch has set a real
        // message.
        int message = -1;

        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();
        String repeatedPassword = mRepeatPassword.getText().toString();

        if ((email.equals("")) || (password.equals("")) || (repeatedPassword.equals(""))){
            isAllValid = false;
            message = R.string.network_error_registration_required_field;

        } else if (!email.matches("^[a-zA-Z0-9][a-zA-Z0-9_+*.\\-]*@[a-zA-Z0-9]+([\\.\\-]*[a-zA-Z0-9]+)*[\\.][a-zA-Z]{2}[A-Za-z]*")){
            isAllValid = false;
            message = R.string.network_error_registration_email_validation;
            showKeyboard(mEmail);
        } else if ((password.length() < 8) || (password.length() > 16) || (!verifyPasswordChars(password))
                || (password.contains("<")) || (password.contains(">")) ||
                (password.contains("\""))  ||(password.contains("=")) || (password.contains("+"))){

            isAllValid = false;
            message = R.string.network_error_registration_password_validation;
            showKeyboard(mPassword);

        } else if (! repeatedPassword.equals(password)){
            isAllValid = false;
            message = R.string.auth_password_validation_passwords_must_match;
            showKeyboard(mPassword);

        } else if (!mAcceptTerms.isChecked()) {
            isAllValid = false;
            message = R.string.auth_create_account_terms_not_accepted;
        }

        //Show the error
        if (!isAllValid) {
            // Both password fields are cleared on every failure, including email errors and an
            // unticked terms box.
            cleanPasswords();
            show(message);
        }

        return isAllValid;
    }

    /**
     * Returns true only when the password holds at least one digit and one letter. Symbols count
     * as neither, so "ab!!!!!!" fails. isDigit and isLetter also accept non-Latin Unicode digits
     * and letters.
     */
    private boolean verifyPasswordChars(String password){

        int numNumbers = 0;
        int numLetters = 0;

        for (Character chars : password.toCharArray()){
            if (Character.isDigit(chars)){
                numNumbers++;
            } else if (Character.isLetter(chars)){
                numLetters++;
            }
        }

        if ((numNumbers < 1) || (numLetters < 1)){

            return false;
        } else
            return true;
    }

    private void show(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResetUserDataActivity.this);

        builder.setTitle(R.string.auth_popup_error_title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.app_common_ok, null );

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showKeyboard(View view){
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested before and after toggling the soft keyboard, so the keyboard opens on
        // the field that failed.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        view.requestFocus();
    }

    /**
     * Shows the progress dialog, fills the shared credentials, then starts the reset task. The
     * callbacks depend on mCredentials being set in this order.
     */
    private void clickResetSignUp(UserSignUp userSignUp){

        launchProgressDialog();

        //Set the credentials
        mCredentials = Credentials.getInstance(getApplicationContext());
        mCredentials.setUsername(mUserName);
        mCredentials.setPassword(userSignUp.getPassword());
        mCredentials.setOldPassword(mOldPassword);
        // The token and its validity time come from the login model passed in the intent.
        mCredentials.setToken(mResponseLogin.getToken(), mResponseLogin.getTimeValidateToken());

        ResetUserDataAsyncTask resetUserDataUpAsync = new ResetUserDataAsyncTask(userSignUp, this, getApplicationContext());
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the serial executor.
        resetUserDataUpAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCredentials);
    }

    private void launchProgressDialog(){

        // Opens a new dialog only when none is showing, so repeated taps do not stack dialogs.
        if(mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.auth_create_account_continue_button), true);
            mProgressDialog.setCancelable(true);
        }
    }

    private void dismissProgressDialog(){
        // Assumes launchProgressDialog has already created the dialog, which clickResetSignUp does
        // before any callback can run.
        mProgressDialog.dismiss();
    }

    private void cleanPasswords() {
        mPassword.setText("");
        mRepeatPassword.setText("");
    }

    private void showErrorDialog(String strError) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.auth_popup_error_title);
        builder.setMessage(strError);
        builder.setNeutralButton(R.string.app_common_ok, null );

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    //Callbacks for the Sign up AsyncTask
    @Override
    public void finishSignUpRequestWithSuccess(String token, long timestampToken) {
        // Stores the refreshed token and clears the old password on the shared credentials before
        // they are handed to the client id request. The progress dialog stays open across both
        // requests.
        mCredentials.setToken(token, timestampToken);
        mCredentials.setOldPassword(null);

        //Get the clientId
        GetClientIdAsyncTask getClientIdAsync = new GetClientIdAsyncTask(this, getApplicationContext());
        getClientIdAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCredentials);
    }

    @Override
    public void finishSignUpRequestWithErrors(ArrayList<ServerResponseError> responseErrors) {

        // Only the first error in the list is shown and logged, so the list is expected to hold at
        // least one entry.
        String responseMessage = mResponseHttpHandler.getError(responseErrors.get(0).getErrorCode());
        showErrorDialog(responseMessage);

        //Log the error
        RLog.w("Login ERROR: error: " + responseErrors.get(0).getErrorString() + "  code: " +  responseErrors.get(0).getErrorCode());

        //Dismiss the progress dialog
        dismissProgressDialog();
    }
    //Callbacks for the Get Client Id AsyncTask
    @Override
    public void finishGetClientIdRequestWithSuccess(String clientId) {

        //Set the clientID
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The client id is written to the default preferences under pref_client_id before the
        // credentials are persisted.
        SharedPreferences.Editor editorDefaultSP = prefs.edit();
        editorDefaultSP.putString("pref_client_id", clientId);
        editorDefaultSP.apply();

        //Save the credentials
        mCredentials.persist();

        dismissProgressDialog();
        //Start the appropriate activity
        prefs = getApplicationContext().getSharedPreferences("com.fenvevik.reveal.activity", Context.MODE_MULTI_PROCESS);
        if (!prefs.getBoolean("IS_FIRST", false)) {

            // Save the fact that the first has run.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("IS_FIRST", true);
            editor.apply();

            Intent intent = new Intent(this, FirstUseActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next screen does
            // not return to this form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {

            Intent intent = new Intent(this, SummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void finishGetClientIdRequestWithErrors(ArrayList<ServerResponseError> responseErrors) {
        // Same handling as a reset error: show the mapped message, log it and close the dialog,
        // leaving the form open for another attempt.
        String responseMessage = mResponseHttpHandler.getError(responseErrors.get(0).getErrorCode());

        showErrorDialog(responseMessage);
        RLog.w("Get Client ID ERROR: error: " + responseErrors.get(0).getErrorString() + "  code: " +  responseErrors.get(0).getErrorCode());

        //Dismiss the progress dialog
        dismissProgressDialog();
    }

}
