/*
 * Stand-in for SQLCipher's DatabaseErrorHandler (SQLCipher's native library cannot load on the JVM;
 * see database/SQLiteDatabase here): called when a database file turns out to be corrupt.
 */
package net.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
