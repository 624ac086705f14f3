/*
 * Opens the report screen in CSV mode and clicks its fifth entry. It then polls for the share
 * chooser and checks that the wrapped intent is an ACTION_SEND of text/csv whose stream URI path
 * ends in .csv. After each test the database helper's static instance is cleared.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.AbstractLogLayoutBinding;

import com.fenvevik.reveal.database.RevealDatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The CSV export is built on the device and handed to an e-mail app as a text/csv attachment. */
@RunWith(RobolectricTestRunner.class)
public class ShareReportActivityTest {

    @After
    public void tearDown() {
        // Clears the static "instance" field by reflection, so a later test in this JVM does not
        // reuse the helper made here.
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    @Test
    public void csvExportIsSentByEmailAsAttachment() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The "type" extra carries ReportType.CSV's code, which chooses the report the screen
        // builds.
        Intent open = new Intent(context, ShareReportActivity.class)
                .putExtra("type", ShareReportActivity.ReportType.CSV.getCode());
        ShareReportActivity activity = Robolectric.buildActivity(ShareReportActivity.class, open).setup().get();
        // The private binding field is read by reflection to reach the layout's entries.
        AbstractLogLayoutBinding binding = ReflectionHelpers.getField(activity, "binding");

        binding.layoutFifth.performClick();
        Intent chooser = null;
        // Polls up to 200 rounds, idling the main looper and then sleeping 25 ms, about 5 s in
        // all; the sleep lets work on other threads go on between idles.
        for (int i = 0; i < 200 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
            if (chooser == null) Thread.sleep(25);
        }

        // Null here means no chooser started within the wait.
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        // Only the suffix of the stream URI's path is checked, not its content.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".csv"));
    }
}
