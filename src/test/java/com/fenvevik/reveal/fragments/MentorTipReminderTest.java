/*
 * Checks that a mentor tip's primary button on the Summary timeline sets a reminder on the first
 * click and removes it on the second. The test seeds one synced reading of 55 from a meter of the
 * type given and grants notification and exact-alarm permission. It then opens the Summary, polls
 * until a visible tip appears, and clicks, counting rows in the reminders provider after each
 * click. shownTip walks the view tree to find the tip, and reminders counts every row the provider
 * returns.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.provider.contract.UserRemindersContract;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** A mentor tip on the timeline: its "remind me to test in N min" button sets a reminder, and unsets it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class MentorTipReminderTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Searches depth-first, parent before children, and returns the first NewsFeedMentorTipView
     * that is VISIBLE; a hidden tip is skipped but its children are still searched. It returns
     * null when there is none, which is what lets await keep polling.
     */
    private static NewsFeedMentorTipView shownTip(View root) {
        if (root instanceof NewsFeedMentorTipView && root.getVisibility() == View.VISIBLE) return (NewsFeedMentorTipView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NewsFeedMentorTipView tip = shownTip(((ViewGroup) root).getChildAt(i));
                if (tip != null) return tip;
            }
        }
        return null;
    }

    private static int reminders(SummaryActivity summary) {
        // A query with no projection or selection returns every row, so the count covers all
        // stored reminders, not only this tip's; try-with-resources closes the cursor.
        try (Cursor all = summary.getContentResolver().query(UserRemindersContract.CONTENT_URI, null, null, null, null)) {
            return all.getCount();
        }
    }

    @Test
    public void theLowReadingsTipSetsAReminderAndUnsetsIt() throws Exception {
        SummaryScreens screens = new SummaryScreens(OneTouchDeviceType.VERIO_REFLECT).reading(55, 1); // tips come with this meter
        shadowOf(screens.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Set before the screen opens, so both grants are already in place when the button is
        // clicked.
        shadowOf(screens.app.getSystemService(AlarmManager.class)).setCanScheduleExactAlarms(true);
        SummaryActivity summary = screens.sync().open();
        View timeline = summary.findViewById(R.id.main_fragment_container);
        NewsFeedMentorTipView tip = PortalTestSupport.await(() -> shownTip(timeline)); // tips load after the readings
        assertNotNull("the low reading's tip shows", tip);
        Button remind = tip.findViewById(R.id.primary_button);

        remind.performClick();
        SummaryScreens.settle();
        assertEquals(1, reminders(summary));

        remind.performClick();
        SummaryScreens.settle();
        assertEquals(0, reminders(summary));
    }
}
