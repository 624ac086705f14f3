/*
 * Abstract base holding the state and helpers for one BLE glucose sync: the GATT, a worker
 * HandlerThread and its Handler, the command executor and listener, device and range data, and
 * three measurement lists. A one-shot 20-second timeout runs on the worker handler and either
 * fails the sync or asks the listener to restart it. Failure paths notify the model with a result
 * string, record the last sync through the service, and then close the GATT and quit the worker
 * looper.
 */
package com.fenvevik.reveal.controller.ble.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenvevik.reveal.controller.ble.commands.Command;
import com.fenvevik.reveal.controller.ble.commands.CommandExecutor;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.BleScanResult;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.GlucoseMeasurementList;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SyncService;
import com.fenvevik.reveal.task.FilterBGDataTask;

import java.util.UUID;

public abstract class SyncCommon {
    /**
     * Per-sync holder, created fresh on each connect, for the characteristics in use, a message
     * buffer, and lastTestCnt, which connect seeds from the device's last uploaded test counter.
     */
    public class WorkingCharacteristics {
        public BluetoothGattCharacteristic writeGlucoseCharacteristic = null;
        public BluetoothGattCharacteristic readGlucoseCharacteristic = null;
        public BluetoothGattCharacteristic writeGeralCharacteristic = null;
        public BluetoothGattCharacteristic readGeralCharacteristic = null;
        public byte[] byteArrayMessage = null;
        public int lastTestCnt = 0;
    }

    static final long ONE_MINUTE_IN_MILLIS = 60000;// one minute in milliseconds

    /**
     * Minimum gap between syncs in minutes: 2 × 60000 gives 120000 ms, so a device last synced 90
     * s ago is not yet eligible.
     */
    static final int MINUTE_RULE = 2;
    static final int RESTART_NUMBER = 3;
    /**
     * This code and the two below are the only statuses that handleError turns into a failed sync;
     * any other status is only logged.
     */
    static final int RESTART_REQUIRED_ERROR = -100;
    static final int GATT_INTERNAL_ERROR = 129;
    static final int BLE_INTERNAL_ERROR = 133;
    static final int WAIT_TIMEOUT = 5000;

    public static final String TAG = "Synchronization";

    public static final int DISABLE_ACTIVATED = 0;
    public static final int ENABLE_ACTIVATED = 1;
    public static final int NO_FUTURE_DATA = 2;
    public static final int AUTHORIZATION_REQUEST_STATUS = 5;

    SyncService mSyncService;
    Handler mWorkerHandler;
    HandlerThread mWorkerThread;
    BluetoothGatt mBluetoothGatt;
    BluetoothAdapter mBluetoothAdapter;

    BluetoothGattCharacteristic mCurrentCharacteristic;

	CommandExecutor mCommandExecutor;
    CommandExecutor.GlucoseMeasurementListener mListener;
    WorkingCharacteristics mWorkingCharacteristics;
	FilterBGDataTask.SyncOperatorCallback mOperatorCallback;
    
    Device mDevice;
    BleScanResult mModel;
    RangeDao mRangeDao;
    Range mLocalRange;
    DeviceDao mDeviceDao;
    Context mContext;

    int mStatus = 0;
    /**
     * Static, so the restart count is shared by every instance and outlives any one operator;
     * setRestartCounter writes it.
     */
    static int mRestartCount = 0;
    boolean mIsCharacteristicChanged = false;

    /** Service Glucose **/
    public static final UUID UUID_GLUCOSE_MEASUREMENT = UUID
            .fromString("00002a18-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_RECORD_ACCESS_CONTROL_POINT = UUID
            .fromString("00002a52-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CLIENT_CHARACTERISTIC_CONFIGURATION = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Service Bluetooth Meter **/
    public static final UUID UUID_OT_BTLEMETER_GENERAL_UART_RX_WRITE_CHARACTERISTIC = UUID
            .fromString("AF9DF7A2-E595-11E3-96B4-0002A5D5C51B");

    public static final UUID UUID_OT_BTLEMETER_GENERAL_UART_TX_NOTIFY_CHARACTERISTIC_UUID = UUID
            .fromString("AF9DF7A3-E595-11E3-96B4-0002A5D5C51B");
    
    public static final UUID UUID_OT_BTLEMETER_MODEL_TYPE = new UUID(
            0x2A2400001000L, 0x800000805F9B34FBL);

    /** Glucose Device Information **/
    public static final UUID UUID_OT_BTLEMETER_DEVICE_INFORMATION = new UUID(
            0x2A2500001000L, 0x800000805F9B34FBL);

    /**
     * Future-dated, normal and reactivated readings; connect clears all three, and onFinish picks
     * its result string and model data from their sizes and contents.
     */
    GlucoseMeasurementList mListGlucoseFutureDate = new GlucoseMeasurementList();
    GlucoseMeasurementList mListGlucose = new GlucoseMeasurementList();
    GlucoseMeasurementList mListGlucoseReactivate = new GlucoseMeasurementList();

	/**
	 * Keeps the timeout from being posted twice; only removeTimeOutHandler clears it.
	 */
	private boolean mIsTimeoutSet = false;

	/**
	 * Example: status 5 with mRestartCount at 1 asks for a restart; status 5 with the count at 3,
	 * or any other status, fails the sync and clears mIsCharacteristicChanged.
	 */
	Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
        	RLog.i(TAG,"[SyncProcess] - running timeout handler [status = " + mStatus + "]");
            if (mStatus == AUTHORIZATION_REQUEST_STATUS) {
                RLog.i(TAG,"Let's try to restart the sync");
            		
            		if(mRestartCount == RESTART_NUMBER) {
            		    mListener.onSyncFailed();
            		    mIsCharacteristicChanged = false;
            		} else {
            			mListener.onRestartSync();
            		}
            } else {
            	mListener.onSyncFailed();
            	mIsCharacteristicChanged = false;
            }
        }
    };

	protected void removeTimeOutHandler() {
		RLog.i(TAG,"[SyncProcess] - remove timeout handler");
		mIsTimeoutSet = false;
		if(mWorkerHandler != null){
			mWorkerHandler.removeCallbacks(mTimeOutRunnable);
		}
		
	}

	/**
	 * Repeat calls while a timeout is pending do nothing, so the 20000 ms window is not extended;
	 * mWorkerHandler must already exist, as connect creates it.
	 */
	protected void setTimeOutHandler() {
		if(!mIsTimeoutSet){
			RLog.i(TAG,"[SyncProcess] - set timeout handler");
			mIsTimeoutSet = true;
			mWorkerHandler.postDelayed(mTimeOutRunnable, 20000L);
		}
	}

	protected void handleError(int status) {
		RLog.e(TAG, "[SyncProcess] - handleError: [error: " + status + "]");
		switch (status) {
		case RESTART_REQUIRED_ERROR:
		case GATT_INTERNAL_ERROR:
		case BLE_INTERNAL_ERROR:
			mListener.onSyncFailed();
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the result string on the model, then notifies observers with the model itself; mModel
	 * must already be set.
	 */
	protected void notifyModel(String result) {
		RLog.e(TAG, "[SyncProcess] - RESULT: " + result);
		mModel.setResult(result);
		mModel.notifyObservers(mModel);
	}

	protected void syncFailed(BluetoothGatt gatt) {
		notifyModel("SYNC_FAILED");
		mSyncService.updateLastSync();
		close(gatt);
	}

	/**
	 * Clears mBluetoothGatt whatever gatt was passed in, and quitting the worker looper drops
	 * anything still posted to it, such as the timeout.
	 */
	protected void close(BluetoothGatt gatt) {
		RLog.d(TAG,"[SyncProcess] - close and disconnect the Gatt");
		if (gatt != null) {
			gatt.close();
			gatt.disconnect();
		}
		mBluetoothGatt = null;
		if(mWorkerThread != null && mWorkerThread.getLooper() != null){
			mWorkerThread.getLooper().quit();
		}
		
	}

	protected void stopScan() {
		RLog.d(TAG,"[SyncProcess] - stopScan");
		if (mSyncService != null)
			mSyncService.stopBleScan();
	}

	/**
	 * Writes the range on the worker thread through its own RangeDao; mLocalRange is not changed
	 * here.
	 */
	protected void setTargetRange(final Range range) {
		RLog.d(TAG,"[SyncProcess] - setTargetRange");
		mWorkerHandler.post(new Runnable() {
			public void run() {
                RangeDao rangeDao = new RangeDao(mContext);
				rangeDao.update(range);
			}
		});
	}
	
	/**
	 * An unrecognized model still yields an executor, built around a chain whose model sequence is
	 * null.
	 */
	protected CommandExecutor createCommands(String deviceModel) {
		Command sequence = new CommandBuilder().buildSequence(deviceModel, mListener);
		
		return new CommandExecutor(sequence);
	}
}
