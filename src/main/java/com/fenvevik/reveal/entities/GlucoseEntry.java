/*
 * A serializable entry on a timeline of readings or events, carrying a glucose value, a type code,
 * a quantity, timing, device source and sync state. fromRecord builds one from an ImportedRecord;
 * the getters then feed display formatting, local-time conversion and sorting. Identity rests on
 * sourceId: equals and hashCode both use it, while compareTo orders entries newest first by
 * timestamp. Several fields are public and also have setters, so state can change by either route.
 */
package com.fenvevik.reveal.entities;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.content.ActivityLevel;
import app.content.EventCategory;
import app.content.TrendCategory;

import com.fenvevik.reveal.models.networking.Food;
import com.fenvevik.reveal.utils.AppUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class GlucoseEntry extends ListenerSupport<GlucoseEntry> implements Serializable, Comparable<GlucoseEntry> {
    /**
     * Null until setFoods is called; unlike annotations it gets no empty-list default.
     */
    private List<Food> foods;

    private int quantity;

    public long syncedAt;
    private long createdAt;
    public long updatedAt;

    private boolean flagged;
    private boolean edited;
    /**
     * Defaults to true, so an entry built without setActive counts as active, and through
     * isManualEntry as manual.
     */
    public boolean active = true;

    public String sourceId;
    public String source;
    public String deviceName;
    public String deviceSource;
    /**
     * Starts as an empty list, so getAnnotations returns non-null unless setAnnotations is given
     * null.
     */
    private List<DoseRecord> annotations = new ArrayList<>();
    private String note;
    public String comment;
    public String tag;
    public boolean deleted;
    public int version;
    public int sortOrder;
    public int revision;
    public int activityType;
    public long startTime;
    public long endTime;
    public long timestamp;
    public long loggedAt;

    private void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Copies the imported record field by field. The record's dirty flag becomes syncStatus 1,
     * otherwise 0; type is fixed at 1; createdAt takes the passed time rather than a record value.
     * Foods, note, comment, flagged and edited are not copied and keep their defaults.
     */
    public static GlucoseEntry fromRecord(@NonNull ImportedRecord record, long time) {
        GlucoseEntry entry = new GlucoseEntry();
        entry.sourceId = record.getSourceId();
        entry.setGlucose(record.getGlucose());
        entry.setStartTime(record.getStartTime());
        entry.setEndTime(record.getEndTime());
        entry.setTimestamp(record.getTimestamp());
        entry.setActive(record.isActive());
        entry.setActivityType(record.getActivityType());
        entry.setDeleted(record.isDeleted());
        entry.setSyncStatus(record.isDirty() ? 1 : 0);
        entry.setSource(record.getSource());
        entry.setType(1);
        entry.setCreatedAt(time);
        entry.setQuantity(record.getQuantity());
        entry.setDeviceSource(record.getDeviceSource());
        entry.setDeviceName(record.getDeviceName());
        entry.setLoggedAt(record.getLoggedAt());
        return entry;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Subtracts the default zone's offset at this instant from the stored time. In a zone at
     * UTC+2, a timestamp of 12:00 UTC yields the instant 10:00 UTC. The offset is looked up for
     * that instant, so daylight saving changes are reflected.
     */
    public DateTime getLocalTime() {
        DateTime dateTime = getDateTime();
        return dateTime.plusMillis(TimeZone.getDefault().getOffset(dateTime.getMillis()) * -1);
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Replaces any quantity set directly with the int that EventCategory.maskForKeys derives from
     * the text.
     */
    public void setQuantityText(String quantityText) {
        quantity = EventCategory.maskForKeys(quantityText);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setLoggedAt(long loggedAt) {
        this.loggedAt = loggedAt;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Turns the stored int quantity into text through EventCategory.normalizeKeys for the given
     * type.
     */
    public String formatQuantity(String type) {
        return EventCategory.normalizeKeys(quantity, type);
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLoggedAt() {
        return loggedAt;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int type;

    public int getType() {
        return type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Maps activityType through ActivityLevel.fromValue and returns that level's title resource
     * id. It returns -1 both when the value maps to NONE and when it maps to no level at all.
     */
    public int getActivityCode() {
        ActivityLevel level = ActivityLevel.fromValue(activityType);
        if (level == ActivityLevel.NONE || level == null) {
            return -1;
        }
        return level.getTitleRes();
    }

    public String getComment() {
        return comment;
    }

    public void setFoods(List<Food> foods) {
        this.foods = foods;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public List<Food> getFoods() {
        return foods;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getSyncedAt() {
        return syncedAt;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSource() {
        return source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setAnnotations(List<DoseRecord> annotations) {
        this.annotations = annotations;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * Reads timestamp as epoch milliseconds in Joda's default zone, with no shift; getLocalTime
     * builds on it.
     */
    public DateTime getDateTime() {
        return new DateTime(timestamp);
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public List<DoseRecord> getAnnotations() {
        return annotations;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setGlucose(float glucose) {
        this.glucose = glucose;
    }

    public String getNote() {
        return note;
    }

    /**
     * An entry with a non-empty sourceId keeps its raw timestamp, while one without uses the
     * shifted getLocalTime value. TextUtils.isEmpty treats null and "" alike.
     */
    public Pair<DateTime, Float> getDateTimeAndGlucose() {
        DateTime dateTime = getLocalTime();
        if (!TextUtils.isEmpty(sourceId)) {
            dateTime = getDateTime();
        }
        return new Pair<>(dateTime, getGlucose());
    }

    public int getActivityType() {
        return activityType;
    }

    public float glucose;

    public float getGlucose() {
        return glucose;
    }

    public String formatGlucose() {
        String glucose;
        // type 3 values are shown with decimals
        if (getType() == 3) {
            glucose = AppUtils2.decimalFormat.format(getGlucose());
        } else {
            // The int cast truncates rather than rounds, so 123.9 is shown as "123".
            glucose = String.valueOf((int) getGlucose());
        }
        return glucose;
    }

    @Override
    public int hashCode() {
        // An entry with a sourceId hashes by it, matching equals. Without one, the identity hash
        // is used, so such an entry only matches itself.
        return sourceId != null ? sourceId.hashCode() : super.hashCode();
    }

    /**
     * Matches the device source string exactly, case included; a null deviceSource gives false.
     */
    public boolean isAppleHealth() {
        return "APPLE_HEALTH".equals(deviceSource);
    }

    public boolean isEdited() {
        return edited;
    }

    /**
     * Only positive quantities count, so 0 and negative values read as no quantity.
     */
    public boolean hasQuantity() {
        return quantity > 0;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean hasDeviceSource() {
        return deviceSource != null;
    }

    public boolean isActive() {
        return active;
    }

    /** Entered by hand: the active field holds the stored ismanual flag. */
    public boolean isManualEntry() {
        return active;
    }

    /**
     * Compares the type code with the code TrendCategory defines; isSteps below works the same
     * way.
     */
    public boolean isNotCarbs() {
        return type != TrendCategory.CARBS.getCode();
    }

    public boolean isSteps() {
        return type == TrendCategory.STEPS.getCode();
    }

    /**
     * Codes 11 and 12 are matched as literals rather than through TrendCategory.
     */
    public boolean isMealType() {
        return 11 == type || 12 == type;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int syncStatus;

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GlucoseEntry entry = (GlucoseEntry) o;

        // Two distinct objects are equal only when the other has a non-null sourceId equal to this
        // one's. Entries lacking one are never equal to another object, even another lacking one.
        return entry.sourceId != null && entry.sourceId.equals(sourceId);

    }

    @Override
    public int compareTo(@NonNull GlucoseEntry another) {
        // The comparison is reversed (the other entry's time against this one's), so newer entries
        // sort first. A 09:00 entry compared with a 10:00 entry returns positive and goes after
        // it.
        int value = another.getDateTime().compareTo(getDateTime());
        // On an exact time tie with a ReminderEvent, this entry is reported as greater and sorts
        // after the reminder. Any other tie returns 0.
        if (another instanceof ReminderEvent && value == 0) {
            value = 1;
        }
        return value;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
