/*
 * Syncs twice, with one reading in the first transfer and two in the second, then taps the image
 * on the last-reading card. The main container should then hold EventDetailFragment, whose
 * subtitle gives the reading count of the newest transfer only: 2, not 3.
 */
package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.settle;
import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Last meter sync": a tap on the last reading lists the readings of the newest transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class EventDetailFragmentTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void theLastReadingOpensTheReadingsOfTheLastSync() throws Exception {
        // This first transfer holds the single older reading, which must not be counted.
        SummaryScreens screens = new SummaryScreens().reading(90, 60 * 5).sync();
        SummaryActivity summary = screens.reading(120, 1).reading(250, 2).sync().open();
        summary.findViewById(R.id.lastReadingView).findViewById(R.id.image_view).performClick();
        settle();

        assertTrue(summary.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container)
                instanceof EventDetailFragment);
        // event_detail_text is formatted with 2, the size of the second transfer.
        assertEquals(String.format(summary.getString(R.string.event_detail_text), 2),
                texts(summary.findViewById(R.id.main_fragment_container), R.id.subtitle_text_2).get(0));
        assertEquals("mg/dL", texts(summary.findViewById(R.id.main_fragment_container), R.id.item_third_text).get(0)); // each reading's unit (read 'US')
    }
}
