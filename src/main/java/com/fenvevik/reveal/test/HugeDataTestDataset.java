/*
 * Generates a large random set of readings in three value bands and loads them, along with a set
 * of target ranges, through the app's content provider. A constructor fills dataSet1 via
 * assembleDataset1. setupTestData then reads each row back, turns its day, hour, minute and second
 * into a timestamp with getSpecificTime, clears stored results, bulk-inserts the new rows and
 * writes the TestRange bounds. Both methods share one row layout: columns 0–6 and 11 are read
 * back, while 7–10 are filled but not read.
 */
package com.fenvevik.reveal.test;

import android.content.ContentValues;
import android.content.Context;

import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.entities.UtcCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class HugeDataTestDataset {
	/**
	 * The counts are public and non-final, but dataSet1 is only resized when assembleDataset1 runs
	 * again.
	 */
	public int TOTAL_LOWS = 473;
	public int TOTAL_IN_RANGES = 223;
	public int TOTAL_HIGHS = 303;

	public double[][] dataSet1;

	public HugeDataTestDataset() {
		assembleDataset1();
	}

	/**
	 * Arguments come in high, low, range order, which is not the field order, so swapping them
	 * silently changes the band sizes.
	 */
	public HugeDataTestDataset(int high, int low, int range) {
		TOTAL_LOWS = low;
		TOTAL_IN_RANGES = range;
		TOTAL_HIGHS = high;
		assembleDataset1();
	}

	/**
	 * Allocates one row per reading and fills the bands back to back, with index carried across
	 * all three loops. With the defaults that is 473 + 223 + 303 = 999 rows: lows at 0–472,
	 * in-range at 473–695 and highs at 696–998.
	 */
	public void assembleDataset1() {
		int index = 0;
		long now_mlsec = System.currentTimeMillis();
		// Seeded from the clock, so values differ between runs and only the band limits are
		// stable.
		final Random rand = new Random(now_mlsec);

		dataSet1 = new double[TOTAL_LOWS + TOTAL_IN_RANGES + TOTAL_HIGHS][12];

		for (int x = 0; x < TOTAL_LOWS; x++) {
			dataSet1[index][0] = rand.nextInt(30); // Random day number 0-29
			dataSet1[index][1] = rand.nextInt(24); // Random hour 0-23
			dataSet1[index][2] = rand.nextInt(60); // Random min 0-59
			dataSet1[index][3] = rand.nextInt(60); // Random sec 0-59
			dataSet1[index][4] = 2; // Tag type
			dataSet1[index][5] = 1; // Is manual
			// nextInt(10) gives 0–9, so lows span 20–29, all under range1's overall low of 70.
			dataSet1[index][6] = rand.nextInt(10) + 20; // Value range 20-29
			dataSet1[index][7] = -1; // Unused
			dataSet1[index][8] = -1; // Unused
			dataSet1[index][9] = -1; // Unused
			dataSet1[index][10] = -1; // Unused
			dataSet1[index][11] = 1; // Active
			index++;
		}
		for (int x = 0; x < TOTAL_IN_RANGES; x++) {
			dataSet1[index][0] = rand.nextInt(30); // Random day number 0-29
			dataSet1[index][1] = rand.nextInt(24); // Random hour 0-23
			dataSet1[index][2] = rand.nextInt(60); // Random min 0-59
			dataSet1[index][3] = rand.nextInt(60); // Random sec 0-59
			dataSet1[index][4] = 2; // Tag type
			dataSet1[index][5] = 1; // Is manual
			// 0–49 plus 100 gives 100–149, inside range1's overall bounds of 70–160.
			dataSet1[index][6] = rand.nextInt(50) + 100; // Value range 100-149
			dataSet1[index][7] = -1; // Unused
			dataSet1[index][8] = -1; // Unused
			dataSet1[index][9] = -1; // Unused
			dataSet1[index][10] = -1; // Unused
			dataSet1[index][11] = 1; // Active
			index++;
		}
		for (int x = 0; x < TOTAL_HIGHS; x++) {
			dataSet1[index][0] = rand.nextInt(30); // Random day number 0-29
			dataSet1[index][1] = rand.nextInt(24); // Random hour 0-23
			dataSet1[index][2] = rand.nextInt(60); // Random min 0-59
			dataSet1[index][3] = rand.nextInt(60); // Random sec 0-59
			dataSet1[index][4] = 2; // Tag type
			dataSet1[index][5] = 1; // Is manual
			// 0–299 plus 300 gives 300–599, all above range1's overall high of 160.
			dataSet1[index][6] = rand.nextInt(300) + 300; // Range 300-599
			dataSet1[index][7] = -1; // Unused
			dataSet1[index][8] = -1; // Unused
			dataSet1[index][9] = -1; // Unused
			dataSet1[index][10] = -1; // Unused
			dataSet1[index][11] = 1; // Active
			index++;
		}
	}

	/**
	 * Steps back day 24-hour periods from now, then sets the clock fields on that date and zeroes
	 * the milliseconds; the L suffix keeps the product in long arithmetic. Example: day 2, hour
	 * 13, min 5, sec 0 subtracts 172,800,000 ms, then sets the time to 13:05:00.000 on that
	 * calendar date.
	 */
	public static long getSpecificTime(int day, int hour, int min, int sec) {
		UtcCalendar datetime = new UtcCalendar();
		datetime.setTimeInMillis(datetime.getTimeInMillis() - (86400000L * day));
		datetime.set(Calendar.HOUR_OF_DAY, hour);
		datetime.set(Calendar.MINUTE, min);
		datetime.set(Calendar.SECOND, sec);
		datetime.set(Calendar.MILLISECOND, 0);
		return datetime.getTimeInMillis();
	}

	/**
	 * Uses an unfiltered delete first, so each call replaces the stored results rather than adding
	 * to them. The ranges update runs after the bulk insert.
	 */
	public void setupTestData(Context context, double[][] dataSet, TestRange range) {
		long daterecorded;
		double overallLow;
		double overallHigh;
		double premealLow;
		double premealHigh;
		double postmealLow;
		double postmealHigh;
		int day;
		int hour;
		int min;
		int sec;
		int ismanual;
		int tagtype;
		float glucoseValue;
		int active;

		// Clear existing results
		context.getContentResolver().delete(UserResultsColumns.CONTENT_URI, null, null);

		// Load many results
		ContentValues cv;
		ArrayList<ContentValues> cvBulk = new ArrayList<ContentValues>();
		for (double[] dataItem : dataSet) {
			day = (int) dataItem[0]; // Day number
			hour = (int) dataItem[1]; // Hour
			min = (int) dataItem[2]; // Min
			sec = (int) dataItem[3]; // Sec
			tagtype = (int) dataItem[4]; // Tag type
			ismanual = (int) dataItem[5]; // Is manual
			glucoseValue = (float) dataItem[6]; // Glucose value
			active = (int) dataItem[11]; // Active

			// Load reading
			cv = new ContentValues();
			// Every row gets transfer id 9999 and user id 0, and the three date columns get the
			// same computed timestamp.
			cv.put("usertransferid", 9999);
			cv.put("daterecorded", getSpecificTime(day, hour, min, sec));
			cv.put("dateupdated", getSpecificTime(day, hour, min, sec));
			cv.put("ismanual", ismanual);
			cv.put("tagtype", tagtype);
			cv.put("readingdate", getSpecificTime(day, hour, min, sec));
			cv.put("value", glucoseValue);
			cv.put("userid", 0);
			cv.put("active", active);
			cvBulk.add(cv);
		}
		// bulkInsert takes an array, so the list is copied into one of matching size; an empty
		// dataSet gives an empty array.
		ContentValues[] cvBulkArray = new ContentValues[cvBulk.size()];
		for (int x = 0; x < cvBulk.size(); x++)
			cvBulkArray[x] = cvBulk.get(x);
		context.getContentResolver().bulkInsert(UserResultsColumns.CONTENT_URI,
				cvBulkArray);

		daterecorded = range.dateRecorded;
		overallLow = range.overallLow;
		overallHigh = range.overallHigh;
		premealLow = range.premealLow;
		premealHigh = range.premealHigh;
		postmealLow = range.postmealLow;
		postmealHigh = range.postmealHigh;

		// Update ranges stored in db
		cv = new ContentValues();
		cv.put("userid", 0);
		cv.put("daterecorded", daterecorded);
		cv.put("timezonerecorded", 0);
		cv.put("rangelow", overallLow);
		cv.put("rangehigh", overallHigh);
		cv.put("rangelowbeforemeal", premealLow);
		cv.put("rangehighbeforemeal", premealHigh);
		cv.put("rangelowaftermeal", postmealLow);
		cv.put("rangehighaftermeal", postmealHigh);
		// No selection is passed, so the update is not narrowed to any row.
		context.getContentResolver().update(UserRangesColumns.CONTENT_URI, cv, null, null);
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing HugeDataTestDataset;
	 * setupTestData reads its package-private fields directly.
	 */
	public class TestRange {
		long dateRecorded;
		double overallLow;
		double overallHigh;
		double premealLow;
		double premealHigh;
		double postmealLow;
		double postmealHigh;

		public TestRange(long dateRecorded, double overallLow,
				double overallHigh, double premealLow, double premealHigh,
				double postmealLow, double postmealHigh) {
			super();
			this.dateRecorded = dateRecorded;
			this.overallLow = overallLow;
			this.overallHigh = overallHigh;
			this.premealLow = premealLow;
			this.premealHigh = premealHigh;
			this.postmealLow = postmealLow;
			this.postmealHigh = postmealHigh;
		}
	}

	/**
	 * dateRecorded is the construction time. The bounds map as overall 70–160, premeal 80–150 and
	 * postmeal 40–350.
	 */
	public TestRange range1 = new TestRange(new Date().getTime(), 70, 160, 80, 150, 40, 350);
}
