/*
 * Stand-in for SQLCipher's SQLiteMisuseException: an SQLite library misuse error.
 */
package net.sqlcipher.database;

public class SQLiteMisuseException extends android.database.sqlite.SQLiteException {
    public SQLiteMisuseException(String error) {
        super(error);
    }
}
