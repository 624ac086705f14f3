/*
 * Holds profile details and turns them into a JSONObject whose top level carries lastUpdatedDate
 * and lastUpdatedBy, with gender nested in a separate "user" object, for example a lastUpdatedBy
 * value, a lastUpdatedDate number and {"gender": value} under "user".
 */
package com.fenvevik.reveal.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entity class that represents the User for storing the user details.
 *
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    private long mUpdatedDate;
    private String mUpdatedBy;
    private String mGender;

    public void setUpdatedDate(final long updatedDate) {
        mUpdatedDate = updatedDate;
    }

    public void setUpdatedBy(final String updatedBy) {
        mUpdatedBy = updatedBy;
    }

    /**
     * @return the gender
     */
    public String getGender() {
        return mGender;
    }

    /**
     * @param gender
     *            the gender to set
     */
    public void setGender(final String gender) {
        mGender = gender;
    }

    public JSONObject toJson() {
        JSONObject jsonProfile = new JSONObject();
        try {
            JSONObject jsonUser = new JSONObject();
            jsonUser.put("gender", mGender);
            jsonProfile.put("lastUpdatedDate", mUpdatedDate);
            jsonProfile.put("lastUpdatedBy", mUpdatedBy);
            // The nested object is attached after its gender is set, so a failure on an earlier
            // put leaves "user" out entirely.
            jsonProfile.put("user", jsonUser);
        } catch (JSONException e) {
            // Errors are only printed; the partly built profile is returned rather than null.
            e.printStackTrace();
        }
        return jsonProfile;
    }
}
