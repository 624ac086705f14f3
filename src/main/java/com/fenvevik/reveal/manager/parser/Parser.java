package com.fenvevik.reveal.manager.parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Defines interface to be used to parsing server response
 */
public interface Parser
{
    /** JSON server result tag name */
    public static final String TAG_RESULT = "result";
    
    /**
     * Parse data input stream to the object to be parsed specified
     * 
     * @param inputStream
     *            the input stream with parsing data
     * @param params
     *            parameters to be used for parsing data
     * @return ParserResult object
     * @throws IOException
     *             io exception if any reading problems
     */
    public ParserResult parse(InputStream inputStream, Object... params) throws IOException;
}
