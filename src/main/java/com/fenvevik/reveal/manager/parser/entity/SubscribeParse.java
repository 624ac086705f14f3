/*
 * Gson root of a subscribe reply: a single result object holding lists of glucose, food, bolus and
 * activity readings plus target ranges and profiles, which ParserSubscribeResponse walks in turn.
 */
package com.fenvevik.reveal.manager.parser.entity;

import com.google.gson.annotations.SerializedName;
import com.fenvevik.reveal.entity.Profile;
import com.fenvevik.reveal.entity.TargetRanges;

import java.util.ArrayList;

public class SubscribeParse {

    /**
     * Null unless the reply has a "result" object.
     */
    @SerializedName("result")
    private SubscribeResult mResult = null;

    public SubscribeResult getResult() {
        return mResult;
    }

    public static class SubscribeResult {
        /**
         * Every list starts empty, so an absent key makes the parser's loop for that category run
         * zero times.
         */
        @SerializedName("bgReadings")
        private ArrayList<SubscribeGlucoseItem> mGlucoses = new ArrayList<>();

        /**
         * The food key here is "foodReadings" and the activity key below is
         * "healthAttributeReadings". The publish model uses other keys for these categories, so
         * the two models do not read each other's JSON.
         */
        @SerializedName("foodReadings")
        private ArrayList<SubscribeCarbohydrateItem> mCarbs = new ArrayList<>();

        @SerializedName("bolusReadings")
        private ArrayList<SubscribeInsulinItem> mInsulin = new ArrayList<>();


        @SerializedName("healthAttributeReadings")
        private ArrayList<SubscribeActivityItem> mActivity = new ArrayList<>();

        /**
         * The parser uses only the first element of the ranges and profiles lists.
         */
        @SerializedName("targetRanges")
        private ArrayList<TargetRanges> mRanges = new ArrayList<>();

        @SerializedName("profiles")
        private ArrayList<Profile> mProfile = new ArrayList<>();


        public ArrayList<SubscribeGlucoseItem> getGlucoses() {
            return mGlucoses;
        }

        public ArrayList<SubscribeCarbohydrateItem> getCarbs() {
            return mCarbs;
        }

        public ArrayList<SubscribeInsulinItem> getInsulin() {
            return mInsulin;
        }

        public ArrayList<SubscribeActivityItem> getActivity() {
            return mActivity;
        }

        public ArrayList<TargetRanges> getRanges() {
            return mRanges;
        }

        public ArrayList<Profile> getProfiles() {
            return mProfile;
        }
    }
}
