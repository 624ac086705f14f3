/*
 * Checks the share screen against the test backend. A reading is synced and tagged, the screen is
 * opened, and its upload is awaited. Then the third entry is clicked to inspect what starts. Both
 * tests log in first and then share openedAndUploaded. The second test has no synced reading, so
 * the same click must show an alert and start nothing.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.time.Duration;

import org.joda.time.DateTime;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share hub uploads the readings first, then sends the latest one, with its meal tag in words, by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * JUnit runs this class rule once around all tests of the class, so every test here talks to
     * the same backend.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** The share hub as the summary opens it, once its upload has finished. */
    private static ShareActivity openedAndUploaded() throws InterruptedException {
        // setup() runs create, start and resume; the next line reads the latest dialog at once, so
        // the upload dialog must already be showing by then.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class,
                ShareActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        // The dialog's progress text is the only sign of the upload's state that the test reads.
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.progressText);
        String inProgress = screen.getString(R.string.share_reading_alert_in_progress);
        // The lambda yields null while the text still reads in progress, and the text itself once
        // it changes. The value compared is therefore the first text after the in-progress one,
        // and any text other than success fails here.
        assertEquals(screen.getString(R.string.share_reading_alert_success), PortalTestSupport.await(() ->
                inProgress.equals(progress.getText().toString()) ? null : progress.getText().toString()));
        // Advances the paused main looper by 2100 ms, running main-thread tasks posted with delays
        // up to that, so whatever follows the success message has run before the screen is handed
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return screen;
    }

    @Test
    public void theLatestReadingIsUploadedAndSentByEmail() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
        // One reading of 142, taken three minutes ago, is stored as synced by the last-reading
        // test's helper.
        LastReadingActivityTest.synced(new int[] {142}, new DateTime[] {DateTime.now().minusMinutes(3)});
        EventRepository readings = PortalTestSupport.provided(EventRepository.class);
        // Index 0 is the one reading synced just above.
        GlucoseEntry reading = LastReadingActivityTest.await(readings.loadLatestTransferReadings()).get(0);
        reading.setActivityType(0); // tagged before a meal
        // The tag update is waited for before the screen opens, so the upload and the mail text
        // checked at the end both see the tag.
        PortalTestSupport.settle(readings.updateReadingTags(reading));

        ShareActivity screen = openedAndUploaded();
        // The account holds exactly one reading on the server after the upload: the one synced
        // above.
        assertEquals(1, PortalTestSupport.onTheServer(server, auth, "bgReadings").path("bgReadings").size());

        // The click starts a chooser rather than the mail app, so the mail intent is unwrapped
        // from the chooser's EXTRA_INTENT.
        screen.findViewById(R.id.third_container).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        // The whole text also serves as the failure message; the tag in words must follow the
        // value, and the text goes on with "(" after it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("142, before a meal ("));
    }

    @Test
    public void withNoReadingThereIsNothingToSend() throws Exception {
        // A second account with nothing synced, so the share has no latest reading.
        PortalTestSupport.logIn("bob@example.com", "Secret2!");
        ShareActivity screen = openedAndUploaded();
        screen.findViewById(R.id.third_container).performClick();
        // The same click shows the no-data alert instead of a chooser.
        assertEquals(screen.getString(R.string.share_reading_no_data_text), ScreenSupport.alert());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
