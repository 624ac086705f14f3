/*
 * Builds the legacy schema with CedarSQLiteOpenHelper and puts one device row in it. It then opens
 * the file through RevealDatabaseHelper, which upgrades it, and compares the upgraded tables and
 * columns with those of a fresh install. Before each open, the helper's singleton is reset and
 * reveal.db deleted, so the helper sees only the file meant for it: an old one, or none.
 */
package com.fenvevik.reveal.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** A reveal.db left by the older generation (the legacy helper's schema, v4) is brought up to v31. */
@RunWith(RobolectricTestRunner.class)
public class RevealDatabaseUpgradeTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /**
     * Maps each table to its column names, leaving out SQLite's internal tables and
     * android_metadata. TreeMap and TreeSet sort both, so two schemas compare equal whatever order
     * they were built in.
     */
    private static Map<String, TreeSet<String>> schema(SQLiteDatabase db) {
        Map<String, TreeSet<String>> tables = new TreeMap<>();
        try (Cursor t = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (t.moveToNext()) {
                TreeSet<String> columns = new TreeSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + t.getString(0) + ")", null)) {
                    while (c.moveToNext()) columns.add(c.getString(1));
                }
                tables.put(t.getString(0), columns);
            }
        }
        return tables;
    }

    @Test
    public void legacyV4FileUpgradesToTheFreshInstallSchema() {
        // The app's start made a current file; an older install has only its own.
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
        context.deleteDatabase("reveal.db");
        android.database.sqlite.SQLiteDatabase legacy = CedarSQLiteOpenHelper.newInstance(context).getWritableDatabase();
        legacy.execSQL("INSERT INTO user_devices(serialnumber, lastupload, lastuploadtestcounter) VALUES ('S1', 1000, 5)");
        legacy.close();

        SQLiteDatabase upgraded = RevealDatabaseHelper.getInstance(context).openWritable();
        assertEquals(31, upgraded.getVersion());
        // The legacy row held 5 in lastuploadtestcounter, and after the upgrade it reads 4.
        try (Cursor c = upgraded.rawQuery("SELECT lastuploadtestcounter FROM user_devices", null)) {
            c.moveToFirst();
            assertEquals(4, c.getInt(0));
        }
        Map<String, TreeSet<String>> afterUpgrade = schema(upgraded);

        // Resets and deletes again so that getInstance creates a fresh file, whose schema must
        // equal the upgraded one.
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
        context.deleteDatabase("reveal.db");
        assertEquals(schema(RevealDatabaseHelper.getInstance(context).openWritable()), afterUpgrade);
    }
}
