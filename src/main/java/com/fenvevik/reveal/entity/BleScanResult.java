/*
 * Holds the state of one Bluetooth scan and sync run as an observable. A status from the constant
 * set goes in through setResult, which keeps the previous status in oldResult. Public fields and
 * collections hold the readings, the meter address, device, unit, target ranges, record and test
 * counts, and the devices seen while scanning. A separate GlucoseMeasurement list sits behind
 * setReactive, and the object also holds a BluetoothSyncingDialog listener.
 */
package com.fenvevik.reveal.entity;

import android.bluetooth.BluetoothDevice;

import com.fenvevik.reveal.dialog.BluetoothSyncingDialog;
import com.fenvevik.reveal.infrastructure.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BleScanResult extends SimpleObservable<Object> {

    /**
     * Each status string equals its constant's name, so toString and the log line in setResult
     * show that name.
     */
    public static final String FOUND_KNOWN_DEVICE = "FOUND_KNOWN_DEVICE";
    public static final String START_SYNCING = "START_SYNCING";
    public static final String DONE_SCANNING = "DONE_SCANNING";
    public static final String DONE_SYNCING = "DONE_SYNCING";
    public static final String DONE_SYNCING_WITH_FUTURE_DATA = "DONE_SYNCING_WITH_FUTURE_DATA";
    public static final String DONE_SYNCING_WITHOUT_DATA = "DONE_SYNCING_WITHOUT_DATA";
    public static final String DIFFERENT_TIMES_FOUND = "DIFFERENT_TIMES_FOUND";
    public static final String DIFFERENT_TARGET_RANGES_FOUND = "DIFFERENT_TARGET_RANGES_FOUND";
    public static final String ERROR_PIN_FAIL = "ERROR_PIN_FAIL";
    public static final String ERROR_DEVICE_NOT_FOUND = "ERROR_DEVICE_NOT_FOUND";
    public static final String ERROR_GATT_NOT_AVAILABLE = "ERROR_GATT_NOT_AVAILABLE";
    public static final String SYNC_FAILED = "SYNC_FAILED";
    public static final String STATUS_CANCEL = "STATUS_CANCEL";
    public static final String STATUS_PAIRING = "STATUS_PAIRING";
    public static final String STATUS_PAIRED = "STATUS_PAIRED";
    public static final String UNKNOW_ERROR = "UNKNOW_ERROR";
    public static final String BLE_NOT_SUPPORTED = "BLE_NOT_SUPPORTED";
    public static final String BLUETOOTH_DISABLED = "BLUETOOTH_DISABLED";
    public static final String BLUETOOTH_UNAVAILABLE = "BLUETOOTH_UNAVAILABLE";
    public static final String FOUND_UNKNOWN_DEVICE = "FOUND_UNKNOWN_DEVICE";
    public static final String DIFFERENT_UOM_FOUND = "DIFFERENT_UOM_FOUND";
    public static final String DIFFERENT_UOM_CANCELLED = "DIFFERENT_UOM_CANCELLED";

    public ArrayList<com.fenvevik.reveal.entity.GlucoseMeasurement> mGlucoses;
    public String mAddress;
    /**
     * setReactive replaces the contents of this list, and getReactives hands out this same
     * instance, so a caller holding it sees later replacements and can change it.
     */
    private ArrayList<GlucoseMeasurement> mReactive = new ArrayList<GlucoseMeasurement>();
    public Device mDevice;
    public int mMeterUOM;
    public Range mMeterRange;
    public Range mAppRange;
    public int mMeterRecordCount;

    private String oldResult;
    private String result;

    /**
     * These collections are public and start empty; toString prints unknownDevices and
     * knownDevices.
     */
    public HashMap<String, BluetoothDevice> unknownDevices = new HashMap<String, BluetoothDevice>();
    public HashMap<String, Device> deviceList = new HashMap<String, Device>();
    public HashMap<String, String> deviceMap = new HashMap<String, String>();
    public ArrayList<String> knownDevices = new ArrayList<String>();

    public int mMeterTestCounter = 0;

    /**
     * It clears first and then copies, so the list keeps its identity; a null argument fails in
     * addAll after the old contents are already gone.
     */
    public void setReactive(List<GlucoseMeasurement> reactives) {
        mReactive.clear();
        mReactive.addAll(reactives);
    }

    public List<GlucoseMeasurement> getReactives() {
        return mReactive;
    }

    @Override
    public String toString() {
        String status = "null";
        if (result != null) {
            status = result;
        }
        return "Status=" + status + " unknownDevices" + unknownDevices +" knownDevices" + knownDevices;
    }

    public String getResult() {
        return result;
    }

    /**
     * The current value moves into oldResult before the new one is stored. For example,
     * setResult(START_SYNCING) followed by setResult(DONE_SYNCING) leaves getOldResult returning
     * START_SYNCING. Each call also logs the thread id and both values.
     */
    public void setResult(String result) {
        oldResult = this.result;
        this.result = result;
        RLog.d("aaa " + Thread.currentThread().getId() + " - setResult: " + oldResult + " => " + result);
    }

    public String getOldResult() {
        return oldResult;
    }

    private BluetoothSyncingDialog.DialogListener mListener;

    public void setDialogListener(BluetoothSyncingDialog.DialogListener listener) {
        mListener = listener;
    }

    public BluetoothSyncingDialog.DialogListener getDialogListener() {
        return mListener;
    }
}
