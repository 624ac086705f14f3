/*
 * Pairs each analytics event category constant with the display string returned by
 * getEventCategoryString.
 */
package com.fenvevik.devicesync.analytics.enums;

public enum GAEventCategory {
    DEVICE_INFO("Device Info"),
    APP_INFO("App Info");

    private String value;

    GAEventCategory(String category){
        this.value = category;
    }

    public String getEventCategoryString() {
        return value;
    }

}
