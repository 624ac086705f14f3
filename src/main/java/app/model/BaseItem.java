/*
 * Holds the shared state of a list item: a SummaryFrequency profile, a fixed position index, and
 * mutable active, deleted and timestamp values. ReadingGroup builds on it to carry readings.
 */
package app.model;

import app.content.SummaryFrequency;

public class BaseItem {
    private SummaryFrequency profile;
    private long timestamp;
    private boolean deleted;
    private boolean active;
    private int index;

    /**
     * A new item starts active and not deleted, and its timestamp stays 0 until setTimestamp is
     * called.
     */
    public BaseItem(SummaryFrequency summaryFrequency, int index) {
        this.deleted = false;
        this.active = true;
        this.profile = summaryFrequency;
        this.index = index;
    }


    public boolean isActive() {
        return this.active;
    }

    public int getIndex() {
        return index;
    }


    public long getTimestamp() {
        return this.timestamp;
    }

    public SummaryFrequency getProfile() {
        return this.profile;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
