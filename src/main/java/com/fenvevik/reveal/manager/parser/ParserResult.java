package com.fenvevik.reveal.manager.parser;

import android.content.ContentProviderOperation;

import com.fenvevik.reveal.entity.OTREvent;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.ServerResponseLogin;
import com.fenvevik.reveal.entity.TargetRanges;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Result container used by the different parsers to return the results. Store different values based on the parsing
 * result
 */
public class ParserResult
{
    // Boolean value of ParserResult
    private boolean mBooleanValue;
    
    // String value of ParserResult
    private String mStringValue;
    
    // Parser results containing ServerResponseError objects
    private ArrayList<ServerResponseError> mErrorList = new ArrayList<ServerResponseError>();
    
    // Sign in parser result
    private ServerResponseLogin mServerResponseLogin;
    
    // OTR events result
    private ArrayList<OTREvent> mOTREvents = new ArrayList<OTREvent>();
    
    // OTR target ranges
    private TargetRanges mTargetRanges;
    
    // Parser result for glucose publish
    private HashMap<String, ContentProviderOperation> mGlucoseCV = new HashMap<String, ContentProviderOperation>();
    
    // Parser result for events publish
    private HashMap<String, ContentProviderOperation> mEventCV = new HashMap<String, ContentProviderOperation>();
    
    /**
     * Set the target ranges values parsed from server response
     * 
     * @param targetRange
     *            the TargetRange object with parsed values
     */
    public void setTargetRanges(final TargetRanges targetRange)
    {
        mTargetRanges = targetRange;
    }
    
    /**
     * Return the TargetRanges object retrieved after parsing the data
     * 
     * @return the TargetRanges object
     */
    public TargetRanges getTargetRanges()
    {
        return mTargetRanges;
    }
    
    /**
     * Set the glucose content providers operations filled from server response to be processed
     * 
     * @param glucoseCV
     *            list of ContentProviderOperation
     */
    public void setGlucoseOperation(final HashMap<String, ContentProviderOperation> glucoseCV)
    {
        // An existing key is overwritten by the incoming operation. A null map throws
        // NullPointerException.
        mGlucoseCV.putAll(glucoseCV);
    }
    
    /**
     * Return the glucose content providers operations filled
     * 
     * @return the content providers operations list
     */
    public HashMap<String, ContentProviderOperation> getGlucoseOperations()
    {
        return mGlucoseCV;
    }
    
    /**
     * Set the event content providers operations filled from server response to be processed
     * 
     * @param eventCV
     *            list of ContentProviderOperation
     */
    public void setEventOperation(final HashMap<String, ContentProviderOperation> eventCV)
    {
        mEventCV.putAll(eventCV);
    }
    
    /**
     * Return the event content providers operations filled
     * 
     * @return the content providers operations list
     */
    public HashMap<String, ContentProviderOperation> getEventOperations()
    {
        return mEventCV;
    }
    
    /**
     * Set the OTR event parsed values list
     * 
     * @param otrEvents
     *            the list of OTR events
     */
    public void setOTREvents(final ArrayList<OTREvent> otrEvents)
    {
        // Appends in order and keeps duplicates. A null list throws NullPointerException.
        mOTREvents.addAll(otrEvents);
    }
    
    /**
     * Return the OTR events list parsed
     * 
     * @return the OTR events list
     */
    public ArrayList<OTREvent> getOTREvents()
    {
        return mOTREvents;
    }
    
    /**
     * Set value for the boolean result of the parsing
     * 
     * @param result
     *            the boolean value
     */
    public void setBooleanValue(final boolean result)
    {
        mBooleanValue = result;
    }
    
    /**
     * Return boolean result of the parsing
     * 
     * @return the boolean value
     */
    public boolean getBooleanValue()
    {
        return mBooleanValue;
    }
    
    /**
     * Set the string result of the parsing
     * 
     * @param result
     *            the string value
     */
    public void setStringValue(final String result)
    {
        mStringValue = result;
    }
    
    /**
     * Return the string result of the parsing
     * 
     * @return the string value
     */
    public String getStringValue()
    {
        return mStringValue;
    }
    
    /**
     * Return the error list from the server response specified
     * 
     * @return the error list
     */
    public ArrayList<ServerResponseError> getErrors()
    {
        return mErrorList;
    }
    
    /**
     * Set the error list parsed from the server response
     * 
     * @param errors
     *            the error list
     */
    public void setErrors(final ArrayList<ServerResponseError> errors)
    {
        // Appends to any errors already held. A null list throws NullPointerException.
        mErrorList.addAll(errors);
    }
    
    /**
     * Set the response login result parsed from the server response to be used later
     * 
     * @param response
     *            the response login object
     */
    public void setResponseLogin(final ServerResponseLogin response)
    {
        mServerResponseLogin = response;
    }
    
    /**
     * Return the response login parsed from the server response previously parsed
     * 
     * @return the response login previously parsed
     */
    public ServerResponseLogin getResponseLogin()
    {
        return mServerResponseLogin;
    }
}
