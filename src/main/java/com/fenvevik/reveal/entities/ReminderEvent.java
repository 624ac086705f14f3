/*
 * Turns a ReadingGroup into a GlucoseEntry. fromReminder copies the group's values into entry
 * fields, marks the entry inactive with sync status 1, and sets type 5 for a HIGH group and 6
 * otherwise. compareTo never returns 0, so a reminder that ties with another entry sorts before
 * it.
 */
package com.fenvevik.reveal.entities;

import androidx.annotation.NonNull;

import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;

import java.util.List;

public class ReminderEvent extends GlucoseEntry {
    private ReadingGroup reminder;

    public static ReminderEvent fromReminder(@NonNull ReadingGroup reminder) {
        ReminderEvent event = new ReminderEvent();
        event.setReminder(reminder);
        event.setStartTime(reminder.getLength());
        event.setSyncedAt(reminder.getEndTime());
        event.setTimestamp(reminder.getTimestamp());
        event.setUpdatedAt(reminder.getStartTime());
        event.setActive(false);
        event.setSyncStatus(1);
        event.setType(reminder.getLevel() == ReadingFilter.Level.HIGH ? 5 : 6);
        return event;
    }

    public ReadingGroup getReminder() {
        return reminder;
    }

    /**
     * Requires that a reminder is set; hasMultipleReminders is the form that checks for null.
     */
    public List<ReadingGroup> getReminders() {
        return getReminder().getGroupMembers(true);
    }

    public boolean hasMultipleReminders() {
        if (getReminder() != null) {
            ReadingGroup r = getReminder();
            return r.getGroupMembers(true).size() > 1;
        } else {
            return false;
        }
    }

    public void setReminder(ReadingGroup reminder) {
        this.reminder = reminder;
    }

    /**
     * A tie becomes -1, so this event orders first, and a sorted set keeps both entries instead of
     * treating one as a duplicate.
     */
    @Override
    public int compareTo(@NonNull GlucoseEntry o) {
        int res = super.compareTo(o);
        if (res == 0) {
            res = -1;
        }
        return res;
    }
}
