/*
 * Pairs a meter through ScreenSupport, which records it both in the meter library and as a row of
 * the user devices provider. The test then opens the remove screen for that meter and taps its
 * action button. It checks that Bluetooth settings open, that the screen finishes, and that
 * neither store still holds the meter.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;

import app.provider.contract.UserDevicesContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Remove meter": the paired meter leaves the database and the meter library. */
@RunWith(RobolectricTestRunner.class)
public class RemoveMeterActivityTest {

    @Test
    public void removingThePairedMeterForgetsItAndOpensBluetoothSettings() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Makes the Custom Tabs action unbindable for the application, as on a device.
        ScreenSupport.noCustomTabsService();
        OneTouchDevice meter = ScreenSupport.pairMeter();
        RemoveMeterActivity screen = Robolectric.buildActivity(RemoveMeterActivity.class,
                RemoveMeterActivity.createIntent(app, meter)).setup().get();
        screen.findViewById(R.id.action_button).performClick();
        // The removal and the settings start run as queued main-looper work, drained before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
        assertTrue(OneTouchDeviceManager.getInstance(app).getPairedDevices().isEmpty());
        // A query with no projection or selection returns every row of the user devices table. A
        // count of zero means the row pairMeter inserted is gone, and try-with-resources closes
        // the cursor.
        try (Cursor rows = app.getContentResolver().query(UserDevicesContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
