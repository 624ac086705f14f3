/*
 * Extends RestClient so that a request whose token is missing, expired or rejected is retried
 * after a fresh login. execute sends the request only while the credentials hold a valid token,
 * and persists them when the response is not an invalid-token error. Otherwise it logs in with
 * Login, replaces the token header, stores the new token and calls itself again. mCountTimeOut is
 * only set in the constructor and incremented in execute, so the fourth execute on one instance
 * throws TimeOutTokenException.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;

import com.fenvevik.reveal.controller.ble.exceptions.TimeOutTokenException;
import com.fenvevik.reveal.controller.sync.CommunicationConstants;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.ResponseHttpHandler;
import com.fenvevik.reveal.controller.sync.RestClient;
import com.fenvevik.reveal.controller.sync.task.Login;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.utils.Analytics;

import java.io.IOException;
import java.util.ArrayList;

public class RestClientTokenManager extends RestClient {

    private Credentials mCredentials;
    private Context mContext;
    private String mTokenLabel;
    /**
     * Counts every execute call on this instance, including the recursive retries after a login.
     */
    private int mCountTimeOut;

    private static final String TAG = RestClientTokenManager.class.getSimpleName();

    private ArrayList<ServerResponseError> mResponseErrors;
    private ParserFactory mFactory;

    public RestClientTokenManager(final String uri, final Credentials credentials, final Context context, final String tokenLabel) {
        super(uri);
        mContext = context;
        mCredentials = credentials;
        mTokenLabel = tokenLabel;
        mCountTimeOut = 0;
        mFactory = new ParserFactory();
    }

    /**
     * Overrides, RestClient's execute to consider the case when and invalid token is returned, and re-login with the user.
     */
    @Override
    public void execute(CommunicationConstants.RequestMethod method) throws Exception {

        // For example: first attempt 1, retry after login 2, another retry 3. A fourth call
        // reaches 4 and throws before sending anything.
        mCountTimeOut++;

        if (mCountTimeOut > 3) {
            /**
             * If there in an error of Token for three time, stop (return an exception) the communication
             */
            throw new TimeOutTokenException();
        }

        // The credentials are persisted only after a response not flagged as an invalid token. A
        // flagged response falls through to a fresh login.
        if (mCredentials.isValidToken()) {
            super.execute(method);
            if (!isInvalidTokenResponse()) {
                mCredentials.persist();
                return;
            }
        }

        Login login = new Login(mContext, mCredentials);
        login.execute();

        // A failed login records analytics and returns without throwing and without retrying.
        if (login.hasSuccess()) {
            // The old token header is removed first, so the retried request carries only the new
            // token.
            removeHeader(mTokenLabel);
            addHeader(mTokenLabel, login.getResponseLogin().getToken());
            mCredentials.setToken(login.getResponseLogin().getToken(), login.getResponseLogin().getTimeValidateToken());

            execute(method);   // re-execute the communication.
            Analytics.recordEvent(mContext, "LogIn", "Success", "");

        } else {
            Analytics.recordEvent(mContext, "LogIn", "Error", "");
        }
    }

    /**
     * Only responses with the internal-error or invalid-credentials code are parsed, and only the
     * first parsed error code is checked. An IOException while reading counts as an invalid token,
     * so it also leads to a re-login.
     */
    private boolean isInvalidTokenResponse() {

        boolean result = false;

        try {
            if (getResponseCode() == ResponseHttpHandler.RESPONSE_INTERNAL_ERROR || getResponseCode() == ResponseHttpHandler.RESPONSE_INVALID_CREDENTIALS) {
                mResponseErrors = mFactory.getParser(ParserFactory.PARSE_SERVER_ERROR).parse(getReader()).getErrors();

                if (mResponseErrors != null) {
                    if (mResponseErrors.get(0).getErrorCode().equals(ServerResponseError.INVALID_TOKEN) || mResponseErrors.get(0).getErrorCode().equals(ServerResponseError.INVALID_CREDENTIALS_TOKEN)) {
                        result = true;
                    }
                }
            }
        } catch (IOException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
            result = true;
        }

        return result;
    }

    /**
     * Null until a response with one of the two checked codes has been parsed; after that it holds
     * the most recent parsed list.
     */
    public ArrayList<ServerResponseError> getResponseErrors() {
        return mResponseErrors;
    }
}
