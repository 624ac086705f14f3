/*
 * Holds the HTTP status numbers the sync tasks test against and the error-code strings they
 * report, and turns an error code into a user-facing message from the app's string resources.
 * Callers convert statuses to text first, so status 500 is looked up as "500".
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;

import com.fenvevik.reveal.R;

public class ResponseHttpHandler {
    
    /**
     * The int constants are compared directly with the response code by the async tasks to decide
     * whether a reply body gets parsed.
     */
    public static final int RESPONSE_OK_WITHCONTENT = 200;

    public static final int RESPONSE_OK_WITHOUTCONTENT = 204;

    public static final int RESPONSE_ALREADY_USE = 400;

    public static final int RESPONSE_INVALID_CREDENTIALS = 401;

    public static final int RESPONSE_INTERNAL_ERROR = 500;

    /**
     * The string constants below are the keys getError tests. Both the numeric-looking codes and
     * the dotted keys are matched by exact string equality.
     */
    public static final String ERROR_INVALID_TOKEN = "10000";

    public static final String ERROR_AUTHENTICATION_FAILED = "10001";

    public static final String ERROR_ACCOUNT_LOCKED = "10002";
    
    public static final String ERROR_USER_ALREADY_USE = "notUnique.user.loginName";
    
    public static final String ERROR_EMAIL_ALREADY_USE = "notUnique.user.emailAddress";

    public static final String ERROR_NOTFOUND = "404";

    public static final String ERROR_CANCELED = "1002";

    public static final String ERROR_JSON_PARSER = "1001";
    
    public static final String ERROR_WITHOUT_INTERNET = "1000";

    public static final String ERROR_FORBIDDEN = "403";
    
    public static final String ERROR_INTERNAL_SERVER = "500";
    
    public static final String ERROR_FENVEVIK_TIMEOUT = "30001";
    
    public static final String ERROR_TIME_OUT = "0";

    private Context mContext;

    /**
     * The Context is only used to resolve string resources in getError.
     */
    public ResponseHttpHandler(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns a localized message for the few codes that have a resource string. It returns null
     * both for the listed codes set to null and for any code not listed. A null code throws on the
     * first equals call.
     */
    public String getError(String code) {
        String messageError = null;
        if (code.equals(ResponseHttpHandler.ERROR_AUTHENTICATION_FAILED)) {
            messageError = mContext.getString(R.string.network_error_login_authentication);
        } else if (code.equals(ResponseHttpHandler.ERROR_NOTFOUND)) {
            messageError = null;
        } else if (code.equals(ResponseHttpHandler.ERROR_FORBIDDEN)) {
            messageError = null;
        } else if (code.equals(ResponseHttpHandler.ERROR_INTERNAL_SERVER)) {
            messageError = null;
        } else if (code.equals(ResponseHttpHandler.ERROR_FENVEVIK_TIMEOUT) || code.equals(ResponseHttpHandler.ERROR_TIME_OUT)) {
            messageError = mContext.getString(R.string.network_error_timeout);
        } else if (code.equals(ResponseHttpHandler.ERROR_WITHOUT_INTERNET)) {
            messageError = null;
        } else if (code.equals(ResponseHttpHandler.ERROR_JSON_PARSER)) {
            messageError = null;
        } else if (code.equals(ResponseHttpHandler.ERROR_CANCELED)) {
            messageError = null;
        } else if (code.equals(ResponseHttpHandler.ERROR_ACCOUNT_LOCKED)) {
            messageError = mContext.getString(R.string.auth_error_account_locked);
        } else if (code.equals(ResponseHttpHandler.ERROR_USER_ALREADY_USE)) {
            messageError = mContext.getString(R.string.network_error_registration_username_not_unique);
        } else if (code.equals(ResponseHttpHandler.ERROR_EMAIL_ALREADY_USE)) {
            messageError = mContext.getString(R.string.network_error_registration_email_not_unique);
        }
        return messageError;
    }
}
