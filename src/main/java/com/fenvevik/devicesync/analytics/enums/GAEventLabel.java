/*
 * Maps each analytics event label constant to the readable string that getEventLabelString
 * returns, covering device, OS, version, bundle, client name and UUID labels.
 */
package com.fenvevik.devicesync.analytics.enums;

public enum GAEventLabel {
    EVENT_DEVICE_MODEL("Device Model"),
    EVENT_DEVICE_OS("Device OS"),
    EVENT_OS_VERSION("OS Version"),
    EVENT_MCK_VERSION("MCK Version"),
    EVENT_BUNDLE_ID("Bundle Id"),
    EVENT_CLIENT_NAME("MCK Client Name"),
    UUID("UUID");

    private String value;

    GAEventLabel(String label){
        this.value = label;
    }

    public String getEventLabelString() {
        return value;
    }

}
