/*
 * Reads a JSON object from the stream and returns the text of its "result" member as the string
 * value of a new ParserResult, skipping every other member. The reader and the stream are closed
 * in the finally block, whether parsing succeeds or throws, so the caller cannot reuse the stream
 * afterwards.
 */
package com.fenvevik.reveal.manager.parser;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parse server tracking ID response received from the parser
 */
class ParserServerTrackingId implements Parser
{
    @Override
    public ParserResult parse(final InputStream is, final Object... params) throws IOException
    {
        String trackingId = null;
        final InputStreamReader reader = new InputStreamReader(is);
        final JsonReader jReader = new JsonReader(reader);
        jReader.setLenient(true);
        
        try
        {
        // The top level must be a JSON object; any other first token makes beginObject throw.
        jReader.beginObject();
        
        while (jReader.hasNext())
        {
            final String nextName = jReader.nextName();
            
            if (nextName.equals(Parser.TAG_RESULT))
            {
                // If "result" appears more than once, the last value wins; a JSON null here makes
                // nextString throw.
                trackingId = jReader.nextString();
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
        reader.close();
        
        is.close();
        }
        
        ParserResult result = new ParserResult();
        // trackingId stays null when the object has no "result" member.
        result.setStringValue(trackingId);
        return result;
    }
}
