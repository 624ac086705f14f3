/*
 * Stand-in for SQLCipher's DefaultDatabaseErrorHandler: deletes the corrupt database file, as
 * Android's does.
 */
package net.sqlcipher;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class DefaultDatabaseErrorHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        android.database.sqlite.SQLiteDatabase.deleteDatabase(new File(dbObj.getPath()));
    }
}
