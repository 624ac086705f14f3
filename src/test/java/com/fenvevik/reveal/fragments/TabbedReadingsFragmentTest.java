/*
 * Hosts TabbedReadingsFragment alone in a bare FragmentActivity, added under its own tag with
 * commitNow, and checks its two pagers. The readings pager shows first, and the A1c pager replaces
 * it when the second button is clicked. With nothing stored, the averages hide the chart and show
 * the no-reading label. A deep link to the seven-day reading opens the readings pager on the
 * seven-day page.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.deeplink.model.DeepLinkData;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.ReadingDataSource;

import java.util.Locale;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Summary's averages tab (its fragment, hosted alone): its readings and A1c tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabbedReadingsFragmentTest {
    @Test
    public void theA1cTabTakesThePlaceOfTheReadings() throws Exception {
        DateTime tested = DateTime.now().minusDays(3);
        PortalTestSupport.provided(ReadingDataSource.class).insertReading(7.2f, tested.getMillis()); // a stored A1c
        // With a null deep link the fragment opens on the readings pager, as the assertions after
        // the settle expect.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabbedReadingsFragment.newInstance(null), TabbedReadingsFragment.getFragmentTag()).commitNow();
        SummaryScreens.settle();
        // requireView throws if the fragment has no view yet, so this lookup has to follow
        // commitNow and the settle.
        View tabs = host.getSupportFragmentManager().findFragmentByTag(TabbedReadingsFragment.getFragmentTag()).requireView();
        // There is one pager per tab, so visibility alone tells which tab is showing.
        View readings = tabs.findViewById(R.id.viewPagerOne), a1c = tabs.findViewById(R.id.viewPagerTwo);
        assertEquals(View.VISIBLE, readings.getVisibility());
        assertEquals(View.GONE, a1c.getVisibility());
        tabs.findViewById(R.id.buttonTwo).performClick(); // "A1c"
        SummaryScreens.settle();
        assertEquals(View.GONE, readings.getVisibility());
        assertEquals(View.VISIBLE, a1c.getVisibility());
        TextView last = a1c.findViewById(R.id.third_text_2);
        // The A1c tab's last-test text must contain the stored test's date in the Joda pattern of
        // abbreviated month, day and four-digit year, in the default locale.
        assertTrue(last.getText().toString(), last.getText().toString().contains(tested.toString("MMM d, yyyy", Locale.getDefault())));
        assertTrue(last.getHeight() > 0); // shown under the graph, not squeezed out
    }

    @Test
    public void withNoReadingsTheAveragesSayThereAreNone() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabbedReadingsFragment.newInstance(null), TabbedReadingsFragment.getFragmentTag()).commitNow();
        SummaryScreens.settle();
        // This test stores no reading, so the chart container is hidden and the fifth label
        // carries the no_reading string.
        assertEquals(View.GONE, host.findViewById(R.id.chart_container).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.fifth_label).getVisibility());
        assertEquals(host.getString(R.string.no_reading), ((TextView) host.findViewById(R.id.fifth_label)).getText().toString());
        assertEquals(host.getString(R.string.averages_info_bar_text), ((TextView) host.findViewById(R.id.labelThree)).getText().toString());
    }

    @Test
    public void aSevenDayReadingLinkOpensTheSevenDayAverages() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabbedReadingsFragment.newInstance(new DeepLinkData("averages", "7DayReading")),
                        TabbedReadingsFragment.getFragmentTag()).commitNow();
        SummaryScreens.settle();
        ViewPager2 readings = host.findViewById(R.id.viewPagerOne);
        assertEquals(View.VISIBLE, readings.getVisibility());
        // Pages follow the SummaryPeriod order, so the DAY_7 constant's ordinal is the page index
        // the deep link should select.
        assertEquals(ReadingSummaryService.SummaryPeriod.DAY_7.ordinal(), readings.getCurrentItem());
    }
}
