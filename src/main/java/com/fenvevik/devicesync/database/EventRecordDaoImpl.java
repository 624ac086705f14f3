package com.fenvevik.devicesync.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.F_2;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.z_2;

import analytics.AnalyticsEventRecord;
import analytics.InstantConverter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventRecordDaoImpl extends EventRecordDao {
    private final w_2 database;

    private final k_2<AnalyticsEventRecord> insertStatement;

    private final F_2 deleteBeforeStatement;

    private final F_2 deleteOldestStatement;

    public EventRecordDaoImpl(@NonNull final w_2 database) {
        this.database = database;
        this.insertStatement = new k_2<AnalyticsEventRecord>(database) {
            @Override
            @NonNull
            protected String e() {
                return "INSERT OR REPLACE INTO `analytics_event_record` (`id`,`event_generation_time`,`label`,`event_data`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void i(@NonNull final z1.k_2 statement,
                                   final AnalyticsEventRecord entity) {
                statement.bindLong(1, entity.getId());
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
        this.deleteBeforeStatement = new F_2(database) {
            @Override
            @NonNull
            public String e() {
                return "DELETE FROM analytics_event_record WHERE event_generation_time <= ?";
            }
        };
        this.deleteOldestStatement = new F_2(database) {
            @Override
            @NonNull
            public String e() {
                return "Delete from analytics_event_record WHERE id IN (SELECT id FROM analytics_event_record ORDER BY event_generation_time ASC LIMIT ?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    int count() {
        final String _sql = "SELECT COUNT(*) FROM analytics_event_record";
        final z_2 _statement = z_2.d(_sql, 0);
        this.database.d();
        final Cursor _cursor = y1.b_2.b(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    void deleteOldest(final int numToDelete) {
        database.d();
        final z1.k_2 _stmt = deleteOldestStatement.b();
        _stmt.bindLong(1, numToDelete);
        try {
            database.e();
            try {
                _stmt.executeUpdateDelete();
                database.D();
            } finally {
                database.i();
            }
        } finally {
            deleteOldestStatement.h(_stmt);
        }
    }

    @Override
    void deleteBefore(final Instant thresholdTime) {
        database.d();
        final z1.k_2 _stmt = deleteBeforeStatement.b();
        final Long _tmp = InstantConverter.fromInstant(thresholdTime);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmp);
        }
        try {
            database.e();
            try {
                _stmt.executeUpdateDelete();
                database.D();
            } finally {
                database.i();
            }
        } finally {
            deleteBeforeStatement.h(_stmt);
        }
    }

    @Override
    boolean insertRecords(final List<AnalyticsEventRecord> records) {
        this.database.e();
        try {
            final boolean _result = EventRecordDaoImpl.super.insertRecords(records);
            this.database.D();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    List<AnalyticsEventRecord> getRecordsBefore(final Instant thresholdTime) {
        final String _sql = "SELECT * FROM analytics_event_record WHERE event_generation_time <= ?";
        final z_2 _statement = z_2.d(_sql, 1);
        final Long _tmp = InstantConverter.fromInstant(thresholdTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        this.database.d();
        final Cursor _cursor = y1.b_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = y1.a_2.d(_cursor, "id");
            final int _cursorIndexOfEventGenerationTime = y1.a_2.d(_cursor, "event_generation_time");
            final int _cursorIndexOfLabel = y1.a_2.d(_cursor, "label");
            final int _cursorIndexOfEventData = y1.a_2.d(_cursor, "event_data");
            final List<AnalyticsEventRecord> _result = new ArrayList<AnalyticsEventRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AnalyticsEventRecord _item = new AnalyticsEventRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Instant _tmpEventGenerationTime;
                final Long _tmp_1;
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
            _statement.h();
        }
    }

    @Override
    long[] insertAll(final List<AnalyticsEventRecord> records) {
        this.database.d();
        this.database.e();
        try {
            final long[] _result = this.insertStatement.k(records);
            this.database.D();
            return _result;
        } finally {
            this.database.i();
        }
    }
}
