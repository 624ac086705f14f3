package com.fenvevik.reveal.controller.ble.sync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.fenvevik.reveal.controller.ble.BleController;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SyncService;
import com.fenvevik.reveal.task.FilterBGDataTask;

import java.util.ArrayList;

/**
 * This main class manages all main operations between the framework and devices.
 */
public class SyncOperator extends SyncTools implements FilterBGDataTask.SyncOperatorCallback {
		
	/**
	 * SyncService binds asynchronously. mSyncService stays null until onServiceConnected, so
	 * cancelPairing does nothing before then.
	 */
	public SyncOperator(Context context, BleController controller) {
		mContext = context;
		mModel = controller.getModel();
        BluetoothManager bluetoothManager = (BluetoothManager) mContext
                .getSystemService(Context.BLUETOOTH_SERVICE);

        mBluetoothAdapter = bluetoothManager.getAdapter();
        mRangeDao = new RangeDao(mContext);
        mDeviceDao = new DeviceDao(context);
        mLocalRange = mRangeDao.get();

        Intent bleIntent = new Intent(mContext, SyncService.class);
		mContext.bindService(bleIntent, new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName className, IBinder service) {
				RLog.w(TAG,"[SyncProcess] - onServiceConnected");
				SyncService.LocalBinder binder = (SyncService.LocalBinder) service;
				mSyncService = binder.getService();
			}
		}, Context.BIND_AUTO_CREATE);
        
        // Registers this operator as the filter task's callback, so results arrive in onFinish.
        this.mOperatorCallback = this;
	}

	/**
     * Connects to the device via its bluetooth address.
     * 
     * @param address the address to connect to the device.
     */
	public void connect(final String address) {
		RLog.d(TAG, "[SyncProcess] - connect: [Connecting to the address " + address+"]");
		try {
			final BluetoothDevice device = mBluetoothAdapter
					.getRemoteDevice(address);

			// Each connect quits any earlier worker thread and starts its own. close quits its looper.
			if (mWorkerThread != null) {
				mWorkerThread.quit();
			}
			mWorkerThread = new HandlerThread("SYNC OPERATOR THREAD");
			mWorkerThread.start();
			mWorkerHandler = new Handler(mWorkerThread.getLooper());

	        mLocalRange = mRangeDao.get();
	        final DeviceDao daoDevice = new DeviceDao(mContext);
	        // The lookup runs under this process's identity rather than a binder caller's. The
	        // finally block restores it even if the query throws.
	        final long token = Binder.clearCallingIdentity();
	        try { 
	        	mDevice = daoDevice.get(address, "identifier");
	        }finally {
	            Binder.restoreCallingIdentity(token);
	        }

			if (mDevice == null) {
				mWorkerThread.quit();
				notifyModel("SYNC_FAILED");
			} else {
				// A stored row without an identifier is replaced by the scanned device list entry
				// for this address.
				if (mDevice.getIdentifier() == null) {
					mDevice = mModel.deviceList.get(address);
				}
				
				mWorkingCharacteristics = new WorkingCharacteristics();
				mWorkingCharacteristics.lastTestCnt = mDevice.getLastUploadTestCounter();

				mLocalRange = mRangeDao.get();
				// Lists are emptied so readings from an earlier sync are not reported again.
				mListGlucose.clear();
				mListGlucoseFutureDate.clear();
				mListGlucoseReactivate.clear();
				notifyModel("START_SYNCING");
				
				mCommandExecutor = createCommands(mDevice.getDeviceModel());

				RLog.w(TAG, "[SyncProcess] - <Add receiver>");			
				final IntentFilter filter = new IntentFilter();
				filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
				filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				mContext.registerReceiver(mPairingRequestReceiver, filter);
				
				RLog.d(TAG, "[SyncProcess] - connect: [device state "+device.getBondState()+"]");
				// connectGatt runs on the main looper, so mBluetoothGatt can still be null right
				// after connect returns.
				new Handler(mContext.getMainLooper()).post(new Runnable() {
					

					@Override
					public void run() {
						mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
					}
				});
				
			}
		} catch (IllegalArgumentException exception) {
			notifyModel("SYNC_FAILED");
		}
	}

    /**
     * Cancel the current pairing operation and disconnects the device, after
     * that restart the ble scan operation.
     * 
     */
	public void cancelPairing() {
		RLog.d(TAG, "[SyncProcess] - cancelPairing");
		if (mCommandExecutor != null && mSyncService != null) {
			mCommandExecutor.cancelPairing();
			close(mBluetoothGatt);
			mSyncService.updateLastSync();
			mSyncService.startBleScan();
		}
	}

    /**
     * Sets the restart counter.
     * 
     * @param counter the number of counters.
     */
	public void setRestartCounter(int counter) {
		RLog.w(TAG,"[SyncProcess] - reset restart counter");
		// Sets the shared static count that the timeout handler compares with RESTART_NUMBER.
		mRestartCount = counter;
	}

    /**
     * Check if device is eligible to sync which means the user should 
     * have two minute round from the last sync.
     * 
     * @param address the device identifier.
     * @return true if user has the right to sync, otherwise false.
     */
	public boolean isEligibleToSync(String address){
		// An address with no stored device is never eligible.
		boolean result = false;
		Device device;
        final long token = Binder.clearCallingIdentity();
        try {
        	device = mDeviceDao.get(address, "identifier");
        } finally {
            Binder.restoreCallingIdentity(token);
        }
        if(device != null){
		    long lastUpload = device.getLastSync();
		    long currentTime = System.currentTimeMillis();
		    // Example: lastSync 1,000,000 ms makes the device eligible from 1,120,000 ms.
		    if (currentTime - lastUpload >= MINUTE_RULE * ONE_MINUTE_IN_MILLIS ){
		    	result = true;
		    }
		}
		RLog.d(TAG,"[SyncProcess] - is device eligible: " + result);
		return result;
	}
    
    /**
     * Get the most recent glucose data from future.
     *
     * @return the most recent future glucose data.
     */
	public GlucoseMeasurement getMostRecentFutureList() {
		return mListGlucoseFutureDate.getMostRecent();
	}
	
    /**
     * Get the most recent normal glucose data.
     *
     * @return the most recent glucose data.
     */
	public GlucoseMeasurement getMostRecentNormalList() {
		// The normal list is preferred, with reactivated readings as fallback. Returns null when
		// both are empty.
		GlucoseMeasurement measure = null;
		if(mListGlucose.size() > 0){
			measure = mListGlucose.getMostRecent();
		} else if(mListGlucoseReactivate.size() > 0){
			measure = mListGlucoseReactivate.getMostRecent();
		}
		return measure;
	}

    /**
     * Get all the future glucose data.
     *
     * @return list of future glucose data.
     */
	public ArrayList<GlucoseMeasurement> getListFutureGlucoseData() {
		return mListGlucoseFutureDate.getList();
	}

    /**
     * Get all the reactive glucose data.
     *
     * @return list of reactive glucose data.
     */
	public ArrayList<GlucoseMeasurement> getReactiveListGlucoseData() {
		return mListGlucoseReactivate.getList();
	}

    /**
     * Get all the normal glucose data.
     *
     * @return list of normal glucose data.
     */
	public ArrayList<GlucoseMeasurement> getListGlucoseData() {
		return mListGlucose.getList();
	}

    /**
     * Callback for asynchronous execution of the filter data algorithm.
     * It stores the device and notifies the model with the sync result.
     */
    @Override
    public void onFinish() {
        // Precedence: future data always wins, then normal data. Reactivated readings alone also
        // count as DONE_SYNCING. Example: 0 normal, 0 future and 2 reactivated gives DONE_SYNCING.
        String result;
        if(mListGlucose.size() > 0) {
            result = "DONE_SYNCING";
        } else {
            result = "DONE_SYNCING_WITHOUT_DATA";
        }
        if(mListGlucoseFutureDate.size() > 0){
            result =  "DONE_SYNCING_WITH_FUTURE_DATA";
        }
        if(result.equals("DONE_SYNCING_WITHOUT_DATA") && mListGlucoseReactivate.size() > 0) {
            result = "DONE_SYNCING";
        }

        RLog.d(TAG,"[SyncProcess] - update device last upload time");
        DeviceDao dao = new DeviceDao(mContext);
        
        final long token = Binder.clearCallingIdentity();
        try {
            // With no data, only the last sync time is updated. A returned device without a serial
            // number counts as no stored row, so the device is inserted instead.
            if(result.equals("DONE_SYNCING_WITHOUT_DATA")) {
                Device dev = dao.get(mDevice.getSerialNumber(), "serialnumber");
                if(dev.getSerialNumber() == null) {
                    dao.insert(mDevice);
                }else {
                    dao.updateLastSync(mDevice);
                }
            }else {
                dao.insertOrUpdate(mDevice);
            }
        }finally {
            Binder.restoreCallingIdentity(token);
        }

    	mDevice.notifyObservers(mDevice);
    	
        if(mModel != null){
            RLog.w(TAG,"[SyncProcess] - sync Result: ["+ result +"]");
            // mGlucoses holds normal readings followed by future ones. Reactivated readings go
            // through setReactive.
            mModel.mGlucoses = new ArrayList<GlucoseMeasurement>(mListGlucose.getList());
            mModel.mGlucoses.addAll(mListGlucoseFutureDate.getList());
            mModel.setReactive(mListGlucoseReactivate.getList());
            mModel.mAddress = mDevice.getIdentifier();
            mModel.mDevice = mDevice;
            // The synced device leaves the scanned device list.
            mModel.deviceList.remove(mDevice.getIdentifier());
            notifyModel(result);
            // The receiver is removed only when a model is present.
            removeReceiver();
        }
        // close disconnects and quits the worker looper after this close.
        if(mBluetoothGatt != null) {
            mBluetoothGatt.close();
            close(mBluetoothGatt);
        }
    }
    
    /**
     * Removes the pairing request broadcast receiver from the context.
     */
    public void removeReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it makes repeated calls harmless.
        try{
            RLog.w(TAG, "[SyncProcess] - <Removing receiver>");
            mContext.unregisterReceiver(mPairingRequestReceiver);
        }catch(IllegalArgumentException ex){
            RLog.e(TAG, ""+ex.getLocalizedMessage());
        }
    }
	
}
