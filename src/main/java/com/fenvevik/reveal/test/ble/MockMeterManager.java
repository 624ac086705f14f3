/*
 * Public entry point for sync tests: it builds a MockMeterHandler, passes prepared readings and
 * meter settings to it, starts the mocked sync and translates the handler's response codes into
 * MockMeterCallback calls. On an error or on completion it cleans up the mock before notifying the
 * callback. generateDates supplies timestamp arrays for the prepare methods.
 */
package com.fenvevik.reveal.test.ble;

import android.content.Context;

import com.fenvevik.reveal.entities.UtcCalendar;

import java.util.Calendar;
import java.util.List;

public final class MockMeterManager implements MockMeterHandler.HandleCallback {

	private MockMeterHandler mMockMeterHandler = null;
	private MockMeterCallback mMockMeterCallback = null;
	
	public MockMeterManager(Context context, MockMeterCallback callback) {
		mMockMeterCallback = callback;
		mMockMeterHandler = new MockMeterHandler(context, this);
	}
	
	/**********
	 * Common *
	 **********/
	public void prepareMockForDays(int glucoseValues14[], int glucoseValues30[], int glucoseValues90[], 
			long dates14[], long dates30[], long dates90[], int lowRange, int highRange, int uomType, int testCounter) {

		// Concatenates the 14, 30 and 90 groups in that order; with date arrays of 2, 3 and 4
		// entries the result has 9, with dates30 starting at index 2 and dates90 at index 5. Value
		// and date lengths are not compared here, and no control-solution flags are passed.
		long generatedDates [] = new long[dates14.length + dates30.length + dates90.length];
		int glucoseValues [] = new int[glucoseValues14.length + glucoseValues30.length + glucoseValues90.length];
		
		System.arraycopy(dates14, 0, generatedDates, 0, dates14.length);
		System.arraycopy(dates30, 0, generatedDates, dates14.length, dates30.length);
		System.arraycopy(dates90, 0, generatedDates, dates14.length + dates30.length, dates90.length);
		
		System.arraycopy(glucoseValues14, 0, glucoseValues, 0, glucoseValues14.length);
		System.arraycopy(glucoseValues30, 0, glucoseValues, glucoseValues14.length, glucoseValues30.length);
		System.arraycopy(glucoseValues90, 0, glucoseValues, glucoseValues14.length + glucoseValues30.length, glucoseValues90.length);
		
		mMockMeterHandler.prepareMock(lowRange, highRange, uomType, testCounter, glucoseValues, generatedDates, null);
	}
	
	public void prepareMock(int glucoseValues[], long dates[], int lowRange, int highRange, int uomType, int testCounter, boolean controlSolution[]) 
			throws Exception{
		// Only glucose values and dates must match in length; controlSolution is passed on
		// unchecked.
		if(glucoseValues.length != dates.length){
			throw new Exception("Arrays size are different!");
		}
		
		mMockMeterHandler.prepareMock(lowRange, highRange, uomType, testCounter, glucoseValues,dates , controlSolution);
	}

	public void prepareMock(List<Integer> glucoseValues, List<Long> dates, int lowRange, int highRange, int uomType,
						   int testCounter, List<Boolean> controlSolution, List<String> note, List<Integer> mealTagging)
			throws InterruptedException {
		// A length mismatch is signalled with InterruptedException; notes, meal tags and control
		// flags are not checked.
		if (glucoseValues.size() != dates.size()) {
			throw new InterruptedException("Arrays size are different!");
		}

		mMockMeterHandler.prepareMock(lowRange, highRange, uomType, testCounter, glucoseValues, dates, controlSolution, note, mealTagging);
	}
	
	/**
	 * Returns once the bind has been requested; the outcome arrives later through mockResponse.
	 */
	public void runMockSync() throws InterruptedException {
		mMockMeterHandler.runMock();
	}

	@Override
	public void mockResponse(int errorCode) {
		
		// Error and finished both tear the mock down before the callback runs; mismatch codes
		// leave the mock running, and unknown codes are ignored.
		switch (errorCode) {
		case MockMeterHandler.RESPONSE_CODE_ERROR:
			mMockMeterHandler.cleanMock();
			mMockMeterCallback.mockError();
			break;
		case MockMeterHandler.RESPONSE_CODE_DIFFERENT_UOM:
			mMockMeterCallback.differentUOM();
			break;
		case MockMeterHandler.RESPONSE_CODE_DIFFERENT_TIME:
			mMockMeterCallback.differentTime();
			break;
		case MockMeterHandler.RESPONSE_CODE_DIFFERENT_RANGE:
			mMockMeterCallback.differentRanges();
			break;
		case MockMeterHandler.RESPONSE_CODE_MOCK_FINISHED:
			mMockMeterHandler.cleanMock();
			mMockMeterCallback.mockFinished();
			break;
		}
	}
	
	/**
	 * Each entry is a fresh UtcCalendar moved back updateRate + i days, then converted to seconds
	 * after subtracting a fixed millisecond offset; e.g. updateRate 2 gives entries 2, 3 and 4
	 * days back.
	 */
	public long[] generateDates(int qtt, int updateRate){
		
		long datesArray[] = new long[qtt];
		long testDate = 0;
		
		for(int i = 0; i < datesArray.length; i++){
			UtcCalendar calendar = new UtcCalendar();
			calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - updateRate - i);
			testDate = (int)((calendar.getTimeInMillis() - 946684800000L) / 1000);
			datesArray[i] = testDate;
		}
		return datesArray;
	}
}
