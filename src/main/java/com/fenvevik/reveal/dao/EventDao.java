/*
 * Keeps one Event in step with the newest row of the user-events table. get() fills an Event
 * through fillCursor and swaps a static observer slot, so across all EventDao instances only the
 * observer of the most recently returned Event stays registered. fillCursor reads the row with the
 * latest recorded date, or stores the passed event when the table is empty. The observer calls
 * fillCursor again on every change and then notifies the event's own observers. insert adds a
 * generated id, a user id, an active flag and the recording time to the event's own data.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Exposes the latest stored user event through the content resolver and keeps the last returned
 * Event refreshed.
 */
public class EventDao {
    /**
     * Used for resolver, main looper and preference access.
     */
    private Context mContext;
    // The observer of the Event the last get() returned, on any EventDao.
    private static final AtomicReference<EventObserver> sObserver = new AtomicReference<>();

    private static final String TAG = "EventDao";

    public EventDao(Context context) {
        mContext = context;
    }

    /**
     * Fills the event from the newest stored row. If none exists, it stores this event instead.
     * Each call registers an observer for its event and unregisters the one the previous call
     * registered, so only the latest event is kept refreshed.
     */
    public Event get() {
        Event event = new Event();

        fillCursor(event);

        RLog.v(TAG, "Created event " + event);

        EventObserver observer = new EventObserver(new Handler(mContext.getMainLooper()), event);
        // The new observer is registered before the old one is removed, so one observer stays
        // registered throughout; getAndSet keeps the swap atomic across threads.
        mContext.getContentResolver().registerContentObserver(UserEventsColumns.CONTENT_URI, true, observer);
        EventObserver previous = sObserver.getAndSet(observer);
        if (previous != null) {
            // Once unregistered, the Event returned by the previous call is no longer refreshed.
            mContext.getContentResolver().unregisterContentObserver(previous);
        }

        return event;
    }

    public void fillCursor(Event event) {
        RLog.v(TAG, "Filling event " + event);
        // Latest recorded event first
        Cursor cursor = mContext.getContentResolver().query(UserEventsColumns.CONTENT_URI, null, null, null,
                UserEventsColumns.DATERECORDED + " DESC");

        // Only the first row, the one with the latest recorded date, is copied into the event.
        if (cursor.moveToFirst()) {
            event.id = cursor.getString(cursor.getColumnIndex(UserEventsColumns.ID));
            event.active = cursor.getInt(cursor.getColumnIndex(UserEventsColumns.ACTIVE));
            event.dateRecorded = cursor.getLong(cursor.getColumnIndex(UserEventsColumns.DATERECORDED));
            event.dateUpdated = cursor.getLong(cursor.getColumnIndex(UserEventsColumns.DATEUPDATED));
            event.eventType = cursor.getInt(cursor.getColumnIndex(UserEventsColumns.EVENTTYPE));
            event.notes = cursor.getString(cursor.getColumnIndex(UserEventsColumns.NOTES));
            event.readingDate = cursor.getLong(cursor.getColumnIndex(UserEventsColumns.READINGDATE));
            event.type = cursor.getInt(cursor.getColumnIndex(UserEventsColumns.TYPE));
            // The value is read as a float, matching the value inserted from eventData.value.
            event.value = cursor.getFloat(cursor.getColumnIndex(UserEventsColumns.VALUE));
        } else {
            // The event keeps the values it was passed; it is not re-read from the newly inserted
            // row here.
            insert(event); // Nothing stored yet, insert this event
        }

        cursor.close();
    }

    public Uri insert(Event eventData) {
        ContentValues cv = new ContentValues();

        String clientId = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_client_id", "");
        // The id is the client id preference, or an empty string if unset, followed by a generated
        // unique id.
        String id = clientId + CommonUtil.generateUniqueID();

        cv.put(UserEventsColumns.ID, id);
        // The user id is stored as the string "0", active as 1, and timezone and update date as 0.
        cv.put(UserEventsColumns.USERID, "0");
        cv.put(UserEventsColumns.ACTIVE, 1);
        // The recording time is taken now rather than from the event, and fillCursor sorts by it.
        cv.put(UserEventsColumns.DATERECORDED, System.currentTimeMillis());
        cv.put(UserEventsColumns.TIMEZONERECORDED, 0);
        cv.put(UserEventsColumns.DATEUPDATED, 0);
        cv.put(UserEventsColumns.READINGDATE, eventData.readingDate);
        cv.put(UserEventsColumns.NOTES, eventData.notes);
        cv.put(UserEventsColumns.EVENTTYPE, eventData.eventType);
        cv.put(UserEventsColumns.VALUE, eventData.value);
        cv.put(UserEventsColumns.TYPE, eventData.type);

        return mContext.getContentResolver().insert(UserEventsColumns.CONTENT_URI, cv);

    }

    /**
     * Inner class so onChange can call the enclosing DAO's fillCursor for the event it is bound
     * to.
     */
    class EventObserver extends ContentObserver {
        private Event event;

        public EventObserver(Handler handler, Event event) {
            super(handler);
            this.event = event;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The single-argument callback delegates with a null Uri, so both paths refresh the
            // same way.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            RLog.v(TAG, "Changed " + uri);
            // Refill first, then notify, so observers see the newest row.
            fillCursor(event);
            event.notifyObservers(event);
        }

        public List<Event> getEvent() {
            return null;
        }
    }
}
