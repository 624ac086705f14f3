/*
 * Stores and loads glucose readings (user_results), logged events (user_events), A1c rows and
 * per-event dose snapshots (events_snapshot) through the content provider and the helper's SQLite
 * database. Most public and package methods run one query or write inside a DeferredAsyncTask on
 * the injected executor and return that task's promise. Combined loads start several such tasks
 * and join them with DefaultDeferredManager.when, then read each result by the position its
 * promise was passed in. Glucose is held in storage units and converted to display units on load
 * when the display flag is set, and back with fromDisplayUnit on write. Writes to hand-entered
 * readings end by calling updateLastReadingTimes, which refreshes two preferences from the
 * database.
 */
package com.fenvevik.reveal.services;

import app.clinicdata.DeviceDataSource;

import app.provider.contract.UserResultsContract;
import app.provider.contract.UserEventsContract;
import app.provider.contract.UserA1cContract;
import app.provider.contract.UserTransfersContract;

import org.jdeferred.Promise;

import app.model.InsulinCalcEventsResult;
import app.model.DataCallback;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.UiLabel;

import app.content.GlucoseLevel;
import app.content.InsulinType;
import app.content.LogEntryType;
import app.content.TimeWindow;
import app.content.TrendCategory;

import reading.groups.ReadingGroup;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import preferences.StringPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.entities.DoseRecord;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.ImportedRecord;
import com.fenvevik.reveal.entities.MeterDevice;
import com.fenvevik.reveal.entities.ReminderEvent;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.models.networking.ActivityReading;
import com.fenvevik.reveal.models.networking.BGReading;
import com.fenvevik.reveal.models.networking.CarbReading;
import com.fenvevik.reveal.models.networking.InsulinReading;
import com.fenvevik.reveal.models.networking.ReadingsHolder;
import com.fenvevik.reveal.models.networking.StepActivityReading;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteDatabase;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

/**
 * Holds an application Context for content-resolver and database access; the lint suppression
 * covers keeping that Context in the instance.
 */
@SuppressLint("StaticFieldLeak")
public final class EventRepository {

    private final Context context;
    private final DeviceDataSource deviceDataSource;
    private final GlucoseUnitFormatter unitConverter;
    /**
     * Prefix for new row ids: AppUtils2.appendUuid adds a UUID to this user value in
     * insertReading, savePartnerEvent, addEvent and addEventWithSnapshots.
     */
    private final StringPreference userIdProvider;
    private final ExecutorService executor;
    /**
     * Shared manager that clearAll, loadRecentData, loadChangesSince, loadEntriesBetween and
     * loadNonPrimeEventsBetween use to wait on several promises; other joins build their own
     * DefaultDeferredManager on the executor.
     */
    private final org.jdeferred.impl.DefaultDeferredManager taskCombiner;
    /**
     * Source of grouped records for loadCalculatorReadings, which turns each group into a
     * ReminderEvent.
     */
    private final ReadingListLoader priveRo;
    /**
     * Receives A1C entries from saveEvents through insertReadingEntity or updateReadingEntity;
     * those entries never reach user_events.
     */
    private final ReadingDataSource syncQueue;
    /**
     * Millis of the latest low reading in the TimeWindow.LO span, or cleared when there is none;
     * written only by updateLastReadingTimes.
     */
    LongPreference lastReadingStore;
    LongPreference lastSyncStore;
    /**
     * Text of the form "<id>@@<millis>"; updateLastReadingTimes reads the id part and rewrites or
     * clears the whole value.
     */
    StringPreference lastGlucoseStore;

    /**
     * Only keeps references; no query or write happens until a method is called.
     */
    @Inject
    public EventRepository(Context context,
                           StringPreference userId,
                           LongPreference number,
                           GlucoseUnitFormatter conversionDao,
                           ReadingListLoader priveRo,
                           org.jdeferred.impl.DefaultDeferredManager taskCombiner,
                           ExecutorService executor,
                           ReadingStore meterSyncManager,
                           ReadingDataSource syncQueue,
                           LongPreference lastSyncStore,
                           LongPreference lastReadingStore,
                           StringPreference lastGlucoseStore,
                           DeviceDataSource deviceDataSource) {

        this.context = context;
        this.userIdProvider = userId;
        this.unitConverter = conversionDao;
        this.executor = executor;
        this.taskCombiner = taskCombiner;
        this.priveRo = priveRo;
        this.syncQueue = syncQueue;
        this.lastSyncStore = lastSyncStore;
        this.lastReadingStore = lastReadingStore;
        this.lastGlucoseStore = lastGlucoseStore;

        this.deviceDataSource = deviceDataSource;
    }

    /**
     * Writes one events_snapshot row per DoseRecord under eventId. With isDisplay true the date
     * and glucose value are stored as given; with false the date is normalised by
     * toUtcMillisOfDate and a glucose value is converted with fromDisplayUnit. Returns false at
     * the first failed insert, leaving rows already written in place, and true for an empty list.
     */
    private boolean saveEventSnapshots(@NonNull List<DoseRecord> events, @NonNull String eventId,
                                       boolean overwriteExisting, boolean isDisplay) {
        SQLiteDatabase db = com.fenvevik.reveal.database.RevealDatabaseHelper.getInstance(context).openReadable();

        // Deleting first makes the call a replace for this event; without it a second save would
        // add a second set of rows under the same eventId.
        if(overwriteExisting)
            deleteEventSnapshots(eventId);
        for (DoseRecord eventSnapshot : events) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("eventId", eventId);
            contentValues.put("eventType", eventSnapshot.getType());
            contentValues.put("isManual", eventSnapshot.getManual() ? 1 : 0);
            contentValues.put("showRecommendation", eventSnapshot.getShowRecommendation() ? 1 : 0);
            contentValues.put("dateRecorded", isDisplay ? eventSnapshot.getDateRecorded():
                    DateTimeUtils.toUtcMillisOfDate(new DateTime(eventSnapshot.getDateRecorded())));
            // userId is written as the constant "0"; loadEventSnapshots reads this column back
            // into the record's unit field.
            contentValues.put("userId", "0");
            contentValues.put("dose", eventSnapshot.getDose());

            // Only glucose-typed snapshots need unit conversion; other types, and the dose column,
            // are stored as they are.
            if(eventSnapshot.getType() == LogEntryType.GLUCOSE.getCode()) {
                contentValues.put("value", isDisplay ? eventSnapshot.getValue():
                        unitConverter.fromDisplayUnit(eventSnapshot.getValue()));
            } else {
                contentValues.put("value", eventSnapshot.getValue());
            }

            long result = db.insert("events_snapshot", null, contentValues);
            // SQLite insert returns the new row id, or -1 on failure, so any value at or below
            // zero stops the loop.
            if(result <= 0)
                return false;
        }
        return true;
    }

    /**
     * Readings whose daterecorded or dateupdated is after lastSyncDate, newest readingdate first,
     * with values left in storage units for loadChangesSince.
     */
    private Promise<List<GlucoseEntry>,Throwable,Void> loadReadingsSince(long lastSyncDate) {
        String where = recordedOrUpdatedAfterClause(lastSyncDate);
        return queryReadingsAsync(where, "readingdate DESC", false);
    }

    /**
     * Local broadcast sent by saveReadings before it writes a non-empty batch.
     */
    private void sendUnregisterBroadcast() {
        Intent intent = new Intent("com.fenvevik.reveal.unregisterReceiverDuringMeterSync");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Display-unit variant: the same provider query with onDisplay true.
     */
    private Promise<List<GlucoseEntry>,Throwable,Void> loadReadingsAsync(String where, String orderBy) {
        return queryReadingsAsync(where, orderBy, true);
    }

    /**
     * Runs the bound-argument query on the executor and returns the task's promise; whereArgs fill
     * the "?" placeholders in where, which is how loadReadingsByIds and loadPreviousReadings pass
     * ids.
     */
    private Promise<List<GlucoseEntry>,Throwable,Void> queryReadingsAsync(final String where, final String[] whereArgs,
                                                                      final String orderBy, final boolean onDisplay) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>>() {
            @Override
            protected List<GlucoseEntry> doInBackgroundSafe(Void... voids) throws Exception {
                return queryReadings(where, whereArgs, orderBy, onDisplay);
            }
        };
        task.executeOnExecutor(executor);

        return task.promise();
    }

    /**
     * Queries user_results through the content provider and turns each row into a GlucoseEntry
     * with cursorToReading; a null cursor or no rows gives an empty list.
     */
    private List<GlucoseEntry> queryReadings(String where, String[] whereArgs, String orderBy, boolean onDisplay) {
        Cursor cursor = context.getContentResolver().query(
                UserResultsContract.CONTENT_URI, null, where, whereArgs, orderBy);
        List<GlucoseEntry> results = new ArrayList<>();
        if(cursor != null) {
            // The count check keeps the do-while from reading the first row of an empty cursor;
            // moveToFirst would fail and cursorToReading would read nothing valid.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    results.add(cursorToReading(cursor, onDisplay));
                } while (cursor.moveToNext());
            }
            // The cursor is closed here on every non-null path; rows were already copied into
            // results.
            cursor.close();
        }
        return results;
    }

    /**
     * Local broadcast sent at the end of saveReadings, after rows are written and before the
     * preference refresh.
     */
    private void sendPatternsUpdatedBroadcast() {
        Intent intent = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Runs queryReadings with shouldJoinTables false on the executor, so the query goes through
     * the content provider rather than the raw database.
     */
    private Promise<List<GlucoseEntry>,Throwable,Void> queryReadingsAsync(final String where, final String orderBy, final boolean onDisplay) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>>() {
            @Override
            protected List<GlucoseEntry> doInBackgroundSafe(Void... voids) throws Exception {
                // The fourth argument selects the provider path; where may be null or empty here
                // because the provider takes it as the selection.
                return queryReadings(where, orderBy, onDisplay, false);
            }
        };
        task.executeOnExecutor(executor);

        return task.promise();
    }

    /**
     * Readings (user_results rows) whose eventtimestamp falls in the rolling window of the last
     * minutes, newest readingdate first, in display units; loadPriveRoEvents reads this result as
     * its events slot.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> loadRecentEvents(int minutes) {
        String selection = AppUtils2.buildRollingMinutesQuery("eventtimestamp",
                minutes, false, false);

        return loadReadingsAsync(selection, "readingdate DESC");
    }

    /**
     * Same rolling window as loadRecentEvents but on dateupdated, so edited rows appear even when
     * their reading time is old; used by loadUpdatedPriveRoEvents.
     */
    private Promise<List<GlucoseEntry>,Throwable,Void> loadReadingsByDateUpdated(int minutes) {
        String selection = AppUtils2.buildRollingMinutesQuery("dateupdated", minutes,
                false, false);
        return loadReadingsAsync(selection, "readingdate DESC");
    }

    /**
     * Rewrites the user_results row with the same id from the entry and returns true only when
     * exactly one row changed. The entry's glucose is converted from display units in place, so
     * the caller's object holds storage units afterwards. With a level, the value becomes that
     * level's range limit instead of the typed value. preserveDate true leaves readingdate and
     * eventtimestamp as stored, which deleteEntry relies on.
     */
    private boolean updateReading(GlucoseEntry reading, GlucoseLevel level, boolean preserveDate) {

        if(level != null) {
            // Level path: getRangeLimit(level) gives a display-unit limit, fromDisplayUnit turns
            // it into storage units, and clampGlucose later bounds it if the row is hand-entered.
            reading.setGlucose(unitConverter.fromDisplayUnit(
                    unitConverter.getRangeLimit(level)));
        } else {
            reading.setGlucose(unitConverter.fromDisplayUnit(reading.getGlucose()));
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", reading.sourceId);
        contentValues.put("tagtype", reading.getActivityType());
        // The transfer id is read from the stored row before the update so it is written back
        // unchanged; a missing row yields -1, though then no row is updated either.
        contentValues.put("usertransferid", getTransferIdForReading(reading.sourceId));
        contentValues.put("ismanual", reading.isActive() ? 1: 0);
        contentValues.put("isusedinbolus", reading.isDeleted() ? 1: 0);
        // The value column is written only for a reading typed by hand (active, read from
        // ismanual). A meter's reading keeps its stored value.
        if(reading.isActive()) {
            contentValues.put("value", clampGlucose(reading.getGlucose()));
        }
        contentValues.put("notes", reading.getSource());
        contentValues.put("active", reading.getSyncStatus());
        // dateupdated is set to the current time, which makes the change visible to the
        // dateupdated-based loads and sync clauses.
        contentValues.put("dateupdated", Calendar.getInstance().getTimeInMillis());
        contentValues.put("daterecorded", reading.getStartTime());
        if(!preserveDate) {
            // readingdate holds the date normalised by toUtcMillisOfDate, while eventtimestamp
            // keeps the raw millis of the same moment.
            contentValues.put("readingdate", DateTimeUtils.toUtcMillisOfDate(new DateTime(reading.getTimestamp())));
            contentValues.put("eventtimestamp", reading.getTimestamp());
        }
        contentValues.put("eventtags", reading.getQuantity());

        return context.getContentResolver().update(UserResultsContract.CONTENT_URI,
                contentValues, "id=?", new String[] {reading.sourceId}) == 1;

    }

    /**
     * Reports a duplicate insulin entry to analytics. The map is keyed by dose (glucose field)
     * with the insulin type (activityType) as value. Example: 4.0 rapid then 4.0 rapid reports
     * once; 4.0 rapid then 4.0 long reports nothing and replaces the key's value with long, so a
     * following 4.0 rapid is not reported either. Non-insulin entries are ignored.
     */
    private void checkDuplicateInsulin(GlucoseEntry reading,
                                       HashMap<Float, Integer> readingTimes,
                                       AnalyticsTracker tracker,
                                       boolean isEdit) {
        if(TrendCategory.fromCode(reading.getType())
                .equals(TrendCategory.INSULIN)) {
            if (readingTimes.containsKey(reading.glucose)
                    && readingTimes.get(reading.glucose).intValue() == reading.activityType) {
                trackDuplicateEvent(tracker, isEdit);
            } else {
                readingTimes.put(reading.glucose, reading.activityType);
            }
        }
    }

    /**
     * Loads readings either by a raw SELECT on the database (shouldJoinTables true) or through the
     * provider. In the raw path where and orderBy must be non-null, and empty strings drop the
     * WHERE or ORDER BY clause; both are spliced into the SQL as text.
     */
    private List<GlucoseEntry> queryReadings(String where, String orderBy, boolean onDisplay, boolean shouldJoinTables) {
        Cursor cursor;
        if(shouldJoinTables) {
            // Example: where "active = 1" and orderBy "readingdate DESC" give "SELECT * FROM
            // user_results WHERE active = 1 ORDER BY readingdate DESC".
            String sql = "SELECT * FROM user_results" + (where.isEmpty() ? "" : " WHERE " + where);
            sql = sql + (!orderBy.isEmpty() ? " ORDER BY " + orderBy : "");

            SQLiteDatabase reader = com.fenvevik.reveal.database.RevealDatabaseHelper.getInstance(context).openReadable();

            cursor = reader.rawQuery(sql, null);
        } else {
            cursor = context.getContentResolver().query(
                    UserResultsContract.CONTENT_URI, null, where, null, orderBy);
        }
        List<GlucoseEntry> results = new ArrayList<>();
        if(cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    results.add(cursorToReading(cursor, onDisplay));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return results;
    }

    /**
     * Refreshes both reading preferences after any write to hand-entered readings. The first part
     * finds the newest low reading in the TimeWindow.LO span and stores its local time or clears
     * the preference. The second part re-reads the reading named in lastGlucoseStore so an edited
     * time or a deleted reading is reflected. It queries synchronously and is called from executor
     * tasks.
     */
    private void updateLastReadingTimes() {
        //Update the timestamp of the last low glucose reading
        GlucoseEntry reading = findLatestReading(
                (int) TimeUnit.MILLISECONDS.toHours(TimeWindow.LO.getDurationMillis()), true);

        if(reading == null)
            lastReadingStore.clear();
        else
            lastReadingStore.set(reading.getLocalTime().getMillis());

        if(lastGlucoseStore.isSet()) {
            // Stored as "<id>@@<millis>"
            String[] glucoseInfo = lastGlucoseStore.get().split("@@");
            // Only the id part is used; the stored millis are replaced with the reading's current
            // time below.
            reading = findActiveReading(glucoseInfo[0]);

            // findActiveReading returns null for a missing or inactive row, so a soft-deleted
            // reading clears the preference just as an expired one does.
            if(reading == null || AppUtils2.isExpired(reading.getLocalTime().getMillis(), TimeWindow.LOW)) {
                lastGlucoseStore.clear();
            } else {
                lastGlucoseStore.set(glucoseInfo[0] + "@@" + reading.getLocalTime().getMillis());
            }
        }
    }

    /**
     * Bounds a value to one step outside the converter's limits. Example: if getHighValue(false)
     * returned 600 and getLowValue(false) 20, then 650 becomes 601 and 10 becomes 19, while 120 is
     * unchanged.
     */
    private float clampGlucose(float glucose) {
        float value = Math.min(unitConverter.getHighValue(false) + 1, glucose);
        value = Math.max(unitConverter.getLowValue(false) - 1, value);
        return value;
    }

    /**
     * Deletes every row of one table: true selects user_results, false selects user_events.
     * Resolves true only when at least one row was deleted, so an already-empty table resolves
     * false.
     */
    private Promise<Boolean, Throwable, Void> clearReadingsTable(final boolean table) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> asyncClearTable = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                Uri tableUri = !table ? UserEventsContract.CONTENT_URI :
                    UserResultsContract.CONTENT_URI;
                return context.getContentResolver().delete(tableUri, null, null) > 0;
            }
        };
        asyncClearTable.executeOnExecutor(executor);

        return asyncClearTable.promise();
    }

    /**
     * Newest reading in the last lastHours hours that is below the low limit (hypoOnly) or at or
     * above it. The limit is converted to storage units so it compares with stored values. Returns
     * the row in storage units, or null when nothing matches.
     */
    private GlucoseEntry findLatestReading(int lastHours, boolean hypoOnly) {
        // The limit is concatenated as a float literal; the clause ends in " AND " so the time
        // condition can follow directly.
        String where = hypoOnly? "value < " + unitConverter.fromDisplayUnit(unitConverter.getLowLimit()) + " AND ":
                "value >= " + unitConverter.fromDisplayUnit(unitConverter.getLowLimit()) + " AND ";
        String sqlTime = AppUtils2.buildRollingMinutesQuery("readingdate",
                lastHours * 60, hypoOnly, true);
        where = where + sqlTime;
        // The provider query has no limit argument, so LIMIT 1 is carried inside the sort order
        // text.
        String orderBy = "readingdate DESC LIMIT 1";
        Cursor cursor = context.getContentResolver().query(
                UserResultsContract.CONTENT_URI, null, where, null, orderBy);
        GlucoseEntry reading = null;
        if(cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                reading = cursorToReading(cursor, false);
            }
            cursor.close();
        }
        return reading;
    }

    /**
     * Hard delete by id from user_results (isReadings true) or user_events; returns the number of
     * rows removed, 0 when the id is unknown.
     */
    private int deleteReadingById(String id, boolean isReadings) {
        String where = "id = ?";
        String[] args = {
                id
        };

        return context.getContentResolver().delete(isReadings ?
                UserResultsContract.CONTENT_URI : UserEventsContract.CONTENT_URI, where, args);
    }

    /**
     * Loads each group's readings with their nearby events, one group at a time in list order.
     * When eventIndex reaches the list size the accumulated list resolves the deferred; an empty
     * group list resolves at once with an empty list. Each step returns the same deferred, so the
     * caller's promise completes only after the last group.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> fetchEventsRecursive(final List<ReadingGroup> events,
                                                                          final int eventIndex,
                                                                          final List<GlucoseEntry> fullEvents,
                                                                          final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> events2) {
        if(eventIndex == events.size()) {
            events2.resolve(fullEvents);
            return events2;
        }

        // appendFetchedEvents continues the chain with eventIndex + 1 once this group's load is
        // done.
        loadReadingsWithNearbyEvents(events.get(eventIndex).getTagNames())
                .done(value -> appendFetchedEvents(fullEvents, events, eventIndex, events2, value));
        return events2;
    }

    /**
     * Scans every user_results row on the raw database and keeps the largest usertransferid.
     * Returns 0 when the table is empty or every id is at or below 0, as with hand-entered rows
     * stored with -1.
     */
    private long getMaxTransferId() {
        SQLiteDatabase reader = com.fenvevik.reveal.database.RevealDatabaseHelper.getInstance(context).openReadable();
        Cursor cursor  = reader.rawQuery("SELECT *  FROM user_results", null);
        long id = 0;
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long transferId = cursor.getLong(cursor.getColumnIndex("usertransferid"));
                    if(transferId > id)
                        id = transferId;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return id;
    }

    /**
     * Despite its name this reads the A1c table: rows matching clause, newest dateupdated first,
     * each built as an A1C-typed GlucoseEntry with its value left as stored.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> queryReadingsByDateUpdated(final String clause) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>>() {
            @Override
            protected List<GlucoseEntry> doInBackgroundSafe(Void... voids) throws Exception {
                Cursor cursor = context.getContentResolver().query(UserA1cContract.CONTENT_URI,
                        null, clause, null, "dateupdated DESC");
                List<GlucoseEntry> entries = new ArrayList<>();
                if(cursor != null) {
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        do {
                            GlucoseEntry entry = new GlucoseEntry();
                            entry.sourceId = cursor.getString(cursor.getColumnIndex("id"));
                            entry.syncStatus = cursor.getInt(cursor.getColumnIndex("active"));
                            entry.startTime = cursor.getLong(cursor.getColumnIndex("daterecorded"));
                            entry.endTime = cursor.getLong(cursor.getColumnIndex("dateupdated"));
                            // Building a UTC DateTime and taking getMillis keeps the same instant,
                            // so timestamp equals daterecorded here.
                            entry.timestamp = new DateTime(cursor.getLong(cursor.getColumnIndex("daterecorded")), DateTimeZone.UTC).getMillis();

                            entry.type = TrendCategory.A1C.getCode();
                            entry.glucose = cursor.getFloat(cursor.getColumnIndex("value"));
                            entries.add(entry);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                return entries;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Wraps priveRo.loadReadings(minutes) in a fresh deferred. when with a single promise hands
     * its result straight to done, which is why it is cast to ReadingsResult. Any failure becomes
     * a generic RuntimeException.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> loadCalculatorReadings(int minutes) {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred
                = new org.jdeferred.impl.DeferredObject<>();

        new org.jdeferred.impl.DefaultDeferredManager(executor)
                .when(priveRo.loadReadings(minutes))
                .done(value -> convertCalculatorRecords(deferred, (ReadingListLoader.ReadingsResult) value))
                .fail(value -> failCalculatorFetch(deferred, value));
        return deferred.promise();
    }

    /**
     * A1c rows whose dateupdated is after since; used as the third slot of loadChangesSince.
     */
    private Promise<List<GlucoseEntry>,Throwable,Void> loadUpdatedReadingsSince(long since) {
        String sql = updatedSinceClause(since);
        return queryReadingsByDateUpdated(sql);
    }

    /**
     * Compares whole seconds, since both sides are formatted by strftime. Example: since 1000500
     * ms and dateupdated 1000900 ms format to the same second, so that row is not counted as
     * updated after since.
     */
    private String updatedSinceClause(long since) {
        String sql = "(strftime('%Y-%m-%d %H:%M:%S', dateupdated / 1000, 'unixepoch') >" +
                " strftime('%Y-%m-%d %H:%M:%S', " + since + "/1000, 'unixepoch'))";
        return sql;
    }

    /**
     * Joins three parallel loads: events by date, all readings for the period (hand-entered
     * included), and calculator records. Step events are removed, duplicates merged through a
     * HashSet (GlucoseEntry equality), and the rest sorted by its natural order. The same integer
     * is passed to all three loaders. A failure of any load rejects with a generic error.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> loadCombinedReadings(
            int since) {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();

        org.jdeferred.impl.DefaultDeferredManager combinedObservable = new org.jdeferred.impl.DefaultDeferredManager(executor);
        combinedObservable.when(loadEventsByDate(since), loadAllReadings(since),
                loadCalculatorReadings(since))
                .done(new org.jdeferred.DoneCallback<org.jdeferred.multiple.MultipleResults>() {
                    @Override
                    public void onDone(org.jdeferred.multiple.MultipleResults value) {
                        // Result slots follow the order of the when arguments: 0 events, 1
                        // readings, 2 calculator records.
                        List<GlucoseEntry> events = (List<GlucoseEntry>) value.get(0).getResult();
                        List<GlucoseEntry> readings = (List<GlucoseEntry>) value.get(1).getResult();
                        List<GlucoseEntry> calcEvents = (List<GlucoseEntry>) value.get(2).getResult();

                        //filter out the steps
                        if(events != null && events.size() > 0) {
                            Iterator<GlucoseEntry> iterator = events.iterator();

                            while(iterator.hasNext()) {
                                GlucoseEntry reading = iterator.next();
                                if(reading.isSteps())
                                    iterator.remove();
                            }
                        }

                        // The set drops entries equal to one already added, so an item returned by
                        // two loads appears once; the set's order is then discarded by the sort.
                        Set<GlucoseEntry> set = new HashSet<>(events);
                        set.addAll(readings);
                        set.addAll(calcEvents);

                        List<GlucoseEntry> list = new ArrayList<>(set);

                        Collections.sort(list);

                        deferred.resolve(list);
                    }
                })
                .fail(new org.jdeferred.FailCallback<org.jdeferred.multiple.OneReject>() {
                    @Override
                    public void onFail(org.jdeferred.multiple.OneReject reason) {
                        deferred.reject(new RuntimeException("Something went wrong"));
                    }
                });
        return deferred.promise();
    }

    /**
     * Active rows whose readingdate lies in [min, max], both ends inclusive, compared at
     * whole-second resolution through strftime. Example: max 5999 ms formats to second 5, so a row
     * at 5400 ms still matches.
     */
    private String betweenDatesClause(long min, long max) {
        return "active = 1 AND " +
                "(strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') >= strftime('%Y-%m-%d %H:%M:%S', " + min + "/1000, 'unixepoch')) AND" +
                "(strftime('%Y-%m-%d %H:%M:%S',readingdate / 1000, 'unixepoch') <= strftime('%Y-%m-%d %H:%M:%S', " + max + "/1000, 'unixepoch'))";
    }

    /**
     * showLog false adds ismanual = 0, leaving only rows not typed in by hand.
     */
    private String dateRangeClause(long min, long max, boolean showLog) {
        return showLog? betweenDatesClause(min, max) :
                betweenDatesClause(min, max) + " AND ismanual= 0 ";
    }

    /**
     * Rows whose daterecorded or dateupdated is strictly after date at second resolution; the same
     * condition as recordedOrUpdatedSince, used for readings.
     */
    private String recordedOrUpdatedAfterClause(long date) {
        String clause = " ( (strftime('%Y-%m-%d %H:%M:%S', daterecorded / 1000, 'unixepoch') > strftime('%Y-%m-%d %H:%M:%S', " + date + "/1000, 'unixepoch')" +
                " OR strftime('%Y-%m-%d %H:%M:%S', dateupdated / 1000, 'unixepoch') > strftime('%Y-%m-%d %H:%M:%S', " + date + "/1000, 'unixepoch')) )";
        return clause;
    }

    /**
     * Reads every snapshot row of one event into DoseRecords, with the row id as measurement id,
     * eventId as label and the userId column as unit. Glucose-type values are converted to display
     * units when isDisplay is set; other values are returned as stored. No rows gives an empty
     * list.
     */
    private List<DoseRecord> loadEventSnapshots(@NonNull String eventId, boolean isDisplay) {
        List<DoseRecord> snapShots = new ArrayList<>();
        SQLiteDatabase reader = com.fenvevik.reveal.database.RevealDatabaseHelper.getInstance(context).openReadable();
        Cursor cursor = reader.rawQuery("SELECT * FROM events_snapshot WHERE eventId = ?",
                new String[] { String.valueOf(eventId) });
        if(cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    DoseRecord eventSnapshot = new DoseRecord();
                    eventSnapshot.setMeasurementId(cursor.getInt(cursor.getColumnIndex("id")));
                    eventSnapshot.setLabel(cursor.getString(cursor.getColumnIndex("eventId")));
                    eventSnapshot.setDateRecorded(cursor.getLong(cursor.getColumnIndex("dateRecorded")));
                    eventSnapshot.setType(cursor.getInt(cursor.getColumnIndex("eventType")));
                    eventSnapshot.setUnit(cursor.getString(cursor.getColumnIndex("userId")));
                    eventSnapshot.setManual(cursor.getInt(cursor.getColumnIndex("isManual")) == 1);
                    eventSnapshot.setShowRecommendation(
                            cursor.getInt(cursor.getColumnIndex("showRecommendation")) == 1);

                    eventSnapshot.setDose(cursor.getFloat(cursor.getColumnIndex("dose")));
                    float value = cursor.getFloat(cursor.getColumnIndex("value"));
                    if(eventSnapshot.getType() == LogEntryType.GLUCOSE.getCode()) {
                        eventSnapshot.setValue(isDisplay ? unitConverter.toDisplayUnitValue(
                                value) : value);
                    } else {
                        eventSnapshot.setValue(value);
                    }

                    snapShots.add(eventSnapshot);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return snapShots;
    }

    /**
     * Set of all ids in user_results, held as a map whose values are all true; saveReadings uses
     * it to choose update or insert.
     */
    private Map<String, Boolean> getReadingIdMap() {
        Cursor cursor = context.getContentResolver().query(UserResultsContract.CONTENT_URI,
                new String[] { "id" }, null, null, null);
        HashMap<String, Boolean> map = new HashMap<>();
        if(cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    map.put(cursor.getString(cursor.getColumnIndex("id")), true);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return map;
    }

    /**
     * usertransferid of the row with this id, or -1 when no row matches.
     */
    private long getTransferIdForReading(String id) {
        String where = buildReadingIdClause(id);

        Cursor cursor = context.getContentResolver().query(UserResultsContract.CONTENT_URI,
                null, where, new String[] { id }, null);

        long transferId = -1;

        if(cursor != null) {
            // Calling moveToFirst on an empty cursor only returns false, and the count check below
            // then skips the read.
            cursor.moveToFirst();
            if(cursor.getCount() > 0) {
                transferId = cursor.getLong(cursor.getColumnIndex("usertransferid"));
            }
            cursor.close();
        }
        return transferId;
    }

    /**
     * Stored isusedinbolus flag of a reading; saveReadings writes it back on update so an incoming
     * entry does not replace the stored flag.
     */
    private boolean isReadingUsedInBolus(String id) {
        String where = buildReadingIdClause(id);

        Cursor cursor = context.getContentResolver().query(UserResultsContract.CONTENT_URI,
                null, where, new String[] { id }, null);

        int isUsedInBolus = 0;

        if(cursor != null) {
            cursor.moveToFirst();
            if(cursor.getCount() > 0) {
                isUsedInBolus = cursor.getInt(cursor.getColumnIndex("isusedinbolus"));
            }
            cursor.close();
        }
        return isUsedInBolus != 0;
    }

    /**
     * Runs checkDuplicateInsulin over each entry with one shared map; a list of zero or one entry
     * cannot hold a duplicate, so it is skipped.
     */
    private void checkDuplicatesInList(HashMap map, AnalyticsTracker tracker,
                                       boolean isUpdate, List entries) {
        if(entries.size() > 1) {
            for (Object entry : entries) {
                GlucoseEntry reading = (GlucoseEntry) entry;
                checkDuplicateInsulin(reading, map, tracker, isUpdate);
            }
        }
    }

    /**
     * Stored isusedinbolus flag of a user_events row, false when the id is missing; saveEvents
     * keeps it for carb updates.
     */
    private boolean isEventUsedInBolus(String id) {
        String where = eventIdClause(id);

        Cursor cursor = context.getContentResolver().query(UserEventsContract.CONTENT_URI,
                null, where, new String[] { id }, null);

        int isUsedInBolus = 0;

        if(cursor != null) {
            cursor.moveToFirst();
            if(cursor.getCount() > 0) {
                isUsedInBolus = cursor.getInt(cursor.getColumnIndex("isusedinbolus"));
            }
            cursor.close();
        }
        return isUsedInBolus != 0;
    }

    /**
     * Adds one group's results to the accumulated list and starts the next group. Example: group A
     * returns a1, a2 and group B returns b1, b2, b3, giving a1, a2, separator, b1, b2, b3. An
     * empty first group adds nothing, so no separator precedes the next group.
     */
    private void appendFetchedEvents(final List fullEvents,
                                     final List events, final int eventIndex,
                                     final org.jdeferred.Deferred events2,
                                     final List results) {
        // An empty NONE entry separates the groups
        if(!fullEvents.isEmpty()) {
            GlucoseEntry separator = new GlucoseEntry();
            separator.setType(TrendCategory.NONE.getCode());
            fullEvents.add(separator);
        }

        fullEvents.addAll(results);
        fetchEventsRecursive(events, eventIndex + 1,
                fullEvents, events2);
    }

    /**
     * The id is not spliced in; callers bind it as the single selection argument.
     */
    private String eventIdClause(String id) {
        return "id = ?";
    }

    /**
     * Splits the joined results of loadPriveRoEvents into readings, carbs, insulin and the
     * optional selected reading, then keeps only carb entries with no device source before
     * resolving an InsulinCalcEventsResult. sensorEvent is null when no reading id was given, and
     * may also be null when the id matched no active reading.
     */
    private static void combineEventResults(String id,
                                            org.jdeferred.Deferred deferred,
                                            org.jdeferred.multiple.MultipleResults value) {
        List<GlucoseEntry> events;
        List<GlucoseEntry> carbs;
        List<GlucoseEntry> insulin;
        GlucoseEntry sensorEvent;

        // With a reading id, loadActiveReading was added first and shifts every other slot by one.
        // Keep these indices in step with the order in loadPriveRoEvents.
        if(TextUtils.isEmpty(id)) {
            events = (List<GlucoseEntry>) value.get(0).getResult();
            carbs = (List<GlucoseEntry>) value.get(1).getResult();
            insulin = (List<GlucoseEntry>) value.get(2).getResult();
            sensorEvent = null;
        } else {
            sensorEvent = (GlucoseEntry) value.get(0).getResult();
            events = (List<GlucoseEntry>) value.get(1).getResult();
            carbs = (List<GlucoseEntry>) value.get(2).getResult();
            insulin = (List<GlucoseEntry>) value.get(3).getResult();
        }

        // Removes entries that are not carbs and entries with any device source, so only
        // hand-logged carbs reach the calculator result.
        if(carbs != null && carbs.size() > 0) {
            Iterator<GlucoseEntry> iterator = carbs.iterator();

            while(iterator.hasNext()) {
                GlucoseEntry reading = iterator.next();
                if(reading.isNotCarbs() || !TextUtils.isEmpty(reading.deviceSource))
                    iterator.remove();
            }
        }

        deferred.resolve(new InsulinCalcEventsResult(events, carbs, insulin, sensorEvent));
    }

    /**
     * Same fixed clause as eventIdClause; the id is bound as a selection argument by the caller.
     */
    private String buildReadingIdClause(String id) {
        return "id = ?";
    }

    /**
     * Any rejected promise in the join replaces the reason with a fixed message.
     */
    private static void failReadingFetch(org.jdeferred.Deferred deferred, org.jdeferred.multiple.OneReject result) {
        deferred.reject(new RuntimeException("Something went wrong while reading events from insulin calculator."));
    }

    /**
     * Same shaping as combineEventResults for loadUpdatedPriveRoEvents: slot 0 updated readings, 1
     * updated events (filtered to hand-logged carbs), 2 updated rapid insulin, with no selected
     * reading.
     */
    private static void combineCalculatorResults(org.jdeferred.Deferred deferred, org.jdeferred.multiple.MultipleResults value) {
        List<GlucoseEntry> events = (List<GlucoseEntry>) value.get(0).getResult();
        List<GlucoseEntry> carbs = (List<GlucoseEntry>) value.get(1).getResult();
        List<GlucoseEntry> insulin = (List<GlucoseEntry>) value.get(2).getResult();

        if(carbs != null && !carbs.isEmpty()) {
            Iterator<GlucoseEntry> iterator = carbs.iterator();

            while(iterator.hasNext()) {
                GlucoseEntry reading = iterator.next();
                if(reading.isNotCarbs() || !TextUtils.isEmpty(reading.deviceSource))
                    iterator.remove();
            }
        }
        deferred.resolve(new InsulinCalcEventsResult(events, carbs, insulin, null));
    }

    /**
     * Collects ids from both user_events and the A1c table into one map, so saveEvents counts an
     * id as existing if either table holds it.
     */
    private Map<String, Boolean> getEventIdMap() {
        Cursor cursor = context.getContentResolver().query(UserEventsContract.CONTENT_URI,
                new String[] { "id" }, null, null, null);
        HashMap<String, Boolean> map = new HashMap<>();
        if(cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    map.put(cursor.getString(cursor.getColumnIndex("id")), true);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        cursor = context.getContentResolver().query(UserA1cContract.CONTENT_URI,
                new String[] { "id" }, null, null, null);
        if(cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    map.put(cursor.getString(cursor.getColumnIndex("id")), true);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return map;
    }

    private static void failInsulinFetch(org.jdeferred.Deferred deferred, org.jdeferred.multiple.OneReject result) {
        deferred.reject(new RuntimeException("Something went wrong while reading events from insulin calculator."));
    }

    /**
     * Maps user_events rows onto GlucoseEntry fields: eventtype to type, type to activityType,
     * ismanual to active, isusedinbolus to deleted, isprime to revision, _id to version, userid to
     * tag, timezonerecorded to sortOrder, externalid to comment. The value is kept as stored;
     * onDisplay applies only to snapshots. The cursor is closed here.
     */
    private List<GlucoseEntry> cursorToReadings(Cursor cursor, boolean onDisplay) {
        List<GlucoseEntry> readings = new ArrayList<>();
        if(cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    GlucoseEntry reading = new GlucoseEntry();
                    reading.syncStatus = cursor.getInt(cursor.getColumnIndex("active"));
                    reading.startTime = cursor.getLong(cursor.getColumnIndex("daterecorded"));
                    reading.endTime = cursor.getLong(cursor.getColumnIndex("dateupdated"));
                    reading.type = cursor.getInt(cursor.getColumnIndex("eventtype"));
                    reading.source = cursor.getString(cursor.getColumnIndex("notes"));
                    reading.timestamp = new DateTime(cursor.getLong(
                            cursor.getColumnIndex("readingdate")),
                            DateTimeZone.UTC).getMillis();
                    reading.activityType = cursor.getInt(cursor.getColumnIndex("type"));
                    reading.glucose = cursor.getFloat(cursor.getColumnIndex("value"));
                    reading.sourceId = cursor.getString(cursor.getColumnIndex("id"));
                    reading.deviceSource = cursor.getString(cursor.getColumnIndex("source"));
                    reading.deviceName = cursor.getString(cursor.getColumnIndex("partnerName"));
                    reading.version = cursor.getInt(cursor.getColumnIndex("_id"));
                    reading.tag = cursor.getString(cursor.getColumnIndex("userid"));
                    reading.sortOrder = cursor.getInt(cursor.getColumnIndex("timezonerecorded"));
                    reading.active = cursor.getInt(cursor.getColumnIndex("ismanual")) == 1;
                    reading.comment = cursor.getString(cursor.getColumnIndex("externalid"));
                    reading.deleted = cursor.getInt(cursor.getColumnIndex("isusedinbolus")) == 1;
                    reading.revision = cursor.getInt(cursor.getColumnIndex("isprime"));
                    reading.loggedAt = cursor.getLong(cursor.getColumnIndex("eventtimestamp"));
                    readings.add(reading);
                    // Insulin entries also get their dose snapshots, one extra database query per
                    // insulin row, converted to display units when onDisplay is set.
                    if(reading.type == TrendCategory.INSULIN.getCode()) {
                        reading.setAnnotations(loadEventSnapshots(reading.sourceId, onDisplay));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return readings;
    }

    /**
     * Reversed comparison of local times, so sorting puts the newest entry first.
     */
    private static int compareByDateDesc(GlucoseEntry entry1, GlucoseEntry entry2) {
        return entry2.getLocalTime().compareTo(entry1.getLocalTime());
    }

    /**
     * Same condition as recordedOrUpdatedAfterClause; loadRecordedOrUpdatedSince uses it against
     * user_events.
     */
    private String recordedOrUpdatedSince(long since) {
        String clause = "(strftime('%Y-%m-%d %H:%M:%S', daterecorded / 1000, 'unixepoch') >" +
                " strftime('%Y-%m-%d %H:%M:%S', " + since +
                "/1000, 'unixepoch') OR strftime('%Y-%m-%d %H:%M:%S',"
                + " dateupdated / 1000, 'unixepoch') > strftime('%Y-%m-%d %H:%M:%S', " +
                since + "/1000, 'unixepoch'))";
        return clause;
    }

    /**
     * Appends slot 1 to the list from slot 0, sorts the combined list newest first, and resolves
     * it. The slot 0 list is changed in place.
     */
    private static void mergeAndSortResults(org.jdeferred.Deferred deferred, org.jdeferred.multiple.MultipleResults value) {
        List<GlucoseEntry> readings = (List<GlucoseEntry>) value.get(0).getResult();
        List<GlucoseEntry> events = (List<GlucoseEntry>) value.get(1).getResult();
        readings.addAll(events);
        Collections.sort(readings, (obj1, obj2) -> compareByDateDesc(obj1, obj2));
        deferred.resolve(readings);
    }

    /**
     * Builds an IN list to append to an existing clause. Example: types 2 and 3 give " AND
     * eventtype IN ( 2,3 )".
     */
    private String eventTypeClause(Integer... types) {
        String arg = TextUtils.join(",", types);
        return " AND eventtype IN ( " + arg + " )";
    }

    /**
     * The join's reject reason is replaced by a fixed UnknownError.
     */
    private static void failWithUnknownError(org.jdeferred.Deferred deferred, org.jdeferred.multiple.OneReject result) {
        deferred.reject(new UnknownError("Something went wrong!"));
    }

    /**
     * Same fixed UnknownError for a single promise's failure.
     */
    private static void failWithUnknownThrowable(org.jdeferred.Deferred deferred, Throwable result) {
        deferred.reject(new UnknownError("Something went wrong!"));
    }

    /**
     * Same ordering as compareByDateDesc: newest local time first.
     */
    private static int compareByRecordedDateDesc(GlucoseEntry entry1, GlucoseEntry entry2) {
        return entry2.getLocalTime().compareTo(entry1.getLocalTime());
    }

    /**
     * user_events rows recorded or updated after since, with snapshot values in storage units,
     * ordered by the default eventtimestamp DESC; slot 0 of loadChangesSince.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> loadRecordedOrUpdatedSince(
            long since) {
        String where = recordedOrUpdatedSince(since);
        return queryEvents(where, null, false);
    }

    /**
     * Adds a reading followed by each event from its window that is not already in the result
     * (equality through List.contains), so an event near two readings is listed once. After the
     * last reading the whole list is sorted newest first and resolves the deferred; otherwise the
     * next reading is fetched.
     */
    private void collectNeighbors(final List result, final GlucoseEntry event, final int index,
                                  final List<GlucoseEntry> events,
                                  final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred,
                                  final List value) {
        result.add(event);
        Iterator<GlucoseEntry> iterator = value.iterator();
        while(iterator.hasNext()) {
            GlucoseEntry reading = iterator.next();
            if(!result.contains(reading))
                result.add(reading);
        }

        if(index == events.size() - 1) {
            Collections.sort(result, (obj1, obj2) -> compareByRecordedDateDesc((GlucoseEntry) obj1, (GlucoseEntry) obj2));
            deferred.resolve(result);
        } else {
            fetchNeighborsRecursive(index + 1, events, result,
                    deferred);
        }
    }

    /**
     * Converts each ReadingGroup with ReminderEvent.fromReminder, keeping their order, and
     * resolves with that list.
     */
    private static void convertCalculatorRecords(org.jdeferred.Deferred deferred, ReadingListLoader.ReadingsResult value) {
        List<ReminderEvent> events = new ArrayList<>();
        List<ReadingGroup> groups = value.getEntries();
        for(int i = 0; i < groups.size(); i++) {
            events.add(ReminderEvent.fromReminder(groups.get(i)));

        }
        deferred.resolve(events);
    }

    private static void failCalculatorFetch(org.jdeferred.Deferred deferred, Object result) {
        deferred.reject(new RuntimeException("Something went wrong"));
    }

    /**
     * user_events rows whose eventtimestamp lies in the last minutes, in display mode;
     * loadPriveRoEvents reads it as its carbs slot.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> loadEventsSince(int minutes) {
        String where = AppUtils2.buildRollingMinutesQuery("eventtimestamp",
                minutes, false, false);
        return queryEvents(where, null, true);
    }

    /**
     * Forwards a loaded list to the deferred unchanged.
     */
    private static void completeWith(org.jdeferred.Deferred deferred, List list) {
        deferred.resolve(list);
    }

    /**
     * Despite its name this reads user_events, by dateupdated in the rolling window; slot 1 of
     * loadUpdatedPriveRoEvents.
     */
    private Promise<List<GlucoseEntry>, Throwable, Void> loadReadingsUpdatedSince(int minutes) {
        String where = AppUtils2.buildRollingMinutesQuery("dateupdated", minutes, false, false);
        return queryEvents(where, null, true);
    }

    /**
     * Builds one reading from the current row through an ImportedRecord, then
     * GlucoseEntry.fromRecord with the row's usertransferid. Only value is converted, when
     * onDisplay is set. The cursor must already be positioned on a row; it is not moved or closed
     * here.
     */
    private GlucoseEntry cursorToReading(Cursor cursor, boolean onDisplay) {
        ImportedRecord reading = new ImportedRecord();
        float value = cursor.getFloat(cursor.getColumnIndex("value"));
        reading.setActivityType(cursor.getInt(cursor.getColumnIndex("tagtype")));
        reading.setGlucose(onDisplay ? unitConverter.toDisplayUnitValue(value) : value);
        // Column to setter mapping: isusedinbolus feeds setDeleted, ismanual feeds setActive, and
        // active feeds setDirty; updateReading writes them back by the same mapping.
        reading.setDeleted(cursor.getInt(cursor.getColumnIndex("isusedinbolus")));
        reading.setActive(cursor.getInt(cursor.getColumnIndex("ismanual")));
        reading.setStartTime(cursor.getLong(cursor.getColumnIndex("daterecorded")));
        reading.setTimestamp(cursor.getLong(cursor.getColumnIndex("readingdate")));
        reading.setDirty(cursor.getInt(cursor.getColumnIndex("active")));
        reading.setSource(cursor.getString(cursor.getColumnIndex("notes")));
        reading.setSourceId(cursor.getString(cursor.getColumnIndex("id")));
        reading.setEndTime(cursor.getLong(cursor.getColumnIndex("dateupdated")));
        reading.setQuantity(cursor.getInt(cursor.getColumnIndex("eventtags")));
        reading.setDeviceSource(cursor.getString(cursor.getColumnIndex("source")));
        reading.setDeviceName(cursor.getString(cursor.getColumnIndex("partnerName")));
        reading.setLoggedAt(cursor.getLong(cursor.getColumnIndex("eventtimestamp")));

        return GlucoseEntry.
                fromRecord(reading,
                        cursor.getLong(cursor.getColumnIndex("usertransferid")));
    }

    /**
     * Sends a duplicate-insulin analytics event, with the edit action for updates and the add
     * action otherwise.
     */
    private static void trackDuplicateEvent(AnalyticsTracker tracker, boolean isUpdate) {
        if(isUpdate) {
            tracker.trackEventWithLabel(
                    AnalyticsCategory.CATEGORY_INSULIN,
                    AnalyticsAction.ACTION_EDIT,
                    UiLabel.LABEL_DUPLICATE_EVENT);
        } else {
            tracker.trackEventWithLabel(
                    AnalyticsCategory.CATEGORY_INSULIN,
                    AnalyticsAction.ACTION_ADD,
                    UiLabel.LABEL_DUPLICATE_EVENT);
        }
    }

    /**
     * Deletes all snapshots of one event; true when at least one row was removed.
     */
    private boolean deleteEventSnapshots(@NonNull String eventId) {
        SQLiteDatabase db = com.fenvevik.reveal.database.RevealDatabaseHelper.getInstance(context).openReadable();
        return db.delete("events_snapshot", "eventId = ?", new String[] { eventId }) > 0;
    }

    /**
     * Loads the events logged in the window ending at the reading's timestamp and starting 30
     * minutes 59 seconds earlier. Example: a reading at 08:00:00 gives 07:29:01 to 08:00:00, both
     * inclusive. Only active events match, since betweenDatesClause adds active = 1.
     */
    private void fetchNeighborsRecursive(final int idx, final List<GlucoseEntry> events,
                                         final List<GlucoseEntry> result,
                                         final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred) {
        final GlucoseEntry event = events.get(idx);
        BaseDateTime dateMin = new DateTime(event.getTimestamp()).minusMinutes(30).
                minusSeconds(59);
        BaseDateTime dateMax = new DateTime(event.getTimestamp());
        String date2 = betweenDatesClause(dateMin.getMillis(), dateMax.getMillis());
        queryEvents(date2, null, true)
                .done(value -> collectNeighbors(result, event, idx, events, deferred, value));
    }

    /**
     * Inserts a hand-entered reading with a new id and returns that id, or null when the provider
     * insert fails. Glucose is converted from display units in place (or replaced by the level's
     * limit) and clamped before storing. usertransferid -1 marks a reading not tied to a meter
     * transfer.
     */
    private String insertReading(GlucoseEntry reading, GlucoseLevel level) {
        String id = AppUtils2.appendUuid(userIdProvider.get());
        if(level != null) {
            reading.setGlucose(unitConverter.fromDisplayUnit(
                    unitConverter.getRangeLimit(level)));
        } else {
            reading.setGlucose(unitConverter.fromDisplayUnit(reading.getGlucose()));
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("userid", "0");
        contentValues.put("active", 1);
        contentValues.put("daterecorded", System.currentTimeMillis());
        // Offset of the default time zone at the reading's own time, in seconds: getOffset returns
        // milliseconds, so UTC+2 gives 7200000 / 1000 = 7200.
        contentValues.put("timezonerecorded", TimeZone.getDefault().getOffset(reading.getTimestamp()) / 1000);
        contentValues.put("dateupdated", System.currentTimeMillis());
        contentValues.put("readingdate", DateTimeUtils.toUtcMillisOfDate(new DateTime(reading.getTimestamp())));
        contentValues.put("notes", reading.getSource());
        contentValues.put("tagtype", reading.getActivityType());
        contentValues.put("value", clampGlucose(reading.getGlucose()));
        contentValues.put("ismanual", 1);
        // The boolean is stored as given; ContentValues keeps it as a Boolean rather than 0 or 1.
        contentValues.put("isusedinbolus", reading.isDeleted());
        contentValues.put("isfuture", 0);
        contentValues.put("usertransferid", -1);
        contentValues.put("patternid", 0);
        contentValues.put("deviceresultid", 0);
        contentValues.put("eventtags", reading.getQuantity());
        // eventtimestamp prefers the logging time when one is set and falls back to the reading
        // time.
        if(reading.getLoggedAt() > 0) {
            contentValues.put("eventtimestamp", reading.getLoggedAt());
        } else {
            contentValues.put("eventtimestamp", reading.getTimestamp());
        }

        if(context.getContentResolver().insert(UserResultsContract.CONTENT_URI, contentValues) == null) {
            return null;
        }
        return id;
    }

    /**
     * The active reading with this id, in display units, or null when it is missing or
     * soft-deleted (active 0).
     */
    private GlucoseEntry findActiveReading(String id) {
        String where = "active = 1 AND id = ?";
        Cursor cursor = context.getContentResolver().query(
                UserResultsContract.CONTENT_URI, null, where, new String[] { String.valueOf(id) }, null);
        GlucoseEntry reading = null;
        if(cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                reading = cursorToReading(cursor, true);
            }
            cursor.close();
        }
        return reading;
    }

    /**
     * Runs a user_events query with a raw selection; an empty or null order falls back to
     * eventtimestamp DESC.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> queryEvents(String where,
                                                                String orderByCalc,
                                                                boolean displayOnly) {
        return queryEventsWithCallback(where, orderByCalc, displayOnly, null);
    }

    /**
     * The callback, when given, receives the list on the executor thread before the promise
     * resolves with the same list.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> queryEventsWithCallback(final String where, final String orderByCalc, final boolean displayOnly, final DataCallback<List<GlucoseEntry>> callback) {

        org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, List<GlucoseEntry>>() {
            @Override
            protected List<GlucoseEntry> doInBackgroundSafe(Void... voids) throws Exception {
                String orderBy = !TextUtils.isEmpty(orderByCalc) ? orderByCalc : "eventtimestamp DESC";
                Cursor cursor = context.getContentResolver().query(UserEventsContract.CONTENT_URI, null,
                        where, null, orderBy);

                List<GlucoseEntry> results = cursorToReadings(cursor, displayOnly);

                if(callback != null)
                    callback.onData(results);

                return results;
            }
        };
        task.executeOnExecutor(executor);

        return task.promise();
    }

    /**
     * One placeholder per id, bound as arguments. Example: three ids give "id IN (?, ?, ?)".
     * Results are readings in display units, newest first.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadReadingsByIds(List<String> ids) {
        String placeholders = TextUtils.join(", ", Collections.nCopies(ids.size(), "?"));
        return queryReadingsAsync("id IN (" + placeholders + ")", ids.toArray(new String[0]),
                "readingdate DESC", true);
    }

    /**
     * Upserts an event that arrives from a partner source. A stored row matches on eventtype,
     * source, externalid and type; step rows must also share the day. A match with the same value
     * and date resolves false with nothing written; a match with a different value or date is
     * updated in place under its stored id; no match inserts a new row with a fresh id. LIKE with
     * no wildcard matches the text itself.
     */
    public Promise<Boolean, Throwable, Void> savePartnerEvent(final TrendCategory category, final GlucoseEntry entry) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                String id = AppUtils2.appendUuid(userIdProvider.get());
                String where = "eventtype=" + category.getCode() + " AND source like ? AND externalid like ? AND type="
                        + entry.getActivityType();
                // Steps are matched per day
                String selection = category == TrendCategory.STEPS
                        ? "readingdate="
                        + entry.getDateTime().withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay().getMillis()
                        + " AND " + where
                        : where;
                // String.valueOf turns a null source or comment into the text "null", which is
                // then matched literally.
                String[] selectionArgs = {
                        String.valueOf(entry.getDeviceSource()),
                        String.valueOf(entry.getComment())
                };
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = UserEventsContract.CONTENT_URI;
                Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
                // Values are built before the match is known; on update the fresh id is replaced
                // with the stored id.
                ContentValues values = buildEventValues(id, entry.getGlucose(),
                        DateTimeUtils.toUtcMillisOfDate(entry.getDateTime()), entry.getSource(), category,
                        entry.getActivityType(), true, entry.getDeviceSource(), entry.getDeviceName(),
                        entry.active, entry.getComment(), entry.deleted, 0, entry.getDateTime().getMillis());
                // Only the first matching row is compared and updated.
                if(cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    long readingDate = new DateTime(cursor.getLong(cursor.getColumnIndex("readingdate")),
                            DateTimeZone.UTC).getMillis();
                    // Exact float comparison; any change to the value counts as a change.
                    if(cursor.getFloat(cursor.getColumnIndex("value")) == entry.getGlucose()
                            && DateTimeUtils.toUtcMillisOfDate(entry.getDateTime()) == readingDate) {
                        cursor.close();
                        return Boolean.FALSE;
                    }
                    String[] ids = new String[1];
                    ids[0] = cursor.getString(cursor.getColumnIndex("id"));
                    values.put("id", ids[0]);
                    cursor.close();
                    return context.getContentResolver().update(uri, values, "id=?", ids) > 0;
                }
                if(cursor != null)
                    cursor.close();
                return context.getContentResolver().insert(uri, values) != null;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * All readings for the period in display units, hand-entered ones included.
     */
    Promise<List<GlucoseEntry>, Throwable, Void> loadAllReadings(int days) {
        return loadReadingsForDays(days, true);
    }

    /**
     * Saves a batch from outside into user_events. A1C entries go to syncQueue instead; a NONE
     * entry throws and rejects the promise. Existing ids are updated one by one, new rows go in
     * one bulkInsert, and snapshots are saved afterwards. There is no transaction, so writes made
     * before a throw remain.
     */
    Promise<Boolean, Throwable, Void> saveEvents(@NonNull final List<GlucoseEntry> events) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                Map<String, Boolean> existingIds = getEventIdMap();
                List<ContentValues> newValues = new ArrayList<>();
                for (GlucoseEntry event : events) {
                    TrendCategory category = TrendCategory.fromCode(event.getType());
                    if(category == TrendCategory.A1C) {
                        if(existingIds.containsKey(event.sourceId)) {
                            syncQueue.updateReadingEntity(event);
                            continue;
                        }
                        syncQueue.insertReadingEntity(event);
                        // Marking the id here sends any later A1C entry with the same id in this
                        // batch to the update path.
                        existingIds.put(event.sourceId, Boolean.TRUE);
                        continue;
                    }
                    if(category == TrendCategory.NONE) {
                        throw new UnsupportedOperationException("Unsupported type");
                    }
                    // buildEventValues stamps now into the date columns; the puts below replace
                    // them with the entry's own stored times. An eventTimestamp of 0 leaves
                    // eventtimestamp unset.
                    ContentValues values = buildEventValues(event.sourceId, event.getGlucose(), event.getCreatedAt(),
                            event.getSource(), category, event.getActivityType(), event.getSyncStatus() == 1,
                            event.getDeviceSource(), event.getDeviceName(), event.hasDeviceSource(),
                            event.getComment(), event.isDeleted(), event.revision, 0L);
                    // timezonerecorded is forced to 0 here, replacing the offset buildEventValues
                    // computed.
                    values.put("timezonerecorded", 0);
                    values.put("daterecorded", event.getStartTime());
                    values.put("dateupdated", event.getUpdatedAt());
                    values.put("readingdate", event.getTimestamp());
                    values.put("source", event.getDeviceSource());
                    values.put("partnerName", event.getDeviceName());
                    if(existingIds.containsKey(event.sourceId)) {
                        if(category == TrendCategory.CARBS) {
                            // Carb updates keep the stored bolus flag rather than the incoming
                            // one.
                            values.put("isusedinbolus", isEventUsedInBolus(event.sourceId));
                        }
                        if(context.getContentResolver().update(UserEventsContract.CONTENT_URI, values, "id=?",
                                new String[] { event.sourceId }) <= 0) {
                            throw new UnsupportedOperationException("Could not update event in DB");
                        }
                        continue;
                    }
                    // Once an id is marked, any later entry with the same id in this batch takes
                    // the update path, which runs before the bulk insert below.
                    existingIds.put(event.sourceId, Boolean.TRUE);
                    newValues.add(values);
                }
                if(newValues.size() > 0 && context.getContentResolver().bulkInsert(UserEventsContract.CONTENT_URI,
                        newValues.toArray(new ContentValues[newValues.size()])) <= 0) {
                    throw new UnsupportedOperationException("Could not insert events in DB");
                }
                for (GlucoseEntry event : events) {
                    if(event.getAnnotations().isEmpty()) {
                        continue;
                    }
                    // Snapshots are replaced per event and stored as given (isDisplay true), so
                    // dates and glucose values are not converted.
                    saveEventSnapshots(event.getAnnotations(), event.sourceId, true, true);
                }
                return Boolean.TRUE;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Readings for the last days (range built by AppUtils2 for the user-result table) in display
     * units; showLog false drops hand-entered rows.
     */
    Promise<List<GlucoseEntry>, Throwable, Void> loadReadingsForDays(int days, boolean showLog) {
        String where = AppUtils2.buildDateRangeQuery("readingdate", days, "USER_RESULT");
        return loadReadingsAsync(!showLog ? where + " AND ismanual= 0 " : where, "readingdate DESC");
    }

    /**
     * Edits with new dates written: readingdate and eventtimestamp are taken from the entry.
     */
    public Promise<Boolean, Throwable, Void> editReading(@NonNull GlucoseEntry reading, GlucoseLevel level) {
        return applyReadingEdit(reading, level, false);
    }

    /**
     * Updates the reading on the executor, then refreshes the low and last-glucose preferences
     * even when the update matched no row; resolves with the update result.
     */
    public Promise<Boolean, Throwable, Void> applyReadingEdit(@NonNull final GlucoseEntry reading, final GlucoseLevel level,
                                                          final boolean preserveDate) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                boolean updated = updateReading(reading, level, preserveDate);
                updateLastReadingTimes();
                return updated;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Like applyReadingEdit without preserving dates, but resolves with (id, timestamp text) on
     * success and null when no single row was updated.
     */
    public Promise<Pair<String, String>, Throwable, Void> editReadingForResult(@NonNull final GlucoseEntry reading,
                                                                          final GlucoseLevel level) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Pair<String, String>> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Pair<String, String>>() {
            @Override
            protected Pair<String, String> doInBackgroundSafe(Void... voids) throws Exception {
                boolean updated = updateReading(reading, level, false);
                updateLastReadingTimes();
                return updated ? new Pair<>(reading.sourceId, String.valueOf(reading.getTimestamp())) : null;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Same rows as loadReadingsForDays with showLog true, but in storage units.
     */
    Promise<List<GlucoseEntry>, Throwable, Void> loadRawReadingsForDays(int days) {
        return queryReadingsAsync(AppUtils2.buildDateRangeQuery("readingdate", days, "USER_RESULT"), "readingdate DESC", false);
    }

    /**
     * Checks insulin events logged in the last three minutes (non-prime only) for duplicates and
     * reports them; nothing is returned, and a new map is used for each call.
     */
    public void checkRecentDuplicates(final AnalyticsTracker tracker, final boolean isEdit) {
        Calendar calendar = new UtcCalendar();
        long now = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, -3);
        long from = calendar.getTimeInMillis();
        final HashMap<Float, Integer> map = new HashMap<>();
        loadNonPrimeEventsBetween(from, now).done(list -> checkDuplicatesInList(map, tracker, isEdit, list));
    }

    /**
     * Active readings between min and max in display units; showLog false drops hand-entered rows.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadReadingsBetween(long min, long max, boolean showLog) {
        return loadReadingsAsync(dateRangeClause(min, max, showLog), "readingdate DESC");
    }

    /**
     * Event update that also rewrites readingdate and eventtimestamp from the entry.
     */
    public Promise<Boolean, Throwable, Void> updateEvent(@NonNull GlucoseEntry event) {
        return applyEventUpdate(event, false);
    }

    /**
     * Synchronous: runs on the caller's thread and returns display-unit readings for the last days
     * through the provider.
     */
    List<GlucoseEntry> queryReadingsForDays(int days) {
        return queryReadings(AppUtils2.buildDateRangeQuery("readingdate", days, "USER_RESULT"), "readingdate DESC", true, false);
    }

    /**
     * Rewrites a user_events row from the entry and resolves true only when exactly one row
     * changed. externalid and isprime are not written, so they keep their stored values.
     * preserveDate true keeps readingdate and eventtimestamp, as deleteEntry needs. The value is
     * written without unit conversion.
     */
    public Promise<Boolean, Throwable, Void> applyEventUpdate(@NonNull final GlucoseEntry event, final boolean preserveDate) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                ContentValues values = new ContentValues();
                String id = event.sourceId;
                values.put("userid", "0");
                values.put("active", event.getSyncStatus());
                values.put("daterecorded", event.getStartTime());
                // Offset in seconds of the default time zone at the event's time, not at the time
                // of editing.
                values.put("timezonerecorded", TimeZone.getDefault().getOffset(event.getTimestamp()) / 1000);
                values.put("dateupdated", event.getUpdatedAt());
                if(!preserveDate) {
                    values.put("readingdate", DateTimeUtils.toUtcMillisOfDate(new DateTime(event.getTimestamp())));
                    values.put("eventtimestamp", event.getTimestamp());
                }
                values.put("notes", event.getSource());
                values.put("eventtype", event.type);
                values.put("value", event.getGlucose());
                values.put("type", event.activityType);
                values.put("source", event.deviceSource);
                values.put("partnerName", event.deviceName);
                values.put("isusedinbolus", event.isDeleted() ? 1 : 0);
                // ismanual follows hasDeviceSource, matching the mapping saveEvents uses for the
                // same column.
                values.put("ismanual", event.hasDeviceSource() ? 1 : 0);
                return context.getContentResolver().update(UserEventsContract.CONTENT_URI, values, "id=?",
                        new String[] { id }) == 1;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Clears user_results and user_events in parallel. Resolves true only when both deletes
     * removed rows, so an already-empty table gives false; a thrown error in either rejects.
     */
    public Promise<Boolean, Throwable, Void> clearAll() {
        final org.jdeferred.Deferred<Boolean, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        taskCombiner.when(clearReadingsTable(true), clearReadingsTable(false)).done(new org.jdeferred.DoneCallback<org.jdeferred.multiple.MultipleResults>() {
            @Override
            public void onDone(org.jdeferred.multiple.MultipleResults results) {
                Iterator iterator = results.iterator();
                boolean cleared = true;
                while(iterator.hasNext()) {
                    // Each OneResult holds the Boolean from clearReadingsTable; the first false
                    // ends the scan.
                    if(!(Boolean) ((org.jdeferred.multiple.OneResult) iterator.next()).getResult()) {
                        cleared = false;
                        break;
                    }
                }
                deferred.resolve(cleared);
            }
        }).fail(new org.jdeferred.FailCallback<org.jdeferred.multiple.OneReject>() {
            @Override
            public void onFail(org.jdeferred.multiple.OneReject reason) {
                deferred.reject(new RuntimeException("Unable to clear one of the tables"));
            }
        });
        return deferred.promise();
    }

    public Promise<org.jdeferred.multiple.MultipleResults, Throwable, Void> loadRecentData() {
        final org.jdeferred.Deferred<org.jdeferred.multiple.MultipleResults, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        // Slot 0 is the merged 14-day list from loadCombinedReadings, slot 1 a list holding at
        // most the single latest reading; the caller receives both as MultipleResults.
        taskCombiner.when(loadCombinedReadings(14), loadLatestReadingForDays(14, true)).done(new org.jdeferred.DoneCallback<org.jdeferred.multiple.MultipleResults>() {
            @Override
            public void onDone(org.jdeferred.multiple.MultipleResults results) {
                deferred.resolve(results);
            }
        }).fail(new org.jdeferred.FailCallback<org.jdeferred.multiple.OneReject>() {
            @Override
            public void onFail(org.jdeferred.multiple.OneReject reason) {
                deferred.reject(new RuntimeException("Something went wrong"));
            }
        });
        return deferred.promise();
    }

    /**
     * Rewrites one snapshot row found by its measurement id. Unlike saveEventSnapshots, the date
     * is always normalised and a glucose value always converted from display units; true only when
     * exactly one row changed.
     */
    public Promise<Boolean, Throwable, Void> updateEventSnapshot(@NonNull final DoseRecord snapshot) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                SQLiteDatabase db = com.fenvevik.reveal.database.RevealDatabaseHelper.getInstance(context).openReadable();
                ContentValues contentValues = new ContentValues();
                contentValues.put("eventId", snapshot.getLabel());
                contentValues.put("eventType", snapshot.getType());
                contentValues.put("isManual", snapshot.getManual() ? 1 : 0);
                contentValues.put("showRecommendation", snapshot.getShowRecommendation() ? 1 : 0);
                contentValues.put("dateRecorded", DateTimeUtils.toUtcMillisOfDate(new DateTime(snapshot.getDateRecorded())));
                contentValues.put("userId", "0");
                contentValues.put("dose", snapshot.getDose());
                if(snapshot.getType() == LogEntryType.GLUCOSE.getCode()) {
                    contentValues.put("value", unitConverter.fromDisplayUnit(snapshot.getValue()));
                } else {
                    contentValues.put("value", snapshot.getValue());
                }
                return db.update("events_snapshot", contentValues, "id=?",
                        new String[] { String.valueOf(snapshot.getMeasurementId()) }) == 1;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Sorts entries by category into the network models and builds a ReadingsHolder. Glucose
     * readings get meter details from their transfer; steps, activity and A1C go to activity
     * readings; carbs and insulin get a string resource as a second argument; any other category
     * is dropped.
     */
    @NonNull
    public ReadingsHolder toReadingsHolder(@NonNull List<GlucoseEntry> entries, String userSettingModel) {
        List<BGReading> bgReadings = new ArrayList<>();
        List<InsulinReading> insulinReadings = new ArrayList<>();
        List<CarbReading> carbReadings = new ArrayList<>();
        List<ActivityReading> activityReadings = new ArrayList<>();
        long lastTransferId = 0L;
        MeterDevice device = null;
        for (GlucoseEntry entry : entries) {
            TrendCategory category = TrendCategory.fromCode(entry.getType());
            switch (category) {
                case GLUCOSE: {
                    BGReading reading = new BGReading();
                    // The transfer id is read from getCreatedAt here.
                    long transferId = entry.getCreatedAt();
                    // Reuse the device of the previous reading with the same transfer
                    if(lastTransferId != transferId && transferId != -1L) {
                        device = getDeviceForTransfer(String.valueOf(transferId));
                    }
                    if(device != null) {
                        reading.setDeviceInfo(device);
                        // lastTransferId moves only after a device was found, so a failed lookup
                        // is retried for the next reading with the same id.
                        lastTransferId = transferId;
                    }
                    reading.setUserSettingModel(userSettingModel);
                    reading.mapReading(entry);
                    bgReadings.add(reading);
                    continue;
                }
                case STEPS: {
                    StepActivityReading reading = new StepActivityReading();
                    reading.mapReading(entry);
                    activityReadings.add(reading);
                    continue;
                }
                case A1C:
                case ACTIVITY: {
                    ActivityReading reading = new ActivityReading();
                    reading.mapReading(entry);
                    activityReadings.add(reading);
                    continue;
                }
                case CARBS: {
                    CarbReading reading = new CarbReading();
                    reading.mapReading(entry, context.getString(2132017606));
                    carbReadings.add(reading);
                    continue;
                }
                case INSULIN: {
                    InsulinReading reading = new InsulinReading();
                    reading.mapReading(entry, context.getString(2132017607));
                    insulinReadings.add(reading);
                    continue;
                }
                default:
                    continue;
            }
        }
        return ReadingsHolder.builder().setBGReadings(bgReadings).setActivityReadings(activityReadings)
                .setCarbReadings(carbReadings).setInsulinReadings(insulinReadings).build();
    }

    /**
     * Rapid insulin events with isprime 0 logged in the last minutes, newest first; the outer
     * deferred forwards the inner query's result or failure unchanged.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadRapidInsulinEvents(int minutes) {
        String where = AppUtils2.buildRollingMinutesQuery("eventtimestamp", minutes, false, false)
                + " AND eventtype = '" + TrendCategory.INSULIN.getCode()
                + "' AND type = '" + InsulinType.RAPID.getCode() + "' AND isprime=0";
        org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        queryEvents(where, "eventtimestamp DESC", true).done(deferred::resolve).fail(deferred::reject);
        return deferred.promise();
    }

    /**
     * Builds a full user_events row. daterecorded and dateupdated are set to now, with
     * timezonerecorded as the current offset in seconds. Null source and partnerName become empty
     * strings. eventtimestamp is added only when positive, so passing 0 leaves that column out of
     * the values.
     */
    public ContentValues buildEventValues(String id, float value, long readingDate, String notes,
                                          TrendCategory category, int type, boolean active, String source,
                                          String partnerName, boolean isManual, String externalId,
                                          boolean usedInBolus, int isPrime, long eventTimestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("userid", "0");
        values.put("active", active ? 1 : 0);
        values.put("daterecorded", currentTimeMillis);
        values.put("timezonerecorded", TimeZone.getDefault().getOffset(currentTimeMillis) / 1000);
        values.put("dateupdated", currentTimeMillis);
        values.put("readingdate", readingDate);
        values.put("notes", notes);
        values.put("eventtype", category.getCode());
        values.put("value", value);
        values.put("type", type);
        values.put("source", source == null ? "" : source);
        values.put("partnerName", partnerName != null ? partnerName : "");
        values.put("ismanual", isManual ? 1 : 0);
        values.put("externalid", externalId);
        values.put("isusedinbolus", usedInBolus ? 1 : 0);
        values.put("isprime", isPrime);
        if(eventTimestamp > 0L) {
            values.put("eventtimestamp", eventTimestamp);
        }
        return values;
    }

    /**
     * Same filter as loadRapidInsulinEvents but on dateupdated, newest update first.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadRapidInsulinEventsUpdated(int minutes) {
        String where = AppUtils2.buildRollingMinutesQuery("dateupdated", minutes, false, false)
                + " AND eventtype = '" + TrendCategory.INSULIN.getCode()
                + "' AND type = '" + InsulinType.RAPID.getCode() + "' AND isprime=0";
        org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        queryEvents(where, "dateupdated DESC", true).done(deferred::resolve).fail(deferred::reject);
        return deferred.promise();
    }

    /**
     * Minimal values holding only id and value.
     */
    public ContentValues buildValueUpdate(String id, float value) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("value", value);
        return values;
    }

    /**
     * LIMIT 1 in the order text gives a list of zero or one reading; the flag is passed on to
     * buildManualDateRangeQuery.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadLatestReadingForDays(int days, boolean flag) {
        return loadReadingsAsync(AppUtils2.buildManualDateRangeQuery("readingdate", days, flag, "USER_RESULT"),
                "readingdate DESC LIMIT 1");
    }

    /**
     * Soft delete: marks the entry inactive with a new dateupdated and rewrites it with dates
     * preserved. Type code 1 goes through applyReadingEdit (user_results), which converts glucose
     * from display units, so such entries must carry display-unit values; all other types go
     * through applyEventUpdate.
     */
    public Promise<Boolean, Throwable, Void> deleteEntry(@NonNull GlucoseEntry entry) {
        entry.setSyncStatus(0);
        entry.setUpdatedAt(Calendar.getInstance().getTimeInMillis());
        if(entry.getType() == 1) {
            return applyReadingEdit(entry, null, true);
        }
        return applyEventUpdate(entry, true);
    }

    /**
     * Device of the highest transfer id; with no transfers the lookup runs for id "0".
     */
    public MeterDevice getLatestDevice() {
        return getDeviceForTransfer(String.valueOf(getMaxTransferId()));
    }

    /**
     * Up to limit active, non-future readings before this one, newest first in display units; the
     * reading's own id is excluded as a bound argument, and showLog false drops hand-entered rows.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadPreviousReadings(GlucoseEntry reading, int limit,
                                                                        boolean showLog) {
        String where = "active= 1 AND isfuture = 0 AND id !=  ? AND readingdate < "
                + reading.timestamp;
        return queryReadingsAsync(!showLog ? where + " AND ismanual= 0 " : where,
                new String[] { String.valueOf(reading.sourceId) }, "readingdate DESC LIMIT " + limit, true);
    }

    /**
     * Active readings of the latest transfer ordered by testcounter. getMaxTransferId scans the
     * table on the calling thread before the async query starts.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadLatestTransferReadings() {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        loadReadingsAsync("usertransferid = " + getMaxTransferId() + " AND active = 1", "testcounter DESC")
                .done(list -> completeWith(deferred, list));
        return deferred.promise();
    }

    /**
     * Joins changed events, changed readings and changed A1c rows since the given time, all in
     * storage units, into the events list in that order.
     */
    Promise<List<GlucoseEntry>, Throwable, Void> loadChangesSince(long since) {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        taskCombiner.when(loadRecordedOrUpdatedSince(since), loadReadingsSince(since), loadUpdatedReadingsSince(since))
                .done(new org.jdeferred.DoneCallback<org.jdeferred.multiple.MultipleResults>() {
                    @Override
                    public void onDone(org.jdeferred.multiple.MultipleResults value) {
                        List<GlucoseEntry> events = (List<GlucoseEntry>) value.get(0).getResult();
                        List<GlucoseEntry> readings = (List<GlucoseEntry>) value.get(1).getResult();
                        List<GlucoseEntry> a1cResults = (List<GlucoseEntry>) value.get(2).getResult();
                        events.addAll(readings);
                        events.addAll(a1cResults);
                        deferred.resolve(events);
                    }
                }).fail(new org.jdeferred.FailCallback<org.jdeferred.multiple.OneReject>() {
                    @Override
                    public void onFail(org.jdeferred.multiple.OneReject reason) {
                        deferred.reject(new RuntimeException("Something went wrong"));
                    }
                });
        return deferred.promise();
    }

    /**
     * Looks up the user_transfers row by _id, then the device by that row's meter serial; null
     * when either is missing.
     */
    public MeterDevice getDeviceForTransfer(String transferId) {
        Cursor cursor = context.getContentResolver().query(UserTransfersContract.CONTENT_URI, null,
                "_id = ?", new String[] { transferId }, null);
        MeterDevice device = null;
        if(cursor != null) {
            cursor.moveToFirst();
            if(cursor.getCount() > 0) {
                device = deviceDataSource.findDevice(cursor.getString(cursor.getColumnIndex("meterserial")),
                        "serialnumber");
            }
            cursor.close();
        }
        return device;
    }

    /**
     * user_events rows in the date range AppUtils2 builds for the event table, with snapshots in
     * display units.
     */
    Promise<List<GlucoseEntry>, Throwable, Void> loadEventsByDate(int days) {
        return queryEvents(AppUtils2.buildDateRangeQuery("readingdate", days, "USER_EVENT"), null, true);
    }

    /**
     * Same range narrowed to the given event type codes.
     */
    Promise<List<GlucoseEntry>, Throwable, Void> loadEventsByDateAndType(int days, Integer... types) {
        return queryEvents(AppUtils2.buildDateRangeQuery("readingdate", days, "USER_EVENT") + eventTypeClause(types),
                null, true);
    }

    /**
     * Starts up to four loads in parallel for the calculator. With a reading id, loadActiveReading
     * goes first, and combineEventResults reads the slots by this order: selected reading, recent
     * readings, events, rapid insulin. minutes bounds the first two loads and insulinMinutes the
     * insulin load.
     */
    public Promise<InsulinCalcEventsResult, Throwable, Void> loadPriveRoEvents(int minutes, int insulinMinutes,
                                                                                    final String readingId) {
        final org.jdeferred.Deferred<InsulinCalcEventsResult, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        List<Promise> promises = new ArrayList<>();
        if(!TextUtils.isEmpty(readingId)) {
            promises.add(loadActiveReading(readingId));
        }
        promises.add(loadRecentEvents(minutes));
        promises.add(loadEventsSince(minutes));
        promises.add(loadRapidInsulinEvents(insulinMinutes));
        new org.jdeferred.impl.DefaultDeferredManager(executor).when(promises.toArray(new Promise[promises.size()]))
                .done(value -> combineEventResults(readingId, deferred, value))
                .fail(result -> failReadingFetch(deferred, result));
        return deferred.promise();
    }

    /**
     * Changes only the tag columns and dateupdated of one reading; true only when exactly one row
     * changed.
     */
    public Promise<Boolean, Throwable, Void> updateReadingTags(@NonNull final GlucoseEntry reading) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                ContentValues values = new ContentValues();
                values.put("tagtype", reading.getActivityType());
                values.put("dateupdated", Calendar.getInstance().getTimeInMillis());
                values.put("eventtags", reading.getQuantity());
                return context.getContentResolver().update(UserResultsContract.CONTENT_URI, values, "id=?",
                        new String[] { reading.sourceId }) == 1;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Updated-since variant of loadPriveRoEvents without a selected reading;
     * combineCalculatorResults relies on this slot order.
     */
    public Promise<InsulinCalcEventsResult, Throwable, Void> loadUpdatedPriveRoEvents(int minutes,
                                                                                           int insulinMinutes) {
        final org.jdeferred.Deferred<InsulinCalcEventsResult, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        List<Promise> promises = new ArrayList<>();
        promises.add(loadReadingsByDateUpdated(minutes));
        promises.add(loadReadingsUpdatedSince(minutes));
        promises.add(loadRapidInsulinEventsUpdated(insulinMinutes));
        new org.jdeferred.impl.DefaultDeferredManager(executor).when(promises.toArray(new Promise[promises.size()]))
                .done(value -> combineCalculatorResults(deferred, value))
                .fail(result -> failInsulinFetch(deferred, result));
        return deferred.promise();
    }

    /**
     * Events and readings between min and max, merged and sorted newest first. Events are limited
     * to non-prime rows; AND binds before OR, so an eventtype 2 row is kept when its source
     * differs from the literal in the clause or is null, and other types are kept as they are. The
     * deferred itself is returned, not its promise.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadEntriesBetween(long min, long max) {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        taskCombiner.when(queryEvents(betweenDatesClause(min, max)
                        + " AND isprime= 0  AND ((eventtype =2 AND source !='FITBIT' OR source IS NULL) OR eventtype !=2)",
                null, true), loadReadingsAsync(betweenDatesClause(min, max), "readingdate DESC"))
                .done(value -> mergeAndSortResults(deferred, value))
                .fail(result -> failWithUnknownError(deferred, result));
        return deferred;
    }

    /**
     * Hard deletes each id from user_results, then each from user_events; counts are ignored, so
     * unknown ids pass silently.
     */
    public Promise<Void, Throwable, Void> deleteByIds(final List<String> readingIds, final List<String> eventIds) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Void> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackgroundSafe(Void... voids) throws Exception {
                for (String id : readingIds) {
                    deleteReadingById(id, true);
                }
                for (String id : eventIds) {
                    deleteReadingById(id, false);
                }
                return null;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Active non-prime events between min and max in display mode.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadNonPrimeEventsBetween(long min, long max) {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        taskCombiner.when(queryEvents(betweenDatesClause(min, max) + " AND isprime= 0 ", null, true))
                .done(deferred::resolve)
                .fail(result -> failWithUnknownThrowable(deferred, result));
        return deferred;
    }

    /**
     * Upserts readings from outside into user_results. Values are clamped but not converted, so
     * they must already be in storage units. Existing rows keep their stored bolus flag; new rows
     * get usertransferid -1 and go in one bulkInsert. A failed update or insert throws and
     * rejects, and earlier writes remain. Afterwards it broadcasts and refreshes the preferences.
     */
    Promise<Boolean, Throwable, Void> saveReadings(@NonNull final List<GlucoseEntry> readings) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                Map<String, Boolean> existingIds = getReadingIdMap();
                List<ContentValues> newValues = new ArrayList<>();
                if(!readings.isEmpty()) {
                    sendUnregisterBroadcast();
                }
                for (GlucoseEntry reading : readings) {
                    ContentValues values = new ContentValues();
                    values.put("id", reading.sourceId);
                    values.put("userid", reading.tag);
                    values.put("patternid", 0);
                    values.put("isfuture", reading.isFlagged() ? 1 : 0);
                    values.put("tagtype", reading.getActivityType());
                    values.put("ismanual", reading.isActive() ? 1 : 0);
                    values.put("value", clampGlucose(reading.getGlucose()));
                    values.put("notes", reading.getSource());
                    values.put("daterecorded", reading.getStartTime());
                    values.put("dateupdated", reading.getUpdatedAt());
                    int timezone = reading.sortOrder;
                    // A zero offset leaves timezonerecorded out of the values, so an update keeps
                    // the stored column.
                    if(timezone != 0) {
                        values.put("timezonerecorded", timezone);
                    }
                    values.put("deviceresultid", 0);
                    values.put("readingdate", reading.getTimestamp());
                    values.put("active", reading.syncStatus);
                    values.put("eventtags", reading.getQuantity());
                    values.put("source", reading.getDeviceSource());
                    values.put("partnerName", reading.getDeviceName());
                    // eventtimestamp is written only when a logging time is set.
                    if(reading.getLoggedAt() > 0L) {
                        values.put("eventtimestamp", reading.getLoggedAt());
                    }
                    if(existingIds.containsKey(reading.sourceId)) {
                        values.put("isusedinbolus", isReadingUsedInBolus(reading.sourceId));
                        if(context.getContentResolver().update(UserResultsContract.CONTENT_URI, values, "id=?",
                                new String[] { reading.sourceId }) <= 0) {
                            throw new UnsupportedOperationException("Could not update Blood Glucose event in DB");
                        }
                        continue;
                    }
                    values.put("usertransferid", -1);
                    existingIds.put(reading.sourceId, Boolean.TRUE);
                    newValues.add(values);
                }
                if(!newValues.isEmpty() && context.getContentResolver().bulkInsert(UserResultsContract.CONTENT_URI,
                        newValues.toArray(new ContentValues[newValues.size()])) <= 0) {
                    throw new UnsupportedOperationException("Could not insert events in DB");
                }
                sendPatternsUpdatedBroadcast();
                updateLastReadingTimes();
                return Boolean.TRUE;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /** The logbook history of a time slot: its events and readings. */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadBolusHistory(long min, long max) {
        // Same range and filtering as loadEntriesBetween.
        return loadEntriesBetween(min, max);
    }

    /** The readings of a pattern with the events around them. */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadEventsByIds(List<String> ids) {
        return loadReadingsWithNearbyEvents(ids);
    }

    /**
     * Group results come back in group order, with a NONE separator entry between groups.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadGroupedEvents(List<ReadingGroup> groups) {
        org.jdeferred.impl.DeferredObject<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        fetchEventsRecursive(groups, 0, new ArrayList<>(), deferred);
        return deferred;
    }

    /**
     * Resolves true when the insert returned an id; the preferences are refreshed either way.
     */
    public Promise<Boolean, Throwable, Void> addReading(final GlucoseEntry reading, final GlucoseLevel level) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                boolean inserted = insertReading(reading, level) != null;
                updateLastReadingTimes();
                return inserted;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Loads the readings with these ids, then for each one the events in the half hour before it;
     * an empty id list or no matching readings resolves with an empty list.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadReadingsWithNearbyEvents(List<String> ids) {
        final org.jdeferred.Deferred<List<GlucoseEntry>, Throwable, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
        loadReadingsByIds(ids).done(new org.jdeferred.DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> readings) {
                ArrayList<GlucoseEntry> result = new ArrayList<>();
                if(readings.isEmpty()) {
                    deferred.resolve(result);
                    return;
                }
                fetchNeighborsRecursive(0, readings, result, deferred);
            }
        });
        return deferred;
    }

    /**
     * The pair's id is null when the insert failed; the timestamp is the reading's own time.
     */
    public Promise<Pair<String, String>, Throwable, Void> addReadingForResult(final GlucoseEntry reading,
                                                                         final GlucoseLevel level) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Pair<String, String>> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Pair<String, String>>() {
            @Override
            protected Pair<String, String> doInBackgroundSafe(Void... voids) throws Exception {
                String id = insertReading(reading, level);
                updateLastReadingTimes();
                return new Pair<>(id, String.valueOf(reading.getTimestamp()));
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Oldest active, non-future reading as a list of at most one; showLog false drops hand-entered
     * rows.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadFirstReading(boolean showLog) {
        return loadReadingsAsync(!showLog
                ? "active= 1 AND isfuture = 0 " + " AND " + "ismanual" + "= 0 "
                : "active= 1 AND isfuture = 0 ", "readingdate ASC LIMIT 1");
    }

    /**
     * source's active flag becomes ismanual and its deleted flag isusedinbolus; a demo reading
     * has no source (no device source or name, not manual, not in a bolus). externalid is always "".
     */
    public Promise<Boolean, Throwable, Void> addEvent(final TrendCategory category, final float value, final String notes,
                                                  final int type, final DateTime date, final GlucoseEntry source) {
        // readingdate gets the normalised date and eventtimestamp the raw millis of the same
        // DateTime; the event is inserted as active with a fresh id.
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                String id = AppUtils2.appendUuid(userIdProvider.get());
                ContentValues values = buildEventValues(id, value, DateTimeUtils.toUtcMillisOfDate(date), notes,
                        category, type, true, source == null ? null : source.getDeviceSource(),
                        source == null ? null : source.getDeviceName(), source != null && source.active, "",
                        source != null && source.deleted, 0, date.getMillis());
                return context.getContentResolver().insert(UserEventsContract.CONTENT_URI, values) != null;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Resolves with null when the id is missing or the reading is inactive.
     */
    public Promise<GlucoseEntry, Throwable, Void> loadActiveReading(final String id) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, GlucoseEntry> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, GlucoseEntry>() {
            @Override
            protected GlucoseEntry doInBackgroundSafe(Void... voids) {
                return findActiveReading(id);
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }

    /**
     * Inserts an event, then its snapshots with isDisplay false, so snapshot dates are normalised
     * and glucose converted from display units. A snapshot failure resolves false while the event
     * row stays.
     */
    public Promise<Boolean, Throwable, Void> addEventWithSnapshots(final TrendCategory category, final float value,
                                                               final String notes, final int type, final DateTime date,
                                                               final String source, final String partnerName,
                                                               final boolean isManual,
                                                               final List<DoseRecord> snapshots,
                                                               final boolean usedInBolus) {
        org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean> task = new org.jdeferred.android.DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... voids) throws Exception {
                String id = AppUtils2.appendUuid(userIdProvider.get());
                ContentValues values = buildEventValues(id, value, DateTimeUtils.toUtcMillisOfDate(date), notes,
                        category, type, true, source, partnerName, isManual, "", usedInBolus, 0, date.getMillis());
                boolean saved = context.getContentResolver().insert(UserEventsContract.CONTENT_URI, values) != null;
                if(saved && snapshots != null && !snapshots.isEmpty()) {
                    saved = saveEventSnapshots(snapshots, id, false, false);
                }
                return saved;
            }
        };
        task.executeOnExecutor(executor);
        return task.promise();
    }
}
