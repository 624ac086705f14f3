/*
 * Runs Bluetooth LE scanning for glucose meters and steers each meter sync from discovery to the
 * last-reading screen. onCreate builds one BleScanResult model, registers this service as its
 * listener and passes the model to BleController, which SyncOperator then uses to connect.
 * onChange reacts to the model's result string: it shows dialogs, requests syncs through
 * SyncIntegrationManager, restarts the scan and hands on through activeNextSync. Recently handled
 * meter addresses sit in mSyncedDevices and are cleared on a worker thread after a delay, unless a
 * dialog is still waiting for the user. Dialog answers come back through the public methods, which
 * clear that waiting flag and forward to SyncOperator.
 */
package com.fenvevik.reveal.service;

import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.activities.LastReadingActivity;
import com.fenvevik.reveal.controller.ble.BleController;
import com.fenvevik.reveal.controller.ble.BleScanningState;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.controller.ble.sync.SyncOperator;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.dialog.BluetoothSyncingDialog;
import com.fenvevik.reveal.dialog.FutureDataDialog;
import com.fenvevik.reveal.dialog.NoDataDialog;
import com.fenvevik.reveal.dialog.SetTargetRangeDialog;
import com.fenvevik.reveal.dialog.SetTimeDialog;
import com.fenvevik.reveal.dialog.UOMDialog;
import com.fenvevik.reveal.entity.BleScanResult;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.SyncIntegrationManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class SyncService extends Service implements OnChangeListener<Object> {
    private static final String TAG = "Synchronization";

    /**
     * Returned by every onBind; in-process clients cast it to LocalBinder to reach this instance.
     */
    private final IBinder mBinder = new LocalBinder();

    private BleController mController;

    private SyncOperator mSyncOperator;

    public static final String EXTRA_ISFROMDEVICE = "isFromDeviceScreen";

    private Context mContext;

    private Handler mWorkerHandler;

    private HandlerThread mWorkerThread;

    /**
     * Posted by refreshPullDownSync and removed when START_SYNCING arrives during a pull-down. If
     * it runs first, no meter began syncing in time, so it records "No Meter Sync" and hands on.
     */
    private Runnable mRunnableTimeOut;

    /**
     * Milliseconds given to Handler.postDelayed: 5000 ms is 5 seconds for a meter to start syncing
     * after a pull-down.
     */
    public static final int PULL_DOWN_TIME_OUT = 5000;

    /**
     * 150000 ms, which is 2.5 minutes, between remembering a device and the scheduled clearing of
     * the remembered list.
     */
    private static final int TIME_SYNC_INTERVAL = 150000;

    private ConnectionManager mConnectionManager;

    /**
     * True while a dialog (future data, target range, time or UOM) awaits the user. While it is
     * set, the delayed clean-up in rememberDeviceSync skips clearing and does not restart the
     * scan.
     */
    private boolean mIsWaitingUserInteraction;

    private BleScanResult mBleScanResult;

    /**
     * mDevice and mGlucose are overwritten from the model on every BleScanResult change;
     * sendIntent reads the serial number from mDevice and clears mGlucose.
     */
    private Device mDevice;

    private List<GlucoseMeasurement> mGlucose;

    /**
     * Addresses already handled within the current window. Every access locks on the list itself,
     * because the worker thread clears it while other callers read and add.
     */
    private ArrayList<String> mSyncedDevices;

    /**
     * Set by refreshPullDownSync and cleared by activeNextSync, which then also requests a
     * follow-up sync.
     */
    public boolean mIsPullDownActive;

    @Override
    public void onCreate() {
        // The model must exist and have this listener before BleController is built around it. The
        // worker thread must be started before getLooper, which returns null for a thread that is
        // not running.
        super.onCreate();

        RLog.i(TAG, "[SyncService] - onCreate Initializing SyncService");

        mBleScanResult = new BleScanResult();

        mBleScanResult.addListener(this);

        mContext = getApplicationContext();

        // mSyncOperator is assigned later in onCreate; this listener only reads it when Cancel is
        // pressed, after setup has finished.
        mBleScanResult.setDialogListener(new BluetoothSyncingDialog.DialogListener() {

            public void onCancelPressed() {
                mSyncOperator.cancelPairing();
                SyncIntegrationManager.getInstance(mContext).handleNextSync(mContext);
            }
        });

        mController = new BleController(mBleScanResult, mContext);

        mWorkerThread = new HandlerThread("SYNC SERVICE");

        mWorkerThread.start();

        mWorkerHandler = new Handler(mWorkerThread.getLooper());

        mSyncedDevices = new ArrayList<>();

        mSyncOperator = new SyncOperator(mContext, mController);

        mRunnableTimeOut = new Runnable() {

            public void run() {

                // Reached only if no START_SYNCING cancelled the timeout within PULL_DOWN_TIME_OUT
                // after a pull-down.
                Analytics.recordEvent(mContext, "UI Action", "Pull to Refresh", "No Meter Sync");

                activeNextSync();

            }

        };

        mConnectionManager = new ConnectionManager(mContext);
    }

    @Override
    public void onDestroy() {
        RLog.i(TAG, "[SyncService] - syncService destroyed");
        // The scan is stopped while the controller still exists; it is disposed further down.
        stopBleScan();

        stopSelf();

        // Quitting the looper drops pending messages, so a queued clean-up or pull-down timeout
        // never runs after destruction.
        if (mWorkerThread != null) {
            mWorkerThread.quit();
        }

        if (mController != null) {
            mController.dispose();
        }

        if (mBleScanResult != null) {
            // Detaches the model so it no longer calls onChange on a destroyed service.
            mBleScanResult.removeListener(this);
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        RLog.i(TAG, "[SyncService] - executing SyncService by onBind");

        // A missing extra counts as false. The devices screen gets a stop-then-start so the scan
        // restarts for it; any other caller just starts one. startBleScan itself does nothing
        // while the result is START_SYNCING.
        boolean isFromDevice = intent.getBooleanExtra(EXTRA_ISFROMDEVICE, false);

        if (isFromDevice) {
            RLog.i(TAG, "[SyncService] - devices activity is binding with this service...");
            // stop the previous scan
            stopBleScan();
            // start it again for the devices activity
            startBleScan();
        } else {
            RLog.i(TAG, "[SyncService] - other activity is binding with this service...");
            startBleScan();
        }

        return mBinder;
    }

    /**
     * Gives in-process clients a direct reference to this service.
     */
    public class LocalBinder extends Binder {
        public SyncService getService() {
            return SyncService.this;
        }
    }

    public void pair(String remoteDevice) {

        // A second call for the same address within the 150 s window does nothing. The first call
        // remembers the address, which starts its clean-up timer, stops the scan, resets
        // SyncOperator's restart counter to 0 and connects.
        if (!isRememberedDevice(remoteDevice)) {
            mIsWaitingUserInteraction = false;

            rememberDeviceSync(remoteDevice);

            stopBleScan();

            mSyncOperator.setRestartCounter(0);

            mSyncOperator.connect(remoteDevice);
        }
    }

    public boolean isSyncedDevice(String remoteDevice) {

        // The DAO read runs under this process's identity instead of the binder caller's; the
        // finally block restores the caller's identity even if the read throws.
        long token = Binder.clearCallingIdentity();
        Device device;
        try {
            device = new DeviceDao(getApplicationContext()).get(remoteDevice, "identifier");
        } finally {
            Binder.restoreCallingIdentity(token);
        }

        // A stored device counts as synced when it has a serial number.
        return !(device.getSerialNumber() == null);
    }

    /**
     * Unlike pair, this skips the remembered-list check and does not reset the restart counter.
     */
    public void pairWithSyncedDevice(String remoteDevice) {
        mIsWaitingUserInteraction = false;
        stopBleScan();

        mSyncOperator.connect(remoteDevice);
    }

    /**
     * FutureDataDialog answers. Ignoring shows the newest normal reading, if any; saving shows the
     * newest future reading. Either way the scan restarts, and verifyLastReading may also hand on
     * to the next sync.
     */
    public void ignoreFutureData() {
        mIsWaitingUserInteraction = false;
        verifyLastReading(SyncCommon.DISABLE_ACTIVATED);
        startBleScan();
    }

    public void saveFutureData() {
        mIsWaitingUserInteraction = false;
        verifyLastReading(SyncCommon.ENABLE_ACTIVATED);
        startBleScan();
    }

    public void stopSyncOnBackground() {
        // Sets the shared static flag on BleScanningState before stopping the scan.
        BleScanningState.mOnBackground = true;
        stopBleScan();
    }

    public void stopBleScan() {

        RLog.d(TAG, "[SyncService] - stop BLE scan");
        mController.handleMessage(BleController.MESSAGE_STOP_SCAN, false);
    }

    /**
     * Dispatches on the model's result string. Only the listed strings act; any other result, for
     * a BleScanResult, only refreshes mGlucose and mDevice.
     */
    public void onChange(Object model) {
        RLog.v(TAG, "[SyncService] - model has changed " + model);
        if (model instanceof BleScanResult) {

            BleScanResult bleScanResult = (BleScanResult) model;

            mGlucose = bleScanResult.mGlucoses;

            mDevice = bleScanResult.mDevice;

            if (bleScanResult.getResult().equals("START_SYNCING")) {

                // A meter did start syncing, so the pull-down timeout is cancelled and "Meter
                // Sync" is recorded in its place.
                if (mIsPullDownActive) {
                    mWorkerHandler.removeCallbacks(mRunnableTimeOut);
                    Analytics.recordEvent(mContext, "UI Action", "Pull to Refresh", "Meter Sync");
                }

                Intent syncDialog = new Intent(this, BluetoothSyncingDialog.class);
                // A service context needs NEW_TASK to start an activity; CLEAR_TOP reuses an open
                // syncing dialog rather than stacking another.
                syncDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(syncDialog);

            } else if (bleScanResult.getResult().equals("FOUND_KNOWN_DEVICE")) {

                // The count is taken once, and each pass removes the head. An eligible device gets
                // a sync request; an ineligible one is appended back. Example: [A, B] with A
                // ineligible and B eligible: pass one gives [B, A], pass two requests B and leaves
                // [A], and the loop ends with the count at 0.
                int amountOfDevices = mBleScanResult.knownDevices.size();

                while (amountOfDevices > 0) {

                    String knownDevice = mBleScanResult.knownDevices.get(0);

                    mBleScanResult.knownDevices.remove(knownDevice);

                    amountOfDevices--;

                    // Remembering a device starts its 150 s clean-up timer.
                    if (!isRememberedDevice(knownDevice)) {
                        rememberDeviceSync(knownDevice);
                    }

                    if (mSyncOperator.isEligibleToSync(knownDevice)) {
                        RLog.i(TAG, "[SyncService] - is ELIGIBLE so let' start the sync!");

                        stopBleScan();

                        // Synchronization request to sync a meter
                        SyncIntegrationManager.getInstance(mContext).requestSync(mContext, 2, knownDevice);
                    } else {
                        // The contains check keeps the list free of duplicates when the device is
                        // put back.
                        if (!mBleScanResult.knownDevices.contains(knownDevice)) {
                            mBleScanResult.knownDevices.add(knownDevice);
                        }
                    }
                }

            } else if (bleScanResult.getResult().equals("DONE_SYNCING_WITHOUT_DATA")) {

                // No new readings: the meter is marked synced, the scan restarts and the flow
                // hands on, all without waiting for the dialog.
                Intent syncDialog = new Intent(this, NoDataDialog.class);
                syncDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(syncDialog);
                startBleScan();
                activeNextSync();

                setMeterSynced(true);
                Analytics.recordEvent(getApplicationContext(), "MeterTransfer", "Success", "No new results");

            } else if (bleScanResult.getResult().equals("DONE_SYNCING_WITH_FUTURE_DATA")) {
                // The scan stays stopped until ignoreFutureData or saveFutureData answers the
                // dialog.
                mIsWaitingUserInteraction = true;
                setMeterSynced(true);
                Intent intent = new Intent(this, FutureDataDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else if (bleScanResult.getResult().equals("DIFFERENT_TARGET_RANGES_FOUND")) {

                // The dialog must read these exact extra keys, spelling included. The user answers
                // through useMeterTargetRange, useAppTargetRange or ignoreTargetRange.
                mIsWaitingUserInteraction = true;

                Intent intent = new Intent(this, SetTargetRangeDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("lowMeterRange", bleScanResult.mMeterRange.rangeLow);
                intent.putExtra("higMeterRange", bleScanResult.mMeterRange.rangeHigh);
                intent.putExtra("lowAppRange", bleScanResult.mAppRange.rangeLow);
                intent.putExtra("higAppRange", bleScanResult.mAppRange.rangeHigh);

                startActivity(intent);

            } else if (bleScanResult.getResult().equals("DIFFERENT_TIMES_FOUND")) {

                // Answered through setMeterTime or ignoreTime.
                mIsWaitingUserInteraction = true;

                Intent intent = new Intent(this, SetTimeDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else if (bleScanResult.getResult().equals("DONE_SYNCING")) {

                setMeterSynced(true);
                // NO_FUTURE_DATA opens the last-reading screen for the newest normal reading; with
                // no reading, verifyLastReading hands on itself.
                verifyLastReading(SyncCommon.NO_FUTURE_DATA);
                startBleScan();
                activeNextSync();

            } else if (bleScanResult.getResult().equals("DIFFERENT_UOM_FOUND")) {

                // Answered through changeUOM or cancelUOM.
                mIsWaitingUserInteraction = true;

                Intent intent = new Intent(this, UOMDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else if (bleScanResult.getResult().equals("SYNC_FAILED")) {
                // The receiver is removed before the scan restarts and the flow hands on.
                mSyncOperator.removeReceiver();
                startBleScan();
                activeNextSync();
            }
        } else if (model instanceof WebSyncService.WebServiceStatus) {

            WebSyncService.WebServiceStatus serviceStatus = (WebSyncService.WebServiceStatus) model;
            WebSyncService.WebSyncStatus status = serviceStatus.getWebSyncStatus();

            // Scanning pauses while a server sync is active; every other web status resumes it.
            switch (status) {
                case WEB_SYNC_ACTIVE:
                    stopBleScan();
                    break;
                default:
                    startBleScan();
                    break;
            }
        }
    }

    private boolean isRememberedDevice(String device) {
        synchronized (mSyncedDevices) {
            return mSyncedDevices.contains(device);
        }
    }

    /**
     * Each call posts its own clean-up, so several can be pending at once. A clean-up that finds a
     * dialog waiting does nothing and is not rescheduled. One that runs clears the list and
     * restarts the scan, so known meters can be found and synced again.
     */
    private void rememberDeviceSync(final String newDevice) {

        synchronized (mSyncedDevices) {
            mSyncedDevices.add(newDevice);

            RLog.d(TAG, "[SyncService] - added Remembered Device " + newDevice + " to " + mSyncedDevices);
        }

        mWorkerHandler.postDelayed(new Runnable() {

            public void run() {

                if (!mIsWaitingUserInteraction) {

                    RLog.d(TAG, "[SyncService] - remembered Devices cleaned");

                    synchronized (mSyncedDevices) {
                        mSyncedDevices.clear();
                    }

                    stopBleScan();

                    startBleScan();

                }

            }

        }, TIME_SYNC_INTERVAL);

    }

    public void removeLastRememberDevice() {

        synchronized (mSyncedDevices) {
            // An empty list gives -1, and nothing is removed.
            int lastPos = mSyncedDevices.size() - 1;

            if (lastPos >= 0) {

                RLog.i(TAG, "[SyncService] - remove last item from remembered devices list [" + lastPos + "]");

                mSyncedDevices.remove(lastPos);

            }
        }

    }

    /**
     * The same model the controller updates and this service listens to.
     */
    public BleScanResult getBleResult() {
        return mBleScanResult;
    }

    public void startBleScan() {

        // Comparing from the constant side copes with a null result. Scanning is never restarted
        // while a sync is starting.
        if (!"START_SYNCING".equals(mBleScanResult.getResult())) {

            RLog.d(TAG, "[SyncService] - start BLE scan");
            mController.handleMessage(BleController.MESSAGE_SCAN, true);

        }
    }

    // ===============================
    //          DIALOGS
    // ===============================

    /**
     * handle user actions on dialogs
     */

    public void useMeterTargetRange() {
        // Each dialog answer clears the waiting flag before forwarding, so the next delayed
        // clean-up can run.
        mIsWaitingUserInteraction = false;
        mSyncOperator.getTargetRangeFromMeter();
    }

    public void useAppTargetRange() {
        mIsWaitingUserInteraction = false;
        mSyncOperator.setTargetRangeToMeter();
    }

    public void setMeterTime() {
        mIsWaitingUserInteraction = false;
        mSyncOperator.setTimeToMeter();
    }

    public void ignoreTime() {
        mIsWaitingUserInteraction = false;
        mSyncOperator.ignoreTime();
    }

    public void ignoreTargetRange() {
        mIsWaitingUserInteraction = false;
        mSyncOperator.ignoreTargetRange();
    }

    private void verifyLastReading(int enable) {

        GlucoseMeasurement glucose = null;

        boolean isFuture = false;

        // NO_FUTURE_DATA shows the newest normal reading but is sent on as ENABLE_ACTIVATED.
        // ENABLE_ACTIVATED shows the newest future reading. DISABLE_ACTIVATED shows the newest
        // normal reading only if there is one. Any other value, or no reading, goes straight to
        // the next sync.
        if (enable == SyncCommon.NO_FUTURE_DATA) {

            glucose = mSyncOperator.getMostRecentNormalList();

            enable = SyncCommon.ENABLE_ACTIVATED;

        } else if (enable == SyncCommon.ENABLE_ACTIVATED) {

            glucose = mSyncOperator.getMostRecentFutureList();

            isFuture = true;

        } else if (enable == SyncCommon.DISABLE_ACTIVATED) {

            if (mSyncOperator.getMostRecentNormalList() != null) {

                glucose = mSyncOperator.getMostRecentNormalList();

                enable = SyncCommon.DISABLE_ACTIVATED;

                isFuture = false;

            }

        }

        // A found reading opens the last-reading screen; otherwise the flow moves straight on to
        // the next sync.
        if (glucose != null) {

            sendIntent(glucose, enable, isFuture);

        } else {

            activeNextSync();

        }

    }

    private void sendIntent(GlucoseMeasurement glucose, int enable, boolean isFuture) {

        // The control-flow flag is set before the last-reading screen is launched.
        BuildSettingsGlobals.getInstance(getBaseContext()).setControlFlow(BuildSettingsGlobals.CONTROL_FLOW_WAS_FINISHED);

        Intent intent = new Intent(this, LastReadingActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("glucose", glucose);
        intent.putExtra("enable", enable);
        // mDevice comes from the latest BleScanResult change, which has to have arrived before a
        // reading is shown.
        intent.putExtra("device_serial_number", mDevice.getSerialNumber());
        intent.putExtra("isFuture", isFuture);

        // mGlucose is the model's own mGlucoses list, shared by reference, so clearing it empties
        // the model's list too.
        mGlucose.clear();

        startActivity(intent);

        Analytics.recordEvent(getApplicationContext(), "MeterTransfer", "Success", "New results");

    }

    private void setMeterSynced(boolean synced) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // apply writes the flag asynchronously; readers in this process see the new value at once.
        editor.putBoolean("METER_SYNCED", synced);
        editor.apply();
    }

    // change the uom to uom set to the meter

    public void changeUOM() {
        mIsWaitingUserInteraction = false;
        mSyncOperator.changeUOM();
    }

    //just disconnect and deregistered notification from uom

    public void cancelUOM() {
        mIsWaitingUserInteraction = false;
        // onChange here has no branch for DIFFERENT_UOM_CANCELLED.
        mController.getModel().setResult("DIFFERENT_UOM_CANCELLED");
        mController.getModel().notifyObservers(mController.getModel());
        mSyncOperator.cancelPairing();
    }

    // ===============================
    //        DATABASE OPERATIONS
    // ===============================

    /**
     * update the lastSync date for a specified
     * device with current synced device
     */
    public void updateLastSync() {
        RLog.w(TAG, "[SyncService] - update the last sync of the device");
        // Does nothing until a BleScanResult change has supplied a device.
        if (mDevice != null) {
            DeviceDao dao = new DeviceDao(getApplicationContext());
            dao.updateLastSync(mDevice);
        }
    }

    // ===============================
    //           ACCESSORS
    // ===============================

    public ArrayList<GlucoseMeasurement> getListFutureGlucoseData() {
        // These accessors forward to SyncOperator.
        return mSyncOperator.getListFutureGlucoseData();
    }

    public ArrayList<GlucoseMeasurement> getListGlucoseData() {
        return mSyncOperator.getListGlucoseData();
    }

    public ArrayList<GlucoseMeasurement> getListReactiveGlucoseData() {
        return mSyncOperator.getReactiveListGlucoseData();
    }

    // ===============================
    //        PULL DOWN SYNC
    // ===============================

    // start bluetooth scan

    public void refreshPullDownSync() {

        // Set first so that activeNextSync, in either branch, also requests a follow-up sync.
        mIsPullDownActive = true;

        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);

        DeviceDao deviceDao = new DeviceDao(mContext);

        // The null check on the manager runs before getAdapter because && short-circuits. The sync
        // path needs at least one paired device and Bluetooth switched on.
        if (deviceDao.getNumberOfPairedDevices() > 0

                && mBluetoothManager != null

                && mBluetoothManager.getAdapter().isEnabled()) {

            //stop the current receiver

            stopBleScan();

            // reset the last synced date on all devices to allow a sync pull down

            RLog.v(TAG, "Reset the paired meter last date");
            // Clearing the stored last-sync dates lets SyncOperator treat paired meters as
            // eligible again straight away.
            deviceDao.resetLastSyncDateDevices();

            //start the receiver

            startBleScan();

            // If no meter starts syncing within 5 seconds, mRunnableTimeOut hands on.
            mWorkerHandler.postDelayed(mRunnableTimeOut, PULL_DOWN_TIME_OUT);

        } else {

            Analytics.recordEvent(mContext, "UI Action", "Pull to Refresh", "No Meter Sync");

            activeNextSync();

        }

    }

    public void activeNextSync() {

        // The flag is cleared first, so a repeat call only runs handleNextSync. Example: a
        // pull-down timeout followed by SYNC_FAILED requests the follow-up sync once.
        if (mIsPullDownActive) {

            mIsPullDownActive = false;

            SyncIntegrationManager.getInstance(mContext).handleNextSync(mContext);
            SyncIntegrationManager.getInstance(mContext).requestSync(mContext, 1, mConnectionManager.isConnected());

        } else {

            SyncIntegrationManager.getInstance(this).handleNextSync(mContext);

        }

    }

}
