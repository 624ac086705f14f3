/*
 * Holds one meter analytics event as write-only fields: callers fill them through setters, and the
 * class has no getters, so nothing in it reads the values back. Three values are primitive ints:
 * targetRangeValue, glucoseValue and batteryLevel. The rest are Integer, String or List and stay
 * null until their setter runs.
 */
package com.fenvevik.devicesync.network.model;

import java.util.List;

/**
 * One meter analytics event's data; Gson writes the fields that were set as its JSON payload.
 */
public class AnalyticsEventData {
    /**
     * A primitive, so it reads 0 when never set and cannot be told apart from a real 0.
     */
    private int targetRangeValue;
    private String eventValue;
    /**
     * Boxed, unlike targetRangeValue, so an unset bound stays null rather than 0.
     */
    private Integer targetRangeHigh;
    private Integer targetRangeLow;
    /**
     * The before-meal and after-meal bounds are separate boxed pairs, and each of the four can be
     * set or left null on its own.
     */
    private Integer beforeMealHigh;
    private Integer beforeMealLow;
    private Integer afterMealHigh;
    private Integer afterMealLow;
    /**
     * Also a primitive, so a reading that is never set stays 0.
     */
    private int glucoseValue;
    private String recordDate;
    private String testType;
    private String mealTag;
    private String comment;
    /**
     * A primitive like glucoseValue, so it is 0 when no level is set.
     */
    private int batteryLevel;
    private String recordError;
    /**
     * Holds whatever list reference the setter got, so changes the caller makes to that list
     * afterwards appear here too.
     */
    private List<String> eventTags;
    private String unitOfMeasure;
    /**
     * This field and the five after it describe the phone and the app, not the reading, and they
     * too stay null until set.
     */
    private String deviceModel;
    private String osName;
    private String osVersion;
    private String appVersion;
    private String packageName;
    private String appName;

    public void setTargetRangeValue(int targetRangeValue) {
        this.targetRangeValue = targetRangeValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public void setTargetRangeHigh(Integer targetRangeHigh) {
        this.targetRangeHigh = targetRangeHigh;
    }

    public void setTargetRangeLow(Integer targetRangeLow) {
        this.targetRangeLow = targetRangeLow;
    }

    public void setBeforeMealHigh(Integer beforeMealHigh) {
        this.beforeMealHigh = beforeMealHigh;
    }

    public void setBeforeMealLow(Integer beforeMealLow) {
        this.beforeMealLow = beforeMealLow;
    }

    public void setAfterMealHigh(Integer afterMealHigh) {
        this.afterMealHigh = afterMealHigh;
    }

    public void setAfterMealLow(Integer afterMealLow) {
        this.afterMealLow = afterMealLow;
    }

    public void setGlucoseValue(int glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setMealTag(String mealTag) {
        this.mealTag = mealTag;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setRecordError(String recordError) {
        this.recordError = recordError;
    }

    /**
     * Stores the reference without copying it, and a null argument clears the tags.
     */
    public void setEventTags(List<String> eventTags) {
        this.eventTags = eventTags;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
