package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.EventView;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A reading typed by hand after the account sync: the sync writes it back from the server as it sent it up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class AccountSyncedEntryEditTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** Still one typed by hand, its value can be edited from the home timeline; the meter's reading stays the meter's. */
    @Test
    public void aReadingTypedByHandStaysEditableAfterTheAccountSync() throws Exception {
        SummaryScreens screens = new SummaryScreens().reading(118, 60).sync();
        GlucoseEntry typed = new GlucoseEntry(); // as the "+" menu's blood sugar entry stores it
        typed.setGlucose(123);
        typed.setTimestamp(DateTime.now().minusMinutes(5).getMillis());
        EventRepository events = PortalTestSupport.provided(EventRepository.class);
        SummaryScreens.await(events.addReading(typed, null));
        SummaryScreens.await(PortalTestSupport.provided(NetworkDataService.class).sync());

        EventView reading = TimelineEntryEditTest.openRow(screens.open(), "123");
        reading.getValueEditText().setText("137");
        reading.getRootView().findViewById(R.id.title_3).performClick(); // Save
        SummaryScreens.settle();
        List<GlucoseEntry> entries = SummaryScreens.await(events.loadEntriesBetween(
                DateTime.now().minusDays(1).getMillis(), DateTime.now().plusDays(1).getMillis()));
        assertEquals(137f, entries.get(0).getGlucose(), 0f);
        assertTrue(entries.get(0).isActive());
        assertEquals(118f, entries.get(1).getGlucose(), 0f);
        assertFalse(entries.get(1).isActive()); // the meter's
    }

    /** The sync writes it back with the creation time it went up with, not 0. */
    @Test
    public void aReadingKeepsItsCreationTimeThroughTheAccountSync() throws Exception {
        PortalTestSupport.logIn("bob@example.com", "Secret1!");
        long before = System.currentTimeMillis();
        GlucoseEntry typed = new GlucoseEntry();
        typed.setGlucose(123);
        typed.setTimestamp(DateTime.now().minusMinutes(5).getMillis());
        EventRepository events = PortalTestSupport.provided(EventRepository.class);
        SummaryScreens.await(events.addReading(typed, null));
        SummaryScreens.await(PortalTestSupport.provided(NetworkDataService.class).sync());
        List<GlucoseEntry> entries = SummaryScreens.await(events.loadEntriesBetween(
                DateTime.now().minusDays(1).getMillis(), DateTime.now().plusDays(1).getMillis()));
        assertTrue(entries.get(0).getStartTime() >= before);
    }
}
