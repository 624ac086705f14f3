/*
 * Reads and writes reading rows through the UserA1cContract content provider. Loaded readings come
 * back asynchronously as a jdeferred promise: queryReadings runs as a DeferredAsyncTask on the
 * injected executor and keeps only rows with active = 1. For each row, a threshold is computed by
 * running raw SQL against the user_results table through RevealDatabaseHelper, then converted to
 * the display unit. Inserts write a newly built row, and updates match on the id column; the two
 * kinds of input (ReadingEntry and GlucoseEntry) map to columns differently.
 */
package com.fenvevik.reveal.services;

import org.jdeferred.android.DeferredAsyncTask;
import app.provider.contract.UserA1cContract;
import org.jdeferred.Promise;
import app.model.ReadingEntry;
import preferences.StringPreference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.utils.AppUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public final class ReadingDataSource {

    private final Context context;
    private final GlucoseUnitFormatter converter;
    private final ExecutorService executor;
    private final StringPreference idGenerator;

    @Inject
    public ReadingDataSource(Context context, GlucoseUnitFormatter converter, ExecutorService executor, StringPreference idGenerator) {
        this.context = context;
        this.executor = executor;
        this.converter = converter;
        this.idGenerator = idGenerator;
    }

    // average of the results in the 90-day range, 0 unless there is more than one
    private float averageValueSince(long substractTime) {
        // The same day-range condition is built twice, once to filter the rows that are averaged
        // and once inside the COUNT subquery. Because avg is an aggregate with no GROUP BY, the
        // query returns a single row even when nothing matches or the count condition fails; in
        // that case the average in that row is null.
        String query =
            "SELECT avg(value) FROM user_results WHERE " +
            AppUtils2.buildDayRangeQuery("readingdate", substractTime, 90L) +
            " AND (SELECT COUNT(*)  FROM user_results WHERE " +
            AppUtils2.buildDayRangeQuery("readingdate", substractTime, 90L) +
            " ) > 1;";
        // Goes straight to the database helper rather than the content provider, and runs on the
        // calling thread. queryReadings calls it once per loaded row.
        RevealDatabaseHelper helper = RevealDatabaseHelper.getInstance(context);
        Cursor cursor = helper.openReadable().rawQuery(query, null);

        float value = 0f;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            value = cursor.getFloat(0);
        }

        if (cursor != null) {
            cursor.close();
        }

        return value;
    }

    /**
     * dateupdated is set to the current time and active to 0. A row rewritten through
     * updateReading therefore no longer matches the active = 1 filter in queryReadings.
     */
    private ContentValues toContentValues(ReadingEntry entry) {
        ContentValues cv = new ContentValues();
        cv.put("daterecorded", entry.getTimestamp());
        cv.put("id", entry.getLabel());
        cv.put("value", entry.getValue());
        cv.put("dateupdated", Calendar.getInstance().getTimeInMillis());
        cv.put("active", 0);
        return cv;
    }

    /**
     * Maps entity fields onto columns: start time goes to daterecorded, end time to dateupdated,
     * sourceId to id, and sync status to active. Whether the row is later returned by
     * queryReadings depends on the sync status value.
     */
    private ContentValues toEntityValues(GlucoseEntry entry) {
        ContentValues cv = new ContentValues();
        cv.put("daterecorded", entry.getStartTime());
        cv.put("dateupdated", entry.getEndTime());
        cv.put("id", entry.sourceId);
        cv.put("value", entry.getGlucose());
        cv.put("active", entry.getSyncStatus());
        return cv;
    }

    /**
     * Runs queryReadings off the caller's thread on the injected executor. The promise resolves
     * with the list, or rejects with whatever doInBackgroundSafe throws.
     */
    private Promise<List<ReadingEntry>, Throwable, Void> loadReadingsAsync(final String sortOrder) {
        DeferredAsyncTask<Void, Void, List<ReadingEntry>> operation = new DeferredAsyncTask<Void, Void, List<ReadingEntry>>() {
            @Override
            protected List<ReadingEntry> doInBackgroundSafe(Void... voids) throws Exception {
                return queryReadings(sortOrder);
            }
        };

        // executeOnExecutor is typed to return the AsyncTask base class, so the result is cast
        // back to reach promise().
        return ((DeferredAsyncTask<Void, Void, List<ReadingEntry>>) operation.executeOnExecutor(executor)).promise();
    }

    /**
     * sortOrder is passed to the provider as the sort argument. Callers append a LIMIT clause to
     * it, so the row cap depends on the provider placing that string at the end of its SQL.
     */
    private List<ReadingEntry> queryReadings(String sortOrder) {
        List<ReadingEntry> readings = new ArrayList<>();

        Cursor cursor = context
                .getContentResolver()
                .query(UserA1cContract.CONTENT_URI, null, "active = 1", null, sortOrder);

        // The count check guards the do-while loop, which reads the first row before it tests
        // moveToNext. An empty or null cursor yields an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                ReadingEntry entry = new ReadingEntry();
                entry.setLabel(cursor.getString(cursor.getColumnIndex("id")));
                entry.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
                entry.setTimestamp(cursor.getLong(cursor.getColumnIndex("daterecorded")));
                // Runs one extra database query per row; for example, loadRecentReadings returns
                // up to 3 rows and so runs up to 3 averages. Each average is taken from that row's
                // own timestamp.
                float a1c = averageValueSince(entry.getTimestamp());
                entry.setThreshold(converter.toDisplayUnitValue(a1c));
                readings.add(entry);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return readings;
    }

    /**
     * The id is the idGenerator's value with a UUID appended by AppUtils2. active is 1, so the row
     * is returned by queryReadings.
     */
    public ContentValues buildNewReadingValues(float value, long timestamp) {
        String id = AppUtils2.appendUuid(idGenerator.get());
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("value", value);
        cv.put("daterecorded", timestamp);
        cv.put("dateupdated", Calendar.getInstance().getTimeInMillis());
        cv.put("active", 1);
        return cv;
    }

    /**
     * Matches on the entry's label, which toContentValues and queryReadings both map to the id
     * column.
     */
    public void updateReading(ReadingEntry entry) {
        String where = "id = ?";
        String[] args = { entry.getLabel() };
        context.getContentResolver().update(UserA1cContract.CONTENT_URI, toContentValues(entry), where, args);
    }

    public Promise<List<ReadingEntry>, Throwable, Void> loadRecentReadings() {
        // For example, with readings on days 1, 5 and 9 plus a later one on day 12, this returns
        // the days 12, 9 and 5 rows, newest first.
        return loadReadingsAsync("daterecorded DESC LIMIT 3");
    }

    public Promise<List<ReadingEntry>, Throwable, Void> loadLatestReadingAsync() {
        return loadReadingsAsync("daterecorded DESC LIMIT 1");
    }

    public Uri insertReading(float value, long timestamp) {
        return context.getContentResolver().insert(UserA1cContract.CONTENT_URI, buildNewReadingValues(value, timestamp));
    }

    public Uri insertReadingEntity(GlucoseEntry entry) {
        return context.getContentResolver().insert(UserA1cContract.CONTENT_URI, toEntityValues(entry));
    }

    public void updateReadingEntity(GlucoseEntry entry) {
        String where = "id = ?";
        String[] args = { entry.sourceId };
        context.getContentResolver().update(UserA1cContract.CONTENT_URI, toEntityValues(entry), where, args);
    }
}
