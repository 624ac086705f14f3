/*
 * Reads a JSON user-data reply with Gson and copies its results list into the ParserResult as
 * errors. The input is closed in every case, and a null body or null results leaves the result
 * empty. The varargs are ignored.
 */
package com.fenvevik.reveal.manager.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.fenvevik.reveal.entity.UserDataResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class ParserUserDataResponse implements Parser {

    @Override
    public ParserResult parse(InputStream inputStream, Object... objects) throws IOException {

        Gson gson = new Gson();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        JsonReader reader = new JsonReader(inputStreamReader);
        reader.setLenient(true);

        UserDataResponse response;
        try {
            response = gson.fromJson(reader,
                    UserDataResponse.class);
        } finally {
            reader.close();
            inputStreamReader.close();
            inputStream.close();
        }


        ParserResult result = new ParserResult();
        if (response != null && response.getResults() != null) {
            result.setErrors(response.getResults());
        }
        return result;
    }

}
