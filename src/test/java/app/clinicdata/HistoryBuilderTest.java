package app.clinicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.provider.contract.UserEventsContract;
import app.provider.contract.UserResultsContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.ReadingSet;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingRangeManager;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import preferences.BooleanPreference;

/**
 * The logbook's day grid: one row per day, newest first, five time slots from the
 * user's period ends; each slot shows its newest reading, split by meal tag, and flags further
 * readings and events.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryBuilderTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /** A meter time: the wall clock of a local day, stored as if it were UTC. */
    private static long yesterdayAt(int hour, int minute) {
        return LocalDate.now().minusDays(1).toDateTime(new LocalTime(hour, minute), DateTimeZone.UTC).getMillis();
    }

    private void result(String id, float value, int tag, long when) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("userid", "u");
        v.put("isfuture", 0);
        v.put("ismanual", 0);
        v.put("value", value);
        v.put("readingdate", when);
        v.put("dateupdated", when);
        v.put("active", 1);
        v.put("tagtype", tag);
        context.getContentResolver().insert(UserResultsContract.CONTENT_URI, v);
    }

    private HistoryBuilder builder() throws ReflectiveOperationException {
        SharedPreferences prefs = context.getSharedPreferences("history-test", Context.MODE_PRIVATE);
        GlucoseUnitFormatter formatter = PortalTestSupport.provided(GlucoseUnitFormatter.class);
        ReadingRangeManager ranges = PortalTestSupport.provided(ReadingRangeManager.class);
        return new HistoryBuilder(context, ranges, new BooleanPreference(prefs, "advanced"), formatter);
    }

    @Test
    public void daysShowEachSlotsNewestReadingAndFlagTheRest() throws Exception {
        result("r8", 100f, -1, yesterdayAt(8, 0));
        result("r9", 120f, -1, yesterdayAt(9, 30));
        result("r12", 90f, 0, yesterdayAt(12, 0));
        result("r15", 650f, 1, yesterdayAt(15, 0));
        result("r22", 140f, 1, yesterdayAt(22, 0));
        result("old", 100f, -1, yesterdayAt(8, 0) - 10 * 86_400_000L);
        ContentValues event = new ContentValues();
        event.put("id", "e2");
        event.put("userid", "u");
        event.put("eventtype", 2);
        event.put("daterecorded", yesterdayAt(2, 0));
        event.put("dateupdated", yesterdayAt(2, 0));
        event.put("readingdate", yesterdayAt(2, 0));
        event.put("active", 1);
        context.getContentResolver().insert(UserEventsContract.CONTENT_URI, event);

        List<ReadingSet> days = builder().getHistory(7);

        assertEquals(7, days.size());
        assertTrue(days.get(0).getTimestamp() > days.get(1).getTimestamp());
        ReadingSet yesterday = days.get(1);
        // Overnight (until 05:00): the event flags the slot.
        assertTrue(yesterday.getFirst().getEntry().isFlagged());
        // Morning: the newest reading shows, the older one is kept as a flagged extra.
        assertEquals("r9", yesterday.getSecond().getEntry().getTitle());
        assertEquals("120", yesterday.getSecond().getEntry().getDescription());
        assertTrue(yesterday.getSecond().getEntry().isFlagged());
        assertTrue(yesterday.getSecond().getEntry().getTags().contains("r8"));
        // Afternoon: before-meal and after-meal readings take the two halves; above the meter
        // limit a reading reads "High".
        assertEquals("r12", yesterday.getThird().getSecondaryEntry().getTitle());
        assertEquals("r15", yesterday.getThird().getPrimaryEntry().getTitle());
        assertEquals(context.getString(R.string.high), yesterday.getThird().getPrimaryEntry().getDescription());
        // Night: a meal tag does not split the slot.
        assertEquals("r22", yesterday.getFifth().getEntry().getTitle());
        assertNull(yesterday.getFifth().getPrimaryEntry());
        assertNull(yesterday.getFourth().getEntry().getTitle());
    }
}
