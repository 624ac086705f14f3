/*
 * Binds the "result" member of a JSON object to a ServerResponseLogin with Gson, calls
 * setValidateToken on it, and stores it in a new ParserResult, skipping every other member. The
 * readers and the stream are closed in the finally block whether or not parsing throws.
 */
package com.fenvevik.reveal.manager.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.fenvevik.reveal.entity.ServerResponseLogin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parser to parse sign in data response
 */
class ParserSignInResponse implements Parser
{
    /**
     * Default constructor
     */
    ParserSignInResponse()
    {}
    
    @Override
    public ParserResult parse(final InputStream is, final Object... params) throws IOException
    {
        final ParserResult result = new ParserResult();
        
        final Gson gson = new Gson();
        final InputStreamReader reader = new InputStreamReader(is);
        
        final JsonReader jReader = new JsonReader(reader);
        jReader.setLenient(true);
        
        ServerResponseLogin responseLogin = null;
        
        try
        {
        jReader.beginObject();
        
        while (jReader.hasNext())
        {
            final String nextName = jReader.nextName();
            
            if (nextName.equals(Parser.TAG_RESULT))
            {
                // Gson consumes the whole "result" value, leaving the reader at the next member
                // name; a repeated "result" replaces the earlier login.
                responseLogin = gson.fromJson(jReader, ServerResponseLogin.class);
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
        
        // A missing or JSON-null "result" leaves the login null, so the returned result carries no
        // login and setValidateToken is not called.
        if (responseLogin != null)
        {
            responseLogin.setValidateToken();
            result.setResponseLogin(responseLogin);
        }
        
        return result;
    }
}
