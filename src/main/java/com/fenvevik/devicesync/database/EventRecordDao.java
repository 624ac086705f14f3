/*
 * Keeps the analytics event table at or under MAX_RECORDS by trimming the oldest rows before an
 * insert. insertRecords reads the current count, works out how far the batch would overflow the
 * cap, deletes that many rows and then inserts; subclasses supply the SQL for each abstract step.
 */
package com.fenvevik.devicesync.database;

import analytics.AnalyticsEventRecord;

import java.time.Instant;
import java.util.List;

abstract class EventRecordDao {
    private static final int MAX_RECORDS = 500;

    // Drops the oldest records first so the table holds at most MAX_RECORDS after the insert.
    boolean insertRecords(List<AnalyticsEventRecord> records) {
        int currentCount = count();
        long[] ids;

        if (records.size() + currentCount <= MAX_RECORDS) {
            ids = insertAll(records);
        } else {
            // Example: 480 stored plus 30 new is 510, so 10 of the oldest rows are deleted and the
            // table ends at 500.
            int numToDelete = (records.size() + currentCount) - MAX_RECORDS;
            deleteOldest(numToDelete);
            ids = insertAll(records);
        }
        // True when insertAll returned any id, so an empty list gives false.
        return ids.length > 0;
    }

    abstract int count();

    abstract long[] insertAll(List<AnalyticsEventRecord> records);

    abstract void deleteOldest(int numToDelete);

    abstract void deleteBefore(Instant thresholdTime);

    abstract List<AnalyticsEventRecord> getRecordsBefore(Instant thresholdTime);
}
