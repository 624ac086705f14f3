/*
 * Exercises the device manager singleton under Robolectric: pairing and unpairing, connection
 * notices, parameter checks on device operations, companion-device scanning and log file output.
 * setUp clears the static singleton by reflection before calling getInstance, so each test gets a
 * fresh manager and no pairings or listeners carry over from earlier tests. Bluetooth permissions,
 * the LE feature and an enabled adapter are set on the shadows first, and a meter object at a
 * fixed address answers as the device. The library reports outcomes through one shared completion
 * listener that appends each device or error to a list, and tests compare that list in order.
 * Callbacks posted to the main looper appear only after idle runs it.
 */
package com.fenvevik.devicesync.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.OneTouchLogLevel;
import com.fenvevik.devicesync.listener.OneTouchDeviceManagerListener;
import com.fenvevik.devicesync.logging.LoggingService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import meter.MeterStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The meter operations that run on this JVM, through the library's public API with the meter stand-in.
 * The manager is made with its own switch that skips the native libraries, which can't load here.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterDeviceManagerTest {
    private static final String ADDRESS = "E2:86:01:C6:47:BE";

    private Application app;
    private OneTouchDeviceManager manager;
    private MeterStandIn meter;
    /**
     * Holds every success device and failure error in arrival order. Tests that reuse it either
     * clear it or index past earlier entries.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Declared with Object so that one instance can be cast to whatever result type an operation
     * expects. It only stores the device or error it is handed.
     */
    private final CompletionListener<Object> listener = new CompletionListener<Object>() {
        @Override
        public void onSuccess(OneTouchDevice device) {
            results.add(device);
        }

        @Override
        public void onFailure(OneTouchError error) {
            results.add(error);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // These are set before getInstance, so the manager sees a Bluetooth-capable, enabled
        // adapter from its start. One test later switches the adapter off to reach the other
        // branch.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clearing the private static field makes the following getInstance build a new manager.
        // Without this, pairings and listeners from a previous test would carry into this one.
        Field singleton = OneTouchDeviceManager.class.getDeclaredField("sSingleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        manager = OneTouchDeviceManager.getInstance(app, false);
        meter = new MeterStandIn(app, ADDRESS);
    }

    /**
     * Every device built here shares the fixed address, name and model, so tests tell devices
     * apart by serial and type only.
     */
    private static OneTouchDevice meterOfType(OneTouchDeviceType type, String serial) {
        return new OneTouchDeviceBuilder().setIdentifier(ADDRESS).setSerialNumber(serial)
                .setDeviceName("Meter J00D").setModel("Meter").setOneTouchDeviceType(type).build();
    }

    @SuppressWarnings("unchecked")
    private <T> CompletionListener<T> listener() {
        return (CompletionListener<T>) (CompletionListener<?>) listener;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper. In these tests, pairing outcomes and
        // connection events are delivered there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pairsWhenTheMeterAcceptsThenUnpairs() {
        OneTouchDevice flex = meterOfType(OneTouchDeviceType.VERIO_FLEX, "ZAHCJ00D");
        manager.pair(app, flex, listener());
        // The meter accepts first; draining the looper afterwards delivers exactly one success,
        // carrying the same device object that was passed to pair.
        meter.acceptPairing();
        idle();

        assertEquals(List.of(flex), results);
        assertEquals("ZAHCJ00D", manager.getPairedDevices().get(0).getSerialNumber());
        assertEquals(OneTouchDeviceType.VERIO_FLEX, manager.getPairedDevices().get(0).getType());

        // Unpairing takes effect at once: the paired list is empty with no looper run in between.
        manager.unpair(flex);
        assertTrue(manager.getPairedDevices().isEmpty());
    }

    @Test
    public void pairingFailsWhenRefusedOrWithBluetoothOff() {
        OneTouchDevice flex = meterOfType(OneTouchDeviceType.VERIO_FLEX, "ZAHCJ00D");
        manager.pair(app, flex, listener());
        // A refused pairing leaves a single OPERATION_FAILED in results and no paired device.
        meter.refusePairing();
        idle();
        assertEquals(List.of(OneTouchError.OPERATION_FAILED), results);

        List<OneTouchDeviceManagerState> states = new ArrayList<>();
        manager.addListener(new ManagerListener() {
            @Override
            public void onStateChanged(OneTouchDeviceManagerState state) {
                states.add(state);
            }
        });
        // With the adapter off, pair fails at once, without idle: FAILED_TO_CONNECT becomes the
        // second result. The state listener, added after the first attempt, sees BLUETOOTH_OFF
        // exactly once.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        manager.pair(app, flex, listener());
        assertEquals(OneTouchError.FAILED_TO_CONNECT, results.get(1));
        assertEquals(List.of(OneTouchDeviceManagerState.BLUETOOTH_OFF), states);
        assertTrue(manager.getPairedDevices().isEmpty());
    }

    @Test
    public void aBondedMeterThatConnectsIsAnnounced() {
        OneTouchDevice flex = meterOfType(OneTouchDeviceType.VERIO_FLEX, "ZAHCJ00D");
        // When the device is already bonded, pair succeeds synchronously, as results shows
        // straight after the call with no looper run.
        shadowOf(meter.device()).setBondState(BluetoothDevice.BOND_BONDED);
        manager.pair(app, flex, listener());
        assertEquals(List.of(flex), results);

        List<OneTouchDevice> connected = new ArrayList<>();
        manager.addListener(new ManagerListener() {
            @Override
            public void onDeviceConnected(OneTouchDevice device) {
                connected.add(device);
            }
        });
        // The listener was added only after pairing, so the connect event is the only one it
        // hears. The device it reports is the very one given to pair.
        meter.connect();
        idle();
        assertEquals(List.of(flex), connected);
    }

    @Test
    public void settingsTheMeterCannotTakeAreRefusedBeforeAnyCommand() {
        OneTouchDevice flex = meterOfType(OneTouchDeviceType.VERIO_FLEX, "ZAHCJ00D");
        shadowOf(meter.device()).setBondState(BluetoothDevice.BOND_BONDED);
        manager.pair(app, flex, listener());
        // Drops the pairing success so that results then holds only the eight operation outcomes.
        results.clear();

        // Every call below is refused before any command is queued. Traced against the expected
        // list: LOW 55, HIGH 305, BEFORE_MEAL_LOW 80 and the clock value each give
        // INVALID_PARAMETER. Meal tagging, the event tag setting and tool values each give
        // OPERATION_NOT_SUPPORTED_BY_DEVICE for this device type. The device built next gives
        // DEVICE_NOT_PAIRED.
        flex.operations().setBloodGlucoseTarget(app, BloodGlucoseTargetType.LOW, 55, listener());
        flex.operations().setBloodGlucoseTarget(app, BloodGlucoseTargetType.HIGH, 305, listener());
        flex.operations().setBloodGlucoseTarget(app, BloodGlucoseTargetType.BEFORE_MEAL_LOW, 80, listener());
        flex.operations().setClock(app, 2524608000000L, listener());
        flex.operations().setMealTaggingStatus(app, 1, listener());
        flex.operations().setEventTagSetting(app, listener(), null);
        flex.operations().getToolValues(app, new ArrayList<>(), listener());
        // This device has a different address and serial and is never paired, so its getDeviceInfo
        // request is refused as not paired.
        new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:00").setSerialNumber("YAHCJ00D")
                .setOneTouchDeviceType(OneTouchDeviceType.VERIO_VUE).build().operations().getDeviceInfo(app, listener());

        assertEquals(List.of(OneTouchError.INVALID_PARAMETER, OneTouchError.INVALID_PARAMETER,
                OneTouchError.INVALID_PARAMETER, OneTouchError.INVALID_PARAMETER,
                OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE, OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE,
                OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE, OneTouchError.DEVICE_NOT_PAIRED), results);
        // An empty operation stack shows that none of the refused calls left a pending command
        // behind.
        assertTrue(manager.mOperationStack.isEmpty());
    }

    @Test
    public void companionScanOffersTheChooserOnlyWithLocationOn() {
        List<Object> found = new ArrayList<>();
        DeviceFoundListener cdmListener = new DeviceFoundListener() {
            @Override
            public void onDeviceFound(IntentSender intentSender) {
                found.add(intentSender);
            }

            @Override
            public void onError(CharSequence error) {
                found.add(error);
            }
        };
        manager.addListener(new ManagerListener() {
            @Override
            public void onScanComplete(List<OneTouchDevice> devices, OneTouchError error) {
                found.add(error);
            }
        });
        // The companion scan is given a built and set-up activity, which supplies the companion
        // device service that the test reads back.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With location off, the only entry is LOCATION_SERVICE_NOT_ENABLED, delivered through
        // onScanComplete. The companion listener adds nothing.
        shadowOf(locationManager).setLocationEnabled(false);
        manager.scanUsingCompanionManager(activity, true, null, cdmListener);
        assertEquals(List.of(OneTouchError.LOCATION_SERVICE_NOT_ENABLED), found);

        shadowOf(locationManager).setLocationEnabled(true);
        // With location on, the shadow records an association request that asks for a single
        // device.
        manager.scanUsingCompanionManager(activity, true, null, cdmListener);
        CompanionDeviceManager cdm = (CompanionDeviceManager) activity.getSystemService(Context.COMPANION_DEVICE_SERVICE);
        assertTrue(shadowOf(cdm).getLastAssociationRequest().isSingleDevice());
        // An immutable pending intent yields a real IntentSender to hand back as the chooser.
        // Recent platform levels require a mutability flag on every pending intent.
        IntentSender chooser = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        // Invoking the recorded association callback by hand must reach the companion listener,
        // which appends that same sender after the earlier error.
        shadowOf(cdm).getLastAssociationCallback().onDeviceFound(chooser);
        assertEquals(List.of(OneTouchError.LOCATION_SERVICE_NOT_ENABLED, chooser), found);
    }

    @Test
    public void theMeterLogFileGetsLinesOnceLoggingIsOn() throws Exception {
        // The level is raised to DEBUG before the line is logged, and the file path is read back
        // from the logging singleton itself.
        manager.setLogLevel(app, OneTouchLogLevel.DEBUG);
        LoggingService.getInstance().log(app, "meter log line");
        File log = new File(LoggingService.getInstance().getLogFilePath(app));
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("meter log line"));
        // Changing the log level leaves the manager in the READY state.
        assertSame(OneTouchDeviceManagerState.READY, manager.getManagerState());
    }

    /** Ignores whatever a test does not look at. */
    private static class ManagerListener implements OneTouchDeviceManagerListener {
        /**
         * Every callback is empty, so each test's anonymous subclass overrides only the event it
         * records.
         */
        @Override
        public void onStateChanged(OneTouchDeviceManagerState state) {
        }

        @Override
        public void onScanComplete(List<OneTouchDevice> devices, OneTouchError error) {
        }

        @Override
        public void onDeviceFound(OneTouchDevice device) {
        }

        @Override
        public void onDeviceConnected(OneTouchDevice device) {
        }
    }
}
