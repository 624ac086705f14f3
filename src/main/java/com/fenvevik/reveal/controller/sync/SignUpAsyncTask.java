/*
 * Registers a new user by POSTing the sign-up JSON to the country's register service on a
 * background thread, then tells a listener on the UI thread whether it worked. Headers carry a
 * request token, the opt-in flag, the country and a two-letter language. A clinic code, when
 * present, goes in the query string. Statuses 200, 400 and 401 are parsed, and success means the
 * parsed error list is empty. Any other status or any exception becomes one synthesized error.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.manager.parser.ParserResult;

import java.util.ArrayList;

/**
 * Class that tries to create a new user through web service
 */
public class SignUpAsyncTask extends AsyncTask<Credentials, Integer, Boolean> {

    private static final String TAG = SignUpAsyncTask.class.getSimpleName();

    private OnPostExecuteSignUpAsyncTaskListener<ServerResponseError> mListener;

    private UserSignUp mUserSignUp;

    private ResponseHttpHandler mResponseHttpHandler;

    /**
     * Created in the constructor so the parse path can append to it. The other failure paths
     * replace it with a one-element list.
     */
    private ArrayList<ServerResponseError> mResponseErrors;
    
    private ParserFactory mFactory;

    private Context mContext = null;

    public SignUpAsyncTask(UserSignUp userSignUp, OnPostExecuteSignUpAsyncTaskListener<ServerResponseError> listener, Context context) {
        this.mResponseErrors = new ArrayList<>();
        this.mUserSignUp = userSignUp;
        this.mListener = listener;
        mResponseHttpHandler = new ResponseHttpHandler(context);
        mFactory = new ParserFactory();
        mContext = context;
    }

    @Override
    protected Boolean doInBackground(Credentials... params) {

        boolean hadSuccess = false;
        
        String clinicCode = mUserSignUp.getClinicCode();

        String registerService = CountryManager.getInstance(mContext).getLocalizedURL().getRegisterService();
        RestClient restClient = new RestClient(registerService);

        restClient.addHeader("Content-Type", "application/json; charset=utf-8");
        restClient.addHeader("requestToken", mUserSignUp.generateRequestToken());
        restClient.addHeader("optIn", String.valueOf(mUserSignUp.getOptIn()));

        restClient.addHeader("country", CountryManager.getInstance(mContext).getSelectedCountry().getIso());
        // Keeps the first two characters of the selected language's ISO code, so "de_DE" becomes
        // "de". A code shorter than two characters throws here, outside the try below.
        String languageCode = CountryManager.getInstance(mContext).getSelectedCountryLanguage().getIso().substring(0, 2);
        restClient.addHeader("language", languageCode);

        // The clinic code is sent only when it is neither null nor empty. RestClient then builds
        // the POST URL with "?clinicCode=" followed by the URL-encoded value.
        if(!(clinicCode == null || clinicCode.isEmpty())){
            restClient.addParams("clinicCode", mUserSignUp.getClinicCode());
        }

        restClient.setEntity(mUserSignUp.generateJSONContent(false));

        try {
            restClient.execute(CommunicationConstants.RequestMethod.POST);
            int responseCode = restClient.getResponseCode();
            // A 400 or 401 still has its body parsed, so server-reported errors reach the listener
            // instead of a synthesized one.
            if (responseCode == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT ||
                    responseCode == ResponseHttpHandler.RESPONSE_INVALID_CREDENTIALS ||
                    responseCode == ResponseHttpHandler.RESPONSE_ALREADY_USE) {
                ParserResult result = mFactory.getParser(ParserFactory.PARSE_SERVER_SIGN_UP_RESPONSE).parse(restClient.getReader());
                hadSuccess = result.getErrors().isEmpty();

                if (!hadSuccess) {
                    mResponseErrors.addAll(result.getErrors());
                }
            } else {
                // The status text becomes the error code and getError supplies the message. For
                // example, a request that failed inside RestClient leaves code 0, which gives "0"
                // with the timeout text.
                mResponseErrors = assembleResponseErrorsList(String.valueOf(
                                responseCode),
                        mResponseHttpHandler.getError(String.valueOf(
                                responseCode)));
            }
        } catch (Exception e) {
            // Any exception, including one from parsing, replaces collected errors with code "-3",
            // whose message from getError is null.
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
            // Success passes no token to the listener, unlike the update task, which forwards the
            // credentials' token and timestamp.
            mListener.finishSignUpRequestWithSuccess();
        } else {
            mListener.finishSignUpRequestWithErrors(mResponseErrors);
        }
    }

    private ArrayList<ServerResponseError> assembleResponseErrorsList(String errorCode, String errorString) {
        ArrayList<ServerResponseError> tempArrList = new ArrayList<>();
        tempArrList.add(new ServerResponseError(errorCode, errorString));

        return tempArrList;
    }

    public interface OnPostExecuteSignUpAsyncTaskListener<K> {
        public void finishSignUpRequestWithSuccess();

        public void finishSignUpRequestWithErrors(ArrayList<K> errors);
    }

}
