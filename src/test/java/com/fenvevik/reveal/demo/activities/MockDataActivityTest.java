/*
 * Drives MockDataActivity: JSON typed into inputField is saved with secondaryButton, and its
 * readings are looked for in the user results table once the screen finishes. A wait loop of about
 * five seconds, in 50 ms rounds that idle the main looper, lets the save complete. The last test
 * opens the format document from the form's icon and closes it with the home button.
 */
package com.fenvevik.reveal.demo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.provider.contract.UserResultsContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.joda.time.DateTime;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Importing mock data: the JSON typed in the form becomes the meter's readings in the logbook. */
@RunWith(RobolectricTestRunner.class)
public class MockDataActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void savedJsonReadingsAreStoredAsResultsAndTheScreenCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(MockDataActivity.class).setup().get();
        // DateTime.toString gives ISO text with its offset, which the JSON's time field carries.
        String time = DateTime.now().minusHours(2).toString();
        ((EditText) activity.findViewById(R.id.inputField)).setText(
                "{\"device\":{\"serialNumber\":\"KOTRDEMO\"},"
                        + "\"glucoseReadings\":[{\"value\":123,\"time\":\"" + time + "\"}]}");

        activity.findViewById(R.id.secondaryButton).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        try (Cursor results = activity.getContentResolver().query(
                UserResultsContract.CONTENT_URI, new String[]{"value"}, null, null, null)) {
            // One reading goes in and one result row comes out, holding value 123.
            assertEquals(1, results.getCount());
            results.moveToFirst();
            assertEquals(123, results.getInt(0));
        }
    }

    /** Shifting dates (on by default) moves the newest reading to today, the others by as many days. */
    @Test
    public void shiftedReadingsEndOnToday() throws Exception {
        Activity activity = Robolectric.buildActivity(MockDataActivity.class).setup().get();
        // Three days and two hours back, the unshifted reading would be 74 hours old and fail the
        // 24-hour check. Moving it by whole days to today brings it inside that window.
        String time = DateTime.now().minusDays(3).minusHours(2).toString();
        ((EditText) activity.findViewById(R.id.inputField)).setText(
                "{\"device\":{\"serialNumber\":\"KOTRDEMO\"},"
                        + "\"glucoseReadings\":[{\"value\":123,\"time\":\"" + time + "\"}]}");

        activity.findViewById(R.id.secondaryButton).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        try (Cursor results = activity.getContentResolver().query(
                UserResultsContract.CONTENT_URI, new String[]{"readingdate"}, null, null, null)) {
            assertEquals(1, results.getCount());
            results.moveToFirst();
            // Math.abs takes the age both ways, so a stored time slightly after now still passes.
            long age = System.currentTimeMillis() - results.getLong(0);
            assertTrue("reading stored " + age + " ms before now", Math.abs(age) < 24 * 3600_000L);
        }
    }

    @Test
    public void theFormatDocumentOpensFromTheFormAndCloses() {
        Activity form = Robolectric.buildActivity(MockDataActivity.class).setup().get();
        form.findViewById(R.id.iconImage).performClick();
        // The document activity is built from the intent the icon click started, so the test opens
        // what the form asked for.
        Activity doc = Robolectric.buildActivity(MockDataDocumentActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        String text = ((TextView) doc.findViewById(R.id.title_text)).getText().toString();
        assertTrue(text, text.startsWith("Mock data") && text.contains("glucoseReadings"));
        // Clicking home must finish the document activity.
        shadowOf(doc).clickMenuItem(android.R.id.home);
        assertTrue(doc.isFinishing());
    }
}
