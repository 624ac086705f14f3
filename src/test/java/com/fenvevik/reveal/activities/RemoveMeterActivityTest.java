package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.PortalTestSupport;

import app.provider.contract.UserDevicesContract;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** "Remove meter" (JOBS.md section 6): the paired meter leaves the database and the meter library. */
@RunWith(RobolectricTestRunner.class)
public class RemoveMeterActivityTest {

    @Test
    public void removingThePairedMeterForgetsItAndOpensBluetoothSettings() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScreenSupport.noCustomTabsService();
        // The app made the meter library's manager before this device gained Bluetooth LE.
        ReflectionHelpers.setStaticField(OneTouchDeviceManager.class, "sSingleton", null);
        ReflectionHelpers.callStaticMethod(OneTouchDeviceManager.class, "getInstance",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, app),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        OneTouchDevice meter = new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:BE")
                .setSerialNumber("ZAHCJ00D").setDeviceName("Meter J00D").setModel("Meter")
                .setOneTouchDeviceType(OneTouchDeviceType.VERIO_FLEX).build();
        OneTouchDeviceManager.getInstance(app).savePairedDevices(new TreeSet<>(java.util.Set.of(meter)));
        ContentValues row = new ContentValues();
        row.put("identifier", meter.getIdentifier());
        row.put("serialnumber", meter.getSerialNumber());
        row.put("devicename", meter.getName());
        row.put("devicemodel", "Meter");
        row.put("devicetype", "METERTYPES_ONETOUCHVERIOFLEX");
        app.getContentResolver().insert(UserDevicesContract.CONTENT_URI, row);
        // As pairing leaves the app's meter service (read from the database only at its start).
        PortalTestSupport.provided(MeterSyncManager.class).getPairedDevices().add(meter);

        RemoveMeterActivity screen = Robolectric.buildActivity(RemoveMeterActivity.class,
                RemoveMeterActivity.createIntent(app, meter)).setup().get();
        screen.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
        assertTrue(OneTouchDeviceManager.getInstance(app).getPairedDevices().isEmpty());
        try (Cursor rows = app.getContentResolver().query(UserDevicesContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
