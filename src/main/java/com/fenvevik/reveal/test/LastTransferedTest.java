/*
 * Checks that every seeded result row in a private SQLite database satisfies the time-sync clause
 * that GlucoseDao.getClauseTimeSync builds from the latest device upload. setUp opens the database
 * file and sets its version. The test creates three tables, seeds one device and seven results,
 * and reads the device back with getLastDevice; tearDown then closes the connection. mDatabase and
 * mDatabaseFile are shared state, so getLastDevice must be called only between setUp and tearDown.
 */
package com.fenvevik.reveal.test;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.test.AndroidTestCase;
import android.test.PerformanceTestCase;
import android.test.suitebuilder.annotation.MediumTest;

import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.entity.Device;

import java.io.File;

public class LastTransferedTest extends AndroidTestCase implements
		PerformanceTestCase {
	/**
	 * Stored as the database user version in setUp; nothing here reads it back.
	 */
	private static final int CURRENT_DATABASE_VERSION = 42;
	private SQLiteDatabase mDatabase;
	private File mDatabaseFile;

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Creating a temp directory to hold the test database
		File dir = getContext().getDir("tests", Context.MODE_PRIVATE);

		// A fixed file name, so a file left on disk by an earlier test in the same VM is reopened
		// rather than recreated.
		mDatabaseFile = new File(dir, "database_test.db");

		// Remove a leftover database when the VM exits
		if (mDatabaseFile.exists())
			mDatabaseFile.deleteOnExit();

		// openOrCreateDatabase reuses an existing file, which is why the CREATE statements below
		// use IF NOT EXISTS; deleteOnExit only schedules removal for VM exit.
		mDatabase = SQLiteDatabase.openOrCreateDatabase(
				mDatabaseFile.getPath(), null);
		assertNotNull(mDatabase);

		// Set initial version
		mDatabase.setVersion(CURRENT_DATABASE_VERSION);
	}

	@Override
	protected void tearDown() throws Exception {
		mDatabase.close();
		// Only schedules deletion at VM exit, so the file stays on disk for later tests in the
		// same run.
		mDatabaseFile.deleteOnExit();
		super.tearDown();
	}

	/**
	 * PerformanceTestCase interface methods
	 */
	@Override
	public boolean isPerformanceOnly() {
		return false;
	}

	@Override
	public int startPerformance(Intermediates intermediates) {
		// The intermediates argument is ignored and a fixed 1 is returned.
		return 1;
	}

	@MediumTest
	public void testDoesResultExistForRecordId() {

		// The unique constraints matter here. user_results ignores a row that repeats a (value,
		// readingdate) pair, and user_devices replaces a row with the same devicename, so
		// rerunning against a leftover file still leaves one device and seven results.
		mDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS user_events ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, eventtype INTEGER NOT NULL, value REAL, notes TEXT, type INTEGER, daterecorded INTEGER NOT NULL, dateupdated INTEGER NOT NULL, timezonerecorded DATETIME, readingdate REAL, active INTEGER, UNIQUE (id) ON CONFLICT IGNORE);");
		mDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS user_results ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT, usertransferid INTEGER, patternid TEXT, isfuture INTEGER NOT NULL, tagtype INTEGER, value REAL, notes TEXT, ismanual INTEGER NOT NULL, daterecorded INTEGER, dateupdated INTEGER NOT NULL, timezonerecorded DATETIME, deviceresultid INTEGER, readingdate INTEGER, active INTEGER, UNIQUE (value, readingdate) ON CONFLICT IGNORE);");
		mDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS user_devices ( _id INTEGER PRIMARY KEY AUTOINCREMENT, deviceid TEXT, userid TEXT, identifier TEXT, serialnumber TEXT, devicename TEXT, devicemodel TEXT, devicetype TEXT, active INTEGER DEFAULT 1, numberofuploads INTEGER DEFAULT 0, lastupload INTEGER DEFAULT CURRENT_TIMESTAMP, lastsync INTEGER DEFAULT CURRENT_TIMESTAMP, lastuploadrecordcount INTEGER, lastuploadtestcounter INTEGER, UNIQUE (devicename) ON CONFLICT REPLACE);");

		// This is the only device row, and its lastupload equals the readingdate shared by all
		// seven results below.
		mDatabase
				.execSQL("INSERT INTO user_devices(DEVICEID,USERID,IDENTIFIER,SERIALNUMBER,DEVICENAME,ACTIVE,NUMBEROFUPLOADS,LASTUPLOAD,LASTUPLOADRECORDCOUNT) VALUES (1,1,1,1,'LSFGlucose',1,7,1410778800000,7);");

		// All seven rows share one readingdate but have distinct values 5–11, so the (value,
		// readingdate) constraint drops none of them; daterecorded and tagtype vary between rows.
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (0,0,2410778800000,0,1,0,1410778800000,1,5,0,1,0,0);");
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (1,1,5416778800000,0,1,0,1410778800000,2,6,0,1,0,0);");
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (2,2,3418778800000,0,1,0,1410778800000,3,7,0,1,0,0);");
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (3,3,5410778800000,0,1,0,1410778800000,4,8,0,1,0,0);");
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (4,4,7410778800000,0,1,0,1410778800000,5,9,0,1,0,0);");
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (5,5,3410778800000,0,0,0,1410778800000,6,10,0,1,0,0);");
		mDatabase
				.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid) VALUES (6,6,8410778800000,0,0,0,1410778800000,7,11,0,1,0,0);");

		Device device = getLastDevice();
		String clauseTimeSync = GlucoseDao.getClauseTimeSync(device
				.getLastUpload());

		Cursor cursor = mDatabase.query("user_results", null, clauseTimeSync, null,
				null, null, "ROWID");

		// Expects all seven seeded rows to satisfy the clause built from the device's lastupload.
		assertEquals(7, cursor.getCount());

		cursor.close();
	}

	/**
	 * Scans device rows in ROWID order and copies a row's fields only when its lastupload is
	 * greater than the one the Device already holds. The result therefore carries the largest
	 * lastupload seen, and on a tie the earlier row is kept. A null or empty cursor leaves the
	 * Device as constructed.
	 */
	public Device getLastDevice() {
		Device device = new Device();
		Cursor deviceCur = mDatabase.query("user_devices",

		UserDevicesColumns.FULL_PROJECTION,

		null, null, null, null, "ROWID");

		if ((deviceCur != null) && (deviceCur.getCount() > 0)) {

			device.setCursor(deviceCur);
			// Check for latest device
			if (deviceCur.moveToFirst()) {
				do {

					// Read here for the comparison and read again from the same row when copied.
					long lastTempDate = deviceCur.getLong(deviceCur
							.getColumnIndex("lastupload"));

					if (lastTempDate > device.getLastUpload()) {

						device.setActive(deviceCur.getInt(deviceCur
								.getColumnIndex("active")));

						device.setDeviceName(deviceCur.getString(deviceCur
								.getColumnIndex("devicename")));

						device.setDeviceModel(deviceCur.getString(deviceCur
								.getColumnIndex("devicemodel")));

						device.setLastUpload(deviceCur.getLong(deviceCur
								.getColumnIndex("lastupload")));

						device.setLastUploadRecordCount(deviceCur.getInt(deviceCur
								.getColumnIndex("lastuploadrecordcount")));

						device.setNumberOfUploads(deviceCur.getInt(deviceCur
								.getColumnIndex("numberofuploads")));

						device.setSerialNumber(deviceCur.getString(deviceCur
								.getColumnIndex("serialnumber")));
					}

				} while (deviceCur.moveToNext());
				deviceCur.close();
			}
		}
		return device;
	}

}
