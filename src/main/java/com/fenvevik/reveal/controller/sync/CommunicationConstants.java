/*
 * Names shared by the sync code: HTTP request methods, the JSON content-type header, request
 * header keys grouped per server call, and the SecurePreferences keys. Fields declared in an
 * interface are implicitly public static final, and the nested enum and interfaces are implicitly
 * static.
 */
package com.fenvevik.reveal.controller.sync;

public interface CommunicationConstants {

    enum RequestMethod {POST, GET, PUT, DELETE}

    String CONTENTTYPE_PARAM = "Content-Type";
    String CONTENTTYPE_JSON = "application/json; charset=utf-8";

    interface Login {
        String HEADER_LOGIN = "login";
        String HEADER_PASSWORD = "password";
    }

    /**
     * HEADER_TOKEN is declared in several groups with different values ("token", "requestToken",
     * "authenticationToken"). Reference it through the group for the request being built.
     */
    interface ResetUserData {
        String HEADER_OPTIN = "optin";
        String HEADER_TOKEN ="token";
    }
    interface SignUp {
        String HEADER_TOKEN = "requestToken";
        String HEADER_LANGUAGE = "language";
        String HEADER_COUNTRY = "country";
        String HEADER_OPTIN ="optIn";
    }
    interface SignIn {
        String HEADER_EMAIL = "emailAddress";
        String HEADER_TOKEN ="requestToken";
    }
    interface GetClient {
        String HEADER_TOKEN ="token";
    }
    interface Publish {
        String HEADER_TOKEN = "authenticationToken";
        String HEADER_UPLOAD_FOR = "uploadFor";
        String HEADER_COUNTRY = "country";
        String HEADER_LANGUAGE = "language";
    }
    interface Subscribe {
        String HEADER_TOKEN = "authenticationToken";
        String HEADER_USER_ID = "userId";
    }
    interface TrackingId {
        String HEADER_TOKEN = "token";
    }
    interface Office {
        String HEADER_TOKEN = "authenticationToken";
        String COUNTRY_ISO = "countryISO";
        String CLINIC_CODE = "clinicCode";
    }

    /**
     * These are the keys under which Credentials stores its fields. GetClientIdAsyncTask also
     * passes PREFERENCE_TOKEN to RestClientTokenManager.
     */
    String PREFERENCE_USERNAME = "username";
    String PREFERENCE_PASSWORD = "password";
    String PREFERENCE_TOKEN = "token";
    String PREFERENCE_TIMESTAMP_TOKEN ="timestamptoken";
    String PREFERENCE_LAST_SYNC = "lastsync";
}
