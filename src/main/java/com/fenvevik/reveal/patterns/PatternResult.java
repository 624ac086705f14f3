/*
 * Holds one reading prepared for pattern search: its value in the local unit, its meal tag, its
 * manual flag and the events logged shortly before it. patternId is -1 when built by
 * PatternAccessor, and PatternFinder sets it to 1 once the result joins a pattern. After that,
 * isMatch and the candidate search skip the result.
 */
package com.fenvevik.reveal.patterns;

import com.fenvevik.reveal.entity.Event;

import java.io.Serializable;
import java.util.ArrayList;

public class PatternResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * isMatch compares tagType with these values; TAG_NONE, or meal tagging turned off, selects
     * the general range thresholds.
     */
    public static final int TAG_BEFORE_MEAL = 0;
    public static final int TAG_AFTER_MEAL = 1;
    public static final int TAG_NONE = 2;

    public String id;
    public int tagType;
    public long patternId;
    public boolean isManual;
    public float value;
    public long readingDate;
    public long userTransferId;
    public String notes;
    public ArrayList<Event> associatedEvents;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Event> getAssociatedEvents() {
        return associatedEvents;
    }

    public void setAssociatedEvents(ArrayList<Event> associatedEvents) {
        this.associatedEvents = associatedEvents;
    }

    /**
     * The scan stops either at the first entry with the same event type, in which case the event
     * is dropped, or at the first older entry, where it is inserted; entries past that point are
     * not checked. Example: with [A at 12:20, B at 12:05], a C event at 12:10 goes at index 1, and
     * an A event at 12:00 is dropped.
     */
    public void addAssociatedEvent(Event event) {
        int indexToInsert;
        boolean addEventToList = true;

        // Determine the index to insert the event, so the list is sorted by descending readingDate
        for (indexToInsert = 0; indexToInsert < associatedEvents.size(); indexToInsert++) {
            Event e = associatedEvents.get(indexToInsert);
            addEventToList = true;

            if (event.getEventType() == e.getEventType()) {
                addEventToList = false;
                break;
            }

            if (event.getReadingDate() > e.getReadingDate()) {
                break;
            }
        }

        if (addEventToList) {
            associatedEvents.add(indexToInsert, event);
        }
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public PatternResult(String id, int tagType, long patternId, boolean isManual, float value, long readingDate, long
            userTransferId, String notes) {
        this.id = id;
        this.tagType = tagType;
        this.patternId = patternId;
        this.isManual = isManual;
        this.value = value;
        this.readingDate = readingDate;
        this.userTransferId = userTransferId;
        this.notes = notes;

        // Created here so that addAssociatedEvent can run on a new result without a null list.
        associatedEvents = new ArrayList<>();
    }

    public int getTagType() {
        return tagType;
    }

    public long getPatternId() {
        return patternId;
    }

    public boolean isManual() {
        return isManual;
    }

    public float getValue() {
        return value;
    }

    public long getReadingDate() {
        return readingDate;
    }
}
