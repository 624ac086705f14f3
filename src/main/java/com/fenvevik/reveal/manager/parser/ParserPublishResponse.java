package com.fenvevik.reveal.manager.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.fenvevik.reveal.controller.sync.PublishAsyncTask;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.UserEventsDao;
import com.fenvevik.reveal.entity.PublishResponse;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.parser.entity.PublishParse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parser to parse publish data response
 */
class ParserPublishResponse implements Parser
{
    // Tag to identify server response duplicate
    private static final String TAG_RESULT_DUPLICATE = "DUPLICATE";
    
    // Local class tag
    private static final String TAG = ParserPublishResponse.class.getSimpleName();
    
    /**
     * Default constructor
     */
    ParserPublishResponse()
    {}
    
    /**
     * params[1] must be a PublishType. A null type throws NullPointerException at the switch.
     * params[0] must be a Context, but it is only read for PUBLISH_ACCOUNT.
     */
    @Override
    public PublishResponse parse(final InputStream is, final Object... params) throws IOException
    {
        final PublishAsyncTask.PublishType type = (PublishAsyncTask.PublishType) params[1];
        
        PublishResponse result = new PublishResponse();
        
        final InputStreamReader reader = new InputStreamReader(is);
        final JsonReader jReader = new JsonReader(reader);
        jReader.setLenient(true);
        
        // For any other type the fresh result is returned untouched, so the logged boolean stays
        // false.
        try
        {
        switch (type)
        {
        case PUBLISH_ACCOUNT:
            
            // Get the reference to glucose dao
            final GlucoseDao glucoseDao = new GlucoseDao((Context) params[0]);
            
            // Get the reference of user event dao
            final UserEventsDao userEventDao = new UserEventsDao((Context) params[0]);
            
            final Gson gson = new Gson();
            
            // Glucose entries go to GlucoseDao. Carbs, activity and insulin all go to
            // UserEventsDao, each with the same DUPLICATE tag.
            final PublishParse publishParse = gson.fromJson(jReader, PublishParse.class);
            
            // Delete duplicates from glucose list
            glucoseDao.deleteAllFromPublishList(publishParse.getGlucoses(), TAG_RESULT_DUPLICATE);
            
            // Delete duplicates from carbs list
            userEventDao.deleteAllFromPublishList(publishParse.getCarbs(), TAG_RESULT_DUPLICATE);
            
            // Delete duplicates from activity list
            userEventDao.deleteAllFromPublishList(publishParse.getActivity(), TAG_RESULT_DUPLICATE);
            
            // Delete duplicates from insulin list
            userEventDao.deleteAllFromPublishList(publishParse.getInsulin(), TAG_RESULT_DUPLICATE);
            
            result.setLastSyncTime(publishParse.getSyncTime());
            
            result.setBooleanValue(true);
            
            break;
            
        case PUBLISH_PROGRESS_REPORT:
            
            result = parsePublishProgressReport(jReader);
            break;
            
        default:
            break;
        }
        }
        finally
        {
        // The JsonReader is not closed here. The progress report path closes it itself.
        is.close();
        reader.close();
        }
        
        RLog.i(TAG, "Publish parse result: " + result.getBooleanValue());
        
        return result;
    }
    
    /**
     * Parse the response for progress data reports
     * 
     * @param reader
     *            the JSON reader to be used to parse publish data progress report
     * @return the publish data result
     * @throws IOException
     *             if IO exception
     */
    private PublishResponse parsePublishProgressReport(final JsonReader reader) throws IOException
    {
        // Expects one top-level JSON object. Only "result" is kept, and its value must be a string
        // or number, or nextString throws IllegalStateException. The boolean is set true whenever
        // the object parses, whatever "result" holds.
        final PublishResponse publishResponse = new PublishResponse();
        
        reader.beginObject();
        
        while (reader.hasNext())
        {
            final String nextName = reader.nextName();
            
            switch (nextName)
            {
            case Parser.TAG_RESULT:
                // A repeated "result" key overwrites the earlier value.
                publishResponse.setStringValue(reader.nextString());
                
                break;
            
            default:
                reader.skipValue();
                break;
            }
        }
        
        reader.endObject();
        reader.close();
        
        publishResponse.setBooleanValue(true);
        
        return publishResponse;
    }
}
