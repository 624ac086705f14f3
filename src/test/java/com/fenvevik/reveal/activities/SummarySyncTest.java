package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.model.UpdateType;
import app.prefs.LegacyPrefs;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.RateUsDialog;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.List;

import org.joda.time.DateTime;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import summary.SummaryIntentBuilder;

/** The home screen's syncs keep to their own preferences. */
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

    /** The rate-the-app prompt comes once seven synced readings were shown in a row, whatever the update notice's dismissals. */
    @Test
    public void theRatePromptComesAfterSevenSyncedReadingsShown() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivityTest.logIn(server, splash);
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // as the accepted terms notice leaves it
        LastReadingActivityTest.synced(new int[] {142}, new DateTime[] {DateTime.now().minusMinutes(3)});
        List<GlucoseEntry> latest = LastReadingActivityTest.await(PortalTestSupport.provided(EventRepository.class).loadLatestTransferReadings());
        ActivityController<LastReadingActivity> reading = Robolectric.buildActivity(LastReadingActivity.class,
                LastReadingActivity.createIntent(latest.get(0), splash, false, false, 1, false)).setup();
        for (int shown = 1; shown < 6; shown++) {
            reading.pause().resume();
        }
        PortalTestSupport.provided(AppUpdateService.class).recordDismissal(UpdateType.UPDATE_REQUIRED_MANDATORY);
        assertNull(ratePrompt(splash));
        reading.pause().resume(); // the seventh
        assertNotNull(ratePrompt(splash));
    }

    private static Fragment ratePrompt(Context from) {
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, new Intent(from, SummaryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return summary.getSupportFragmentManager().findFragmentByTag(RateUsDialog.TAG);
    }
}
