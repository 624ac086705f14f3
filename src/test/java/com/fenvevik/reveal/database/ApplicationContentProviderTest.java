/*
 * Exercises reveal.db through the content resolver, the way the app reaches it. The tests cover a
 * fresh file's version and seed rows, and an insert, read, update and delete round for each listed
 * table. They also cover item URIs combined with a selection, the QUERY_GROUP_BY parameter, bulk
 * inserts, and the number of content observers two DAOs leave on the user-events URI. The database
 * helper's singleton is cleared after every test, so the next test opens its own.
 */
package com.fenvevik.reveal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.dao.EventDao;
import com.fenvevik.reveal.dao.UserEventsDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/** reveal.db through the provider the manifest registers (authority com.fenvevik.reveal). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationContentProviderTest {
    private static final Uri BASE = Uri.parse("content://com.fenvevik.reveal");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = ApplicationProvider.getApplicationContext().getContentResolver();
    }

    @After
    public void tearDown() {
        // The helper is a process-wide singleton holding the first Context; each test has its own.
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /**
     * Builds values from alternating column and value arguments and stores each value as its
     * String.valueOf text, so 6.5 goes in as "6.5". That is why the round trip below can compare
     * getAsString with the cursor's getString.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        return v;
    }

    /**
     * Counts the rows a query returns; try-with-resources closes the cursor afterwards.
     */
    private int count(Uri uri, String selection) {
        try (Cursor c = resolver.query(uri, null, selection, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void freshInstallCreatesSchemaV31WithSeedRows() {
        // A fresh install seeds the country table, so exactly one row for IE exists before any
        // test writes. The helper then reports version 31.
        try (Cursor c = resolver.query(Uri.withAppendedPath(BASE, "country"), null, "country_iso = 'IE'", null, null)) {
            assertEquals(1, c.getCount());
        }
        assertEquals(31, RevealDatabaseHelper.getInstance(ApplicationProvider.getApplicationContext()).openReadable().getVersion());
    }

    @Test
    public void insertQueryUpdateDeleteEachTableTheAppUses() {
        // A LinkedHashMap keeps the tables in the order listed. Each assertion carries the table
        // name, so a failure names the table it hit.
        Map<String, ContentValues> rows = new LinkedHashMap<>();
        rows.put("user_events", values("userid", "u", "eventtype", 1, "value", 120, "daterecorded", 1, "dateupdated", 1));
        rows.put("user_results", values("userid", "u", "isfuture", 0, "ismanual", 1, "value", 120, "dateupdated", 1));
        rows.put("user_ranges", values("userid", "u", "rangelow", 70, "rangehigh", 180, "timezonerecorded", 0,
                "rangehighbeforemeal", 130, "rangelowbeforemeal", 70, "rangelowaftermeal", 70, "rangehighaftermeal", 180));
        rows.put("user_reminders", values("userid", "u", "repeattype", 0, "title", "t", "dateupdated", 1, "status", 1, "dateref", 1));
        rows.put("reminders", values("title", "t", "status", 0));
        rows.put("user_devices", values("serialnumber", "S1", "devicename", "Meter"));
        rows.put("office", values("name", "Clinic", "status", 0));
        rows.put("user_a1c", values("value", 6.5, "daterecorded", 1, "dateupdated", 1));
        rows.put("user_settings", values("awardsOn", 0));
        rows.put("user_goal_settings", values("type", 1, "value", 4, "dateRecorded", "2024-01-01"));
        rows.put("mentor_tips", values("userResultId", "r", "dateUpdated", 1));
        rows.put("user_notes", values("userresultid", "r", "notes", "n", "dateupdated", 1));
        for (Map.Entry<String, ContentValues> e : rows.entrySet()) {
            Uri table = Uri.withAppendedPath(BASE, e.getKey());
            Uri item = resolver.insert(table, e.getValue());
            // The checked column is whichever key the values' key set yields first. It is read
            // back through the row's item URI, set to 7, found once by a table-wide selection, and
            // deleted, after which the item URI finds no row.
            String key = e.getValue().keySet().iterator().next();
            try (Cursor c = resolver.query(item, new String[]{key}, null, null, null)) {
                assertTrue(e.getKey(), c.moveToFirst());
                assertEquals(e.getKey(), e.getValue().getAsString(key), c.getString(0));
            }
            // An update or delete through an item URI must touch exactly one row.
            assertEquals(e.getKey(), 1, resolver.update(item, values(key, "7"), null, null));
            assertEquals(e.getKey(), 1, count(table, key + " = '7'"));
            assertEquals(e.getKey(), 1, resolver.delete(item, null, null));
            assertEquals(e.getKey(), 0, count(item, null));
        }
    }

    @Test
    public void itemUriAndsSelectionGroupsAndBulkInserts() {
        Uri table = Uri.withAppendedPath(BASE, "reminders");
        // bulkInsert returns the number of rows written, two here.
        assertEquals(2, resolver.bulkInsert(table, new ContentValues[]{values("title", "a", "status", 1), values("title", "b", "status", 1)}));
        Uri item = resolver.insert(table, values("title", "c", "status", 0));
        // Row c has status 0, so with its item URI the selection status = 1 matches nothing and
        // status = 0 matches one. This shows the id is combined with the selection rather than
        // replacing it.
        assertEquals(0, count(item, "status = 1"));
        assertEquals(1, count(item, "status = 0"));
        // Grouping rows a, b and c by status gives two rows: one for status 1 and one for status
        // 0.
        Uri grouped = table.buildUpon().appendQueryParameter("QUERY_GROUP_BY", "status").build();
        try (Cursor c = resolver.query(grouped, new String[]{"status"}, "title IN ('a','b','c')", null, null)) {
            assertEquals(2, c.getCount());
        }
        // A path with no matching table is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(Uri.withAppendedPath(BASE, "nothing"), null, null, null, null));
    }

    @Test
    public void theLatestEventReadTwiceLeavesOneObserver() {
        // Two reads through separate EventDao instances must add one observer in total, not one
        // each.
        int before = shadowOf(resolver).getContentObservers(UserEventsColumns.CONTENT_URI).size();
        new EventDao(ApplicationProvider.getApplicationContext()).get();
        new EventDao(ApplicationProvider.getApplicationContext()).get();
        assertEquals(before + 1, shadowOf(resolver).getContentObservers(UserEventsColumns.CONTENT_URI).size());
    }

    @Test
    public void theUserEventReadTwiceLeavesOneObserver() {
        // Two UserEventsDao instances read the events; of the URI's observers, exactly one may be
        // a class nested in UserEventsDao.
        new UserEventsDao(ApplicationProvider.getApplicationContext()).get();
        new UserEventsDao(ApplicationProvider.getApplicationContext()).get();
        // Each event's open cursor watches the table too; only the DAO's own observers count here.
        assertEquals(1, shadowOf(resolver).getContentObservers(UserEventsColumns.CONTENT_URI).stream()
                .filter(o -> o.getClass().getEnclosingClass() == UserEventsDao.class).count());
    }
}
