/*
 * Runs the account screen: the user signs in with a username and password through LoginAsyncTask,
 * signs out, or asks SyncIntegrationManager for a web sync. Once the web sync service connects,
 * the activity listens to its status and onChange turns progress indicators on and off. When a
 * sync ends in neither an active nor a successful state while credentials are stored, onChange
 * starts one silent login, and finishLoginRequestWithSuccess then requests the sync again. The
 * flags syncAgain, refreshSync and disconnectWasClicked coordinate these paths, and loadUI
 * rebuilds the screen from Credentials on each resume and after each login result.
 */
package com.fenvevik.reveal.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.LoginAsyncTask;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.ServerResponseLogin;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.SyncIntegrationManager;
import com.fenvevik.reveal.service.WebSyncService;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.ConnectionManager;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;

public class AccountActivity extends BaseActivity implements LoginAsyncTask.OnPostExecuteLoginAsyncTaskListener<ServerResponseLogin>, OnChangeListener<Object> {

	private EditText usernameEditText;
	private EditText passwordEditText;
    private View loginCredentrialsDivider;
	private LinearLayout lastSyncLayout;
	private View syncOutlineTop;
	private View syncOutlineBottom;
	private Button accountSignInButton;
	private Button accountSignOutButton;
	private Button accountSyncButton;
	private TextView lastSyncText;
	private TextView lastSyncTime;
	private TextView lastDeviceSyncText;
	private TextView lastDeviceSyncTime;
	private TextView lastSyncLabel;
	/**
	 * Default text colour of the sign-in button, captured in onCreate and used to restore the
	 * sign-in and sync buttons after they were greyed out.
	 */
	private int buttonColor;
	/**
	 * Allows one automatic re-login after a failed sync; loadUI sets it back to true and onChange
	 * clears it when that login starts.
	 */
	private boolean syncAgain;
	/**
	 * True while a login started by onChange to recover a failed sync is running; on success the
	 * sync is requested again, on error the stored password is kept.
	 */
	private boolean refreshSync;
	/**
	 * While true, a finished login is ignored and onChange starts no automatic re-login.
	 */
	private boolean disconnectWasClicked;

	String msg = "RevealAccountActivity : ";

	private Credentials mCredentials;
    private ConnectionManager mConnectionManager;
	private WebSyncService.WebServiceStatus mWebServiceStatus;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainView(R.layout.activity_account);

		mContext = getApplicationContext();

        usernameEditText = (EditText) findViewById(R.id.accountUsernameText);
        passwordEditText = (EditText) findViewById(R.id.accountPasswordText);
        loginCredentrialsDivider = findViewById(R.id.loginCredentialsDivider);
        accountSignInButton = (Button) findViewById(R.id.accountSignInButton);
		accountSignOutButton = (Button) findViewById(R.id.accountSignOutButton);
        lastSyncLabel = (TextView) findViewById(R.id.accountLastSyncLabel);
        lastSyncText = (TextView) findViewById(R.id.accountLastSyncText);
        lastDeviceSyncText = (TextView) findViewById(R.id.accountLastDeviceSyncText);
        lastSyncTime = (TextView) findViewById(R.id.accountLastSyncTime);
        lastDeviceSyncTime = (TextView) findViewById(R.id.accountLastDeviceSyncTime);
        accountSyncButton = (Button) findViewById(R.id.accountSyncWithWebButton);
		lastSyncLayout = (LinearLayout) findViewById(R.id.lastSyncLayout);
		syncOutlineTop = findViewById(R.id.syncOutlineTop);
		syncOutlineBottom = findViewById(R.id.syncOutlineBottom);

		buttonColor = accountSignInButton.getTextColors().getDefaultColor();

        mCredentials = Credentials.getInstance(getApplicationContext());
		mConnectionManager = new ConnectionManager(getApplicationContext());

		setupListeners();
		Analytics.recordScreenName(getApplicationContext(), "AccountPage");

        // Without a stored password the screen starts as signed out, so no login result is stored
        // and no re-login starts until the user signs in manually.
        disconnectWasClicked = ! mCredentials.hasPassword();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilding here resets every view from the stored credentials and also resets syncAgain
		// and refreshSync on each resume.
		loadUI();

		RLog.d(msg, "The onResume() event");
	}

	@Override
	protected void onPause() {
		super.onPause();
		RLog.d(msg, "The onPause() event");
	}

	@Override
	protected void onWebServiceConnected() {

		// Registering as a listener routes later status changes to onChange; the check below makes
		// a sync that is already running show its spinner at once.
		mWebServiceStatus = mWebSyncService.getWebServiceStatus();
		mWebServiceStatus.addListener(this);

		WebSyncService.WebSyncStatus value = mWebServiceStatus.getWebSyncStatus();
		if (value.equals(WebSyncService.WebSyncStatus.WEB_SYNC_ACTIVE)) {
			showSyncing(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The field stays null when the service never connected, so there is no listener to
		// remove.
		if (mWebServiceStatus != null) {
			mWebServiceStatus.removeListener(this);
		}
	}


	/**
	 * A stored password is treated as signed in: password entry and sign-in are hidden, while
	 * sign-out and sync are shown. INVISIBLE keeps a view's layout space, unlike GONE. The
	 * username is kept and the password field is always cleared.
	 */
	private void loadUI() {


		usernameEditText.setText(mCredentials.getUsername());
		passwordEditText.setText("");

		usernameEditText.setVisibility(View.VISIBLE);

		findViewById(R.id.signInProgress).setVisibility(View.GONE);
		findViewById(R.id.syncProgress).setVisibility(View.GONE);

		lastSyncLabel.setVisibility(View.VISIBLE);
		lastSyncText.setVisibility(View.VISIBLE);
		lastDeviceSyncText.setVisibility(View.VISIBLE);
		lastSyncTime.setVisibility(View.VISIBLE);
		lastDeviceSyncTime.setVisibility(View.VISIBLE);
		lastSyncLayout.setVisibility(View.VISIBLE);

		if (mCredentials.hasPassword()) {
			passwordEditText.setVisibility(View.GONE);
            loginCredentrialsDivider.setVisibility(View.GONE);
			accountSignInButton.setVisibility(View.INVISIBLE);
			accountSignOutButton.setVisibility(View.VISIBLE);
			accountSyncButton.setVisibility(View.VISIBLE);
			syncOutlineTop.setVisibility(View.VISIBLE);
			syncOutlineBottom.setVisibility(View.VISIBLE);
		} else {
			passwordEditText.setVisibility(View.VISIBLE);
            loginCredentrialsDivider.setVisibility(View.VISIBLE);
			accountSignInButton.setVisibility(View.VISIBLE);
			accountSignOutButton.setVisibility(View.INVISIBLE);
			accountSyncButton.setVisibility(View.INVISIBLE);
			syncOutlineTop.setVisibility(View.INVISIBLE);
			syncOutlineBottom.setVisibility(View.INVISIBLE);
		}

		refreshSyncTimeDisplay();
		// Re-arms the single automatic re-login and clears any pending sync retry for each reload.
		syncAgain = true;
		refreshSync = false;
		showSyncing(false);

	}

	/**
	 * Disabling the button while the login task runs keeps a second tap from starting another
	 * login; the enabled state restores the colour saved in buttonColor.
	 */
	private void showSigningIn(Boolean isSigningIn) {
		if (isSigningIn) {
			hideSoftKeyboard();
			accountSignInButton.setEnabled(false);
			accountSignInButton.setTextColor(Color.GRAY);
			findViewById(R.id.signInProgress).setVisibility(View.VISIBLE);
		} else {
			accountSignInButton.setEnabled(true);
			accountSignInButton.setTextColor(buttonColor);
			findViewById(R.id.signInProgress).setVisibility(View.GONE);
		}
	}

	private void showSyncing(Boolean isSyncing) {
		if (isSyncing) {
			accountSyncButton.setEnabled(false);
			accountSyncButton.setTextColor(Color.GRAY);
			findViewById(R.id.syncProgress).setVisibility(View.VISIBLE);
		} else {
			accountSyncButton.setEnabled(true);
			accountSyncButton.setTextColor(buttonColor);
			findViewById(R.id.syncProgress).setVisibility(View.GONE);
		}
	}

	/**
	 * True only when neither field is empty; whitespace counts as content, so a single space
	 * passes.
	 */
	private boolean validateFields(){
		String username = usernameEditText.getText().toString();
		String password = passwordEditText.getText().toString();
		return !(username.equals("") || password.equals(""));
	}

	private void setupListeners(){

		accountSignInButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

                // Connectivity is checked first, so empty fields with no network report the
                // network error.
                if(mConnectionManager.isConnected()) {
					if (validateFields()) {
						showSigningIn(true);
						clickLogin(usernameEditText.getText().toString(), passwordEditText.getText().toString());
						// The event is recorded when the request starts, before the server has
						// answered.
						Analytics.recordEvent(getApplicationContext(), "LogIn", "Success", "Manual");
						// Clearing the flag lets the coming finishLoginRequestWithSuccess store
						// the token.
						disconnectWasClicked = false;
					} else {
						showErrorDialog(R.string.auth_create_account_field_is_empty_message);
					}
				}else{
					showErrorDialog(R.string.network_error_no_network_connection);
				}
			}
		});

		accountSignOutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// logOut starts LoginActivity and finishes this activity, and the two lines after
				// it still run on this instance.
				logOut();
				loadUI();
				disconnectWasClicked = true;
				Analytics.recordEvent(getApplicationContext(), "LogOut", "Success", "Manual");
			}
		});

		accountSyncButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

                if(mConnectionManager.isConnected()) {
					clickSync();
					Analytics.recordEvent(getApplicationContext(), "ServerSync", "Success", "Manual");
				}else{
					showErrorDialog(R.string.network_error_no_network_connection);
				}
			}
		});

	}

	private void clickLogin(String strLogin, String strPassword) {

		// The shared Credentials instance is updated before the task runs, and the task receives
		// that same object.
		mCredentials.setUsername(strLogin);
		mCredentials.setPassword(strPassword);

		LoginAsyncTask loginAsync = new LoginAsyncTask(this, getApplicationContext());
		loginAsync.execute(mCredentials);

	}

	private void clickSync(){
		SyncIntegrationManager.getInstance(mContext).requestSync(mContext, 1);
	}

	public void showErrorDialog(int errorResId) {

		AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
		builder.setTitle(R.string.auth_popup_error_title);
		builder.setMessage(errorResId);
		builder.setNeutralButton(R.string.app_common_ok, null);
		builder.create().show();

	}

	/**
	 * When the message equals the generic authentication-error string, pressing OK signs the user
	 * out; any other message just closes the dialog.
	 */
	private void showErrorDialog(final String strError) {

		AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
		builder.setTitle(R.string.auth_popup_error_title);
		builder.setMessage(strError);
		builder.setNeutralButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String genericSyncError = getApplicationContext().getResources().getString(R.string.network_error_login_authentication);
				if(strError.equals(genericSyncError)) {
					logOut();
					loadUI();
				}
			}
		});
		builder.create().show();

	}

	public void hideSoftKeyboard() {
		// getCurrentFocus is null when no view holds focus, and then there is no window token to
		// hide the keyboard from.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void finishLoginRequestWithErrors(ArrayList<ServerResponseError> responseErrors) {
		// Only the first server error is shown.
		showErrorDialog(responseErrors.get(0).getErrorString());
		showSigningIn(false);
		// A failed manual login drops the password so the sign-in form returns, while a failed
		// recovery login keeps it; loadUI then resets refreshSync.
		if (!refreshSync) {
			mCredentials.removePassword();
		}
        loadUI();
	}

    @Override
    public void finishLoginRequestWithSuccess(ServerResponseLogin reponse) {

        // A login that finishes after the user signed out is discarded without storing its token.
        if(! disconnectWasClicked) {
            mCredentials.setToken(reponse.getToken(), reponse.getTimeValidateToken());
            mCredentials.persist();
            showSigningIn(false);
            // The flag is copied because loadUI resets refreshSync to false.
            boolean retrySync = refreshSync;
            loadUI();
            if (retrySync) {
                clickSync();
                refreshSync = false;
            }
        }
    }

	@Override
	public void onChange(Object model) {

        if(! mCredentials.hasPassword()){
            // This writes to the registered status field rather than to the model argument.
            mWebServiceStatus.setWebSyncStatus(WebSyncService.WebSyncStatus.WEB_SYNC_CANCELLED);
        }else {

			WebSyncService.WebServiceStatus webServiceStatus = (WebSyncService.WebServiceStatus) model;

            WebSyncService.WebSyncStatus value = webServiceStatus.getWebSyncStatus();
            if (value.equals(WebSyncService.WebSyncStatus.WEB_SYNC_ACTIVE)) {
                showSyncing(true);
            } else if (value.equals(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE_SUCCESS)) {
                showSyncing(false);
                refreshSyncTimeDisplay();
            } else if (mCredentials.hasUserName() && mCredentials.hasPassword() && syncAgain &&
                    mConnectionManager.isConnected() && !disconnectWasClicked) {
                LoginAsyncTask loginAsync = new LoginAsyncTask(this, getApplicationContext());
                loginAsync.execute(mCredentials);
                // Clearing syncAgain stops further status changes from starting another login
                // before the next loadUI; refreshSync marks this login as a sync recovery.
                syncAgain = false;
                refreshSync = true;
            } else {
                showSyncing(false);

                String errorDescription;
                // The first server error is used, with "Sync error" when the server gave none; a
                // null or empty error string shows no dialog.
                if (webServiceStatus.getResponseErrors() != null) {
                    errorDescription = ((ServerResponseError) webServiceStatus.getResponseErrors().get(0)).getErrorString();
                } else {
                    errorDescription = "Sync error";
                }
                if (errorDescription != null && errorDescription.length() > 0) {
                    showErrorDialog(errorDescription);
                }
            }
		}
	}

	/**
	 * Scans every row of the user devices table, ordered by ROWID, and returns the largest
	 * lastupload value. For example, rows holding 100, 250 and 180 give 250, and an empty table or
	 * a null cursor gives 0.
	 */
	private long getLastUpload() {

		long longestLastUpload = 0;

        Cursor mCursor = getApplicationContext().getContentResolver().query(UserDevicesColumns.CONTENT_URI, null, null, null, "ROWID");

		if (mCursor != null) {

            if(mCursor.getCount() > 0) {
                if (mCursor.moveToFirst()) {
                    do {
                        long lastUpload = mCursor.getLong(mCursor.getColumnIndex("lastupload"));

                        if(lastUpload > longestLastUpload)
                        {
                            longestLastUpload = lastUpload;
                        }
                    } while (mCursor.moveToNext());
                }
            }
			mCursor.close();
		}

		return longestLastUpload;
	}

	/**
	 * Shows two times: the last sync read from the default shared preferences key "lastsync", and
	 * the latest device upload. A value of 0 or a missing value leaves the text empty rather than
	 * formatting zero.
	 */
	private void refreshSyncTimeDisplay() {
        String strSyncDate = "";

		long syncDateLong = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong("lastsync", 0);
        if (syncDateLong>0) {
            strSyncDate = DateTimeUtils.formatDate(syncDateLong, this, true);
        }
        lastSyncTime.setText(strSyncDate);

        strSyncDate = "";
		syncDateLong = getLastUpload();
        if (syncDateLong>0) {
            strSyncDate = DateTimeUtils.formatDate(syncDateLong, this, true);
        }
        lastDeviceSyncTime.setText(strSyncDate);
	}

	/**
	 * Removes both password and token, so hasPassword is false afterwards. It then opens
	 * LoginActivity in a new task, or reuses it if it is already on top, and finishes this screen.
	 */
	private void logOut() {
		mCredentials.removePassword();
		mCredentials.removeToken();
        disconnectWasClicked = false;
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
		Analytics.recordEvent(getApplicationContext(), "LogOut", "Success", "");
	}
}
