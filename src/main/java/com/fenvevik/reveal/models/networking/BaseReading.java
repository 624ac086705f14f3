/*
 * Shared JSON model for one reading record exchanged with the server, converted both ways to a
 * local GlucoseEntry. Subclasses implement mapReading and toEvent, building on getBasicEvent or
 * mapBasicReading for the common fields before adding their own value and type. createdDate and
 * lastUpdatedDate stay as long values in both directions. readingDate travels as text, parsed and
 * formatted with the same AppUtils2 format and a UTC calendar, so a round trip keeps one time
 * base.
 */
package com.fenvevik.reveal.models.networking;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.utils.AppUtils2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import logging.Logger;

public abstract class BaseReading {

    @JsonProperty("createdDate")
    long mCreatedDate;

    @JsonProperty("lastUpdatedDate")
    long mUpdatedDate;

    @JsonProperty("active")
    boolean mIsActive;

    @JsonProperty("id")
    String mId;

    @JsonProperty("annotation")
    List<JsonAnnotation> mJsonAnnotations;

    @JsonProperty("readingDate")
    String mReadingDate;

    @JsonProperty("source")
    String mSource;

    @JsonProperty("partnerName")
    String mPartnerName;

    @JsonProperty("manual")
    boolean mIsManual;

    @JsonProperty("externalId")
    String mExternalId;

    /**
     * WRITE_ONLY means Jackson fills this flag from incoming JSON but leaves it out when
     * serializing. mapBasicReading never sets it, so it only moves from JSON into the entry.
     */
    @JsonProperty(value = "futureDated", access = JsonProperty.Access.WRITE_ONLY)
    boolean mIsFutureDated;

    public abstract BaseReading mapReading(@NonNull GlucoseEntry event);

    @JsonIgnore
    @NonNull
    public abstract GlucoseEntry toEvent();

    /**
     * The parsed date goes through a UTC calendar before it becomes milliseconds. On a
     * ParseException the error is logged and 0 is returned, so unparseable reading text becomes
     * time 0.
     */
    private static long convertStringDateToMilliseconds(@NonNull String date) {
        long milliseconds = 0;
        try {
            final Date parsedDate = AppUtils2.createDateFormat(false).parse(date);
            final Calendar calendar = new UtcCalendar();
            calendar.setTime(parsedDate);
            milliseconds = calendar.getTimeInMillis();
        } catch (ParseException e) {
            Logger.e(e);
        }
        return milliseconds;
    }

    /**
     * Only the first annotation's text is used; the result is null when the list is absent or
     * empty.
     */
    private String getNotes() {
        String notes = null;
        if (mJsonAnnotations != null && !mJsonAnnotations.isEmpty()) {
            notes = mJsonAnnotations.get(0).getAnnotation();
        }
        return notes;
    }

    private long getReadingDate() {
        return convertStringDateToMilliseconds(mReadingDate);
    }

    @JsonIgnore
    @NonNull
    GlucoseEntry getBasicEvent() {
        final GlucoseEntry event = new GlucoseEntry();
        event.sourceId = mId;
        // The active flag is stored as sync status 1 or 0. mapBasicReading treats only 1 as
        // active, so a status of 2 would map back to false.
        event.setSyncStatus(mIsActive ? 1 : 0);
        event.setStartTime(mCreatedDate);
        event.setEndTime(mUpdatedDate);
        event.setTimestamp(getReadingDate());
        // The annotation text goes into the entry's source, and manual, futureDated and externalId
        // go into active, flagged and comment. mapBasicReading reads the same pairings back,
        // except futureDated.
        event.setSource(getNotes());
        event.setDeviceSource(mSource);
        event.setDeviceName(mPartnerName);
        event.setActive(mIsManual);
        event.setFlagged(mIsFutureDated);
        event.setComment(mExternalId);
        return event;
    }

    protected BaseReading mapBasicReading(@NonNull GlucoseEntry event) {
        mId = event.sourceId;
        mIsActive = event.getSyncStatus() == 1;
        mCreatedDate = event.getStartTime();
        mUpdatedDate = event.getEndTime();
        final Calendar readingDate = new UtcCalendar(event.getTimestamp(), false);
        mReadingDate = AppUtils2.createDateFormat(false).format(readingDate.getTime());
        final JsonAnnotation annotation = new JsonAnnotation();
        annotation.setAnnotation(event.getSource());
        // A new one-element list replaces any annotations already held, even when the entry's
        // source is null.
        mJsonAnnotations = new ArrayList<>();
        mJsonAnnotations.add(annotation);
        mSource = event.getDeviceSource();
        mPartnerName = event.getDeviceName();
        mIsManual = event.isActive();
        mExternalId = event.getComment();
        return this;
    }
}
