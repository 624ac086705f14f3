/*
 * Implements the Room database for the single analytics_event_record table at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates that table
 * and passes create, open and destructive-migration events to any registered callbacks. onOpen
 * stores the opened database and starts invalidation tracking for the table. eventRecordDao lazily
 * builds one EventRecordDaoImpl bound to this database and returns the same instance on every
 * later call.
 */
package com.fenvevik.devicesync.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    /**
     * Volatile so the unlocked first read in eventRecordDao sees a fully constructed DAO published
     * by another thread.
     */
    private volatile EventRecordDao cachedEventRecordDao;

    @Override
    public EventRecordDao eventRecordDao() {
        // Double-checked locking: once set, the fast path skips the lock, and the second null
        // check inside the lock stops two racing threads from each building a DAO.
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
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        // Removes every row but keeps the table and its schema; no transaction wraps the delete.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `analytics_event_record`");
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // analytics_event_record is tracked for changes.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "analytics_event_record");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version, and the first hash passed after it is the same
        // string that createAllTables writes into room_master_table, so the two must stay in step.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                        // AUTOINCREMENT means SQLite never reuses the id of a deleted row; the
                        // other three columns accept NULL.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_generation_time` INTEGER, `label` TEXT, `event_data` TEXT)");
                        // room_master_table keeps the schema identity hash, which the open helper
                        // compares on later opens to detect a schema change.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '192a168bc08b5c858bbf14da00d95c17')");
                    }

                    @Override
                    public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `analytics_event_record`");
                        // The callback list is checked for null because it may be unset when no
                        // callbacks were registered.
                        final List<? extends RoomDatabase.Callback> callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (RoomDatabase.Callback _callback : callbacks) {
                                _callback.onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                        final List<? extends RoomDatabase.Callback> callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (RoomDatabase.Callback _callback : callbacks) {
                                _callback.onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                        // The database is stored before the tracker is initialised and the
                        // callbacks run, so both can rely on it.
                        AnalyticsDatabase_Impl.this.mDatabase = db;
                        AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
                        final List<? extends RoomDatabase.Callback> callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (RoomDatabase.Callback _callback : callbacks) {
                                _callback.onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
                        // Removes leftover FTS sync triggers after any migration.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    @NonNull
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            @NonNull final SupportSQLiteDatabase db) {
                        // Expected schema: id is NOT NULL and is primary-key column 1; the other
                        // columns are nullable, have position 0 (not part of the key) and no
                        // default value.
                        final HashMap<String, TableInfo.Column> _columnsAnalyticsEventRecord = new HashMap<>(4);
                        _columnsAnalyticsEventRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAnalyticsEventRecord.put("event_generation_time", new TableInfo.Column("event_generation_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAnalyticsEventRecord.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAnalyticsEventRecord.put("event_data", new TableInfo.Column("event_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEventRecord = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesAnalyticsEventRecord = new HashSet<>(0);
                        final TableInfo _infoAnalyticsEventRecord = new TableInfo("analytics_event_record", _columnsAnalyticsEventRecord, _foreignKeysAnalyticsEventRecord, _indicesAnalyticsEventRecord);
                        // Reads the actual schema from SQLite; any difference in columns, types,
                        // nullability, key position, foreign keys or indices makes the equality
                        // check fail.
                        final TableInfo _existingAnalyticsEventRecord = TableInfo.read(db, "analytics_event_record");
                        if (!_infoAnalyticsEventRecord.equals(_existingAnalyticsEventRecord)) {
                            // The failed result carries a message with the expected and found
                            // table descriptions side by side.
                            return new RoomOpenHelper.ValidationResult(false, "analytics_event_record(com.fenvevik.devicesync.database.AnalyticsEventRecord).\n"
                                    + " Expected:\n" + _infoAnalyticsEventRecord + "\n"
                                    + " Found:\n" + _existingAnalyticsEventRecord);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "192a168bc08b5c858bbf14da00d95c17", "aa413f9962309549087fa6b8afb02eb8");
        // The built helper uses the configured database name and routes create, upgrade and open
        // events to the RoomOpenHelper above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined, whatever specs are passed in.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converter instances, because getDependencies returns an empty
        // list.
        _typeConvertersMap.put(EventRecordDao.class, EventRecordDaoImpl.getDependencies());
        return _typeConvertersMap;
    }
}
