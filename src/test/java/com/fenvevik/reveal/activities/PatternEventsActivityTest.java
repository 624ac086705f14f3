/*
 * Syncs three high evening readings, takes the first pattern that the result summary finds, and
 * opens its readings as the patterns tab would. It then tags one reading, saves, and counts the
 * tagged entries in the store. It reuses LastReadingActivityTest's synced and await, and
 * AddAnEventActivityTest's idle and save.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.model.Measurement;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ResultSummaryService;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;

/** The readings of a high pattern, opened as the patterns tab opens one, are listed and can be tagged. */
@RunWith(RobolectricTestRunner.class)
public class PatternEventsActivityTest {

    /**
     * UTC midnight, minus daysAgo, plus 21 hours and the given minutes. For example, evening(3,
     * -20) is 20:40 UTC three days ago.
     */
    private static DateTime evening(int daysAgo, int minutes) {
        return new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay().minusDays(daysAgo).plusHours(21).plusMinutes(minutes);
    }

    @Test
    public void theReadingsOfAHighPatternAreListedAndTagged() throws Exception {
        // Readings of 350, 360 and 370 on three different evenings at 21:00, 21:30 and 20:40 UTC.
        // synced stores them under the same wall-clock fields.
        LastReadingActivityTest.synced(new int[] {350, 360, 370},
                new DateTime[] {evening(1, 0), evening(2, 30), evening(3, -20)});
        // Uses a 14-day window. The first summary item must be the high pattern for the rest of
        // the test to hold.
        ReadingGroup high = PortalTestSupport.provided(ResultSummaryService.class).summarize(14).getItems().get(0);
        assertEquals(ReadingFilter.Level.HIGH, high.getLevel());
        // As the patterns tab opens a pattern: its readings by id.
        List<GlucoseEntry> readings = LastReadingActivityTest.await(
                PortalTestSupport.provided(EventRepository.class).loadEventsByIds(high.getTagNames()));
        Context context = ApplicationProvider.getApplicationContext();
        PatternEventsActivity screen = Robolectric.buildActivity(PatternEventsActivity.class,
                PatternEventsActivity.createSinglePatternIntent(high, readings, context)).setup().get();
        AddAnEventActivityTest.idle();

        assertEquals(context.getString(R.string.high_pattern),
                ((android.widget.TextView) screen.binding.eventActionBar.findViewById(R.id.title_4)).getText().toString());
        // Each of the three readings gets its own row.
        assertEquals(3, screen.eventViews.size());
        screen.eventViews.get(0).findViewById(R.id.secondImageLayout).performClick(); // "after meal"
        AddAnEventActivityTest.save(screen);

        assertTrue(screen.isFinishing());
        // The window starts at 21:00 four days ago and ends a day from now, so it covers all three
        // readings. Exactly one should carry the after-meal tag.
        int tagged = 0;
        for (GlucoseEntry reading : LastReadingActivityTest.await(screen.readingRepository.loadEntriesBetween(
                evening(4, 0).getMillis(), DateTime.now().plusDays(1).getMillis()))) {
            tagged += reading.getActivityType() == Measurement.MealTag.AFTER.getCode() ? 1 : 0;
        }
        assertEquals(1, tagged);
    }
}
