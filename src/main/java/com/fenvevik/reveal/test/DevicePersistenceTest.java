/*
 * Creates a user_devices table in a scratch SQLite database, inserts one device row by column
 * position, and reads it back to check two of its columns. setUp opens the file and sets the
 * schema version, testDevice does all the table work, and tearDown closes the handle and schedules
 * the file for deletion when the process exits.
 */
package com.fenvevik.reveal.test;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.test.AndroidTestCase;
import android.test.PerformanceTestCase;
import android.test.suitebuilder.annotation.MediumTest;

import java.io.File;

public class DevicePersistenceTest extends AndroidTestCase implements PerformanceTestCase {

    private SQLiteDatabase mDatabase;
    /**
     * Kept as a field so tearDown can schedule the same file for deletion.
     */
    private File mDatabaseFile;

    private static final int CURRENT_DATABASE_VERSION = 42;

    /**
     * UNIQUE (deviceid) ON CONFLICT REPLACE makes a second insert with the same deviceid replace
     * the earlier row. The defaults apply only when an insert leaves those columns out.
     */
    private static final String SQL_CREATE_TABLE_USER_DEVICES = "CREATE TABLE IF NOT EXISTS user_devices "
            + "( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "deviceid TEXT, " + "userid TEXT, " + "identifier TEXT, " + "serialnumber TEXT, "
                + "devicename TEXT, " + "active INTEGER DEFAULT 1, "
                + "numberofuploads INTEGER DEFAULT 0, "
                + "lastupload REAL DEFAULT CURRENT_TIMESTAMP, "
                + "lastuploadrecordcount INTEGER, "
                + "UNIQUE (deviceid) ON CONFLICT REPLACE" + ");";

    @Override
    protected void setUp() throws Exception {

        super.setUp();

        // This directory differs from the one AverageTest uses, although the file name is the
        // same.
        File dbDir = getContext().getDir("tests", Context.MODE_PRIVATE);
        mDatabaseFile = new File(dbDir, "database_test.db");

        if (mDatabaseFile.exists()) {
            mDatabaseFile.deleteOnExit();
        }

        mDatabase = SQLiteDatabase.openOrCreateDatabase(mDatabaseFile.getPath(), null);
        assertNotNull(mDatabase);

        mDatabase.setVersion(CURRENT_DATABASE_VERSION);

    }

    @Override
    protected void tearDown() throws Exception {
        mDatabase.close();
        // deleteOnExit removes the file only when the process ends, so it stays on disk for the
        // rest of the run.
        mDatabaseFile.deleteOnExit();

        super.tearDown();
    }

    @Override
    public int startPerformance(Intermediates intermediates) {

        return 0;
    }

    @Override
    public boolean isPerformanceOnly() {

        return false;
    }

    @MediumTest
    public void testDevice() {


        mDatabase.execSQL(SQL_CREATE_TABLE_USER_DEVICES);

        // With no column list, the ten values fill the ten columns in declaration order.
        // devicename gets the sixth value, lastupload gets the ninth in place of its
        // CURRENT_TIMESTAMP default, and _id is set explicitly to 1.
        mDatabase.execSQL("INSERT INTO  user_devices values('1','E2:86:01:C6:47:BE','12','1','1','1','12122012','12122012','1','12123')");

        String table = "user_devices";

        Cursor cursorGlucose = mDatabase.query(table, null, null, null, null, null, "ROWID");

        if (cursorGlucose != null) {
            try {

            // On an empty table moveToFirst returns false and both assertions are skipped. The
            // finally block closes the cursor even when an assertion throws.
            if (cursorGlucose.moveToFirst()) {

                assertEquals("1", cursorGlucose.getString(cursorGlucose.getColumnIndex("devicename")));
                assertEquals("1", cursorGlucose.getString(cursorGlucose.getColumnIndex("lastupload")));

            }
            } finally {
                cursorGlucose.close();
            }
        }

    }
}
