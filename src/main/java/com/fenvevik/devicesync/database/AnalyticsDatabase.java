/*
 * Declares the Room database that exposes the event-record DAO.
 */
package com.fenvevik.devicesync.database;

import androidx.room.RoomDatabase;

public abstract class AnalyticsDatabase extends RoomDatabase {
    public abstract EventRecordDao eventRecordDao();
}
