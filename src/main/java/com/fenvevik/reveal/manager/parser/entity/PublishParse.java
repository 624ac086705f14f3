/*
 * Gson model of a publish reply: a sync time plus one list of PublishItem results per category,
 * namely glucose, food, bolus and health attributes.
 */
package com.fenvevik.reveal.manager.parser.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PublishParse {

    /**
     * Stays 0 when the reply omits syncTime.
     */
    @SerializedName("syncTime")
    protected long mSyncTime = 0;

    /**
     * Each list starts empty, so a missing key yields an empty list rather than null.
     */
    @SerializedName("bgReadings")
    private ArrayList<PublishItem> mGlucoses = new ArrayList<>();

    @SerializedName("foodRecords")
    private ArrayList<PublishItem> mCarbs = new ArrayList<>();

    @SerializedName("bolusReadings")
    private ArrayList<PublishItem> mInsulin = new ArrayList<>();


    @SerializedName("healthAttributes")
    private ArrayList<PublishItem> mActivity = new ArrayList<>();


    public long getSyncTime() {
        return mSyncTime;
    }

    public ArrayList<PublishItem> getGlucoses() {
        return mGlucoses;
    }

    public ArrayList<PublishItem> getCarbs() {
        return mCarbs;
    }

    public ArrayList<PublishItem> getInsulin() {
        return mInsulin;
    }

    public ArrayList<PublishItem> getActivity() {
        return mActivity;
    }

}
