/*
 * Tests reading groups at two levels. One test stores readings through the content provider and
 * reads the groups back through ResultSummaryService, including after a later insert. The other
 * tests call GroupBuilder, ReadingFilter, ReadingGroupRepository and LevelComparator directly,
 * with readings and groups built in memory. All times come from the at helper on UTC days, and two
 * static singletons are cleared around each test so that each test starts without them.
 */
package reading.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.provider.contract.UserResultsContract;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.GlucoseRange;
import app.model.ProgressSummary;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ResultSummaryService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import preferences.BooleanPreference;

/**
 * Recurring patterns: readings of one level at a similar time of day on several days
 * form a group; grouping by time bounds, the filters' strict limits and the groups' order.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingGroupsTest {
    private static final long HOUR = 3_600_000L;
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * This runs both before and after each test, so that ReadingGroupRepository.instance and the
     * database helper's static instance never outlive the Robolectric application they were built
     * for.
     */
    @Before
    @After
    public void tearDown() throws Exception {
        ReadingGroupRepository.instance = null;
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /** Time of day in hours on the UTC day `daysAgo` before today (the grouping counts in UTC). */
    private static long at(int daysAgo, double hours) {
        // Midnight UTC of today, minus the days, plus the hours cast to whole milliseconds: at(2,
        // 7.5) is two UTC midnights back plus 27,000,000 ms.
        return new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay().minusDays(daysAgo).getMillis() + (long) (hours * HOUR);
    }

    /**
     * Each row is active, is not a future reading and has tag type -1. Readingdate and dateupdated
     * share the reading time, and the manual flag sets ismanual.
     */
    private void result(String id, float value, long when, boolean manual) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("userid", "u");
        v.put("isfuture", 0);
        v.put("ismanual", manual ? 1 : 0);
        v.put("value", value);
        v.put("readingdate", when);
        v.put("dateupdated", when);
        v.put("active", 1);
        v.put("tagtype", -1);
        context.getContentResolver().insert(UserResultsContract.CONTENT_URI, v);
    }

    /**
     * The advanced flag reads from a prefs file of this test's own. The formatter and the range
     * manager come from PortalTestSupport.
     */
    private ResultSummaryService summaryService() throws ReflectiveOperationException {
        SharedPreferences prefs = context.getSharedPreferences("groups-test", Context.MODE_PRIVATE);
        GlucoseUnitFormatter formatter = PortalTestSupport.provided(GlucoseUnitFormatter.class);
        ReadingRangeManager ranges = PortalTestSupport.provided(ReadingRangeManager.class);
        return new ResultSummaryService(context, ranges, new BooleanPreference(prefs, "advanced"), formatter);
    }

    @Test
    public void storedReadingsFormLowAndHighPatternsNewestFirst() throws Exception {
        // Two automatic lows at about 07:00 and three highs between 20:30 and 22:00, each on a
        // different day. The manual low and the lone 150 end up in no group.
        result("low1", 40f, at(1, 7), false);
        result("low2", 45f, at(2, 7.5), false);
        result("lowManual", 40f, at(3, 7), true);
        result("high1", 350f, at(1, 21), false);
        result("high2", 360f, at(2, 22), false);
        result("high3", 370f, at(3, 20.5), false);
        result("normal", 150f, at(4, 21), false);

        ProgressSummary summary = summaryService().summarize(14);

        assertEquals(1, summary.getCompleted());
        assertEquals(1, summary.getTotal());
        // The high group comes first because its base, yesterday at 21:00, is later than either
        // low reading.
        ReadingGroup high = summary.getItems().get(0);
        ReadingGroup low = summary.getItems().get(1);
        assertEquals(ReadingFilter.Level.HIGH, high.getLevel());
        assertEquals(at(1, 21), high.getTimestamp());
        assertEquals(Arrays.asList("high1", "high2", "high3"), ids(high.getReadings()));
        // The bounds are the readings at the widest gaps on either side of the base's clock time.
        assertEquals(at(3, 20.5), high.getStartTime());
        assertEquals(at(2, 22), high.getEndTime());
        assertEquals(ReadingFilter.Level.LOW, low.getLevel());
        assertEquals(Arrays.asList("low1", "low2"), ids(low.getReadings()));

        // A reading stored later (a sync) regroups the shown patterns. Bases are taken oldest
        // first, so the two older lows now pair up and the newest is left out.
        result("low3", 42f, at(3, 7), false);
        // Draining the main looper lets work queued by the insert run before the groups are
        // summarized again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        low = summaryService().summarize(14).getItems().get(1);
        assertEquals(Arrays.asList("low2", "low3"), ids(low.getReadings()));
    }

    @Test
    public void groupsNeedDistinctDaysWithinAThreeHourSpread() throws Exception {
        ReadingFilter high = new ReadingFilter(ReadingFilter.Level.HIGH, true, true, 3);
        // Every reading from the readings helper is 300, above the 180 limit, so only their times
        // decide the grouping.
        GlucoseRange range = new GlucoseRange();
        range.setRangeLow(70f);
        range.setRangeHigh(180f);
        // +2 h and -1.5 h around the base make 3.5 h in any order of trying: no group.
        assertTrue(GroupBuilder.buildGroups(high, readings(at(1, 12), at(2, 14), at(3, 10.5)), 0, 0, range, false).isEmpty());
        // +1 h and -1.5 h fit.
        assertEquals(1, GroupBuilder.buildGroups(high, readings(at(1, 12), at(2, 13), at(3, 10.5)), 0, 0, range, false).size());
        // Two readings on one other day count as one day.
        assertTrue(GroupBuilder.buildGroups(high, readings(at(1, 12), at(2, 12), at(2, 13)), 0, 0, range, false).isEmpty());
        // Readings before the start date join a group but never found one.
        assertTrue(GroupBuilder.buildGroups(high, readings(at(2, 12), at(3, 12), at(4, 12)), at(1, 0), 0, range, false).isEmpty());
        // With the base on the start day itself, the same three-day pattern forms a group.
        assertEquals(1, GroupBuilder.buildGroups(high, readings(at(1, 12), at(2, 12), at(3, 12)), at(1, 0), 0, range, false).size());
    }

    @Test
    public void filtersAreStrictAndUseMealBoundsOnlyWhenAsked() throws Exception {
        GlucoseRange range = new GlucoseRange();
        range.setRangeLow(70f);
        range.setRangeHigh(180f);
        // The before-meal limits apply only when matches gets true as its last argument and the
        // reading's second constructor value is 0.
        range.rangeLowBeforeMeal = 80f;
        range.rangeHighBeforeMeal = 130f;
        ReadingFilter low = new ReadingFilter(ReadingFilter.Level.LOW, true, true, 2);
        ReadingFilter high = new ReadingFilter(ReadingFilter.Level.HIGH, true, true, 3);
        Reading beforeMeal = new Reading("b", 0, -1, false, 75f, at(1, 8), null);
        assertFalse(low.matches(beforeMeal, 0, range, false));
        assertTrue(low.matches(beforeMeal, 0, range, true));
        // A value of exactly 80 is not below the before-meal low of 80, so the limits are strict.
        assertFalse(low.matches(new Reading("b", 0, -1, false, 80f, at(1, 8), null), 0, range, true));
        // This reading's second value is -1, so the limit of 180 applies even when meal bounds are
        // asked for. 180.04 is not counted as high, while 180.1 is.
        assertFalse(high.matches(new Reading("h", -1, -1, false, 180.04f, at(1, 8), null), 0, range, true));
        assertTrue(high.matches(new Reading("h", -1, -1, false, 180.1f, at(1, 8), null), 0, range, true));
        // Manual, already grouped and too old readings never match.
        assertFalse(low.matches(new Reading("m", -1, -1, true, 40f, at(1, 8), null), 0, range, false));
        // The third constructor value of 1 is what marks this reading as already grouped.
        assertFalse(low.matches(new Reading("g", -1, 1, false, 40f, at(1, 8), null), 0, range, false));
        // at(0, 0) is today's UTC midnight, which is later than this reading's time of yesterday
        // at 08:00.
        assertFalse(low.matches(new Reading("o", -1, -1, false, 40f, at(1, 8), null), at(0, 0), range, false));
    }

    @Test
    public void groupsSortNewestFirstAndLinkSameLevelGroupsAtCloseTimes() throws Exception {
        // Each group gets a base time plus start and end bounds. Only lowToday and lowEarlier
        // share both their level and a morning window.
        ReadingGroup lowToday = group(ReadingFilter.Level.LOW, at(1, 7), at(2, 6), at(3, 8));
        ReadingGroup lowEarlier = group(ReadingFilter.Level.LOW, at(5, 7), at(6, 6.5), at(7, 8.5));
        ReadingGroup lowEvening = group(ReadingFilter.Level.LOW, at(4, 19), at(5, 18), at(6, 20));
        ReadingGroup high = group(ReadingFilter.Level.HIGH, at(2, 7), at(3, 6), at(4, 8));
        List<ReadingGroup> sorted = ReadingGroupRepository.sortByTimestamp(
                new ArrayList<>(Arrays.asList(lowEarlier, high, lowEvening, lowToday)));
        // Sorted by base, newest first: yesterday at 07:00, two days ago at 07:00, four days ago
        // at 19:00, then five days ago at 07:00.
        assertEquals(Arrays.asList(lowToday, high, lowEvening, lowEarlier), sorted);

        ReadingGroupRepository.linkNearbyGroups(sorted);
        // The member list starts with the group itself. The high group sits in the same morning
        // window but on the other level, and lowEvening is low but centred near 19:00, so neither
        // is linked.
        assertEquals(Arrays.asList(lowToday, lowEarlier), lowToday.getGroupMembers(true));
        assertTrue(high.getGroupMembers(true).isEmpty());
        assertTrue(lowEvening.getGroupMembers(true).isEmpty());

        List<ReadingGroup> byLevel = new ArrayList<>(Arrays.asList(high, lowToday));
        byLevel.sort(new LevelComparator());
        assertEquals(lowToday, byLevel.get(0));
    }

    /**
     * Sets only the level and the three times that the sort and link steps are given.
     */
    private static ReadingGroup group(ReadingFilter.Level level, long base, long start, long end) {
        ReadingGroup group = new ReadingGroup();
        group.setLevel(level);
        group.setTimestamp(base);
        group.setStartTime(start);
        group.setEndTime(end);
        return group;
    }

    private static ArrayList<Reading> readings(long... times) {
        ArrayList<Reading> list = new ArrayList<>();
        // Ids run r0, r1 and so on, by position. Every reading is automatic, has -1 for its second
        // and third constructor values, and has a value of 300.
        for (long t : times) list.add(new Reading("r" + list.size(), -1, -1, false, 300f, t, null));
        return list;
    }

    private static List<String> ids(List<Reading> readings) {
        List<String> ids = new ArrayList<>();
        for (Reading r : readings) ids.add(r.getId());
        return ids;
    }
}
