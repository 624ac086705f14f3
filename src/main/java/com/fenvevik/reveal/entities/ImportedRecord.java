/*
 * A serializable holder for one reading from an import source, turned into a GlucoseEntry by
 * GlucoseEntry.fromRecord. Its fields mirror the ones the entry copies. The flag setters take ints
 * and convert them to booleans, which the getters return.
 */
package com.fenvevik.reveal.entities;

import java.io.Serializable;

public class ImportedRecord implements Serializable {
    private String sourceId;
    private float glucose;
    private int quantity;
    private long startTime;
    private long endTime;
    private long timestamp;
    private long loggedAt;
    private int activityType;
    private String source;
    private String deviceName;
    private String deviceSource;
    private boolean deleted;
    /**
     * Unlike GlucoseEntry.active, which starts true, this starts false. A record never given
     * setActive(1) therefore produces an inactive entry.
     */
    private boolean active;
    /**
     * Read by fromRecord, which sets the entry's syncStatus to 1 when this is true and 0
     * otherwise.
     */
    private boolean dirty;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGlucose(float value) {
        this.glucose = value;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getLoggedAt() {
        return loggedAt;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getSource() {
        return source;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getGlucose() {
        return glucose;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Only 1 yields true; 0, -1 or any other number yields false. setDeleted and setActive follow
     * the same rule.
     */
    public void setDirty(int dirty) {
        this.dirty = dirty == 1;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setLoggedAt(long loggedAt) {
        this.loggedAt = loggedAt;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted == 1;
    }

    public void setActive(int active) {
        this.active = active == 1;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }
}
