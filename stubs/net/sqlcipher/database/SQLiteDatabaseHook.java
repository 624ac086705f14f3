/*
 * Stand-in for SQLCipher's SQLiteDatabaseHook: called on every open, before and after the key is
 * given (see SQLiteOpenHelper here).
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
