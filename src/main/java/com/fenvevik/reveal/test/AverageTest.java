/*
 * Builds a scratch SQLite database, seeds one users row and eleven user_results readings, then
 * recomputes per-period averages locally and asserts them against fixed values. setUp opens the
 * database file and tearDown closes it. testPersistence creates the tables and inserts rows whose
 * timestamps getCurrentlyTimes shifts onto the current day and the next month. It then calls
 * getAverage, which fills the shared summary field that the assertions read. getAverage walks
 * every user_results row, converts and clamps its value, and places it in the first period window
 * that contains its timestamp. It also splits the row by tag type into sum and count pairs, and
 * getDivision turns each pair into an integer average.
 */
package com.fenvevik.reveal.test;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.test.AndroidTestCase;
import android.test.PerformanceTestCase;
import android.test.suitebuilder.annotation.MediumTest;

import com.fenvevik.reveal.dao.PeriodDao;
import com.fenvevik.reveal.entity.Period;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.Summary;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;

import java.io.File;
import java.util.Calendar;

public class AverageTest extends AndroidTestCase implements PerformanceTestCase {

    /**
     * Opened fresh in setUp and closed in tearDown; every table creation, insert and query in the
     * test goes through this handle.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Written into the database header in setUp; nothing in this class reads it back.
     */
    private static final int CURRENT_DATABASE_VERSION = 42;

    /**
     * Each NOT NULL column must be supplied by the users insert in testPersistence or SQLite
     * rejects the row; only noteson has a default.
     */
    private static final String SQL_CREATE_TABLE_USERS = "CREATE TABLE IF NOT EXISTS users "
            + "( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id TEXT, "
                + "gender INTEGER NOT NULL, "
                + "unit INTEGER NOT NULL, "
                + "insulintherapy INTEGER NOT NULL, " + "taggingon INTEGER NOT NULL, "
                + "patternson INTEGER NOT NULL, "
                + "carbson INTEGER NOT NULL, " + "exerciseon INTEGER NOT NULL, "
                + "insulinon INTEGER NOT NULL, "
                + "timeprompton INTEGER NOT NULL, " + "overnightend REAL NOT NULL, "
                + "morningend REAL NOT NULL, "
                + "afternoonend REAL NOT NULL, " + "eveningend REAL NOT NULL, "
                + "nightend REAL NOT NULL, "
                + "dateacceptedterms REAL, " + "dateupdated REAL NOT NULL, "
                + "noteson INTEGER DEFAULT '1'  " + ");";

    /**
     * The UNIQUE clause with ON CONFLICT REPLACE makes a row that repeats an existing
     * (deviceresultid, value, readingdate) triple replace the older row instead of failing.
     */
    private static final String SQL_CREATE_TABLE_USER_RESULTS = "CREATE TABLE IF NOT EXISTS user_results "
            + "( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id TEXT, "
                + "userid TEXT, "
                + "usertransferid TEXT, "
                + "patternid TEXT, "
                + "tagtype INTEGER, "
                + "value REAL, "
                + "ismanual INTEGER NOT NULL, " + "daterecorded REAL, "
                + "dateupdated REAL NOT NULL, "
                + "timezonerecorded INTEGER, " + "deviceresultid INTEGER, "
                + "readingdate TEXT, "
                + "active INTEGER, " + "UNIQUE (deviceresultid, value, readingdate) ON CONFLICT REPLACE"
                + ");";

    /**
     * Written only by getAverage and read by the assertions, so getAverage must run before any
     * assertion that reads it.
     */
    private final Summary summary = new Summary();

    @Override
    protected void setUp() throws Exception {

        super.setUp();

        // The directory name differs from the one DevicePersistenceTest uses, so the two tests do
        // not share a database file even though both files have the same name.
        File dbDir = getContext().getDir("tests_average", Context.MODE_PRIVATE);
        File databaseFile = new File(dbDir, "database_test.db");

        // An existing file is only scheduled for deletion when the process exits, so during this
        // run openOrCreateDatabase reopens it with whatever tables and rows it already holds.
        if (databaseFile.exists()) {
            databaseFile.deleteOnExit();
        }

        // A null cursor factory gives the default cursors returned by query in getAverage.
        mDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile.getPath(), null);
        assertNotNull(mDatabase);

        mDatabase.setVersion(CURRENT_DATABASE_VERSION);

    }

    @Override
    protected void tearDown() throws Exception {
        // Covers the case where setUp failed before the database was opened.
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.tearDown();
    }

    @Override
    public int startPerformance(PerformanceTestCase.Intermediates intermediates) {
        return 1;
    }

    /**
     * Returning false lets the test run in ordinary test suites as well as in performance runs.
     */
    @Override
    public boolean isPerformanceOnly() {
        return false;
    }

    @MediumTest
    public void testPersistence() {

        // IF NOT EXISTS keeps these statements from failing when the reopened file already
        // contains the tables.
        mDatabase.execSQL(SQL_CREATE_TABLE_USER_RESULTS);
        mDatabase.execSQL(SQL_CREATE_TABLE_USERS);


        // Values map to the listed columns by position. The flag columns receive text even though
        // they are declared INTEGER, which SQLite accepts because a declared type only sets
        // affinity. getAverage never reads this table.
        mDatabase.execSQL("INSERT INTO users(ID, GENDER, UNIT," +
                "INSULINTHERAPY," +
                "TAGGINGON ," +
                "PATTERNSON, " +
                "CARBSON , " +
                "EXERCISEON," +
                "INSULINON," +
                "TIMEPROMPTON ," +
                "OVERNIGHTEND ," +
                "MORNINGEND ," +
                "AFTERNOONEND ," +
                "EVENINGEND ," +
                "NIGHTEND ," +
                "DATEACCEPTEDTERMS ," +
                "DATEUPDATED ," +
                "NOTESON) values(1,0,1,'Yes','Yes','Yes','Yes','Yes','Yes','Yes',18000000,39600000,61200000,75600000,86400000,'01/01/1970','01/01/1970','Yes');");

        // Each reading stores the same shifted timestamp as both daterecorded and readingdate, but
        // getAverage reads only readingdate, tagtype and value from these rows.
        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                " VALUES (0,0,"+getCurrentlyTimes(1402891200000l)+",0,1,0,"+getCurrentlyTimes(1402891200000l)+",1,20,0,1,0,0);");


        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
               " VALUES (1,1,"+getCurrentlyTimes(1402894380000l)+",0,1,0,"+getCurrentlyTimes(1402894380000l)+",2,20,0,1,0,0);");


        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
               " VALUES (2,2,"+getCurrentlyTimes(1402894740000l)+",0,1,0,"+getCurrentlyTimes(1402894740000l)+",3,20,0,1,0,0);");


        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                 " VALUES (3,3,"+getCurrentlyTimes(1402909260000l)+",0,1,0,"+getCurrentlyTimes(1402909260000l)+",4,8,0,1,0,0);");

      mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                " VALUES (4,4,"+getCurrentlyTimes(1402912860000l)+",0,1,0,"+getCurrentlyTimes(1402912860000l)+",5,8,0,1,0,0);");


        // This row reuses usertransferid and id 4 from the previous row but has a new
        // deviceresultid, so the UNIQUE constraint keeps both rows. It is the only row with
        // tagtype 0, so it alone feeds the before-meal sums.
        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
            " VALUES (4,4,"+getCurrentlyTimes(1402916340000l)+",0,0,0,"+getCurrentlyTimes(1402916340000l)+",6,28,0,1,0,0);");

        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                " VALUES (5,5,"+getCurrentlyTimes(1402937940000l)+",0,1,0,"+getCurrentlyTimes(1402937940000l)+",7,10,0,1,0,0);");

        // Its timestamp is earlier than the previous row's. The order does not matter, because
        // getAverage only adds to sums and counts.
        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                " VALUES (6,6,"+getCurrentlyTimes(1402930740000l)+",0,1,0,"+getCurrentlyTimes(1402930740000l)+",8,10,0,1,0,0);");

        // The value 126 appears twice; both rows survive because their deviceresultid values
        // differ.
        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                 " VALUES (7,7,"+getCurrentlyTimes(1402938060000l)+",0,1,0,"+getCurrentlyTimes(1402938060000l)+",9,126,0,1,0,0);");

        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                " VALUES (8,8,"+getCurrentlyTimes(1402945260000l)+",0,1,0,"+getCurrentlyTimes(1402945260000l)+",10,126,0,1,0,0);");

        // getCurrentlyTimes replaces only the day of month and the month, so this row keeps its
        // own year and time of day.
        mDatabase.execSQL("INSERT INTO user_results(usertransferid,id,daterecorded,ismanual,tagtype,dateupdated,readingdate,deviceresultid,value,userid,active,timezonerecorded,patternid)" +
                " VALUES (9,9,"+getCurrentlyTimes(1417823958000l)+",0,1,0,"+getCurrentlyTimes(1417823958000l)+",11,16,0,1,0,0);");




        // Must follow every insert, since it queries the table once and overwrites summary.
        getAverage();

        // The expected numbers depend on the unit conversion and limits from BuildSettingsGlobals
        // and on the windows from PeriodDao, as well as on the rows above, so changing any of them
        // can move these values.
        assertEquals(Float.valueOf(Float.parseFloat("20.0")) , Float.valueOf(summary.averageOvernightAfter) );
        assertEquals(Float.valueOf(Float.parseFloat("0.0")) , Float.valueOf(summary.averageOvernightBefore) );
        assertEquals(Float.valueOf(Float.parseFloat("20.0")) , Float.valueOf(summary.averageOvernightAll) );


        assertEquals(Float.valueOf(Float.parseFloat("19.0")) , Float.valueOf(summary.averageMorningAfter) );
        assertEquals(Float.valueOf(Float.parseFloat("28.0")) , Float.valueOf(summary.averageMorningBefore) );
        assertEquals(Float.valueOf(Float.parseFloat("22.0")) , Float.valueOf(summary.averageMorningAll) );


        assertEquals(Float.valueOf(Float.parseFloat("54.0")) , Float.valueOf(summary.averageAfternoonAfter) );
        assertEquals(Float.valueOf(Float.parseFloat("126.0")) , Float.valueOf(summary.averageNightAfter) );
        assertEquals(Float.valueOf(Float.parseFloat("19.0")) , Float.valueOf(summary.averageEveningAfter) );
        assertEquals(Float.valueOf(Float.parseFloat("40.0")) , Float.valueOf(summary.averageTotalAfter) );
        assertEquals(Float.valueOf(Float.parseFloat("28.0")) , Float.valueOf(summary.averageTotalBefore) );
        // averageTotal divides by the count of every row, including rows that fall outside all
        // windows or carry a tag type other than 0 or 1.
        assertEquals(Float.valueOf(Float.parseFloat("39.0")) , Float.valueOf(summary.averageTotal) );




    }


    /**
     * Recomputes the averages straight from mDatabase. BuildSettingsGlobals supplies the unit
     * conversion and limits, and PeriodDao, built from the context rather than from mDatabase,
     * supplies the period windows. Each sum and count pair ends in getDivision.
     */
    private void getAverage(){

        BuildSettingsGlobals bsg = BuildSettingsGlobals.getInstance(mContext);

        // The sums are ints, so each += of a float truncates the running total: adding 8.6 to 0
        // gives 8, and adding 8.6 again gives 16, not 17.2.
        int averageOvernightAll = 0;
        int qtdOvernightAll = 0;
        int averageOvernightBefore = 0;
        int qtdOvernightBefore = 0;
        int averageOvernightAfter = 0;
        int qtdOvernightAfter = 0;

        int averageMorningAll = 0;
        int qtdMorningAll = 0;
        int averageMorningBefore = 0;
        int qtdMorningBefore = 0;
        int averageMorningAfter = 0;
        int qtdMorningAfter = 0;

        int averageAfternoonAll = 0;
        int qtdAfternoonAfter = 0;
        int averageAfternoonBefore = 0;
        int qtdAfternoonBefore = 0;
        int averageAfternoonAfter = 0;
        int qtdAfternoonAll = 0;

        int averageNightAll = 0;
        int qtdNightAll = 0;
        int averageNightBefore = 0;
        int qtdNightBefore = 0;
        int averageNightAfter = 0;
        int qtdNightAfter = 0;

        int averageEveningAll = 0;
        int qtdEveningAll = 0;
        int averageEveningBefore = 0;
        int qtdEveningBefore = 0;
        int averageEveningAfter = 0;
        int qtdEveningAfter = 0;

        int averageTotalAll = 0;
        int qtdTotalBefore = 0;
        int averageTotalBefore = 0;
        int averageTotalAfter = 0;
        int qtdTotalAfter = 0;
        int qtdTotalAll = 0;

        float valueConverted = 0;
        Calendar readingDate;
        Calendar mOvernightStart;
        Calendar mOvernightEnd;
        Calendar mMorningStart;
        Calendar mMorningEnd;
        Calendar mAfternoonStart;
        Calendar mAfternoonEnd;
        Calendar mEveningStart;
        Calendar mEveningEnd;
        Calendar mNightStart;
        Calendar mNightEnd;

        PeriodDao pd = new PeriodDao(mContext);

        String table = "user_results";
        // Reads all columns of every row with no filter, ordered by ROWID.
        Cursor cursor = mDatabase.query(table, null, null, null, null, null, "ROWID");
        UtcCalendar calendar = new UtcCalendar();
        // Fetched once and reused for every row; only its window methods are called below.
        Period period = pd.getPeriod();

        while (cursor.moveToNext()) {

            int tagtype = cursor.getInt(cursor.getColumnIndex("tagtype"));
            // The value is converted before clamping, so the medical limits are compared in the
            // converted unit.
            valueConverted = bsg.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("value")));

            // clamp to the medical limits
            if (valueConverted > bsg.getMedicalMaxHighLimit()) {
                 valueConverted = bsg.getMedicalMaxHighLimit();
            } else {
                // The low-limit check runs only when the high limit was not exceeded, so a value
                // is clamped against at most one limit.
                if (valueConverted < bsg.getMedicalMinLowLimit()) {
                     valueConverted = bsg.getMedicalMinLowLimit();
                }
            }

            // readingdate is read with getLong, so the stored value must be numeric milliseconds
            // such as those getCurrentlyTimes produces.
            calendar.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("readingdate")));
            readingDate = calendar.getGMT();
            // Every window bound is rebuilt from this row's own timestamp rather than from a fixed
            // reference time.
            mOvernightStart = period.getCalendarOvernightStart(readingDate.getTimeInMillis());
            mOvernightEnd = period.getCalendarOvernightEnd(readingDate.getTimeInMillis());
            mMorningStart = period.getCalendarMorningStart(readingDate.getTimeInMillis());
            mMorningEnd = period.getCalendarMorningEnd(readingDate.getTimeInMillis());
            mAfternoonStart = period.getCalendarAfternoonStart(readingDate.getTimeInMillis());
            mAfternoonEnd = period.getCalendarAfternoonEnd(readingDate.getTimeInMillis());
            mEveningStart = period.getCalendarEveningStart(readingDate.getTimeInMillis());
            mEveningEnd = period.getCalendarEveningEnd(readingDate.getTimeInMillis());
            mNightStart = period.getCalendarNightStart(readingDate.getTimeInMillis());
            mNightEnd = period.getCalendarNightEnd(readingDate.getTimeInMillis());


            // Counted before any window test, so rows outside every window still count toward
            // averageTotal.
            averageTotalAll+= valueConverted;
            qtdTotalAll+= 1;

            // Bounds are inclusive at both ends and the branches form an else-if chain. A
            // timestamp equal to one window's end and the next window's start therefore lands only
            // in the window tested first, in the order overnight, morning, afternoon, evening,
            // night.
            if(readingDate.getTimeInMillis() >= mOvernightStart.getTimeInMillis() &&
                    readingDate.getTimeInMillis() <= mOvernightEnd.getTimeInMillis() ){

                averageOvernightAll+= valueConverted;
                qtdOvernightAll+= 1;

                // A tagtype other than 1 or 0 still adds to this window's All sum, but to neither
                // meal split nor the meal totals.
                if(tagtype == 1) {//after meal
                    averageOvernightAfter+= valueConverted;
                    qtdOvernightAfter+= 1;

                    averageTotalAfter+= valueConverted;
                    qtdTotalAfter+= 1;

                }else if(tagtype == 0){ //before meal
                    averageOvernightBefore+= valueConverted;
                    qtdOvernightBefore+= 1;

                    averageTotalBefore+= valueConverted;
                    qtdTotalBefore+= 1;

                }

            }else if(readingDate.getTimeInMillis() >= mMorningStart.getTimeInMillis() &&
                    readingDate.getTimeInMillis() <= mMorningEnd.getTimeInMillis() ){

                averageMorningAll+= valueConverted;
                qtdMorningAll+= 1;

                if(tagtype == 1) {//after meal
                    averageMorningAfter+= valueConverted;
                    qtdMorningAfter+= 1;

                    averageTotalAfter+= valueConverted;
                    qtdTotalAfter+= 1;

                }else if(tagtype == 0) { //before meal
                    averageMorningBefore+= valueConverted;
                    qtdMorningBefore+= 1;

                    averageTotalBefore+= valueConverted;
                    qtdTotalBefore+= 1;
                }

            }else if(readingDate.getTimeInMillis() >= mAfternoonStart.getTimeInMillis() &&
                    readingDate.getTimeInMillis() <= mAfternoonEnd.getTimeInMillis() ){

                averageAfternoonAll+= valueConverted;
                qtdAfternoonAll+= 1;


                if(tagtype == 1) {//after meal
                    averageAfternoonAfter+= valueConverted;
                    qtdAfternoonAfter+= 1;

                    averageTotalAfter+= valueConverted;
                    qtdTotalAfter+= 1;

                }else if(tagtype == 0) { //before meal
                    averageAfternoonBefore+= valueConverted;
                    qtdAfternoonBefore+= 1;

                    averageTotalBefore+= valueConverted;
                    qtdTotalBefore+= 1;

                }

            }else if(readingDate.getTimeInMillis() >= mEveningStart.getTimeInMillis() &&
                    readingDate.getTimeInMillis() <= mEveningEnd.getTimeInMillis() ){

                averageNightAll+= valueConverted;
                qtdNightAll+= 1;

                if(tagtype == 1) {//after meal
                    averageNightAfter+= valueConverted;
                    qtdNightAfter+= 1;

                    averageTotalAfter+= valueConverted;
                    qtdTotalAfter+= 1;

                }else if(tagtype == 0) { //before meal
                    averageNightBefore+= valueConverted;
                    qtdNightBefore+= 1;

                    averageTotalBefore+= valueConverted;
                    qtdTotalBefore+= 1;

                }

            }else if(readingDate.getTimeInMillis() >= mNightStart.getTimeInMillis() &&
                    readingDate.getTimeInMillis() <= mNightEnd.getTimeInMillis() ){

                averageEveningAll+= valueConverted;
                qtdEveningAll+= 1;

                if(tagtype == 1) {//after meal
                    averageEveningAfter+= valueConverted;
                    qtdEveningAfter+= 1;

                    averageTotalAfter+= valueConverted;
                    qtdTotalAfter+= 1;

                }else if(tagtype == 0) { //before meal
                    averageEveningBefore+= valueConverted;
                    qtdEveningBefore+= 1;

                    averageTotalBefore+= valueConverted;
                    qtdTotalBefore+= 1;

                }

            }

        }

        // Closed before the divisions, because the sums and counts are already held in locals.
        cursor.close();

        // An empty bucket has a count of 0, so getDivision returns 0 for it instead of dividing by
        // zero.
        summary.averageOvernightAfter = getDivision(averageOvernightAfter, qtdOvernightAfter);
        summary.averageOvernightBefore = getDivision(averageOvernightBefore, qtdOvernightBefore);
        summary.averageOvernightAll = getDivision(averageOvernightAll, qtdOvernightAll);

        summary.averageMorningAfter = getDivision(averageMorningAfter, qtdMorningAfter);
        summary.averageMorningBefore = getDivision(averageMorningBefore, qtdMorningBefore);
        summary.averageMorningAll = getDivision(averageMorningAll, qtdMorningAll);

        summary.averageAfternoonAfter = getDivision(averageAfternoonAfter, qtdAfternoonAfter);
        summary.averageAfternoonBefore = getDivision(averageAfternoonBefore, qtdAfternoonBefore);
        summary.averageAfternoonAll = getDivision(averageAfternoonAll, qtdAfternoonAll);


        summary.averageNightAfter = getDivision(averageNightAfter, qtdNightAfter);
        summary.averageNightBefore = getDivision(averageNightBefore, qtdNightBefore);
        summary.averageNightAll = getDivision(averageNightAll, qtdNightAll);

        summary.averageEveningAfter = getDivision(averageEveningAfter, qtdEveningAfter);
        summary.averageEveningBefore = getDivision(averageEveningBefore, qtdEveningBefore);
        summary.averageEveningAll = getDivision(averageEveningAll, qtdEveningAll);

        summary.averageTotal = getDivision(averageTotalAll, qtdTotalAll);
        summary.averageTotalAfter = getDivision(averageTotalAfter, qtdTotalAfter);
        summary.averageTotalBefore = getDivision(averageTotalBefore, qtdTotalBefore);

    }


    /**
     * Integer division truncates, so 57 over 3 and 59 over 3 both give 19. A divisor of zero or
     * less returns 0.
     */
    private int getDivision(int dividend, int divisor){
        if(divisor > 0){
            return dividend / divisor;
        }else{
            return 0;
        }

    }

    // moves the timestamp to the current day of month, one month after the current month
    private long getCurrentlyTimes(long date){

        // The year and time of day come from date. Both set calls read a fresh
        // Calendar.getInstance(), which uses the default time zone, so the stored timestamps
        // change with the day the test runs.
        UtcCalendar calendar = new UtcCalendar(date);

        calendar.set(UtcCalendar.DAY_OF_MONTH, Calendar.getInstance().get(UtcCalendar.DAY_OF_MONTH));
        // Calendar months count from zero, so adding 1 gives the index of the month after the
        // current one.
        calendar.set(UtcCalendar.MONTH, Calendar.getInstance().get(UtcCalendar.MONTH)+1);

        return calendar.getTimeInMillis();
    }

}
