/*
 * Sends the user's sign-up JSON as a PUT to the country's update service on a background thread,
 * then reports the outcome to a listener on the UI thread. doInBackground uses the first
 * Credentials for the token header and the opt-in flag for another header. It then either parses
 * the reply or records one synthesized error. onPostExecute calls exactly one of the two listener
 * methods. The Credentials and the error list are kept in fields so the result step can read what
 * the background step left.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.RestClientTokenManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.manager.parser.ParserResult;

import java.util.ArrayList;

public class ResetUserDataAsyncTask extends AsyncTask<Credentials, Integer, Boolean> {

    private static final String TAG = ResetUserDataAsyncTask.class.getSimpleName();

    private Context mContext = null;

    private OnPostExecuteRegisterUserDataAsyncTaskListener<ServerResponseError> mListener = null;

    private UserSignUp mUserSignUp;

    private ResponseHttpHandler mResponseHttpHandler;

    /**
     * Handed to the listener on failure. The parse path appends to it, while the other failure
     * paths replace it with a one-element list.
     */
    private ArrayList<ServerResponseError> mResponseErrors = new ArrayList<>();

    private ParserFactory mFactory;

    private Credentials mCredentials;

    public ResetUserDataAsyncTask(UserSignUp userSignUp, OnPostExecuteRegisterUserDataAsyncTaskListener<ServerResponseError> mListener, Context mContext) {
        this.mContext = mContext;
        this.mUserSignUp = userSignUp;
        this.mListener = mListener;
        mResponseHttpHandler = new ResponseHttpHandler(mContext);
        mFactory = new ParserFactory();
    }

    @Override
    protected Boolean doInBackground(Credentials... params) {
        // execute must be given at least one Credentials, and only the first is used. This read
        // sits outside the try below, so a call with no arguments is not caught there.
        mCredentials = params[0];
        boolean hadSuccess = false;

        String updateService = CountryManager.getInstance(mContext).getLocalizedURL().getUpdateService();

        RestClientTokenManager restClient = new RestClientTokenManager(updateService, mCredentials, mContext,
                "token");

        restClient.addHeader("Content-Type", "application/json; charset=utf-8");
        restClient.addHeader("token", mCredentials.getToken());
        restClient.addHeader("optin", String.valueOf(mUserSignUp.getOptIn()));
        restClient.setEntity(mUserSignUp.generateJSONContent(true));
        try {
            restClient.execute(CommunicationConstants.RequestMethod.PUT);
            int responseCode = restClient.getResponseCode();
            // These three statuses carry a body for the reset parser, so a 400 or 401 still counts
            // as success when the parsed error list is empty. Any other status skips parsing.
            if (responseCode == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT ||
                    responseCode == ResponseHttpHandler.RESPONSE_INVALID_CREDENTIALS ||
                    responseCode == ResponseHttpHandler.RESPONSE_ALREADY_USE) {
                ParserResult result = mFactory.getParser(ParserFactory.PARSE_SERVER_RESET_USER_DATA_RESPONSE).parse(restClient.getReader());
                hadSuccess = result.getErrors().isEmpty();

                if (!hadSuccess) {
                    mResponseErrors.addAll(result.getErrors());
                }
            } else {
                // Builds a single error whose code is the status as text and whose message comes
                // from getError. For example, status 500 gives code "500" with a null message.
                mResponseErrors = assembleResponseErrorsList(String.valueOf(
                                responseCode),
                        mResponseHttpHandler.getError(String.valueOf(
                                responseCode)));
            }
        } catch (Exception e) {
            // Any exception, including one thrown while parsing, discards earlier entries and
            // reports code "-3". getError matches no branch for "-3", so the message is null.
            mResponseErrors = assembleResponseErrorsList(String.valueOf(
                            -3),
                    mResponseHttpHandler.getError(String.valueOf(
                            -3)));
            hadSuccess = false;
            RLog.e(TAG, ""+e.getLocalizedMessage());
        }
        return hadSuccess;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            // mCredentials was set in doInBackground, which AsyncTask runs before this method, so
            // the token passed here is the one that was sent.
            mListener.finishSignUpRequestWithSuccess(mCredentials.getToken(), mCredentials.getTimestampToken());
        } else {
            mListener.finishSignUpRequestWithErrors(mResponseErrors);
        }
    }

    private ArrayList<ServerResponseError> assembleResponseErrorsList(String errorCode, String errorString) {
        ArrayList<ServerResponseError> tempArrList = new ArrayList<>();
        tempArrList.add(new ServerResponseError(errorCode, errorString));

        return tempArrList;
    }

    public interface OnPostExecuteRegisterUserDataAsyncTaskListener<K> {
        public void finishSignUpRequestWithSuccess(String authToken, long timestampToken);

        public void finishSignUpRequestWithErrors(ArrayList<K> errors);
    }

}
