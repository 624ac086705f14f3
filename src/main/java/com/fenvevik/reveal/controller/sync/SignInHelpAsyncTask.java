/*
 * Posts an e-mail address to the country's reset service on a background thread and reports
 * success or a list of errors to a listener on the UI thread. The request has no body; all data
 * goes in headers: the address, a token derived from it by two SHA-1 rounds, and the selected
 * country and language. A 200 reply is parsed, and an empty parsed error list counts as success.
 * Any other status or any exception becomes one synthesized error.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.manager.parser.ParserResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SignInHelpAsyncTask extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = SignInHelpAsyncTask.class.getSimpleName();

    private OnPostExecuteSignInHelpAsyncTaskListener<ServerResponseError> mListener;

    private Context mContext;

    /**
     * Handed to the listener on failure. The parse path appends to it, while the other failure
     * paths replace it with a one-element list.
     */
    private ArrayList<ServerResponseError> mResponseErrors = new ArrayList<>();

    private ParserFactory mFactory;

    public SignInHelpAsyncTask(OnPostExecuteSignInHelpAsyncTaskListener<ServerResponseError> listener,
            Context context) {
        this.mListener = listener;
        mContext = context;
        mFactory = new ParserFactory();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        ResponseHttpHandler responseHttpHandler = new ResponseHttpHandler(mContext);

        boolean hadSuccess = false;

        String resetService = CountryManager.getInstance(mContext).getLocalizedURL().getResetService();
        RestClient restClient = new RestClient(resetService);
        restClient.addHeader("Content-Type",
                "application/json; charset=utf-8");
        // params[0] is the e-mail address and must be present. It is read outside the try below,
        // so a call with no arguments is not caught there.
        restClient.addHeader("requestToken", generateRequestToken(params[0]));
        restClient.addHeader("emailAddress", params[0]);

        restClient.addHeader("country",
                CountryManager.getInstance(mContext).getSelectedCountry().getIso());
        restClient.addHeader("language",
                CountryManager.getInstance(mContext).getSupportedLanguageOrCountryDefaultLanguage());

        try {
            restClient.execute(CommunicationConstants.RequestMethod.POST);
            int responseCode = restClient.getResponseCode();
            // Only 200 leads to parsing. Unlike the sign-up and update tasks, a 400 or 401 goes
            // straight to a synthesized error with the status as its code.
            if (responseCode == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT) {
                ParserResult result = mFactory.getParser(
                        8).parse(
                                restClient.getReader());
                hadSuccess = result.getErrors().isEmpty();

                if (!hadSuccess) {
                    mResponseErrors.addAll(result.getErrors());
                }
            } else {
                // The status text becomes the error code and getError supplies the message. For
                // example, a failed RestClient request leaves 0, which gives "0" with the timeout
                // text.
                mResponseErrors = assembleResponseErrorsList(String.valueOf(
                        responseCode),
                        responseHttpHandler.getError(String.valueOf(
                                responseCode)));
            }
        } catch (Exception e) {
            // Any exception, including one from parsing, replaces collected errors with code "-3",
            // for which getError returns null.
            mResponseErrors = assembleResponseErrorsList(String.valueOf(
                    -3),
                    responseHttpHandler.getError(String.valueOf(
                            -3)));
            hadSuccess = false;
            RLog.e(TAG, ""+e.getLocalizedMessage());
        }

        return hadSuccess;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            mListener.finishSignInHelpRequestWithSuccess();
        } else {
            mListener.finishSignInHelpRequestWithErrors(mResponseErrors);
        }
    }

    private ArrayList<ServerResponseError> assembleResponseErrorsList(String errorCode, String errorString) {
        ArrayList<ServerResponseError> tempArrList = new ArrayList<>();
        tempArrList.add(new ServerResponseError(errorCode, errorString));

        return tempArrList;
    }

    /**
     * The token is the SHA-1 of the address's SHA-1 hex followed by the address itself. Both steps
     * produce lowercase hex, so the same address always yields the same token.
     */
    private String generateRequestToken(String strEmail) {
        String strToToken = sha1(strEmail) + strEmail;
        return sha1(strToToken);
    }

    private String sha1(String input) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest message = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so non-ASCII characters in the address
            // are hashed as that charset encodes them.
            byte[] result = message.digest(input.getBytes());
            for (byte b : result) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // leaving two zero-padded digits per byte. For example, byte 0x0a becomes 266,
                // then "10a", then "0a". Each 20-byte digest yields 40 characters.
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            // If the SHA1 algorithm is unavailable, the error is logged and the builder is still
            // empty when returned.
            RLog.e(TAG, ""+e.getLocalizedMessage());
        }
        return sb.toString();
    }

    public interface OnPostExecuteSignInHelpAsyncTaskListener<k> {
        public void finishSignInHelpRequestWithSuccess();

        public void finishSignInHelpRequestWithErrors(ArrayList<k> errors);
    }
}
