package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Summary's averages tab (its fragment, hosted alone): its readings and A1c tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabbedReadingsFragmentTest {
    @Test
    public void theA1cTabTakesThePlaceOfTheReadings() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabbedReadingsFragment.newInstance(null), TabbedReadingsFragment.getFragmentTag()).commitNow();
        SummaryScreens.settle();
        View tabs = host.getSupportFragmentManager().findFragmentByTag(TabbedReadingsFragment.getFragmentTag()).requireView();
        View readings = tabs.findViewById(R.id.viewPagerOne), a1c = tabs.findViewById(R.id.viewPagerTwo);
        assertEquals(View.VISIBLE, readings.getVisibility());
        assertEquals(View.GONE, a1c.getVisibility());
        tabs.findViewById(R.id.buttonTwo).performClick();
        assertEquals(View.GONE, readings.getVisibility());
        assertEquals(View.VISIBLE, a1c.getVisibility());
    }

    @Test
    public void withNoReadingsTheAveragesSayThereAreNone() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabbedReadingsFragment.newInstance(null), TabbedReadingsFragment.getFragmentTag()).commitNow();
        SummaryScreens.settle();
        assertEquals(View.GONE, host.findViewById(R.id.chart_container).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.fifth_label).getVisibility());
        assertEquals(host.getString(R.string.no_reading), ((TextView) host.findViewById(R.id.fifth_label)).getText().toString());
        assertEquals(host.getString(R.string.averages_info_bar_text), ((TextView) host.findViewById(R.id.labelThree)).getText().toString());
    }
}
