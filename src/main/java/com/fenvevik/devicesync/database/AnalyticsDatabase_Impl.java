package com.fenvevik.devicesync.database;

import androidx.annotation.NonNull;
import androidx.room.q_2;
import androidx.room.w_2;
import androidx.room.y_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import z1.g_2;
import z1.h_2;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    private volatile EventRecordDao cachedEventRecordDao;

    @Override
    public EventRecordDao eventRecordDao() {
        if (cachedEventRecordDao != null) {
            return cachedEventRecordDao;
        } else {
            synchronized (this) {
                if (cachedEventRecordDao == null) {
                    cachedEventRecordDao = new EventRecordDaoImpl(this);
                }
                return cachedEventRecordDao;
            }
        }
    }

    @Override
    @NonNull
    protected q_2 g() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new q_2(this, shadowTablesMap, viewTables, "analytics_event_record");
    }

    @Override
    @NonNull
    protected h_2 h(@NonNull final androidx.room.h_2 configuration) {
        final y_2 callback = new y_2(configuration,
                new y_2.b_2(1) {
                    @Override
                    public void a(@NonNull final g_2 db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_generation_time` INTEGER, `label` TEXT, `event_data` TEXT)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '192a168bc08b5c858bbf14da00d95c17')");
                    }

                    @Override
                    public void b(@NonNull final g_2 db) {
                        db.execSQL("DROP TABLE IF EXISTS `analytics_event_record`");
                        final List<w_2.b_2> callbacks = (List<w_2.b_2>) AnalyticsDatabase_Impl.this.h;
                        if (callbacks != null) {
                            for (w_2.b_2 _callback : callbacks) {
                                _callback.b(db);
                            }
                        }
                    }

                    @Override
                    public void c(@NonNull final g_2 db) {
                        final List<w_2.b_2> callbacks = (List<w_2.b_2>) AnalyticsDatabase_Impl.this.h;
                        if (callbacks != null) {
                            for (w_2.b_2 _callback : callbacks) {
                                _callback.a(db);
                            }
                        }
                    }

                    @Override
                    public void d(@NonNull final g_2 db) {
                        AnalyticsDatabase_Impl.this.a = db;
                        AnalyticsDatabase_Impl.this.w(db);
                        final List<w_2.b_2> callbacks = (List<w_2.b_2>) AnalyticsDatabase_Impl.this.h;
                        if (callbacks != null) {
                            for (w_2.b_2 _callback : callbacks) {
                                _callback.c(db);
                            }
                        }
                    }

                    @Override
                    public void e(@NonNull final g_2 db) {
                    }

                    @Override
                    public void f(@NonNull final g_2 db) {
                        y1.b_2.a(db);
                    }

                    @Override
                    @NonNull
                    public y_2.c_2 g(
                            @NonNull final g_2 db) {
                        final HashMap<String, y1.f_2.a_2> _columnsAnalyticsEventRecord = new HashMap<>(4);
                        _columnsAnalyticsEventRecord.put("id", new y1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                        _columnsAnalyticsEventRecord.put("event_generation_time", new y1.f_2.a_2("event_generation_time", "INTEGER", false, 0, null, 1));
                        _columnsAnalyticsEventRecord.put("label", new y1.f_2.a_2("label", "TEXT", false, 0, null, 1));
                        _columnsAnalyticsEventRecord.put("event_data", new y1.f_2.a_2("event_data", "TEXT", false, 0, null, 1));
                        final HashSet<y1.f_2.c_2> _foreignKeysAnalyticsEventRecord = new HashSet<>(0);
                        final HashSet<y1.f_2.e_2> _indicesAnalyticsEventRecord = new HashSet<>(0);
                        final y1.f_2 _infoAnalyticsEventRecord = new y1.f_2("analytics_event_record", _columnsAnalyticsEventRecord, _foreignKeysAnalyticsEventRecord, _indicesAnalyticsEventRecord);
                        final y1.f_2 _existingAnalyticsEventRecord = y1.f_2.a(db, "analytics_event_record");
                        if (!_infoAnalyticsEventRecord.equals(_existingAnalyticsEventRecord)) {
                            return new y_2.c_2(false, "analytics_event_record(com.fenvevik.devicesync.database.AnalyticsEventRecord).\n"
                                    + " Expected:\n" + _infoAnalyticsEventRecord + "\n"
                                    + " Found:\n" + _existingAnalyticsEventRecord);
                        }
                        return new y_2.c_2(true, null);
                    }
                }, "192a168bc08b5c858bbf14da00d95c17", "aa413f9962309549087fa6b8afb02eb8");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
                .d(configuration.b)
                .c(callback)
                .b();
        return configuration.c.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public List<x1.b_2> j(
            @NonNull final Map<Class<? extends x1.a_2>, x1.a_2> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends x1.a_2>> p() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(EventRecordDao.class, EventRecordDaoImpl.getDependencies());
        return _typeConvertersMap;
    }
}
