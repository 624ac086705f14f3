package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.await;
import static com.fenvevik.reveal.fragments.SummaryScreens.settle;
import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.content.TrendCategory;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.dialogs.DismissDialog;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The logbook tab: the classic grid of days, the daily pager with its totals, the legend, the view kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class AnalysisFragmentTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void theLogbookShowsDaysOfReadingsAndKeepsTheChosenView() throws Exception {
        SummaryScreens screens = new SummaryScreens().reading(120, 1).reading(60, 24 * 60 + 1).sync();
        await(PortalTestSupport.provided(EventRepository.class).addEvent(TrendCategory.CARBS, 40, "", -1, DateTime.now().minusMinutes(2), null));
        SummaryActivity summary = screens.open();
        summary.findViewById(R.id.tb_logbook).performClick();
        settle();

        // The classic grid: one row a day, newest first, each reading in its time slot.
        View classic = summary.findViewById(R.id.classicView);
        assertEquals(View.VISIBLE, classic.getVisibility());
        List<String> cells = texts(classic, R.id.entry_text);
        cells.removeIf(String::isEmpty);
        assertEquals(List.of("120", "60"), cells.subList(0, 2));

        // The daily pager, then its legend, which a tap closes.
        summary.findViewById(R.id.secondButton).performClick();
        settle();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.pager).getVisibility());
        assertEquals(View.GONE, classic.getVisibility());
        // Today's page: its graph has room to plot the readings, and the carbs row sums the day.
        View pager = summary.findViewById(R.id.pager);
        assertTrue(pager.findViewById(R.id.graphView).getHeight() > 0);
        assertTrue(texts(pager, R.id.textView2).contains("Total 40 g"));
        summary.findViewById(R.id.iconThree).performClick();
        settle();
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend instanceof DismissDialog && legend.isShowing());
        legend.findViewById(R.id.textView).performClick();
        assertFalse(legend.isShowing());

        // Back on the logbook later, the header still has the daily view chosen.
        summary.findViewById(R.id.tb_home).performClick();
        settle();
        summary.findViewById(R.id.tb_logbook).performClick();
        settle();
        assertTrue(summary.findViewById(R.id.secondButton).isSelected());
        assertFalse(summary.findViewById(R.id.firstButton).isSelected());
    }

    /** A reading's cell (at a fixed time of day) opens the event screen on its time slot, the reading in it. */
    @Test
    public void aTapOnAReadingInTheGridOpensTheEventsOfItsTimeSlot() throws Exception {
        DateTime tenYesterday = DateTime.now().minusDays(1).withTime(10, 0, 0, 0);
        SummaryActivity summary = new SummaryScreens(OneTouchDeviceType.VERIO_FLEX, "bo@example.com")
                .reading(120, Minutes.minutesBetween(tenYesterday, DateTime.now()).getMinutes()).sync().open();
        summary.findViewById(R.id.tb_logbook).performClick();
        settle();

        ArrayList<View> cells = new ArrayList<>();
        summary.findViewById(R.id.classicView).findViewsWithText(cells, "120", View.FIND_VIEWS_WITH_TEXT);
        cells.get(0).performClick();
        settle();
        Intent events = shadowOf(summary).getNextStartedActivity();
        assertEquals(AddAnEventActivity.class.getName(), events.getComponent().getClassName());
        assertEquals(1, ((List<?>) events.getSerializableExtra("EVENTS_KEY")).size());
    }
}
