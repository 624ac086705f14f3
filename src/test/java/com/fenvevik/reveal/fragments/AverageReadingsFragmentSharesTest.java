/*
 * Checks that the averages tab shows its high, in-range and low shares as whole percentages that
 * add up to 100. It syncs readings spread over ten days, opens the More tab and reads the three
 * share labels of the first page. It then selects the second tab and reads the labels of that
 * page. Each page is found by its fragment tag, "f0" or "f1", and the labels are read in the order
 * high, in range, low.
 */
package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import com.fenvevik.reveal.services.PortalTestSupport;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The averages tab's high, in-range and low shares: whole percentages that add up to 100. */
@RunWith(RobolectricTestRunner.class)
public class AverageReadingsFragmentSharesTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Returns the labels in the order high, in range, low, which is the fourth, third and first
     * label. requireView throws if the page has no view yet, so callers settle first.
     */
    private static List<String> shares(SummaryActivity summary, String page) {
        View view = summary.getSupportFragmentManager().findFragmentByTag(page).requireView();
        return List.of(((TextView) view.findViewById(R.id.fourth_label)).getText().toString(),
                ((TextView) view.findViewById(R.id.third_label)).getText().toString(),
                ((TextView) view.findViewById(R.id.first_label)).getText().toString());
    }

    @Test
    public void roundedSharesAreEvenedToAHundred() throws Exception {
        // The last 7 days: 1 high, 4 in range, 1 low (16.7, 66.7, 16.7); the last 14 days: one in
        // range more (14.3, 71.4, 14.3). The in-range share takes the odd point either way.
        SummaryActivity summary = new SummaryScreens().reading(250, 60).reading(140, 120).reading(140, 180)
                .reading(140, 240).reading(140, 300).reading(40, 360).reading(140, 10 * 24 * 60).sync().open();
        // The 7-day page is tagged "f0", and the 14-day page that the second tab selects is tagged
        // "f1".
        summary.findViewById(R.id.tb_more).performClick();
        settle();
        // Six readings fall in the window: 1/6 = 16.67 and 4/6 = 66.67 round to 17, 67 and 17.
        // Those sum to 101, so the in-range share gives back a point and shows 66.
        assertEquals(List.of("17%", "66%", "17%"), shares(summary, "f0"));
        ((TabLayout) summary.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        // The reading ten days back now counts as well: 1/7 = 14.29 and 5/7 = 71.43 round to 14,
        // 71 and 14. Those sum to 99, so the in-range share gains a point and shows 72.
        assertEquals(List.of("14%", "72%", "14%"), shares(summary, "f1"));
    }
}
