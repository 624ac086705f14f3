/*
 * Manages Bluetooth glucose meters: pairing, storing the paired list in shared preferences,
 * scanning, and a queue of meter tasks. Requests arrive through the package-private on...Requested
 * methods, which push a DeviceTask onto mOperationStack and call executeOperation. That method
 * starts the top task only when no queued task is IN_PROGRESS, and each task's injected completion
 * listener removes it and starts the next. Paired devices are kept as a JSON list under one of two
 * preference keys, chosen by mIsInitialized, with a one-time migration between them. Receivers
 * registered in the constructor forward adapter-state and bond/ACL broadcasts to the registered
 * OneTouchDeviceManagerListener objects.
 */
package com.fenvevik.devicesync.model;

import app.devicesync.task.DeviceTask;
import app.devicesync.task.ReadBloodGlucoseTask;
import app.devicesync.task.ReadDeviceInfoTask;
import app.devicesync.task.TaskState;
import app.devicesync.task.WriteClockTask;
import app.devicesync.task.WriteMealTagOperation;
import app.devicesync.task.WriteTargetRangeTask;
import app.device.sync.BleConnectionManager;
import app.device.sync.DeviceInfoOperation;
import app.device.sync.DeviceScanCallback;
import app.device.sync.DeviceScanner;
import app.device.sync.GlucoseRecordsOperation;
import app.device.sync.ReadRecordCountCommand;
import app.device.sync.TargetRangeWriteOperation;
import app.device.sync.WriteClockCommand;
import app.device.sync.WriteMealTagCommand;
import app.ble.codec.AppVersionTracker;
import app.ble.codec.DateFormatting;
import app.ble.codec.DisplayStrings;
import app.ble.codec.FeatureFlags;
import app.ble.codec.TimeUtils;
import app.ble.codec.AnalyticsPrefs;
import app.analytics.MeterAnalytics;
import license.LicenseManager;
import receiver.DeviceBondReceiver;
import companion.CompanionScanner;
import androidx.core.location.LocationManagerCompat;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.getkeepsafe.relinker.ReLinker;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener;
import com.fenvevik.devicesync.licensecheck.NativeLicenseChecker;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.OneTouchLogLevel;
import com.fenvevik.devicesync.listener.BondListener;
import com.fenvevik.devicesync.listener.OneTouchDeviceManagerListener;
import com.fenvevik.devicesync.listener.OperationCompletionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Abstract base class: subclasses must implement the four-argument executeOperation for every
 * operation kind that the switch in executeOperation() does not handle.
 */
public abstract class OneTouchBaseDeviceManager {

    // SDK Device Persistence Storage Keys
    private static final String PAIRED_DEVICES = "PAIRED_DEVICES";
    // Keys for migrating MCK currently paired device to SDK
    private static final String PREF_PAIRED_DEVICES_SDKPLUS = "PREF_PAIRED_DEVICES_SDKPLUS";
    // End MCK migration Keys
    private static final String AUTO_CLOCK_SYNC_PREFERENCE = "AUTO_CLOCK_SYNC_PREFERENCE";
    /**
     * One Jackson mapper is shared by every read and write of the paired-device JSON list, so
     * parsing and serializing use the same configuration.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static final int MAX_EVENT_TAGS_SUPPORTED_ON_METER = 5;
    /**
     * When a meter whose type reports isReflectMeter holds exactly this many stored records, the
     * blood glucose read takes a two-pass path: a first pass reads the anchor of the last record,
     * then a second pass reads the records.
     */
    public static final int REFLECT_DEVICE_MAX_RECORD_COUNT = 750;
    /**
     * Inclusive bounds used by bloodGlucoseValueIsValid: 60 and 300 pass, while 59 and 301 fail.
     */
    private static final int BLOOD_GLUCOSE_TARGET_MIN = 60;
    private static final int BLOOD_GLUCOSE_TARGET_MAX = 300;

    /**
     * Holds both waiting tasks and the running one. executeOperation always peeks at the top, so
     * the task pushed most recently is the next to start (LIFO). Finished tasks are removed by
     * object through popStackAndExecuteNext rather than pop(), so a running task is still removed
     * correctly when newer tasks have been pushed above it.
     */
    protected final Stack<DeviceTask> mOperationStack = new Stack<>();
    /**
     * Receives scan results, connection events and state changes. addListener keeps it free of
     * duplicates by equals, and getListeners hands out this same list.
     */
    private final List<OneTouchDeviceManagerListener> mListeners = new ArrayList<>();

    protected Context mApplicationContext;

    /**
     * Set once by the constructor from the adapter and BLE-feature check. After that it changes
     * only in notifyObserversWithChangedState, which runs on adapter broadcasts and on failed
     * readiness checks.
     */
    private OneTouchDeviceManagerState mState;


    // Used in making connection to bluetooth meters
    public BluetoothAdapter mBluetoothAdapter;

    /**
     * Replaced on every scan start by initializeDiscoveringWorker. While it is still null,
     * cancelScanForDevices returns at once and discoverScannedDevice drops scanned devices.
     */
    protected DeviceScanner mDiscoveringWorker; //used for scanning devices
    /**
     * Chooses where the paired list is stored. When true it is read and written under
     * PREF_PAIRED_DEVICES_SDKPLUS, with migration on read. When false, the default for a boolean
     * field, it uses PAIRED_DEVICES.
     */
    protected boolean mIsInitialized;
  
    private SharedPreferences mAutoClockSyncSharedPreferences;

    private SharedPreferences mPairedDevicesSharedPreferences;

    /**
     * Taken from BleConnectionManager.getInstance at the end of the constructor; unpair uses it to
     * disconnect a removed meter by its identifier.
     */
    private BleConnectionManager mOneTouchBluetoothProcessor;
    /**
     * This field is static, yet every constructor call replaces it with a new empty HashMap, so
     * all instances share whatever map the latest construction created.
     */
    public static Map<String, BluetoothGatt> mPairedDevices;

    /**
     * Callback of the latest non-companion LE scan. BluetoothLeScanner.stopScan needs the same
     * callback object that was passed to startScan, so it is kept here for cancelScanForDevices.
     */
    private DeviceScanCallback mOneTouchScanCallback;




    /**
     * Sets no fields at all: context, preferences, adapter and state stay null and no receivers
     * are registered.
     */
    public OneTouchBaseDeviceManager() {
    }

    /**
     * Delegates to the two-argument constructor with native library loading turned on.
     */
    protected OneTouchBaseDeviceManager(Context applicationContext) {
        this(applicationContext, true);
    }

    protected OneTouchBaseDeviceManager(Context applicationContext, boolean loadNativeLibraries) {
        // Only the application context is kept, so the preferences and the long-lived receivers
        // registered below do not hold on to an activity.
        mApplicationContext = applicationContext.getApplicationContext();


        // Passing false skips the ReLinker calls in loadNativeLibraries, which subclasses can also
        // override.
        if (loadNativeLibraries)
            loadNativeLibraries(mApplicationContext);


        // The same string is used both as the preference file name and as the boolean key read by
        // getAutoClockSync.
        mAutoClockSyncSharedPreferences = mApplicationContext.getSharedPreferences(AUTO_CLOCK_SYNC_PREFERENCE, Context.MODE_PRIVATE);

        mPairedDevicesSharedPreferences = mApplicationContext.getSharedPreferences(PAIRED_DEVICES, Context.MODE_PRIVATE);

        // Init bluetooth for scanning and connecting to meters
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();



        // If bluetooth is not supported, set state to bluetooth not supported
        if (mBluetoothAdapter == null || !applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without an adapter or the BLE system feature, no adapter-state receiver is
            // registered, so this state changes only through later serviceIsReady failures.
            mState = OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED;
        } else {
            // Example: the adapter exists but is off, so the state is BLUETOOTH_OFF; when the
            // STATE_ON broadcast later arrives, the receiver registered next moves it to READY.
            mState = mBluetoothAdapter.isEnabled() ? OneTouchDeviceManagerState.READY : OneTouchDeviceManagerState.BLUETOOTH_OFF;
            subscribeForBluetoothChanges(mApplicationContext);
        }


        // Version capture, license sync and analytics uploads run only when FeatureFlags reports
        // emulated or demo mode; the reported state is the one just computed above.
        if(FeatureFlags.isEmulated() || FeatureFlags.isDemoMode()) {
            // Capture current app version
            AppVersionTracker.checkAppVersion(applicationContext);

            // Sync the license info from the server to the meter.
            LicenseManager.getInstance(applicationContext).syncLicense();

            // Upload any pending analytics.
            MeterAnalytics.getInstance(applicationContext).uploadPendingEvents();

            // Upload any device or OS-specific analytics
            MeterAnalytics.getInstance(applicationContext).reportDeviceAndAppInfo();

            // Report current bluetooth adapter state
            MeterAnalytics.getInstance(applicationContext).reportEvent(
                    AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                    DisplayStrings.managerStateToString(mState)
            );

        }

        // One receiver serves all four bond/ACL actions for the life of the application context.
        // It is only a local variable here and is never unregistered. Its listener matches the
        // broadcast device address to a paired device by case-insensitive comparison with the
        // stored identifier.
        DeviceBondReceiver bondReceiver = new DeviceBondReceiver();
        bondReceiver.setBondListener(new BondListener() {
            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                // getPairedDevices reads and parses the preferences again on every broadcast, so
                // devices paired after construction are matched too.
                for (OneTouchDevice mckDev: getPairedDevices()) {

                    if(mckDev.getIdentifier().equalsIgnoreCase(bluetoothDevice.getAddress())) {

                        for (OneTouchDeviceManagerListener listener : mListeners) {

                            // The connection manager's GATT cache is cleared right before each
                            // listener is told about the found paired device, inside the
                            // per-listener loop.
                            BleConnectionManager.getInstance(mApplicationContext).clearGatts();
                            listener.onDeviceConnected(mckDev);
                        }
                    }
                }
            }

            @Override
            public void onDeviceBond(BluetoothDevice bluetoothDevice) {
                //do nothing
            }

            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
                for (OneTouchDevice mckDev: getPairedDevices()) {

                    if(mckDev.getIdentifier().equalsIgnoreCase(bluetoothDevice.getAddress())) {

                        for (OneTouchDeviceManagerListener listener : mListeners) {

                            // The connection-time event is reported inside the listener loop, so
                            // one event is sent per registered listener for each matching device.
                            MeterAnalytics.getInstance(applicationContext).reportEvent(
                                    AnalyticsEventLabel.METER_CONNECTION_TIME,
                                    DateFormatting.formatNow());
                            listener.onDeviceConnected(mckDev);
                        }
                    }
                }

            }

            @Override
            public void onFailure() {

                // A failure only records the disconnection time; listeners are not told.
                MeterAnalytics.getInstance(applicationContext).reportEvent(
                        AnalyticsEventLabel.METER_DISCONNECTION_TIME,
                        DateFormatting.formatNow());
            }
        });

        // The same receiver object is registered four times with different single-action filters,
        // so it gets bond-state changes, ACL disconnects, ACL connects and discovery results.
        mApplicationContext.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        mApplicationContext.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        mApplicationContext.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        mApplicationContext.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        // Paired devices are read from preferences each time they are needed; this static map is
        // only reset here.
        mPairedDevices = new HashMap<>();
        // The stored connection manager comes from the raw constructor argument, while the bond
        // receiver's callbacks get theirs from mApplicationContext.
        mOneTouchBluetoothProcessor = BleConnectionManager.getInstance(applicationContext);
    }

    /**
     * Loads three native libraries through ReLinker: one by a literal name and two by names
     * supplied by StringType.
     */
    protected void loadNativeLibraries(Context context) {
        ReLinker.loadLibrary(context, "string");
        ReLinker.loadLibrary(context, StringType.LICENSE_NATIVE_LIBRARY.get());
        ReLinker.loadLibrary(context, StringType.LOGGING_NATIVE_LIBRARY.get());
    }

    public boolean getAutoClockSync() {
        // Returns false until setAutoClockSync has stored a value. Each task reads it when it
        // starts, not when it is queued.
        return mAutoClockSyncSharedPreferences.getBoolean(AUTO_CLOCK_SYNC_PREFERENCE, false);
    }

    protected void executeOperation() {

        // Runs under the manager's monitor, so concurrent request methods cannot both pass the
        // busy check and start two tasks.
        synchronized (this){
            //check if the queue is empty or if any operation pending
            if(mOperationStack.isEmpty() || serviceIsBusy()) {
                // An empty stack or a task still IN_PROGRESS ends the call. Waiting tasks are
                // started later, when the running task's completion calls popStackAndExecuteNext,
                // which comes back here.
                return;
            }

            // The task is peeked, not popped: it has to stay on the stack while it runs so that
            // serviceIsBusy can find it IN_PROGRESS.
            final DeviceTask currentStackItem = mOperationStack.peek();
            final OneTouchDevice device = currentStackItem.getDevice();
            if (!this.isPaired(device)) {
                // A task for a meter that is no longer in the persisted list (matched by
                // identifier) fails with DEVICE_NOT_PAIRED, and the queue moves on at once without
                // contacting the meter.
                currentStackItem.getListener().onFailure(OneTouchError.DEVICE_NOT_PAIRED.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                        " device is not paired while executing operation."));
                popStackAndExecuteNext(currentStackItem);
                return;
            }
            // Marked before any command starts, so executeOperation calls made while the command
            // runs return at the busy check.
            currentStackItem.setState(TaskState.IN_PROGRESS);
            // Handed to each command's execute. When the command finishes, this listener removes
            // exactly this task and starts the next one. Checks that fail locally call onComplete
            // themselves to get the same effect.
            final OperationCompletionListener injectedCompletionListener = new OperationCompletionListener() {
                @Override
                public void onComplete() {
                    popStackAndExecuteNext(currentStackItem);
                }
            };

            //start executing operation
            final Context context = currentStackItem.getContext();
            // A task whose context is null is removed and the next one started, without any
            // callback to the task's own listener.
            if (context == null) {
                popStackAndExecuteNext(currentStackItem);
                return;
            }
            switch (currentStackItem.getOperation()) {
                case READING_INFO:
                    ReadDeviceInfoTask readDeviceInfoTask = (ReadDeviceInfoTask) currentStackItem;
                    // The auto clock sync preference is read at start time and passed to the
                    // device info operation together with the task's listener wrapped with the
                    // context.
                    DeviceInfoOperation operation = new DeviceInfoOperation(context, new HiddenCompletionListener(readDeviceInfoTask.getListener(), context), device, getAutoClockSync());
                    operation.execute(injectedCompletionListener);
                    break;
                case WRITING_CLOCK:
                    WriteClockTask writeClockTask = (WriteClockTask) currentStackItem;
                    // A clock time outside the range accepted by TimeUtils fails with
                    // INVALID_PARAMETER, and the queue advances without contacting the meter.
                    if (TimeUtils.isWithinSupportedRange(writeClockTask.getClockTime())){
                        new WriteClockCommand(context, new HiddenCompletionListener<Void>(writeClockTask.getListener(), context), device, writeClockTask.getClockTime())
                                .execute(injectedCompletionListener);
                    } else {
                        writeClockTask.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                                " failed writing clock to meter."));
                        injectedCompletionListener.onComplete();
                    }
                    break;
                case WRITING_TARGET_RANGE:
                    WriteTargetRangeTask writeTargetRangeTask = (WriteTargetRangeTask) currentStackItem;
                    // Bounds per target type, both inclusive: the three low types need 60..110 and
                    // the three high types need 90..300. Example: HIGH with 95 passes, while LOW
                    // with 120 fails here.
                    switch (writeTargetRangeTask.getTargetRange()) {
                        case LOW:
                        case BEFORE_MEAL_LOW:
                        case AFTER_MEAL_LOW:
                            if (writeTargetRangeTask.getTargetValue() < 60 || writeTargetRangeTask.getTargetValue() > 110) {
                                writeTargetRangeTask.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                                        " failed writing target range to meter."));
                                injectedCompletionListener.onComplete();
                                // Returning ends this call; onComplete just above has already
                                // removed the task and started the next one.
                                return;
                            }
                            break;
                        case HIGH:
                        case AFTER_MEAL_HIGH:
                        case BEFORE_MEAL_HIGH:
                            if (writeTargetRangeTask.getTargetValue() < 90 || writeTargetRangeTask.getTargetValue() > 300) {
                                writeTargetRangeTask.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                                        " failed writing target range to meter."));
                                injectedCompletionListener.onComplete();
                                return;
                            }
                        // The high group has no break and falls into the empty default; target
                        // types not listed skip these per-type bounds.
                        default:
                    }
                    // Only Reflect, Vue and SelectPlus2 meters accept target types other than LOW and HIGH
                    if(!device.getType().isReflectMeter() && !device.getType().isVueMeter() && !device.getType().isSelectPlus2Meter()
                            && writeTargetRangeTask.getTargetRange() != BloodGlucoseTargetType.LOW && writeTargetRangeTask.getTargetRange() != BloodGlucoseTargetType.HIGH) {
                        // Rejected before the generic value check, so a BEFORE_MEAL_LOW request to
                        // a meter of any other type fails with this reason even when its value is
                        // in range.
                        writeTargetRangeTask.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                                " failed writing target range other than reflect meter to meter."));
                        injectedCompletionListener.onComplete();
                        return;
                    }
                    // For the six listed types, the bounds above already lie inside 60..300, so
                    // this generic check only matters for other target types.
                    if (!bloodGlucoseValueIsValid(writeTargetRangeTask.getTargetValue())) {
                        writeTargetRangeTask.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                                " failed writing target range because of invalid BG value to meter."));
                        injectedCompletionListener.onComplete();
                        return;
                    }
                    // Reached only after every check has passed; the operation receives the type
                    // and value and ends the task through the injected listener.
                    new TargetRangeWriteOperation(context, new HiddenCompletionListener<>(writeTargetRangeTask.getListener(), context), device, writeTargetRangeTask.getTargetRange(),
                            writeTargetRangeTask.getTargetValue()).execute(injectedCompletionListener);
                    break;
                case READING_BLOOD_GLUCOSE:
                    // Blood glucose reads run in stages. First the record count is read with
                    // execute(null), so that step does not end the task. Then the requested index
                    // is checked, and finally GlucoseRecordsOperation runs with the injected
                    // listener. For a full reflect meter, an extra anchor pass comes in between.
                    final ReadBloodGlucoseTask readingBloodGlucoseStackItem = (ReadBloodGlucoseTask) currentStackItem;
                    final CompletionListener<BloodGlucoseRecordResponse> completionListener = readingBloodGlucoseStackItem.getListener();
                    // One-element array so the anonymous listeners below can share the count
                    // result, which they must capture as an effectively final variable.
                    final ReadRecordCountCommand.Result[] countResponse = new ReadRecordCountCommand.Result[1];
                    CompletionListener readLastIndexResponse = new CompletionListener<BloodGlucoseRecordResponse>() {
                        @Override
                        public void onSuccess(@NonNull OneTouchDevice device, BloodGlucoseRecordResponse bgRecord) {
                            // -1 means no anchor is known. It is used when the first pass returns
                            // a null record list.
                            int lastIndex = -1;
                            if (bgRecord.getBloodGlucoseRecords() != null)
                                lastIndex = bgRecord.getBloodGlucoseRecords().get(0).getAnchor();
                            new GlucoseRecordsOperation(context,
                                    new HiddenCompletionListener<>(completionListener, context), device, countResponse[0], readingBloodGlucoseStackItem.getRecordIndex(),
                                    readingBloodGlucoseStackItem.getTestType(), getAutoClockSync(), false, lastIndex).execute(injectedCompletionListener);
                        }

                        @Override
                        public void onFailure(@NonNull OneTouchError error) {
                            // If the anchor pass fails, the read still goes ahead with -1, so the
                            // caller still gets records rather than an error.
                            new GlucoseRecordsOperation(context,
                                    new HiddenCompletionListener<>(completionListener, context), device, countResponse[0], readingBloodGlucoseStackItem.getRecordIndex(),
                                    readingBloodGlucoseStackItem.getTestType(), getAutoClockSync(), false, -1).execute(injectedCompletionListener);
                        }
                    };
                    CompletionListener<ReadRecordCountCommand.Result> countListener = new CompletionListener<ReadRecordCountCommand.Result>() {
                        @Override
                        public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, ReadRecordCountCommand.Result responseObject) {
                            // Stored for readLastIndexResponse, which runs later and needs the
                            // same count result for its second pass.
                            countResponse[0] = responseObject;
                            int totalRecords = responseObject.getTotalRecords();
                            // Example with totalRecords 100: an index of 101, 0 or -5 fails with
                            // INVALID_PARAMETER, while null skips both index checks.
                            // onGlucoseRecordsRequested already turns 0 into null, so 0 only
                            // arrives here from other callers.
                            if ((readingBloodGlucoseStackItem.getRecordIndex() != null) && ((readingBloodGlucoseStackItem.getRecordIndex() > totalRecords) ||
                                    (readingBloodGlucoseStackItem.getRecordIndex() <= 0))) {
                                completionListener.onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() +
                                        " failed reading blood glucose from meter."));
                                // The task ends here directly, because no command holding the
                                // injected listener was started.
                                popStackAndExecuteNext(currentStackItem);
                                return;
                            }
                            // Example: index 100 with 100 records means nothing newer to read. The
                            // one-argument onSuccess fires, then the two-argument one with an
                            // empty list and a total of 100.
                            if (readingBloodGlucoseStackItem.getRecordIndex() != null &&
                                    totalRecords == readingBloodGlucoseStackItem.getRecordIndex()) {
                                completionListener.onSuccess(oneTouchDevice);
                                completionListener.onSuccess(oneTouchDevice, new BloodGlucoseRecordResponse(new ArrayList<>(), totalRecords));
                                popStackAndExecuteNext(currentStackItem);
                                return;
                            }
                            // A full reflect meter first runs a pass flagged true that reports to
                            // readLastIndexResponse. Its execute(null) leaves the task IN_PROGRESS
                            // until the second pass, started from that listener, finishes through
                            // the injected listener.
                            if (oneTouchDevice.getType().isReflectMeter() && responseObject.getStoredRecordCount() == REFLECT_DEVICE_MAX_RECORD_COUNT) {
                                new GlucoseRecordsOperation(context,
                                        new HiddenCompletionListener<>(readLastIndexResponse, context), oneTouchDevice, responseObject, readingBloodGlucoseStackItem.getRecordIndex(),
                                        readingBloodGlucoseStackItem.getTestType(), getAutoClockSync(), true, -1).execute(null);
                            } else {
                                // Normal path: a single pass with no anchor (-1) that ends the
                                // task through the injected listener.
                                new GlucoseRecordsOperation(context,
                                        new HiddenCompletionListener<>(completionListener, context), oneTouchDevice, responseObject, readingBloodGlucoseStackItem.getRecordIndex(),
                                        readingBloodGlucoseStackItem.getTestType(), getAutoClockSync(), false, -1).execute(injectedCompletionListener);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull OneTouchError error) {
                            // A failed count is passed straight to the caller and the task is
                            // removed; no record read is tried.
                            completionListener.onFailure(error);
                            popStackAndExecuteNext(currentStackItem);
                        }
                    };
                    // execute(null) means the count command never ends the task itself; each
                    // branch of countListener either removes the task or hands the injected
                    // listener to a later operation.
                    new ReadRecordCountCommand(context, new HiddenCompletionListener<>(countListener, context), device)
                            .execute(null);
                    break;
                case WRITING_MEAL_TAG:
                    WriteMealTagOperation writeMealTagOperation = (WriteMealTagOperation) currentStackItem;
                    // The meal tag value goes to the meter without any range check, and the
                    // listener is wrapped without the context argument used in the other cases.
                    new WriteMealTagCommand(context,
                            new HiddenCompletionListener<>(writeMealTagOperation.getListener()),
                            device, writeMealTagOperation.getValue()
                    ).execute(injectedCompletionListener);
                    break;
                default:
                    // Every other operation kind is handled by the subclass, which must call the
                    // injected listener's onComplete when done; until then the task stays
                    // IN_PROGRESS and no later task can start.
                    executeOperation(currentStackItem, context, device, injectedCompletionListener);
                    break;
            }
        }
    }


    /**
     * Subclass hook: it is called while the manager's monitor is held, and the task is already
     * marked IN_PROGRESS.
     */
    protected abstract void executeOperation(DeviceTask currentStackItem,
                                             Context context,
                                             OneTouchDevice device,
                                             OperationCompletionListener taskCompletionListener);

    /**
     * Stack.remove(Object) drops the first element equal to the task, wherever it sits, and then
     * the next top task is tried at once.
     */
    protected void popStackAndExecuteNext(DeviceTask stackItem) {
        mOperationStack.remove(stackItem);
        executeOperation();
    }

    protected boolean bloodGlucoseValueIsValid(int bloodGlucoseValue) {
        // Same inclusive bounds as the constants: 60..300.
        if (bloodGlucoseValue < BLOOD_GLUCOSE_TARGET_MIN || bloodGlucoseValue > BLOOD_GLUCOSE_TARGET_MAX) {
            return false;
        }

        return true;
    }

    List<OneTouchDeviceManagerListener> getListeners() {
        // Returns the live list, not a copy, so callers in the package see later changes and can
        // modify it.
        return mListeners;
    }

    protected boolean serviceIsBusy() {
        // Stack is a Vector, whose methods lock on the Vector itself; holding that lock here stops
        // push or remove from changing the stack during the loop.
        synchronized (mOperationStack) {
            for (DeviceTask task : mOperationStack) {
                if (task.getState() == TaskState.IN_PROGRESS) {
                    return true;
                }
            }
            return false;
        }
    }


    /*
    * Operations Exposed to the customer
    * */

    public void initializeDiscoveringWorker(Context context) {
        // Each call builds a new scanner, and the previous one is simply replaced; found devices
        // go to every registered listener.
        mDiscoveringWorker = new DeviceScanner(context, device -> {
            for (OneTouchDeviceManagerListener listener : mListeners) {
                listener.onDeviceFound(device);
            }
        });
    }

    public void addListener(OneTouchDeviceManagerListener listener) {
        // A listener already present by equals is not added a second time.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OneTouchDeviceManagerListener listener) {
        for (OneTouchDeviceManagerListener registeredListener : mListeners) {
            if (registeredListener.equals(listener)) {
                // The break matters: if the for-each loop went on after remove, the list iterator
                // would throw ConcurrentModificationException.
                mListeners.remove(registeredListener);
                break;
            }
        }
    }

    /**
     * Enables or disables auto clock synchronization with the meter. The setting is persisted
     * and passed to the meter operations.
     *
     * @param enabled If <code>true</code>, auto clock synchronization is enabled.
     */
    public void setAutoClockSync(boolean enabled) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // the next getAutoClockSync call already sees it.
        mAutoClockSyncSharedPreferences.edit().putBoolean(AUTO_CLOCK_SYNC_PREFERENCE, enabled).apply();
    }

    /**
     * Set log level. You can use this method to change the log level.
     * <p/>
     *
     * @param context  Application's context.
     * @param logLevel Log level to be set.
     */
    public void setLogLevel(@NonNull Context context, @NonNull OneTouchLogLevel logLevel) {
        LoggingService.getInstance().updateLogLevel(context, logLevel);
    }

    /**
     * Registers a receiver for state transitions of the bluetooth adapter, see {@link BluetoothAdapter},
     * and notifies listeners when the adapter turns on or off.
     *
     * @param applicationContext registers listener for bluetooth status changed events.
     */
    protected void subscribeForBluetoothChanges(Context applicationContext) {
        // Only STATE_ON and STATE_OFF are handled; turning-on and turning-off states change
        // nothing. The receiver is never unregistered.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // If the extra is missing, ERROR is returned, which matches neither case and
                    // is ignored.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            MeterAnalytics.getInstance(context).reportEvent(
                                    AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                                    DisplayStrings.managerStateToString(OneTouchDeviceManagerState.READY)
                            );
                            notifyObserversWithChangedState(OneTouchDeviceManagerState.READY);
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            MeterAnalytics.getInstance(context).reportEvent(
                                    AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                                    DisplayStrings.managerStateToString(OneTouchDeviceManagerState.BLUETOOTH_OFF)
                            );

                            // Cached GATT connections are cleared before listeners hear
                            // BLUETOOTH_OFF, so a listener reacting to the state sees no stale
                            // connections.
                            BleConnectionManager.getInstance(applicationContext).clearGatts();
                            notifyObserversWithChangedState(OneTouchDeviceManagerState.BLUETOOTH_OFF);
                            break;
                    }
                }
            }
        };
        applicationContext.registerReceiver(broadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }



    /**
     * Besides returning false, every failed check reports analytics, updates mState and notifies
     * all listeners, even when the state has not changed; callers that run it twice notify twice.
     */
    private boolean serviceIsReady(@NonNull Context context) {
        // Check to make sure Bluetooth is enabled and supported before performing any actions.
        if (mBluetoothAdapter == null ||
                !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MeterAnalytics.getInstance(context).reportEvent(
                    AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                    DisplayStrings.managerStateToString(OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED)
            );

            notifyObserversWithChangedState(OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED);
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            MeterAnalytics.getInstance(context).reportEvent(
                    AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                    DisplayStrings.managerStateToString(OneTouchDeviceManagerState.BLUETOOTH_OFF)
            );

            notifyObserversWithChangedState(OneTouchDeviceManagerState.BLUETOOTH_OFF);
            return false;
        }
        return true;
    }


    boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled; LocationManagerCompat handles the location
        // check across API levels.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    protected void sendScanCompleteCallback(OneTouchError error) {
        for (OneTouchDeviceManagerListener listener : mListeners) {
            // A scan that never started is reported to every listener as complete with an empty
            // list and the given error.
            listener.onScanComplete(new ArrayList<>(), error);
        }
    }


    protected void verifyForScanTimeout(final Context context, final Long scanTimeout, final boolean androidSDKVersionIsLollipopOrAbove) {
        if (scanTimeout != null && scanTimeout > 0) {
            // Handler() with no Looper argument binds to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread. The runnable is held only by
            // this local handler, so the cancel still runs at the deadline even if the scan was
            // stopped earlier.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    cancelScanForDevices(context, androidSDKVersionIsLollipopOrAbove);
                }
            }, scanTimeout);
        }
    }
    
        
    /**
     * Starts scanning for glucose meters using companion device manager.
     *
     * @param activity Activity of the caller.
     * @param singleDevice Passed to the companion device scan to request a single glucose meter.
     * @param scanTimeout If not <code>null</code> and positive, the scan is cancelled after this
     *                    many milliseconds and listeners are notified using
     *                    {@link OneTouchDeviceManagerListener#onScanComplete}.
     * @param listener Provides information related to devices found.
     */
    public void scanUsingCompanionManager(@NonNull Activity activity, boolean singleDevice, Long scanTimeout,
                                          final DeviceFoundListener listener) {
        // Check to determine if location services are enabled
        Context applicationContext = activity.getApplicationContext();
        // The location check comes first here. Its error reaches the manager listeners through
        // onScanComplete, not the DeviceFoundListener passed in.
        if (!isLocationServiceEnabled(applicationContext)) {
            sendScanCompleteCallback(OneTouchError.LOCATION_SERVICE_NOT_ENABLED.setReason(
                    OneTouchBaseDeviceManager.class.getSimpleName() + " location service is disabled."));
            return;
        }

        // Obtained from the activity, because the companion scan needs activity-level system
        // service access.
        CompanionDeviceManager cdm = (CompanionDeviceManager) activity
                .getSystemService(Context.COMPANION_DEVICE_SERVICE);

            // Both Bluetooth readiness and the native license check must pass. Otherwise nothing
            // is scanned, and only serviceIsReady's state notice may fire. Passing true to the
            // timeout means a later cancel skips the LE scanner and stops only the worker.
            if (serviceIsReady(applicationContext)
                    && NativeLicenseChecker.isLicensed(applicationContext)) {
                initializeDiscoveringWorker(applicationContext);
                CompanionScanner.scan(cdm, singleDevice, listener);
            verifyForScanTimeout(applicationContext, scanTimeout, true);

        }
    }

    /**
     * Scans for available meters using the system's bluetooth adapter. Meters that are already
     * paired are skipped.
     *
     * @param applicationContext  Context of the caller.
     * @param scanTimeout If not <code>null</code> and positive, the scan is cancelled after this
     *                    many milliseconds.
     */
    public void scanForDevices(@NonNull Context applicationContext, Long scanTimeout) {
        // Here Bluetooth readiness is checked before location, the reverse of the companion scan.
        Context appContext = applicationContext.getApplicationContext();

        if (serviceIsReady(applicationContext)) {
            //send scan complete callback with error
            if (!isLocationServiceEnabled(appContext)) {
                sendScanCompleteCallback(OneTouchError.LOCATION_SERVICE_NOT_ENABLED.setReason(
                        OneTouchBaseDeviceManager.class.getSimpleName() + " location service is disabled.")
                );
                return;
            }
            initializeDiscoveringWorker(applicationContext);

            // Each scan creates a new callback and overwrites the old reference, so only the
            // latest scan can be stopped through this field.
            mOneTouchScanCallback = new DeviceScanCallback(appContext);
            // Scan results go through discoverScannedDevice, which skips meters that are already
            // paired.
            mOneTouchScanCallback.setScanListener(scannedBluetoothDevice -> discoverScannedDevice(scannedBluetoothDevice));
            mBluetoothAdapter.getBluetoothLeScanner().startScan(mOneTouchScanCallback);
            verifyForScanTimeout(applicationContext, scanTimeout, false);
        } else {
            // cancelScanForDevices runs its own readiness check, which fails again here, so it
            // stops nothing.
            cancelScanForDevices(appContext, false);
        }
    }



    public void cancelScanForDevices(Context context, boolean androidDeviceIsLollipopOrAbove){
        // Without a worker, no scan was started through this class, so there is nothing to stop or
        // report.
        if(mDiscoveringWorker == null){
            return;
        }
        if (serviceIsReady(context.getApplicationContext())) {
            //if not CPM then cancel scan
            if (!androidDeviceIsLollipopOrAbove) {
                if (mOneTouchScanCallback == null) {
                    return;
                }
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mOneTouchScanCallback);
            }
            mDiscoveringWorker.stopScan();
            for (OneTouchDeviceManagerListener listener : mListeners) {
                // Each listener gets the worker's discovered devices with a null error, which
                // marks a normal completion.
                listener.onScanComplete(mDiscoveringWorker.getDiscoveredDevices(), null);
            }
        }
    }

    public void discoverDevice(Intent intent) {
        // The companion association result carries a ScanResult; its raw advertisement bytes and
        // device are wrapped just as the LE scan callback does.
        ScanResult scanResult = (ScanResult)intent.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE);
        ScannedBluetoothDevice scannedBluetoothDevice = new ScannedBluetoothDevice(scanResult.getScanRecord().getBytes(),scanResult.getDevice());
        discoverScannedDevice(scannedBluetoothDevice);

    }

    private void discoverScannedDevice(ScannedBluetoothDevice scannedBluetoothDevice) {
        for (OneTouchDevice device : getPersistedDevices()) {
            // Paired devices are matched by exact, case-sensitive address here, unlike the
            // case-insensitive match in the constructor's bond receiver.
            if (device.getIdentifier().equals(scannedBluetoothDevice.getBluetoothDevice().getAddress())) {
                return;
            }
        }
        if (mDiscoveringWorker != null) {
            // Devices that arrive before any worker exists are dropped.
            mDiscoveringWorker.queueDevice(scannedBluetoothDevice);
        }
    }

    public OneTouchDeviceManagerState getManagerState() {
        return mState;
    }

    public void unpair(@NonNull OneTouchDevice mckDevice) {
        // The meter to remove is matched by serial number, not identifier. Only the first match is
        // removed and disconnected by its identifier, and the set is saved even when nothing
        // matched.
        TreeSet<OneTouchDevice> persistedDevices = getPersistedDevices();
        Iterator<OneTouchDevice> deviceIterator = persistedDevices.iterator();
        while (deviceIterator.hasNext()) {
            OneTouchDevice tempDevice = deviceIterator.next();
            if (tempDevice.getSerialNumber().equals(mckDevice.getSerialNumber())) {
                deviceIterator.remove();
                mOneTouchBluetoothProcessor.disconnect(tempDevice.getIdentifier());
                break;
            }
        }
        savePairedDevices(persistedDevices);

    }

    public List<OneTouchDevice> getPairedDevices() {
        // Each call re-reads and parses the preferences, returning a fresh list in the TreeSet's
        // sort order.
        return new ArrayList(getPersistedDevices());
    }

    /*
    * Private Helpers
    * */

    private TreeSet<OneTouchDevice> getPersistedDevices() {
        // Empty by default, so a missing, empty or unparsable stored value gives an empty set.
        List<OneTouchDevice> pairedDevices = new ArrayList<>();
        String pairedDevicesJsonString;
        // Check to see if it is an upgrade from MCK
        if (mIsInitialized) {
            // With mIsInitialized set, the JSON comes from migrateMCKTOSDKSharePref, which may
            // first copy the old key's list into the new key.
            pairedDevicesJsonString = migrateMCKTOSDKSharePref();

        } else
            pairedDevicesJsonString
                    = mPairedDevicesSharedPreferences.getString(PAIRED_DEVICES, null);
        // TextUtils.isEmpty covers both null and an empty string.
        if (!TextUtils.isEmpty(pairedDevicesJsonString)) {
            try {
                // A parse IOException is swallowed, and the list stays empty.
                pairedDevices = OBJECT_MAPPER.readValue(
                        pairedDevicesJsonString,
                        new TypeReference<List<OneTouchDevice>>() {
                        });
            } catch (IOException e) {
            }
        }
        // TreeSet orders elements by OneTouchDevice's natural ordering, so entries that compare
        // equal collapse into one.
        return new TreeSet<>(pairedDevices);
    }

    private boolean isPaired(@NonNull final OneTouchDevice device) {
        for (OneTouchDevice tempDevice : getPairedDevices()) {
            // Pairing is decided by identifier equality, so a meter whose identifier changed
            // counts as unpaired.
            if (tempDevice.getIdentifier().equals(device.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the copy only while the UPGRADE_FROM_MCK_TO_SDKPLUS flag is false and the new key holds
     * null or "[]". In that case it returns the old key's JSON; otherwise it returns the new key's
     * value unchanged. Example: new key "[]", flag false, old key holds a list, so that list is
     * copied, the flag is set and the old JSON is returned.
     */
    private String migrateMCKTOSDKSharePref() {
        String pairedDevicesJsonString;
        List<OneTouchDevice> pairedDevices = new ArrayList<>();
        pairedDevicesJsonString
                = mPairedDevicesSharedPreferences.getString(PREF_PAIRED_DEVICES_SDKPLUS, null);
        // The flag is a literal key in the same preference file as the device lists.
        boolean migrateFlag = mPairedDevicesSharedPreferences.getBoolean("UPGRADE_FROM_MCK_TO_SDKPLUS", false);
        //if already migrated and if there's new data stored, ignore
        if (!migrateFlag && (pairedDevicesJsonString == null || pairedDevicesJsonString.equalsIgnoreCase("[]"))) {
            //get key value pair from preference
            pairedDevicesJsonString = getPairedDeviceFromPreference(pairedDevicesJsonString, PAIRED_DEVICES);
            // The parse-and-reserialize round trip writes only JSON that Jackson can read as a
            // device list; a parse failure skips the copy but still sets the flag below.
            if (pairedDevicesJsonString != null) {
                //convert data from String to list of OneTouchDevice
                try {
                    pairedDevices = OBJECT_MAPPER.readValue(
                            pairedDevicesJsonString,
                            new TypeReference<List<OneTouchDevice>>() {
                            });
                    String serializedDevices = OBJECT_MAPPER.writeValueAsString(new ArrayList<>(pairedDevices));
                    // apply() stores the copy in the background; the caller uses the returned
                    // string, not this write.
                    mPairedDevicesSharedPreferences.edit().putString(PREF_PAIRED_DEVICES_SDKPLUS, serializedDevices).apply();
                } catch (IOException e) {
                }

            }
            // commit() writes synchronously, so the flag is on disk before the method returns and
            // the copy is not repeated.
            mPairedDevicesSharedPreferences.edit().putBoolean("UPGRADE_FROM_MCK_TO_SDKPLUS", true).commit();

        }
        return pairedDevicesJsonString;
    }

    private String getPairedDeviceFromPreference(String pairedDevicesJsonString, String keyPreference) {
        // update the paired device details from the old preference PAIRED_DEVICES
        if (!TextUtils.isEmpty(pairedDevicesJsonString)
                && !pairedDevicesJsonString.equalsIgnoreCase("[]")) {
            // concat the new and old json list if new json update is required.
            String oldPairedDevicesJsonString = mPairedDevicesSharedPreferences.getString(keyPreference, null);
            // When the first argument holds a real list, the old key's string is appended to it as
            // text; otherwise the old key's value, possibly null, is returned alone.
            pairedDevicesJsonString = pairedDevicesJsonString + oldPairedDevicesJsonString;
        } else {
            // update the new preference from Paired device
            pairedDevicesJsonString = mPairedDevicesSharedPreferences.getString(keyPreference, null);
        }

        return pairedDevicesJsonString;
    }


    public void savePairedDevices(TreeSet<OneTouchDevice> pairedDevices) {
        try {
            String pairedDevicesJsonString ;
            if (mIsInitialized) {
                // With mIsInitialized set, the list goes to the new key. A JsonProcessingException
                // is swallowed, and nothing is stored.
                pairedDevicesJsonString = OBJECT_MAPPER.writeValueAsString(new ArrayList<>(pairedDevices));
                mPairedDevicesSharedPreferences.edit().putString(PREF_PAIRED_DEVICES_SDKPLUS, pairedDevicesJsonString).apply();

            } else {
                //Check to see if update is required.
                if (!mPairedDevicesSharedPreferences.getBoolean("UPGRADE_FROM_MCK_TO_SDKPLUS", false)) {
                    // Before the first write under the old key, the one-time migration runs, so
                    // old data reaches the new key before PAIRED_DEVICES is overwritten.
                    migrateMCKTOSDKSharePref();
                }

                pairedDevicesJsonString = OBJECT_MAPPER.writeValueAsString(new ArrayList<>(pairedDevices));
                mPairedDevicesSharedPreferences.edit().putString(PAIRED_DEVICES, pairedDevicesJsonString).apply();

            }

        } catch (JsonProcessingException e) {
        }
    }

    void savePairedDevice(OneTouchDevice pairedDevice) {
        // Read, add, then rewrite the whole list. A device equal by compareTo to a stored one
        // leaves the set unchanged, yet the list is still written again.
        TreeSet<OneTouchDevice> pairedDevices = getPersistedDevices();
        pairedDevices.add(pairedDevice);
        savePairedDevices(pairedDevices);
    }


    public void pair(@NonNull final Context context,
                     @NonNull final OneTouchDevice oneTouchDevice,
                     @NonNull final CompletionListener<Void> completionListener) {
        // When Bluetooth is not ready, the caller gets FAILED_TO_CONNECT, and serviceIsReady has
        // already notified the listeners.
        if (serviceIsReady(context)) {
            // Get bt device to pair
            BluetoothDevice bluetoothDevice =
                    mBluetoothAdapter.getRemoteDevice(oneTouchDevice.getIdentifier());
            // If getRemoteDevice returns null, the caller gets FAILED_TO_CONNECT.
            if (bluetoothDevice == null) {
                completionListener.onFailure(OneTouchError.FAILED_TO_CONNECT.setReason(
                        OneTouchBaseDeviceManager.class.getSimpleName() +
                                " bluetoothDevice doesn't found during pairing. it's null."));

            } else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                // An already bonded meter is saved and reported as a success at once, with no
                // bonding broadcast involved.
                MeterAnalytics.getInstance(context).reportEvent(
                        AnalyticsEventLabel.METER_TYPE,
                        DisplayStrings.deviceTypeToString(oneTouchDevice.mOneTouchDeviceType)
                );
                // save new device.
                savePairedDevice(oneTouchDevice);
                completionListener.onSuccess(oneTouchDevice);
            } else {
                // A temporary receiver, registered on the caller's context, waits for the bond
                // result. Both outcomes unregister it on that same captured context before calling
                // the caller.
                final DeviceBondReceiver bondListener = new DeviceBondReceiver();
                bondListener.setBondListener(new BondListener() {
                    @Override
                    public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                        //do nothing
                    }

                    @Override
                    public void onDeviceBond(BluetoothDevice bluetoothDevice) {
                        // Unregistering first stops later broadcasts from calling the completion
                        // listener a second time.
                        context.unregisterReceiver(bondListener);
                        savePairedDevice(oneTouchDevice);
                        MeterAnalytics.getInstance(context).reportEvent(
                                AnalyticsEventLabel.METER_TYPE,
                                DisplayStrings.deviceTypeToString(oneTouchDevice.mOneTouchDeviceType)
                        );
                        completionListener.onSuccess(oneTouchDevice);
                    }

                    @Override
                    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
                      // do nothing
                    }

                    @Override
                    public void onFailure() {
                        context.unregisterReceiver(bondListener);
                        completionListener.onFailure(OneTouchError.OPERATION_FAILED.setReason(
                                OneTouchBaseDeviceManager.class.getSimpleName()+" failed to bond with meter."
                        ));
                        MeterAnalytics.getInstance(context).reportEvent(
                                AnalyticsEventLabel.ERROR,
                                DisplayStrings.errorToString(OneTouchError.OPERATION_FAILED)
                        );
                    }
                });
                context.registerReceiver(bondListener, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
                context.registerReceiver(bondListener, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
                context.registerReceiver(bondListener, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
                context.registerReceiver(bondListener, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                // The bond result arrives through the receiver above; the boolean returned by
                // createBond is not checked.
                bluetoothDevice.createBond();
            }
        } else {
            completionListener.onFailure(OneTouchError.FAILED_TO_CONNECT.setReason(
                    "Bluetooth is off or not supported."
            ));
        }
    }
    
    void onWriteTargetRangeRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                     @NonNull BloodGlucoseTargetType targetRange, @NonNull Integer targetValue,
                                     @NonNull CompletionListener<Integer> completionListener) {
        // The target type is written to analytics preferences as soon as it is requested, even if
        // the task is later rejected.
        AnalyticsPrefs.putString(context, "BG_TARGET_RANGE", targetRange.toString());
        mOperationStack.push(new WriteTargetRangeTask(context, oneTouchDevice, completionListener, targetRange, targetValue));
        executeOperation();
    }


    void onGlucoseRecordsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, Integer recordIndex,
                                   BloodGlucoseTestType testType, @NonNull CompletionListener<BloodGlucoseRecordResponse> bloodGlucoseRecordsListener) {
        // An index of 0 becomes null, so the count listener skips both of its index checks.
        if (recordIndex != null && recordIndex == 0) {
            recordIndex = null;
        }
        mOperationStack.push(new ReadBloodGlucoseTask(context, oneTouchDevice, bloodGlucoseRecordsListener, recordIndex, testType));
        executeOperation();
    }

    void onWriteMealTag(@NonNull OneTouchDevice oneTouchDevice, @NonNull  Context context, @NonNull Integer value,
                        @NonNull CompletionListener<Integer> completionListener) {
        // The new task goes on top of the stack; if another task is running, executeOperation
        // returns and this one waits until that task completes.
        mOperationStack.push(new WriteMealTagOperation(context, oneTouchDevice, completionListener, value));
        executeOperation();
    }

    void onWriteClockRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull  Context context, @NonNull Long clockTime,
            @NonNull CompletionListener<Void> completionListener) {
        mOperationStack.push(new WriteClockTask(context, oneTouchDevice, completionListener, clockTime));
        executeOperation();
    }

    void onDeviceInfoRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull  Context context,
                               @NonNull CompletionListener<OneTouchDeviceInfo> completionListener) {
        mOperationStack.push(new ReadDeviceInfoTask(context, oneTouchDevice, completionListener));
        executeOperation();
    }
    
    private void notifyObserversWithChangedState(OneTouchDeviceManagerState state) {
        // mState is updated before the listeners run, so a listener calling getManagerState sees
        // the new state.
        mState = state;
        for (OneTouchDeviceManagerListener listener : mListeners) {
            listener.onStateChanged(state);
        }
    }

}
