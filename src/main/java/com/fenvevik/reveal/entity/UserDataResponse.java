package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * A result pojo to represent the "result" attribute of a response.
 * </p>
 *
 */
public class UserDataResponse implements Serializable {

    /**
     * Gson fills this from the "result" array. When the key is absent the list stays empty, not
     * null.
     */
    @SerializedName("result")
    private ArrayList<ServerResponseError> mResults = new ArrayList<ServerResponseError>();

    public ArrayList<ServerResponseError> getResults() {
        return mResults;
    }

}
