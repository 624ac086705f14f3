/*
 * Serializable, observable record of one logged entry that carries four EVENT_ codes alongside
 * public fields for value, notes, type, timestamps, time zone, user, event type and active flag.
 * Getters and setters mirror most of these fields. consume copies another Event's data over this
 * one and then notifies observers.
 */
package com.fenvevik.reveal.entity;

import java.io.Serializable;

public class Event extends SimpleObservable<Event> implements Serializable {

    private static final long serialVersionUID = 10L;

    /**
     * The codes run from 1 to 4; a new Event has eventType and type at 0, which matches none of
     * them.
     */
    public static final int EVENT_GLUCOSE = 0x1;
    public static final int EVENT_CARBS = 0x2;
    public static final int EVENT_INSULIN = 0x3;
    public static final int EVENT_ACTIVITY = 0x4;

    public String id;

    public float value;

    public String notes;

    public int type;

    public long dateRecorded;

    public long dateUpdated;

    public long readingDate;

    /**
     * This field has no getter or setter, so it is reached only through the public field or
     * through consume.
     */
    public String timeZoneRecorded;

    public String userId;

    public int eventType;

    public int active;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDateRecorded() {
        return dateRecorded;
    }

    public void setDateRecorded(long dateRecorded) {
        this.dateRecorded = dateRecorded;
    }

    public long getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public long getReadingDate() {
        return readingDate;
    }

    public void setReadingDate(long readingDate) {
        this.readingDate = readingDate;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Copies every field except id and userId, so the target keeps its own identity. It runs under
     * this object's lock and notifies observers with this only after all nine fields are written.
     */
    public synchronized void consume(Event vo) {
        active = vo.active;
        dateRecorded = vo.dateRecorded;
        dateUpdated = vo.dateUpdated;
        eventType = vo.eventType;
        timeZoneRecorded = vo.timeZoneRecorded;
        notes = vo.notes;
        readingDate = vo.readingDate;
        type = vo.type;
        value = vo.value;
        notifyObservers(this);
    }
}
