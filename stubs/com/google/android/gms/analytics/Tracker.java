package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for play-services-analytics' Tracker (not served): each hit is written to the log with
 * the current screen name instead of being sent to Google Analytics.
 */
public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i("Analytics", "hit on " + screenName + ": " + params);
    }
}
