package com.fenvevik.reveal.activities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import app.provider.contract.UserDevicesContract;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import portal.PortalServer;

/** What the screen tests share: a device without a Custom Tabs service, typing, dialogs, the backend. */
public final class ScreenSupport {
    private ScreenSupport() {
    }

    /** As on a device, the app itself offers no Custom Tabs service to bind to. */
    public static void noCustomTabsService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last, or null when none is showing. */
    public static String alert() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the main looper until a dialog with a message shows (up to five seconds); its message. */
    public static String awaitAlert() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            String message = alert();
            if (message != null && !message.isEmpty()) {
                return message;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the main looper until the activity starts another one (up to ticks x 10 ms). */
    public static Intent awaitNextActivity(Activity activity, int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** A patient account on the local backend, registered as the signup screen does. */
    public static void register(PortalServer server, String email, String password) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/register")
                .post(RequestBody.create("{\"emailAddress\":\"" + email + "\",\"password\":\"" + password + "\"}",
                        MediaType.get("application/json"))).build()).execute().close();
    }

    /** A meter paired as the pairing screens leave it, on a device with Bluetooth LE switched on. */
    public static OneTouchDevice pairMeter() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The app made the meter library's manager before this device gained Bluetooth LE.
        ReflectionHelpers.setStaticField(OneTouchDeviceManager.class, "sSingleton", null);
        ReflectionHelpers.callStaticMethod(OneTouchDeviceManager.class, "getInstance",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, app),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        OneTouchDevice meter = new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:BE")
                .setSerialNumber("ZAHCJ00D").setDeviceName("Meter J00D").setModel("Meter")
                .setOneTouchDeviceType(OneTouchDeviceType.VERIO_FLEX).build();
        OneTouchDeviceManager.getInstance(app).savePairedDevices(new TreeSet<>(Set.of(meter)));
        ContentValues row = new ContentValues();
        row.put("identifier", meter.getIdentifier());
        row.put("serialnumber", meter.getSerialNumber());
        row.put("devicename", meter.getName());
        row.put("devicemodel", "Meter");
        row.put("devicetype", "METERTYPES_ONETOUCHVERIOFLEX");
        app.getContentResolver().insert(UserDevicesContract.CONTENT_URI, row);
        // As pairing leaves the app's meter service (read from the database only at its start).
        PortalTestSupport.provided(MeterSyncManager.class).getPairedDevices().add(meter);
        return meter;
    }

    /** A guardian account on the local backend, registered as the dependent signup does. */
    public static void registerGuardian(PortalServer server, String email, String password) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/v1/pediatric/register")
                .post(RequestBody.create("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}",
                        MediaType.get("application/json"))).build()).execute().close();
    }
}
