/*
 * Drives a simulated meter for sync tests: it feeds prepared data into MockMeterCore, binds
 * SyncService through the core's connection, and turns requests and scan results into work for a
 * MockMeterThread. Requests arrive through a MockMeterNotifier that the constructor installs in
 * the static BleMeterSerialData.mNotifier. onChange parses each request into a COMMAND_* code and
 * posts it to the thread's handler, which calls the matching core response method. Scan results
 * from the core are mapped to RESPONSE_CODE_* values for the HandleCallback. The expected order is
 * prepareMock, then runMock, then cleanMock once the callback reports an error or the end.
 */
package com.fenvevik.reveal.test.ble;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.commands.ReadMeterTimeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadMeterUOMCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadRecordCountCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadTestCounterCommand;
import com.fenvevik.reveal.controller.ble.sync.profiles.VerioFlexProfile;
import com.fenvevik.reveal.entity.BleScanResult;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SyncService;

import java.util.ArrayList;
import java.util.List;

final class MockMeterHandler implements
		OnChangeListener<Object>, MockMeterCore.CoreCallback {

	/**
	 * Message.what codes posted to MockMeterThread's handler; parseRequest returns one of these or
	 * -1.
	 */
	public static final int COMMAND_START = 0;
	public static final int COMMAND_UOM = 1;
	public static final int COMMAND_TIME = 2;
	public static final int COMMAND_HIGH_RANGE = 3;
	public static final int COMMAND_LOW_RANGE = 4;
	public static final int COMMAND_RECORD_COUNT = 5;
	public static final int COMMAND_TEST_COUNTER = 6;
	public static final int COMMAND_ACK = 7;
	public static final int COMMAND_FINISHED = 8;
	
	/**
	 * Codes passed to HandleCallback.mockResponse; they lie in 10 to 14, apart from the 0 to 8
	 * command codes.
	 */
	public static final int RESPONSE_CODE_ERROR = 10;
	public static final int RESPONSE_CODE_DIFFERENT_UOM = 11;
	public static final int RESPONSE_CODE_DIFFERENT_TIME = 12;
	public static final int RESPONSE_CODE_DIFFERENT_RANGE = 13;
	public static final int RESPONSE_CODE_MOCK_FINISHED = 14;
			
	private MockMeterCore mMockMeterCore = null;
	private MockMeterThread mThread = null;

	private Context mContext = null;
	private HandleCallback mHandleCallback = null;
	/**
	 * Set when the first completion result is handled, so later completion results neither post
	 * COMMAND_FINISHED again nor repeat the finished response.
	 */
	private boolean mExecuted = false;

	public MockMeterHandler(Context context, HandleCallback callback) {
		mContext = context;
		mMockMeterCore = new MockMeterCore(this);
		mHandleCallback = callback;
		
		// Replaces the shared static notifier, so anything notified through that field reaches
		// onChange; cleanMock clears it again.
		BleMeterSerialData.mNotifier = new MockMeterNotifier();
		BleMeterSerialData.mNotifier.addListener(this);

		// The thread creates its handler inside run(), so mThread.handler is null until the new
		// thread has prepared its looper.
		mThread = new MockMeterThread(mMockMeterCore);
		mThread.start();
	}


	public void prepareMock(int lowRange, int highRange, int uom,
			int counter, int[] glucoseValues, long[] glucoseTimestamps, boolean[] controlSolution) {
		
		// Both overloads store the meter settings first and then the glucose records;
		// MockMeterManager's array entry points use this overload.
		mMockMeterCore.prepareResponses(lowRange, highRange, uom, counter);
		mMockMeterCore.prepareGlucoseResponses(glucoseValues, glucoseTimestamps, controlSolution);
	}

	public void prepareMock(int lowRange, int highRange, int uom,
			int counter, List<Integer> glucoseValues, List<Long> glucoseTimestamps, List<Boolean> controlSolution, 
			List<String> notes, List<Integer> mealTagging) {
		
		mMockMeterCore.prepareResponses(lowRange, highRange, uom, counter);
		mMockMeterCore.prepareGlucoseResponses(glucoseValues, glucoseTimestamps, controlSolution, notes, mealTagging);
	}

	public void runMock() {
		
		BluetoothManager bm = (BluetoothManager) 
        		mContext.getSystemService(Context.BLUETOOTH_SERVICE);

        // Only switches the adapter on when it exists and is off; an adapter that is already
        // enabled is left alone.
        if(bm != null && bm.getAdapter() != null && !bm.getAdapter().isEnabled())
        	bm.getAdapter().enable();

		// SyncService is bound rather than started, with the user-devices URI as data and read
		// permission granted on it; the connection comes from the core, which holds this handler
		// as its CoreCallback.
		Intent bleIntent = new Intent(mContext, SyncService.class);
        bleIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        bleIntent.setData(UserDevicesColumns.CONTENT_URI);
        
        // Bind to Ble Service
        mContext.bindService(bleIntent, mMockMeterCore.getConnection(), Context.BIND_AUTO_CREATE);
	}

	public void cleanMock(){

		// Steps run in order: stop the worker looper, detach from the core and the notifier, clear
		// the static notifier, then unbind. A NullPointerException at any step is logged and the
		// remaining steps are skipped; e.g. a second call fails at the notifier because the first
		// call set it to null.
		try{
			if(mThread.handler != null){
				mThread.handler.getLooper().quit();
			}
	    	mMockMeterCore.removeListener(MockMeterHandler.this);
	    	BleMeterSerialData.mNotifier.removeListener(MockMeterHandler.this);
	    	BleMeterSerialData.mNotifier = null;
			mContext.unbindService(mMockMeterCore.getConnection());
		}catch (NullPointerException e) {
			RLog.v("MockMeter", e.getMessage());
		}
	}

	@Override
	public void bindSuccess() {
		// Registers for scan results before posting COMMAND_START, so results produced by the
		// started sync reach onChange.
		mMockMeterCore.addListener(this);
    	mThread.handler.sendEmptyMessage(COMMAND_START);
	}

	@Override
	public void bindError() {
		// With no callback nothing is sent, not even COMMAND_FINISHED, so the worker looper keeps
		// running.
		if(mHandleCallback != null){
	    	mThread.handler.sendEmptyMessage(COMMAND_FINISHED);
			mHandleCallback.mockResponse(RESPONSE_CODE_ERROR);
		}
	}

	@Override
	public void onChange(Object model) {
		// Scan results come from the core listener added in bindSuccess; notifier objects come
		// from the static notifier installed in the constructor.
		if(model instanceof BleScanResult){ 
			BleScanResult resultAction = (BleScanResult)model;
			RLog.e("MockMeter", "[BleScanResult] - " + resultAction.getResult());
			switch (resultAction.getResult()) {
			// The three mismatch results are only reported; the sync is not stopped here.
			case "DIFFERENT_UOM_FOUND":
				mHandleCallback.mockResponse(RESPONSE_CODE_DIFFERENT_UOM);
				break;
			case "DIFFERENT_TIMES_FOUND":
				mHandleCallback.mockResponse(RESPONSE_CODE_DIFFERENT_TIME);
				break;
			case "DIFFERENT_TARGET_RANGES_FOUND":
				mHandleCallback.mockResponse(RESPONSE_CODE_DIFFERENT_RANGE);
				break;
			case "DIFFERENT_UOM_CANCELLED":
			case "DONE_SYNCING_WITHOUT_DATA":
			case "DONE_SYNCING_WITH_FUTURE_DATA":
			case "DONE_SYNCING":
				// The four completion results share one path, taken once; e.g. DONE_SYNCING
				// followed by DIFFERENT_UOM_CANCELLED posts COMMAND_FINISHED just once.
				if(!mExecuted){
					mThread.handler.sendEmptyMessage(COMMAND_FINISHED);
					mHandleCallback.mockResponse(RESPONSE_CODE_MOCK_FINISHED);
					mExecuted = true;
				}
				break;
			default:
				break;
			}
		}
		else if(model instanceof MockMeterNotifier){
			MockMeterNotifier meterNotifier = (MockMeterNotifier)model;
			// An unmatched request yields -1, which no case in MockThreadHandler handles, so the
			// posted message does nothing.
			int command = parseRequest(meterNotifier.getRequest());
			RLog.e("MockMeter", "[MockMeterNotifier] - "+ command +
					" [" +BleMeterSerialData.byteArrayToHexaStr(meterNotifier.getRequest()) + "]");
			mThread.handler.sendEmptyMessage(command);
		}
	}

	/**
	 * Maps a raw request to a COMMAND_* code. A single byte counts as an acknowledgement only if
	 * it equals the first byte of MockMeterCallback.RESPONSE_ACK. Longer requests are read from
	 * index 5 up to, but not including, the first 0x03 byte. Those payload bytes are then compared
	 * with the command portions defined by the real command classes.
	 */
	private int parseRequest(byte[] req){
		
		int currentCommand = -1;
		byte temp;
		
		if(req.length == 1){
			if(req[0] == MockMeterCallback.RESPONSE_ACK[0]){
				currentCommand = COMMAND_ACK;
			}
		}
		else{
			List<Byte> receivedRequest = new ArrayList<Byte>();
			boolean insertByte = true;
			int count = 5; // Start Byte
			
			do{
				temp = req[count];
				if(temp == 0x03){
					insertByte = false;
				}
				else{
					
					receivedRequest.add(temp);
					count++;
				}
			}while(insertByte);
			
			// Three-byte payloads are checked against UOM, high range, low range and test counter
			// in that order; the first full match wins.
			if(receivedRequest.size()== 3){
				//Uom
				if( 
					(ReadMeterUOMCommand.COMMAND_PORTION_REQUEST_METER_UOM[0] == receivedRequest.get(0)) &&
					(ReadMeterUOMCommand.COMMAND_PORTION_REQUEST_METER_UOM[1] == receivedRequest.get(1)) &&
					(ReadMeterUOMCommand.COMMAND_PORTION_REQUEST_METER_UOM[2] == receivedRequest.get(2))
				){
						currentCommand = COMMAND_UOM;
				}
				//high range
				else if(
					(VerioFlexProfile.COMMAND_PORTION_READ_HIGH_RANGE[0] == receivedRequest.get(0)) &&
					(VerioFlexProfile.COMMAND_PORTION_READ_HIGH_RANGE[1] == receivedRequest.get(1)) &&
					(VerioFlexProfile.COMMAND_PORTION_READ_HIGH_RANGE[2] == receivedRequest.get(2))
				){
						currentCommand = COMMAND_HIGH_RANGE;
				}
				else if(
						//low range
						(VerioFlexProfile.COMMAND_PORTION_READ_LOW_RANGE[0] == receivedRequest.get(0)) &&
						(VerioFlexProfile.COMMAND_PORTION_READ_LOW_RANGE[1] == receivedRequest.get(1)) &&
						(VerioFlexProfile.COMMAND_PORTION_READ_LOW_RANGE[2] == receivedRequest.get(2))
				){
						currentCommand = COMMAND_LOW_RANGE;
				}
				else if(
						//test counter
						(ReadTestCounterCommand.COMMAND_PORTION_READ_TEST_COUNTER[0] == receivedRequest.get(0)) &&
						(ReadTestCounterCommand.COMMAND_PORTION_READ_TEST_COUNTER[1] == receivedRequest.get(1)) &&
						(ReadTestCounterCommand.COMMAND_PORTION_READ_TEST_COUNTER[2] == receivedRequest.get(2))
				){
						currentCommand = COMMAND_TEST_COUNTER;
				}
			}
			else if(receivedRequest.size()== 2){
				if(
					(ReadMeterTimeCommand.COMMAND_PORTION_REQUEST_METER_TIME[0] == receivedRequest.get(0)) && 
					(ReadMeterTimeCommand.COMMAND_PORTION_REQUEST_METER_TIME[1] == receivedRequest.get(1))
				){	
					currentCommand = COMMAND_TIME;
				}
				else if(
					(ReadRecordCountCommand.COMMAND_PORTION_READ_RECORD_COUNT[0] == receivedRequest.get(0)) &&
					(ReadRecordCountCommand.COMMAND_PORTION_READ_RECORD_COUNT[1] == receivedRequest.get(1))
				){
					currentCommand = COMMAND_RECORD_COUNT;
				}
			}
		}
		return currentCommand;
	}

	/**
	 * Implemented by MockMeterManager; the parameter carries finished and mismatch codes as well
	 * as the error code.
	 */
	interface HandleCallback {
		void mockResponse(int errorCode);
	}
}
