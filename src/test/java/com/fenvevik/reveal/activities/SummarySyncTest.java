package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import app.prefs.LegacyPrefs;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import summary.SummaryIntentBuilder;

/** The home screen's syncs (JOBS.md sections 7 and 20) keep to their own preferences. */
@RunWith(RobolectricTestRunner.class)
public class SummarySyncTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * The home screen's own flags and one-time prompts keep to preferences of their own: after its
     * account sync, and once the user has left it, the sync reminder is still on and the Reflect
     * flag still off.
     */
    @Test
    public void theHomeScreenLeavesTheSyncReminderAndTheReflectFlagAlone() throws Exception {
        ScreenSupport.pairMeter();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivityTest.logIn(server, splash);
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // as the accepted terms notice leaves it
        // What the pairing screen opens once the meter is paired: the home screen, with an account sync.
        new SummaryIntentBuilder(splash).withClearTask().withAccountSync(true).launch(true);
        ActivityController<SummaryActivity> controller =
                Robolectric.buildActivity(SummaryActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        SummaryActivity summary = controller.get();
        assertEquals(Boolean.TRUE, PortalTestSupport.await(() -> summary.firstSyncPref.isSet() ? true : null)); // synced
        controller.pause().stop();

        assertFalse(LegacyPrefs.getDefaultSharedPreferences(summary).getBoolean("REFLECT_USER", false));
        RemindersActivity reminders = Robolectric.buildActivity(RemindersActivity.class,
                new Intent(summary, RemindersActivity.class)).setup().get();
        assertTrue(((CompoundButton) reminders.findViewById(R.id.toggle)).isChecked());
    }
}
