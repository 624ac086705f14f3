/*
 * Worker thread with its own looper that runs the mocked meter's responses off the caller's
 * thread. MockMeterHandler posts COMMAND_* codes to the public handler field, and
 * MockThreadHandler calls the matching MockMeterCore methods for each code, one message at a time.
 * COMMAND_FINISHED quits the looper and ends the thread.
 */
package com.fenvevik.reveal.test.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevik.reveal.infrastructure.RLog;

public final class MockMeterThread extends Thread {
	
	public MockThreadHandler handler;
	private MockMeterCore mMockMeterCore = null;
	private static final String TAG = "MockMeter";
	
	public MockMeterThread(MockMeterCore mockMeterCore){
        super(MockMeterThread.class.getSimpleName());
        this.mMockMeterCore = mockMeterCore;
	}

	@Override
	public void run() {
		super.run();

		Looper.prepare();
		// Created after Looper.prepare on this thread, so the handler is tied to this thread's
		// looper; the field stays null until this line runs.
		handler = new MockThreadHandler(mMockMeterCore);
			
    	Looper.loop();
	}

	static class MockThreadHandler extends Handler{
		private MockMeterCore mMockMeterCore = null;

		public MockThreadHandler(MockMeterCore core){
			mMockMeterCore = core;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			try{
				int command = msg.what;
				// Codes without a case, such as COMMAND_ACK and the -1 from an unmatched request,
				// are dropped.
				switch (command) {
				/* Start Sync */
				case MockMeterHandler.COMMAND_START:
					mMockMeterCore.showDialog();
					mMockMeterCore.startSync();
					break;
				/* UOM */
				case MockMeterHandler.COMMAND_UOM:
					mMockMeterCore.sendUOMresponse();
					break;
				/* Time */
				case MockMeterHandler.COMMAND_TIME:
					mMockMeterCore.sendTimeResponse();
					break;
				/* High Range */
				case MockMeterHandler.COMMAND_HIGH_RANGE:
					mMockMeterCore.sendHighRangeResponse();
					break;

			    /* Low Range */
				case MockMeterHandler.COMMAND_LOW_RANGE:
					mMockMeterCore.sendLowRangeResponse();
					break;

				/* Record Count */
				case MockMeterHandler.COMMAND_RECORD_COUNT:
					mMockMeterCore.sendRecordCountResponse();
					break;

				/* Test Counter and Glucose Records */
				case MockMeterHandler.COMMAND_TEST_COUNTER:

					// Send Test Counter
					mMockMeterCore.sendTestCounterResponse();
					
					// Send records
					mMockMeterCore.sendGlucoseResponses();

					break;
		    		
				case MockMeterHandler.COMMAND_FINISHED:
					RLog.d(TAG, "Finished the loop thread!");
					// Quitting ends Looper.loop, so run returns and the thread finishes; messages
					// posted afterwards are not processed.
					getLooper().quit();
					break;
		    	}
			} catch (InterruptedException e) {
				RLog.e(TAG, "" + e.getLocalizedMessage());
			}
		}
	} 
}
