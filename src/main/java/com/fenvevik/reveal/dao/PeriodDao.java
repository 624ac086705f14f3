/*
 * Reads and writes the day-period boundary times (overnight, morning, afternoon, evening and night
 * end) kept in the users table through a content provider. The values are loaded once in the
 * constructor into a Period, which getPeriod returns. update writes new values but does not reload
 * that held Period.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fenvevik.reveal.contentprovider.tables.UsersColumns;
import com.fenvevik.reveal.entity.Period;
import com.fenvevik.reveal.infrastructure.RLog;

public class PeriodDao {

    private final static String TAG = PeriodDao.class.getSimpleName();

    private Context mContext;
    /**
     * Snapshot filled at construction; it keeps the Period defaults if the query returns no row.
     */
    private Period mPeriod;

    public PeriodDao(Context context) {
        this.mContext = context;
        mPeriod = new Period();
        fillCursor();
    }

    private void fillCursor() {

        ContentResolver cr = mContext.getContentResolver();
        // Only the first row of the result is read.
        Cursor cursorPeriods = cr.query(UsersColumns.CONTENT_URI, null, null, null, null);

        if (cursorPeriods != null) {
            if (cursorPeriods.moveToFirst()) {
                mPeriod.setOvernightEnd(cursorPeriods.getLong(cursorPeriods.getColumnIndex("overnightend")));

                mPeriod.setMorningEnd(cursorPeriods.getLong(cursorPeriods.getColumnIndex("morningend")));

                mPeriod.setAfternoonEnd(cursorPeriods.getLong(cursorPeriods.getColumnIndex("afternoonend")));

                mPeriod.setEveningEnd(cursorPeriods.getLong(cursorPeriods.getColumnIndex("eveningend")));

                mPeriod.setNightEnd(cursorPeriods.getLong(cursorPeriods.getColumnIndex("nightend")));
            }
            // Closed whether or not a row was found.
            cursorPeriods.close();
        }
    }

    public void update(Period period) {
        ContentValues cv = new ContentValues();
        cv.put("overnightend", period.getOvernightEnd());
        cv.put("morningend", period.getMorningEnd());
        cv.put("afternoonend", period.getAfternoonEnd());
        cv.put("eveningend", period.getEveningEnd());
        cv.put("nightend", period.getNightEnd());

        ContentResolver cr = mContext.getContentResolver();
        // No selection is passed, so which rows change is left to the provider; ret is the row
        // count it reports.
        int ret = cr.update(UsersColumns.CONTENT_URI, cv, null, null);

        RLog.d(TAG, "Update result: " + ret);
    }

    public Period getPeriod() {
        return mPeriod;
    }
}
