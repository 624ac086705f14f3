/*
 * Carries out the SQL behind EventRecordDao using one insert adapter and two reusable delete
 * statements, all built in the constructor. Instants are stored as Long values through
 * InstantConverter, and null maps to SQL NULL. insertRecords wraps the base class's count, trim
 * and insert steps in one transaction, and the transactions that deleteOldest and insertAll open
 * nest inside it, so the whole batch commits or rolls back together.
 */
package com.fenvevik.devicesync.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import analytics.AnalyticsEventRecord;
import analytics.InstantConverter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventRecordDaoImpl extends EventRecordDao {
    private final RoomDatabase database;

    /**
     * Binds and runs the insert for each record in a list.
     */
    private final EntityInsertionAdapter<AnalyticsEventRecord> insertStatement;

    /**
     * Reusable statement for deleting rows by time threshold.
     */
    private final SharedSQLiteStatement deleteBeforeStatement;

    /**
     * Reusable statement for deleting the N oldest rows.
     */
    private final SharedSQLiteStatement deleteOldestStatement;

    public EventRecordDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertStatement = new EntityInsertionAdapter<AnalyticsEventRecord>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT
                // id; a nonzero id such as 7 replaces the existing row 7 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `analytics_event_record` (`id`,`event_generation_time`,`label`,`event_data`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                                   final AnalyticsEventRecord entity) {
                statement.bindLong(1, entity.getId());
                // A null event time becomes NULL in the column rather than a number.
                final Long _tmp = InstantConverter.fromInstant(entity.getEventGenerationTime());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLabel());
                }
                if (entity.getEventData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventData());
                }
            }
        };
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The comparison is inclusive, and rows whose time is NULL never match because a
                // comparison with NULL is not true.
                return "DELETE FROM analytics_event_record WHERE event_generation_time <= ?";
            }
        };
        this.deleteOldestStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // SQLite sorts NULL times first in ascending order, so rows without a time are
                // removed before timed ones; a limit of 10 deletes the ten earliest rows.
                return "Delete from analytics_event_record WHERE id IN (SELECT id FROM analytics_event_record ORDER BY event_generation_time ASC LIMIT ?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getDependencies() {
        // Nothing needs to be injected, since InstantConverter is only called statically.
        return Collections.emptyList();
    }

    @Override
    int count() {
        final String _sql = "SELECT COUNT(*) FROM analytics_event_record";
        // The pooled query has no arguments and is released in the finally block so it can be
        // reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always returns one row; 0 is only a fallback if the cursor is empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    void deleteOldest(final int numToDelete) {
        database.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, even when the delete throws, so
        // later calls can acquire it again.
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        _stmt.bindLong(1, numToDelete);
        try {
            // endTransaction commits only when setTransactionSuccessful was reached; an exception
            // from the delete rolls it back.
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteOldestStatement.release(_stmt);
        }
    }

    @Override
    void deleteBefore(final Instant thresholdTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
        // A null threshold binds NULL, and "<= NULL" matches no row, so nothing is deleted.
        final Long _tmp = InstantConverter.fromInstant(thresholdTime);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmp);
        }
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteBeforeStatement.release(_stmt);
        }
    }

    @Override
    boolean insertRecords(final List<AnalyticsEventRecord> records) {
        // Outer transaction: if count, deleteOldest or insertAll fails, the trim is rolled back
        // along with the insert.
        this.database.beginTransaction();
        try {
            // Calls the base class's cap logic rather than this override, which would recurse.
            final boolean _result = EventRecordDaoImpl.super.insertRecords(records);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    List<AnalyticsEventRecord> getRecordsBefore(final Instant thresholdTime) {
        final String _sql = "SELECT * FROM analytics_event_record WHERE event_generation_time <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As in deleteBefore, a null threshold matches nothing and yields an empty list.
        final Long _tmp = InstantConverter.fromInstant(thresholdTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventGenerationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_generation_time");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfEventData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_data");
            // Presized to the cursor's row count to avoid regrowing the list.
            final List<AnalyticsEventRecord> _result = new ArrayList<AnalyticsEventRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AnalyticsEventRecord _item = new AnalyticsEventRecord();
                final int _tmpId;
                // The id is read as an int even though SQLite stores it as a 64-bit integer.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Instant _tmpEventGenerationTime;
                final Long _tmp_1;
                // A NULL time becomes a null Long before InstantConverter maps it to an Instant.
                if (_cursor.isNull(_cursorIndexOfEventGenerationTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEventGenerationTime);
                }
                _tmpEventGenerationTime = InstantConverter.toInstant(_tmp_1);
                _item.setEventGenerationTime(_tmpEventGenerationTime);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final String _tmpEventData;
                if (_cursor.isNull(_cursorIndexOfEventData)) {
                    _tmpEventData = null;
                } else {
                    _tmpEventData = _cursor.getString(_cursorIndexOfEventData);
                }
                _item.setEventData(_tmpEventData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    long[] insertAll(final List<AnalyticsEventRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per record, in input order; a replaced row reports its own id.
            final long[] _result = this.insertStatement.insertAndReturnIdsArray(records);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
