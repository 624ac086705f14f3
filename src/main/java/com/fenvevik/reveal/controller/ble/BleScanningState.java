/*
 * Runs Bluetooth LE scanning for the controller on its own worker thread and reports every outcome
 * by setting a result string on the shared BleScanResult model and notifying its observers. A scan
 * message posts work that reloads the remembered-device list, checks the adapter and starts
 * scanning. The scan callback sorts each eligible advertisement into either a remembered device,
 * which is timestamped and looked up in the DAO, or a new discoverable one. A new device gets a
 * GATT connection, started on the main looper, that reads its model and serial number. In cyclic
 * mode, delayed posts on the worker handler alternate scanning and pausing until a stop message
 * clears them; dispose quits the worker looper.
 */
package com.fenvevik.reveal.controller.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenvevik.reveal.businesscoordinator.DeviceScanBusinessCoordinator;
import com.fenvevik.reveal.controller.ControllerState;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.entity.BleScanResult;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.infrastructure.RLog;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class BleScanningState implements ControllerState {
	
	protected static final String TAG = "BleScanningState";
	/**
	 * Milliseconds, used as both the length of a scan run and the length of a pause in cyclic
	 * mode.
	 */
	private static final int CYCLE_TIME = 10000;
	/**
	 * Static, so it is shared by every instance; while true, a start request stops the scan
	 * instead and no cyclic restart is scheduled.
	 */
	public static boolean mOnBackground = false;

	protected BleController mController;
	protected BleScanResult mModel;
	private DeviceScanBusinessCoordinator mBusinessCoordinator;
	private Handler mWorkerHandler;
	private HandlerThread mWorkerThread;

	private BluetoothAdapter mBluetoothAdapter;

	// We hold a list of the devices that were already paired
	private HashMap<String, Boolean> mRememberedDevices = new HashMap<String, Boolean>();
	/**
	 * Maps a remembered device's address to the epoch milliseconds when it was last seen by the
	 * scan callback.
	 */
	private HashMap<String, Long> mSyncedDevice = new HashMap<String, Long>();
	
	/**
	 * Read by the scan callback and scanLeDevice: it decides whether a pause or restart is
	 * scheduled and whether known devices that are already listed are reported again.
	 */
	private boolean cyclicScan = false;

	/** CALLBACK REGION BEGIN **/

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			RLog.d(TAG, "onLeScan device " + device.getName());
			// Advertisements the coordinator does not accept are ignored entirely.
			if (mBusinessCoordinator.isDeviceEligible(scanRecord)) {
				RLog.i(TAG, "Found device " + device.getName());
				// Checked against the map that populateRememberedDevicesList reloads at each scan
				// start.
				if (isRemembered(device.getAddress())) {
						mSyncedDevice.put(device.getAddress(), new Date().getTime());
						// The first sighting adds the address to knownDevices and notifies; later
						// sightings notify only in cyclic mode, so each cycle reports them again.
						if (!mModel.knownDevices.contains(device.getAddress())) {
							mModel.setResult("FOUND_KNOWN_DEVICE");
							mModel.knownDevices.add(device.getAddress());
							RLog.d(TAG, "Found a known device that is NOT in the list! [address: " + device.getAddress() + "]");
							mModel.notifyObservers(mModel);
						}
						else{
							if (cyclicScan){
								RLog.d(TAG, "Found device in a cyclic scan, so just notify!");
								mModel.setResult("FOUND_KNOWN_DEVICE");
								mModel.notifyObservers(mModel);
							}
						}
						// The Dao is accessed with the Binder's calling identity cleared
						final long token = Binder
								.clearCallingIdentity();
						try{
							DeviceDao dao = new DeviceDao(mController.getContext());
							// Overwritten by each remembered device found, so it holds the most
							// recent one.
							mModel.mDevice = dao.get(device.getAddress(), "identifier");
						}										
						finally {
							Binder.restoreCallingIdentity(token);
						}
					}
				else if (mModel.unknownDevices.get(device.getAddress()) == null &&
						mBusinessCoordinator.isDeviceDiscoverable(scanRecord)){
					mModel.unknownDevices.put(device.getAddress(), device);
					new Handler(mController.getContext().getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							RLog.i(TAG, "Starting Device Discovery connection for device " + device.getName() + "...");
							// autoConnect is false, so a single direct connection attempt is made.
							device.connectGatt(mController.getContext(), false, 
									new BluetoothGattCallback() {
								// Held per connection, so concurrent discoveries keep their own service and model.
								private BluetoothGattService mService = null;
								private String mDeviceModel = null;

								@Override
								public void onConnectionStateChange(BluetoothGatt gatt,
										int status, int newState) {

									RLog.d(TAG, Thread.currentThread().getId() + " - onConnectionStateChange:  status = " + status + ",  newState = " + newState);
									if (status != BluetoothGatt.GATT_SUCCESS) {
										RLog.w(TAG, "onConnectionStateChange returned error. Cannot get device info");
										// Removing the address lets a later advertisement from
										// this device start a new discovery.
										mModel.unknownDevices.remove(gatt.getDevice().getAddress());
										gatt.disconnect();
										gatt.close();
										return;
									} else {
										if (newState == BluetoothProfile.STATE_CONNECTED) {
											RLog.i(TAG, "Starting Device Discovery service discovery...");
											gatt.discoverServices();
										} else {
											// A successful change to any state other than
											// connected closes the GATT object, which is how the
											// disconnect calls below end each connection.
											gatt.close();
											RLog.i(TAG, "Connection Closed.");
										}
									}
								}

								@Override
								public void onServicesDiscovered(BluetoothGatt gatt,
										int status) {
									
									RLog.i(TAG, "Scanning services discovered!");
									if (status == BluetoothGatt.GATT_SUCCESS) {
										// Glucose service or the meter's own service
										if (gatt.getService(UUID.fromString("00001808-0000-1000-8000-00805F9B34FB")) != null ||
												gatt.getService(UUID.fromString("AF9DF7A1-E595-11E3-96B4-0002A5D5C51B")) != null) {
											// Device Information service
											mService = gatt.getService(UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB"));
										}

										// If the device lacks these services, it is only
										// disconnected, and its unknownDevices entry stays, so it
										// is not probed again while the map keeps it.
										if (mService != null) {
											RLog.i(TAG, "Reading Model Number characteristic...");
											gatt.readCharacteristic(mService.getCharacteristic(SyncCommon.UUID_OT_BTLEMETER_MODEL_TYPE));
										} else {
											gatt.disconnect();
										}
									} else {
										RLog.i(TAG, "onServicesDiscovered received: " + status);
										mModel.setResult("ERROR_GATT_NOT_AVAILABLE");
										mModel.notifyObservers(mModel);
										gatt.disconnect();
									}
								}

								@Override
								public void onCharacteristicRead(BluetoothGatt gatt,
										BluetoothGattCharacteristic characteristic, int status) {
									// The two reads are chained: the serial-number read is issued
									// only after the model read has completed in this callback.
									if (characteristic.getUuid().equals(SyncCommon.UUID_OT_BTLEMETER_MODEL_TYPE)) {
										mDeviceModel = characteristic.getStringValue(0);
										RLog.i(TAG, "Reading Serial Number characteristic...");
										gatt.readCharacteristic(mService.getCharacteristic(SyncCommon.UUID_OT_BTLEMETER_DEVICE_INFORMATION));
									} else if (characteristic.getUuid().equals(SyncCommon.UUID_OT_BTLEMETER_DEVICE_INFORMATION)) {
										// The model string saved by the first read is combined
										// here with the serial number, address and name.
										Device d = new Device();
										d.setSerialNumber(characteristic.getStringValue(0));
										d.setIdentifier(gatt.getDevice().getAddress());
										d.setDeviceName(gatt.getDevice().getName());
										d.setDeviceModel(mDeviceModel);
										
										mModel.setResult("FOUND_UNKNOWN_DEVICE");
										// deviceMap is keyed by serial number and maps it to the
										// address.
										mModel.unknownDevices.put(d.getIdentifier(), gatt.getDevice());
										mModel.deviceList.put(d.getIdentifier(), d);
										mModel.deviceMap.put(d.getSerialNumber(), d.getIdentifier());
										mModel.notifyObservers(mModel);
										// Cleared so that a later serial read on this connection
										// cannot reuse a stale model.
										mDeviceModel = null;
										
										RLog.i(TAG, "Characteristic read, closing connection...");
										gatt.disconnect();
									}
								}
							});
						}
					});
				}
			}
		}
		
		// Only the presence of the key counts; the stored Boolean value is ignored.
		protected boolean isRemembered(String uuid) {
			return mRememberedDevices.get(uuid) != null;
		}
	};


	/** CALLBACK REGION END **/

	public BleScanningState(BleController controller) {
		mController = controller;
		mModel = controller.getModel();
		// All scan starts, pauses and restarts run on this thread until dispose quits its looper.
		mWorkerThread = new HandlerThread("BLE SCAN THREAD");
		mWorkerThread.start();
		mWorkerHandler = new Handler(mWorkerThread.getLooper());
		mBusinessCoordinator = new DeviceScanBusinessCoordinator(controller.getContext());
		// A failed prerequisite check is only reported; the state is still built and used.
		if (!mBusinessCoordinator.checkPreRequisites()){
			mModel.setResult("BLE_NOT_SUPPORTED");
			mModel.notifyObservers(mModel);
		}
	}

	@Override
	public void dispose() {
		if (mWorkerThread != null)
			mWorkerThread.getLooper().quit();
	}

	@Override
	public boolean handleMessage(int messageCode) { return handleMessage(messageCode,  null); }

	@Override
	public boolean handleMessage(int messageCode, Object obj) {
		boolean processed = false;

		if (obj != null || messageCode == BleController.MESSAGE_STOP_SCAN) {
			// Only Boolean.TRUE enables cyclic mode. A scan with a null obj keeps the previous
			// setting; a stop with a null obj ends cyclic mode.
			cyclicScan = Boolean.TRUE.equals(obj);
		}
		
		switch (messageCode) {
		case BleController.MESSAGE_SCAN:
			// startLeScan only posts to the worker, so true means the scan was queued, not that it
			// started.
			startLeScan();
			processed = true;
			break;

		case BleController.MESSAGE_STOP_SCAN:
			// The pending pause or restart of the cycle is dropped, so only this stop decides
			// whether scanning starts again.
			mWorkerHandler.removeCallbacksAndMessages(null);
			// If the obj was Boolean.TRUE, cyclicScan stays on and a restart follows after 10000
			// ms; with a null obj, no restart is scheduled.
			scanLeDevice(false);
			processed = true;
			break;
			
		}
		// Every code other than scan and stop returns false.
		return processed;
	}

	/**
	 * Starts the Bluetooth LE scanning on the worker thread. Found devices are
	 * reported through the scan callback.
	 * 
	 * @see BluetoothAdapter#startLeScan(android.bluetooth.BluetoothAdapter.LeScanCallback)
	 */
	private void startLeScan() {
		mWorkerHandler.post(new Runnable() {
			@Override
			public void run() {
				// Reloaded at each start, including cyclic restarts, so devices remembered in the
				// meantime are recognized.
				populateRememberedDevicesList();
				mBluetoothAdapter = mController.getBluetoothAdapter();
				if (mBluetoothAdapter == null) {
					// Only unknownDevices and deviceMap are cleared; deviceList and knownDevices
					// are kept.
					mModel.unknownDevices.clear();
					mModel.deviceMap.clear();
					mModel.setResult("BLUETOOTH_UNAVAILABLE");
					mModel.notifyObservers(mModel);
					return;
				}
				if (!mBluetoothAdapter.isEnabled()) {
					mModel.unknownDevices.clear();
					mModel.deviceMap.clear();
					mModel.setResult("BLUETOOTH_DISABLED");
					mModel.notifyObservers(mModel);
					return;
				}
				scanLeDevice(true);
			}
		});
	}

	private void populateRememberedDevicesList() {
		DeviceDao dao = new DeviceDao(mController.getContext());
		mRememberedDevices = dao.getRememberedDevicesList();
	}

	/**
	 * Cyclic trace: a start succeeds at 0 s, a pause runs at 10 s and posts a restart, the restart
	 * posts a new start at 20 s, and so on. If startLeScan returns false, no pause is posted and
	 * the cycle ends.
	 */
	private void scanLeDevice(final boolean enable) {
		// Null until startLeScan has fetched the adapter, so before that both starting and
		// stopping do nothing.
		if (mBluetoothAdapter != null) {
			if (enable && !mOnBackground) {
				if (mBluetoothAdapter.startLeScan(mLeScanCallback))
					if (cyclicScan) {
						mWorkerHandler.postDelayed(new Runnable() {
							public void run() {
								RLog.d(TAG, "Pausing LE Scan");
								scanLeDevice(false);
							}
						}, CYCLE_TIME);
					}
			} else {
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
				if (cyclicScan){
					// No restart is scheduled while in the background, which ends the cycle until
					// a new scan message arrives.
					if (!mOnBackground){ 
					mWorkerHandler.postDelayed(new Runnable() {
						public void run() {
							RLog.d(TAG, "Restarting LE Scan");
							startLeScan();
						}
					}, CYCLE_TIME);
					}
				}
			}
		}
	}
}
