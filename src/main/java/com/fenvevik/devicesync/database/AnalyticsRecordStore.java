/*
 * Holds one AnalyticsDatabase, stored in the file "BgRecordDatabase", for the whole process and
 * forwards each call to its event-record DAO. The database is built in the private constructor on
 * the first getInstance call, and later calls ignore the context they pass.
 */
package com.fenvevik.devicesync.database;

import android.content.Context;

import androidx.room.Room;

import analytics.AnalyticsEventRecord;

import java.time.Instant;
import java.util.List;

public class AnalyticsRecordStore {
    private static AnalyticsRecordStore instance;
    private AnalyticsDatabase database;

    private AnalyticsRecordStore(Context context) {
        // Room's builder disallows main-thread queries by default, so these methods must be called
        // off the main thread.
        database = Room.databaseBuilder(context, AnalyticsDatabase.class, "BgRecordDatabase").build();
    }

    /**
     * Synchronized so that concurrent first calls still create only one store and one database.
     */
    public static synchronized AnalyticsRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsRecordStore(context);
        }
        return instance;
    }

    public List<AnalyticsEventRecord> getRecordsBefore(Instant thresholdTime) {
        return database.eventRecordDao().getRecordsBefore(thresholdTime);
    }

    public boolean insertRecords(List<AnalyticsEventRecord> analyticsEvents) {
        // Returns true when the insert yielded at least one row id; the DAO enforces the size cap.
        return database.eventRecordDao().insertRecords(analyticsEvents);
    }

    public void deleteRecordsBefore(Instant thresholdTime) {
        database.eventRecordDao().deleteBefore(thresholdTime);
    }
}
