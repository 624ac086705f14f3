/*
 * Stand-in for SQLCipher's SQLiteDatabase. SQLCipher's native library cannot load on the JVM, so
 * this replacement hands each call on to Android's SQLite (which Robolectric runs). It does no
 * encryption: a key is accepted and not applied, so files are plain SQLite, and the cipher PRAGMAs
 * and functions that SQLite does not know behave as SQLite treats them. Only the members the app
 * calls are here.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    /** Builds cursors for queries; the replacement always uses Android's default cursors. */
    public interface CursorFactory {
    }

    /**
     * SQLCipher's database holds one lock from beginTransaction to endTransaction, and close takes
     * it too, so a close from another thread waits for an open transaction to end. Android's
     * SQLite has no such lock; this keeps one per open database for the wrappers that share it.
     */
    private static final Map<android.database.sqlite.SQLiteDatabase, ReentrantLock> LOCKS = new WeakHashMap<>();

    final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook) {
        SQLiteDatabase database = openDatabase(path, password, factory, flags);
        hook.preKey(database);
        hook.postKey(database);
        return database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** Runs a statement that may return rows (PRAGMA, SELECT) and drops them. */
    public void rawExecSQL(String sql) {
        try (Cursor cursor = database.rawQuery(sql, null)) {
            cursor.moveToFirst();
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return database.insertOrThrow(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    private ReentrantLock lock() {
        synchronized (LOCKS) {
            return LOCKS.computeIfAbsent(database, db -> new ReentrantLock());
        }
    }

    public void beginTransaction() {
        lock().lock();
        try {
            database.beginTransaction();
        } catch (RuntimeException e) {
            lock().unlock();
            throw e;
        }
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        ReentrantLock lock = lock();
        try {
            database.endTransaction();
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    public boolean yieldIfContendedSafely() {
        return database.yieldIfContendedSafely();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public String getPath() {
        return database.getPath();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public void close() {
        ReentrantLock lock = lock();
        lock.lock();
        try {
            database.close();
        } finally {
            lock.unlock();
        }
    }
}
