/*
 * Checks the averages tab against four synced readings: the count, the mean and the three shares
 * on the page. It then taps into the readings dialog and the time-of-day dialog, finding each by
 * its fragment tag and reading views from that dialog's own window. A second test hosts the
 * fragment alone in a bare FragmentActivity and recreates that activity, to check that the period
 * given to newInstance survives.
 */
package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.settle;
import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.views.EventActionBar;
import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import com.fenvevik.reveal.services.PortalTestSupport;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** The averages tab: the 7-day averages of the synced readings, and its drill-downs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class AverageReadingsFragmentTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Casts the view to TextView, so it throws if the id belongs to another kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theAveragesTabShowsTheStoredAveragesAndTheirReadings() throws Exception {
        SummaryActivity summary = new SummaryScreens().reading(140, 60).reading(150, 120)
                .reading(250, 180).reading(40, 24 * 60).sync().open();
        summary.findViewById(R.id.tb_more).performClick();
        settle();
        // Takes the window's root view, so labels anywhere on the page are found, not only those
        // inside the chart view.
        View page = summary.findViewById(R.id.averages_chart_view).getRootView();
        assertEquals("4", text(page, R.id.labelThree));
        // The mean is (140 + 150 + 250 + 40) / 4 = 580 / 4 = 145.
        assertEquals("145", text(page, R.id.labelOne));
        // High, in range and low shares, each beside its slice of the pie chart.
        assertEquals(List.of("25%", "50%", "25%"), List.of(text(page, R.id.fourth_label), text(page, R.id.third_label), text(page, R.id.first_label)));

        // The readings: each with its value, and the low, in-range and high counts.
        summary.findViewById(R.id.rowThree).performClick();
        settle();
        // The dialog is found by tag, and its rows live in the dialog's window rather than the
        // activity's, hence the decor view on the next line.
        DialogFragment readings = (DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("readings_dialog");
        View list = readings.requireDialog().getWindow().getDecorView();
        // The values are listed in the order the readings were added.
        assertEquals(List.of("140", "150", "250", "40"), texts(list, R.id.item_second_text));
        // The counts are low 1 (the 40), in range 2 (the 140 and 150) and high 1 (the 250).
        assertEquals(List.of("1", "2", "1"), List.of(text(list, R.id.title_text_3), text(list, R.id.subtitle_text_4), text(list, R.id.footer_text_2)));
        ((EventActionBar) list.findViewById(R.id.action_bar)).getLeftButton().performClick();
        settle();
        // After the action bar's left button is tapped, the dialog fragment is no longer attached
        // to the manager.
        assertFalse(readings.isAdded());

        // The averages by time of day; the total of untagged readings.
        summary.findViewById(R.id.rowTwo).performClick();
        settle();
        DialogFragment averages = (DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("averages_dialog");
        View grid = averages.requireDialog().getWindow().getDecorView();
        // The time-of-day grid shows the same mean of 145 as the page.
        assertEquals("145", text(grid, R.id.value_text_17));
        assertEquals("4", text(grid, R.id.labelThree));
    }

    @Test
    public void aRecreatedPageKeepsItsPeriod() throws Exception {
        // A plain FragmentActivity hosts the fragment, so the Summary screen takes no part in this
        // test.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                AverageReadingsFragment.newInstance(ReadingSummaryService.SummaryPeriod.DAY_30, null), "f2").commitNow();
        // On recreation the fragment manager restores the fragment under tag "f2" without calling
        // newInstance again. The DAY_30 period must therefore come back from the fragment's saved
        // state.
        host.recreate();
        settle();
        View page = host.get().getSupportFragmentManager().findFragmentByTag("f2").requireView();
        // The pie chart's center text names the period, here the 30-day one.
        assertEquals("30-day average", ((PieChart) page.findViewById(R.id.pie_chart)).getCenterText().toString());
    }
}
