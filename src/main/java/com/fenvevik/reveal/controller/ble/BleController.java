package com.fenvevik.reveal.controller.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.fenvevik.reveal.controller.Controller;
import com.fenvevik.reveal.entity.BleScanResult;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Routes each message code to a ControllerState. The scanning state is the only state created
 * here, and it is also the default one.
 */
public class BleController extends Controller {
	private static final String TAG = "BleController";
	
	public static final int MESSAGE_STOP_SCAN = 0;
	public static final int MESSAGE_SCAN = 1;
	public static final int MESSAGE_PAIR = 2;
	public static final int MESSAGE_IGNORE_FUTURE_DATA = 3;
	public static final int MESSAGE_SAVE_FUTURE_DATA = 4;
	public static final int MESSAGE_GET_TARGET_RANGE_FROM_METER = 5;
	public static final int MESSAGE_SET_TARGET_RANGE_TO_METER = 6;
	public static final int MESSAGE_SET_TIME_TO_METER = 7;
	public static final int MESSAGE_IGNORE_TIME = 8;
	public static final int MESSAGE_IGNORE_TARGET_RANGE = 9;
	public static final int MESSAGE_UOM_CHANGE = 10;
	public static final int MESSAGE_UOM_CANCEL = 11;
	
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BleScanResult model;
	private Context mContext;
	private BleScanningState mScanningState;

	public BleScanResult getModel() {
		return model;
	}

	public BleController(BleScanResult model, Context context) {
		
		this.model = model;
		mContext = context;
		// A Bluetooth failure is only reported to the model's observers. Construction still goes
		// on, so the scanning state exists and dispose stays callable.
		if (!initialize()) {
			RLog.e(TAG, "Unable to initialize Bluetooth");
			model.setResult("BLUETOOTH_DISABLED");
			model.notifyObservers(model);
		}
		mScanningState = new BleScanningState(this);
		this.messageState = mScanningState;
	}
	
	@Override
	public boolean handleMessage(int messageCode) {
		Log.i(TAG, "handling message code of " + messageCode);
			// chooseState runs first, so a stop or pair message has already stopped the scan
			// before messageState sees it. With the scanning state current, a stop therefore
			// reaches it twice.
			chooseState(messageCode);
			return this.messageState.handleMessage(messageCode);
	}

	@Override
	public boolean handleMessage(int messageCode, Object obj) {
		Log.i(TAG, "handling message code of " + messageCode + " " + obj);
			chooseState(messageCode, obj);
				
			return this.messageState.handleMessage(messageCode, obj);
	}

	@Override
	public void dispose() {
		mScanningState.dispose();
	}

	private void chooseState(int messageCode) {
		chooseState(messageCode, null);
	}
	
/**
 * ALL THE SIGNALS COME HERE. It decides what state is best suited to
 * handle the incoming message code and sets it to be the one used to
 * process that message; stop and pair messages also stop the scan.
 * @param messageCode
 * @param obj
 */
	private void chooseState(int messageCode, Object obj) {
		switch (messageCode) {
		case MESSAGE_SCAN:
			this.messageState = mScanningState;
			
			break;
		// obj is forwarded with the stop and sets the scanning state's cyclicScan. Anything but
		// Boolean true, or no obj, turns it off, and then no restart is scheduled.
		case MESSAGE_STOP_SCAN:
			// MUST ALWAYS STOP SCANNING NO MATTER WHAT STATE WE'RE IN
			mScanningState.handleMessage(MESSAGE_STOP_SCAN, obj);
			break;
		case MESSAGE_PAIR:
			// Pairing stops the running scan
			mScanningState.handleMessage(MESSAGE_STOP_SCAN, obj);
			break;
		case MESSAGE_IGNORE_FUTURE_DATA:
		case MESSAGE_SAVE_FUTURE_DATA:
		case MESSAGE_GET_TARGET_RANGE_FROM_METER:
		case MESSAGE_SET_TARGET_RANGE_TO_METER:
		case MESSAGE_SET_TIME_TO_METER:
		case MESSAGE_IGNORE_TIME:
		case MESSAGE_IGNORE_TARGET_RANGE:
		case MESSAGE_UOM_CHANGE:
		// These codes leave messageState unchanged.
		case MESSAGE_UOM_CANCEL:
			break;
		default:
			break;
		}

	}

	public Context getContext(){
		return mContext;
	}
	
	/**
	 * Initializes a reference to the local BLE adapter.
	 * @return Return true if the initialization is successful.
	 */
	public boolean initialize() {
		// For API level 18 and above, get a reference to BluetoothAdapter through
		// BluetoothManager.
		if (mBluetoothManager == null) {
			// The manager is fetched once and kept. The adapter below is read again on every call.
			mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				RLog.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			RLog.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	public BluetoothManager getBluetoothManager() {
		return mBluetoothManager;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return mBluetoothAdapter;
	}

}
