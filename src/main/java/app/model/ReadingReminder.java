/*
 * A reminder tied to one reading. It records the reading's source id and date, an AlertType,
 * optional ReadingGroup tips, an active flag and a JSON object of reminder ids. It is built either
 * from a GlucoseEntry or from a Cursor row, and computeTiming sorts it into a ReminderTiming
 * bucket by how far the reading date lies from now.
 */
package app.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;
import org.json.JSONException;

import app.alert.AlertType;
import app.alert.ReminderTiming;

import com.fenvevik.reveal.application.TimeConstants;
import com.fenvevik.reveal.entities.GlucoseEntry;

import logging.Logger;
import reading.groups.ReadingGroup;

public class ReadingReminder {

    private String readingId;

    private String userResultId;

    private AlertType mentorTipType;


    /**
     * Initialized here to an empty list; only the three-argument constructor replaces it, using
     * the caller's list.
     */
    private List<ReadingGroup> mentorTips = new ArrayList<>();

    private long dateUpdated;

    private long readingDate;

    private boolean active;


    private org.json.JSONObject reminderIds;

    public ReadingReminder() {

    }

    public long getDateUpdated() {
        return this.dateUpdated;
    }

    public String getReadingId() {
        return this.readingId;
    }

    public AlertType getMentorTipType() {
        return this.mentorTipType;
    }

    public List<ReadingGroup> getMentorTips() {
        return this.mentorTips;
    }

    // Classifies the distance between now and the reading date against the configured thresholds
    public ReminderTiming computeTiming() {
        // Now is taken as wall-clock time in the default zone. The reading date is read in UTC and
        // its UTC fields are used as wall-clock values, so the two are compared as local times.
        LocalDateTime localDateTime = DateTime.now().toLocalDateTime();

        DateTime dateTime = new DateTime(this.readingDate, DateTimeZone.UTC);
        LocalDateTime localDateTime2 = dateTime.toLocalDateTime();
        // The absolute value treats a reading before or after now alike. A gap up to
        // THIRTY_MINUTES_IN_SECONDS is IMMEDIATE, a gap up to FOUR_HOURS_IN_SECONDS is
        // INTERMEDIATE, and anything larger is LATE; both bounds are inclusive.
        return Math.abs(Seconds.secondsBetween(localDateTime, localDateTime2).getSeconds()) <= TimeConstants.THIRTY_MINUTES_IN_SECONDS ?
                ReminderTiming.IMMEDIATE :
                Math.abs(Seconds.secondsBetween(localDateTime, localDateTime2).getSeconds()) <= TimeConstants.FOUR_HOURS_IN_SECONDS ?
                        ReminderTiming.INTERMEDIATE :
                        ReminderTiming.LATE;
    }

    public org.json.JSONObject getReminderIds() {
        return this.reminderIds;
    }

    public String getUserResultId() {
        return this.userResultId;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setReadingDate(long readingDate) {
        this.readingDate = readingDate;
    }

    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setReadingId(String readingId) {
        this.readingId = readingId;
    }

    public void setMentorTipType(AlertType mentorTipType) {
        this.mentorTipType = mentorTipType;
    }

    public void setReminderIds(org.json.JSONObject reminderIds) {
        this.reminderIds = reminderIds;
    }

    public void setUserResultId(String userResultId) {
        this.userResultId = userResultId;
    }

    public ReadingReminder(GlucoseEntry glucoseEntry, AlertType mentorTipType) {
        // A null entry gives an empty source id and a reading date of 0; readingId stays null,
        // dateUpdated is set to the current time, and the reminder starts active with an empty id
        // object.
        this.userResultId = glucoseEntry != null ? glucoseEntry.sourceId : "";
        this.mentorTipType = mentorTipType;
        this.dateUpdated = System.currentTimeMillis();
        this.readingDate = glucoseEntry != null ? glucoseEntry.timestamp : 0;
        this.active = true;
        this.reminderIds = new org.json.JSONObject();
    }

    public ReadingReminder(GlucoseEntry glucoseEntry, AlertType alertType, List<ReadingGroup> list) {
        this(glucoseEntry, alertType);
        this.mentorTips = list;
    }

    public ReadingReminder(Cursor cursor) {
        // Columns are looked up by name on the cursor's current row, so the cursor must already be
        // positioned. The date column is spelled "readingdate" in lower case, unlike the others.
        this.readingId = cursor.getString(cursor.getColumnIndex("id"));
        this.userResultId = cursor.getString(cursor.getColumnIndex("userResultId"));
        this.mentorTipType = AlertType.fromOrdinal(cursor.getInt(cursor.getColumnIndex("mentorTipType")));
        this.dateUpdated = cursor.getLong(cursor.getColumnIndex("dateUpdated"));
        this.readingDate = cursor.getLong(cursor.getColumnIndex("readingdate"));
        this.active = cursor.getInt(cursor.getColumnIndex("active")) == 1;
        // An empty object is set first, so a stored string that fails to parse leaves an empty
        // object rather than null; the JSONException is only logged.
        this.reminderIds = new org.json.JSONObject();
        String string = cursor.getString(cursor.getColumnIndex("reminderIds"));
        try {
            this.reminderIds = new org.json.JSONObject(string);
        } catch (JSONException e) {
            Logger.d("error while converting reminder ids JSON string to JSON object");
        }
    }

}
