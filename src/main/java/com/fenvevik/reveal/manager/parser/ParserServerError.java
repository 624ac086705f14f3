/*
 * Collects each element of the "result" array in a JSON object into a list of ServerResponseError,
 * binding each element with Gson, and returns that list as the error list of a new ParserResult.
 * Other members are skipped, and the readers and stream are closed in the finally block even when
 * parsing throws.
 */
package com.fenvevik.reveal.manager.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.fenvevik.reveal.entity.ServerResponseError;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Parse server error from the JSON response
 */
class ParserServerError implements Parser
{
    @Override
    public ParserResult parse(final InputStream is, final Object... params) throws IOException
    {
        ArrayList<ServerResponseError> errorList = new ArrayList<ServerResponseError>();
        
        final Gson gson = new Gson();
        final InputStreamReader reader = new InputStreamReader(is);
        final JsonReader jReader = new JsonReader(reader);
        jReader.setLenient(true);
        
        try
        {
        jReader.beginObject();
        
        while (jReader.hasNext())
        {
            final String nextName = jReader.nextName();
            
            if (nextName.equals(Parser.TAG_RESULT))
            {
                // The "result" value must be an array, otherwise beginArray throws; an empty array
                // leaves the list empty.
                jReader.beginArray();
                
                while (jReader.hasNext())
                {
                    // Gson reads exactly one element per call, so the inner hasNext loop advances
                    // through the array.
                    final ServerResponseError error = gson.fromJson(jReader, ServerResponseError.class);
                    errorList.add(error);
                }
                
                jReader.endArray();
            }
            else
            {
                jReader.skipValue();
            }
        }
        
        jReader.endObject();
        }
        finally
        {
        jReader.close();
        is.close();
        reader.close();
        }
        
        final ParserResult result = new ParserResult();
        // setErrors appends to the list the result already holds, so without a "result" member the
        // returned list is empty rather than null.
        result.setErrors(errorList);
        
        return result;
    }
}
