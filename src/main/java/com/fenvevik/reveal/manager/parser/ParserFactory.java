package com.fenvevik.reveal.manager.parser;

/**
 * Parser factory class. Defines all parser instances to be used for parsing server response
 */
public class ParserFactory
{
    /** Parse server error type */
    public static final int PARSE_SERVER_ERROR = 0;
    
    /** Parse server sign in response */
    public static final int PARSE_SERVER_SIGN_IN_RESPONSE = 1;
    
    /** Parse server client ID response */
    public static final int PARSE_SERVER_CLIENT_ID = 2;
    
    /** Parse publish response */
    public static final int PARSE_SERVER_PUBLISH_RESPONSE = 3;
    
    /** Parse subscribe response */
    public static final int PARSE_SERVER_SUBSCRIBE_RESPONSE = 4;
    
    /** Parse server tracking id response */
    public static final int PARSE_SERVER_TRACKING_ID = 5;
    
    /** Parse clinic code response */
    public static final int PARSE_SERVER_OFFICE_RESPONSE = 6;
    
    /** Parse sign up response */
    public static final int PARSE_SERVER_SIGN_UP_RESPONSE = 7;
    
    /** Parse sign in help response */
    public static final int PARSE_SERVER_SIGN_IN_HELP_RESPONSE = 8;
    
    /** Parse user data reset response */
    public static final int PARSE_SERVER_RESET_USER_DATA_RESPONSE = 9;
    
    // Parse server error
    private ParserServerError mServerError = null;
    
    // Parse sign in server response
    private ParserSignInResponse mServerSignInResponse = null;
    
    // Parse server client id
    private ParserServerClientId mServerClientId = null;
    
    // Parse publish response
    private ParserPublishResponse mPublishResponse = null;
    
    // Parse subscribe response
    private ParserSubscribeResponse mSubscribeResponse = null;
    
    // Parse server trackingId id
    private ParserServerTrackingId mServerTrackingId = null;
    
    // Parse Office code response
    private ParserOfficeResponse mOfficeResponse = null;
    
    // Parse Sign up or SignInHelp response
    private ParserUserDataResponse mUserDataResponse = null;
    
    /**
     * Default constructor
     */
    public ParserFactory()
    {}
    
    /**
     * Return parser instance for the type specified
     * 
     * @param type
     *            the type of parser to be returned
     * @return the parser instance
     */
    public Parser getParser(int type)
    {
        // Stays null for any type outside the PARSE_SERVER_* constants, so an unknown type gives
        // the caller null rather than an exception.
        Parser instance = null;
        
        // Each parser is built on first request and reused for the life of this factory. There is
        // no locking, so concurrent first calls may each build their own instance.
        switch (type)
        {
        case PARSE_SERVER_ERROR:
            
            if (mServerError == null)
            {
                mServerError = new ParserServerError();
            }
            
            instance = mServerError;
            break;
            
        case PARSE_SERVER_SIGN_IN_RESPONSE:
            
            if (mServerSignInResponse == null)
            {
                mServerSignInResponse = new ParserSignInResponse();
            }
            
            instance = mServerSignInResponse;
            break;
            
        case PARSE_SERVER_CLIENT_ID:
            
            if (mServerClientId == null)
            {
                mServerClientId = new ParserServerClientId();
            }
            
            instance = mServerClientId;
            break;
            
        case PARSE_SERVER_PUBLISH_RESPONSE:
            
            if (mPublishResponse == null)
            {
                mPublishResponse = new ParserPublishResponse();
            }
            
            instance = mPublishResponse;
            break;
            
        case PARSE_SERVER_SUBSCRIBE_RESPONSE:
            
            if (mSubscribeResponse == null)
            {
                mSubscribeResponse = new ParserSubscribeResponse();
            }
            
            instance = mSubscribeResponse;
            break;
            
        case PARSE_SERVER_TRACKING_ID:
            
            if (mServerTrackingId == null)
            {
                mServerTrackingId = new ParserServerTrackingId();
            }
            
            instance = mServerTrackingId;
            break;
            
        case PARSE_SERVER_OFFICE_RESPONSE:
            
            if (mOfficeResponse == null)
            {
                mOfficeResponse = new ParserOfficeResponse();
            }
            
            instance = mOfficeResponse;
            break;
            
        // These three types all return the same ParserUserDataResponse instance, so the type value
        // itself does not reach that parser.
        case PARSE_SERVER_SIGN_UP_RESPONSE:
        case PARSE_SERVER_SIGN_IN_HELP_RESPONSE:
        case PARSE_SERVER_RESET_USER_DATA_RESPONSE:
            
            if (mUserDataResponse == null)
            {
                mUserDataResponse = new ParserUserDataResponse();
            }
            
            instance = mUserDataResponse;
            break;
            
        default:
            break;
        }
        
        return instance;
    }
}
