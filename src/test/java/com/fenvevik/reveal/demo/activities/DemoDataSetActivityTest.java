/*
 * Opens the demo data set screen and clicks the view with the literal id given. It then checks
 * that the screen finishes with six rows in the user events table.
 */
package com.fenvevik.reveal.demo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;

import app.provider.contract.UserEventsContract;

import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Loading a demo data set: the chosen set's rows replace the logbook and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class DemoDataSetActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void theFirstDataSetFillsTheLogbookAndTheScreenCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(DemoDataSetActivity.class).setup().get();

        activity.findViewById(2131361925).performClick();
        // The click's work completes later, so the test polls up to 100 times at 50 ms, about five
        // seconds. Each round idles the main looper so work posted there runs, and polling stops
        // as soon as the activity is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        try (Cursor events = activity.getContentResolver().query(
                UserEventsContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(6, events.getCount());
        }
    }
}
