/*
 * Performs one authentication request against the country-specific authenticate service and keeps
 * the outcome for the caller to read back. execute() sends the username and a password as HTTP
 * headers in a POST. It then does one of three things: parses a login response, handles rejected
 * credentials by clearing the stored password and token, or builds a one-entry error list from the
 * response code. The getters and hasSuccess() only reflect a finished execute(); before that they
 * return null, null and false.
 */
package com.fenvevik.reveal.controller.sync.task;

import android.content.Context;
import android.content.Intent;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.LoginActivity;
import com.fenvevik.reveal.controller.sync.CommunicationConstants;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.ResponseHttpHandler;
import com.fenvevik.reveal.controller.sync.RestClient;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.ServerResponseLogin;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.utils.Analytics;

import java.util.ArrayList;

public class Login {
	
	private final static String TAG = Login.class.getSimpleName(); 

	/** The context. */
	private Context mContext;

	/** The response login. */
	private ServerResponseLogin mResponseLogin;

	/** The response errors. */
	private ArrayList<ServerResponseError> mResponseErrors;

	/** The m credentials. */
	private Credentials mCredentials;

	/** The m has success. */
	private boolean mHasSuccess;

	/** The m factory. */
	private ParserFactory mFactory;

	/**
	 * Instantiates a new login.
	 *
	 * @param context
	 *            the context
	 * @param credentials
	 *            the credentials
	 */
	public Login(final Context context, final Credentials credentials) {
		mContext = context;
		mCredentials = credentials;
		// Stays false unless an OK-with-content response parses to a non-null login object.
		mHasSuccess = false;
		// One parser factory per Login, used for both the sign-in parser and the error parser.
		mFactory = new ParserFactory();

	}

	/**
	 * Gets the response login.
	 *
	 * @return the response login
	 */
	public ServerResponseLogin getResponseLogin() {
		// Null until execute() receives an OK-with-content response whose parse yields a login
		// object.
		return mResponseLogin;
	}

	/**
	 * Gets the response errors.
	 *
	 * @return the response errors
	 */
	public ArrayList<ServerResponseError> getResponseErrors() {
		// Stays null after a successful execute(); otherwise a list whose first entry carries the
		// code that execute() inspects.
		return mResponseErrors;
	}

	/**
	 * Estado da requisicao de login has success.
	 *
	 * @return true, if the login succeeded
	 */
	public boolean hasSuccess() {
		return mHasSuccess;
	}

	/**
	 * Executar.
	 */
	public void execute() {
		// couldlogin only mirrors the parse result into mHasSuccess.
		boolean couldlogin = true;
		// The endpoint is resolved on each call from CountryManager, so it follows whichever
		// country is currently set.
		String login = CountryManager.getInstance(mContext).getLocalizedURL().getAuthenticateService();
		ResponseHttpHandler responseHttpHandler = new ResponseHttpHandler(mContext);
		RestClient restClient = new RestClient(login);
		restClient.addHeader("Content-Type", "application/json; charset=utf-8");
		restClient.addHeader("login", mCredentials.getUsername());
		// An old password takes precedence; getPassword() is sent only when getOldPassword()
		// returns null.
		String password = mCredentials.getOldPassword() != null ? mCredentials.getOldPassword() : mCredentials.getPassword();
		restClient.addHeader("password", password);

		try {

			// Any exception from sending, reading the code or parsing ends in the catch below.
			restClient.execute(CommunicationConstants.RequestMethod.POST);
			int code = restClient.getResponseCode();

			if (code == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT) {
				mResponseLogin = mFactory.getParser(ParserFactory.PARSE_SERVER_SIGN_IN_RESPONSE).parse(restClient.getReader()).getResponseLogin();
				// A null parse result counts as failure but leaves mResponseErrors null.
				couldlogin = mResponseLogin == null ? false : true;
				mHasSuccess = couldlogin; 
			} else if (code == ResponseHttpHandler.RESPONSE_INVALID_CREDENTIALS) {
	// The login screen is opened as a fresh, cleared task only when the credentials still held a
	// password.
	if (mCredentials.hasPassword()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }
                
                // The error entries come from the body of the rejection response.
                mResponseErrors = mFactory.getParser(ParserFactory.PARSE_SERVER_ERROR).parse(restClient.getReader()).getErrors();

                //remove db credentials
                mCredentials.removePassword();
                mCredentials.removeToken();

                Analytics.recordEvent(mContext, "LogOut", "Success", "");
            } else {
				// Any other code becomes its own error entry; for example, code 500 yields ("500",
				// getError("500")).
				mResponseErrors = assembleResponseErrorsList(String.valueOf(code), responseHttpHandler.getError(String.valueOf(code)));
			}

		} catch (Exception e) {
                    // Every exception is mapped to code "-3" and its handler message, and the
                    // exception text is only logged.
                    mResponseErrors = assembleResponseErrorsList(String.valueOf(-3), responseHttpHandler.getError(String.valueOf(-3)));
                    RLog.e(TAG, ""+e.getLocalizedMessage());
		}

		if (null != mResponseErrors) {

			// Only the first entry is examined; codes 10001 and 10002 are replaced by localized
			// string resources, and any other code is kept unchanged.
			String errCode = mResponseErrors.get(0).getErrorCode();

			if (errCode.equals("10001")) {

				mResponseErrors = assembleResponseErrorsList("10001", mContext.getString(R.string.network_error_login_authentication));
			} else if (errCode.equals("10002")) {

				mResponseErrors = assembleResponseErrorsList("10002", mContext.getString(R.string.auth_error_account_locked));
			}

		}

	}

	/**
	 * Assemble response errors list.
	 *
	 * @param code
	 *            the code
	 * @param msg
	 *            the msg
	 * @return the array list
	 */
	private ArrayList<ServerResponseError> assembleResponseErrorsList(String code, String msg) {
		// Always a one-element list, so the get(0) above has an entry for locally built errors.
		ArrayList<ServerResponseError> tempArrList = new ArrayList<ServerResponseError>();
		tempArrList.add(new ServerResponseError(code, msg));
		return tempArrList;
	}
}
