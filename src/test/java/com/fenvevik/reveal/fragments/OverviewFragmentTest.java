package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Summary screen's home tab: the timeline of synced readings with its cards, the last-reading panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class OverviewFragmentTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void theTimelineListsSyncedReadingsNewestFirstUnderTheLastReading() throws Exception {
        SummaryActivity summary = new SummaryScreens().reading(120, 1).reading(250, 2).reading(60, 24 * 60 + 1)
                .reading(90, 3 * 24 * 60).sync().open();
        View timeline = summary.findViewById(R.id.main_fragment_container);

        List<String> values = texts(timeline, R.id.directionText);
        assertEquals(4, values.size());
        assertTrue(values.get(0), values.get(0).startsWith("120"));
        assertTrue(values.get(1), values.get(1).startsWith("250"));
        assertTrue(values.get(2), values.get(2).startsWith("60"));
        // Each at its own reading time, not at the time of the sync.
        List<String> dates = texts(timeline, R.id.dateText);
        assertNotEquals(dates.get(0), dates.get(1));
        assertTrue(dates.get(2), dates.get(2).startsWith(summary.getString(R.string.date_yesterday)));
        // A reading of this week under its day's name.
        String weekday = LocalDate.now().minusDays(3).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
        assertTrue(dates.get(3), dates.get(3).startsWith(weekday));
        // The goal card counts today's tests; the last-reading panel shows the newest.
        assertEquals(String.format(summary.getString(R.string.news_feed_text_2), "2"), texts(timeline, R.id.tvStatusCounter).get(0));
        assertTrue(texts(summary.findViewById(R.id.lastReadingView), R.id.custom_text_view3_4).get(0).startsWith("120"));
    }
}
