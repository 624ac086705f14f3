/*
 * Manages the user's target ranges (overall, before-meal and after-meal low and high) kept in the
 * user ranges table of a content provider. Reads take the newest row by daterecorded into a Range.
 * When no row exists, reads fall back to build and country defaults and store them as a new row.
 * get() also attaches a ContentObserver to the returned Range so it is refilled and notified on
 * later table changes; one static slot means only the latest Range stays observed. When
 * needConvert is set, values pass through BuildSettingsGlobals between the stored unit and the
 * local unit.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entity.TargetRanges;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.RangeLocalized;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class RangeDao {
    private final static String TAG = "RangeDao";
    private Context mContext;
    /**
     * Supplies the low defaults and the unit conversions in both directions.
     */
    private BuildSettingsGlobals mInstanceSettings;
    /**
     * Supplies the country-specific high defaults.
     */
    private RangeLocalized mRangeLocalized;
    // The observer of the Range the last get() returned, on any RangeDao.
    private static final AtomicReference<RangeObserver> sObserver = new AtomicReference<>();

    public RangeDao(Context context) {
        this.mContext = context;
        this.mInstanceSettings = BuildSettingsGlobals.getInstance(mContext);
        this.mRangeLocalized = CountryManager.getInstance(mContext).getLocalizedRange();
    }

    public Range get() {
        // Values are kept in stored units.
        return get(false);
    }


    /**
     * Each call also registers a content observer, including descendant URIs, that refills and
     * notifies the returned Range on changes, and unregisters the one the previous call
     * registered, so only the latest Range is kept refreshed.
     */
    public Range get(boolean needConvert) {
        Range range = new Range();
        fillCursor(range, needConvert);

        RLog.v(TAG, "Created range " + range);

        ContentResolver cr = mContext.getContentResolver();
        // A Handler on the main looper makes onChange run on the main thread.
        RangeObserver observer = new RangeObserver(new Handler(mContext.getMainLooper()), range);
        cr.registerContentObserver(UserRangesColumns.CONTENT_URI, true, observer);
        // The atomic swap returns each stored observer at most once, so concurrent calls never
        // unregister the same observer twice.
        RangeObserver previous = sObserver.getAndSet(observer);
        if (previous != null) {
            cr.unregisterContentObserver(previous);
        }

        return range;
    }

    public void fillCursor(Range range) {
        fillCursor(range, false);
    }

    public void fillCursor(Range range, boolean needConvert) {
        RLog.v(TAG, "Filling range " + range);

        range.context = mContext;

        Cursor cursor;
        // Clears the Binder calling identity so the query runs under this process's own identity,
        // even when reached from an incoming IPC call; the finally block restores it even if the
        // query throws.
        long token = Binder.clearCallingIdentity();
        try {
            // Descending order with LIMIT 1 in the sort clause returns only the newest row by
            // daterecorded.
            cursor = mContext.getContentResolver().query(
                    UserRangesColumns.CONTENT_URI,
                    null, null, null, "daterecorded DESC LIMIT 1"
            );

        } finally {
            Binder.restoreCallingIdentity(token);
        }

        // A null cursor and an empty table both take the default branch.
        if (cursor != null && cursor.moveToFirst()) {
            // With needConvert, each stored value goes through convertToUOMLocal; otherwise it is
            // copied in stored units.
            range.rangeHigh = (needConvert) ? mInstanceSettings.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("rangehigh"))) : cursor.getFloat(cursor.getColumnIndex("rangehigh"));
            range.rangeLow = (needConvert) ? mInstanceSettings.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("rangelow"))) : cursor.getFloat(cursor.getColumnIndex("rangelow"));
            range.highAfterMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("rangehighaftermeal"))) : cursor.getFloat(cursor.getColumnIndex("rangehighaftermeal"));
            range.highBeforeMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("rangehighbeforemeal"))) : cursor.getFloat(cursor.getColumnIndex("rangehighbeforemeal"));
            range.lowAfterMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("rangelowaftermeal"))) : cursor.getFloat(cursor.getColumnIndex("rangelowaftermeal"));
            range.lowBeforeMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("rangelowbeforemeal"))) : cursor.getFloat(cursor.getColumnIndex("rangelowbeforemeal"));
            // daterecorded is copied without conversion.
            range.dataRecorded = cursor.getLong(cursor.getColumnIndex("daterecorded"));

            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }

            // Defaults: the lows come from build settings and the highs from the country range.
            range.rangeLow = (needConvert) ? mInstanceSettings.convertToUOMLocal(mInstanceSettings.getOverallLow()) :mInstanceSettings.getOverallLow();
            range.lowAfterMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(mInstanceSettings.getAfterMealLow()) : mInstanceSettings.getAfterMealLow();
            range.lowBeforeMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(mInstanceSettings.getBeforeMealLow()) : mInstanceSettings.getBeforeMealLow();

            range.rangeHigh = (needConvert) ? mInstanceSettings.convertToUOMLocal(mRangeLocalized.getOverAllHigh()) : mRangeLocalized.getOverAllHigh();
            range.highBeforeMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(mRangeLocalized.getBeforeMealHigh()) : mRangeLocalized.getBeforeMealHigh();
            range.highAfterMeal = (needConvert) ? mInstanceSettings.convertToUOMLocal(mRangeLocalized.getAfterMealHigh()) : mRangeLocalized.getAfterMealHigh();

            // Stores the defaults as a new row so the next read finds it; with needConvert,
            // convertToDatabase turns the converted values back into stored units. dataRecorded is
            // not set on this path.
            insert(range, needConvert);

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor edit = preferences.edit();
            // Records when the defaults were written; commit writes synchronously.
            edit.putLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED",
                    Calendar.getInstance().getTimeInMillis());
            edit.commit();
        }
    }

    public Uri insert(TargetRanges range) {
        return insert(range, false);
    }

    public Uri insert(TargetRanges range, boolean needConvert) {
        // The TargetRanges overload writes only the four meal columns, so this row has no rangelow
        // or rangehigh.
        ContentValues cv = new ContentValues();
        // New rows use user id "0", time zone 0 and daterecorded set to now, which makes the row
        // the newest for fillCursor.
        cv.put("userid", "0");
        cv.put("daterecorded", System.currentTimeMillis());
        cv.put("timezonerecorded", 0);
        cv.put("rangehighbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPreMealHigh()) : range.getPreMealHigh());
        cv.put("rangelowbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPreMealLow()) : range.getPreMealLow());
        cv.put("rangelowaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPostMealLow()) : range.getPostMealLow());
        cv.put("rangehighaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPostMealHigh()) : range.getPostMealHigh());

        return mContext.getContentResolver().insert(UserRangesColumns.CONTENT_URI, cv);
    }

    public Uri insert(Range range) {

        range.context = mContext;
        // A lowBeforeMeal of 0 is read as meal values not set. For example, rangeLow 70, rangeHigh
        // 180 and lowBeforeMeal 0 give lowBeforeMeal 70 and highAfterMeal 180, with the after-meal
        // low and before-meal high taken from defaults.
        if (range.lowBeforeMeal == 0){
            range.setLowAfterMeal(BuildSettingsGlobals.getInstance(mContext).getAfterMealLow());
            range.setHighBeforeMeal(mRangeLocalized.getBeforeMealHigh());
            //Set lowBeforeMeal and highAfterMeal to equal rangeLow and rangeHigh
            range.setLowBeforeMeal(range.rangeLow);
            range.setHighAfterMeal(range.rangeHigh);
        }

        // Inserted in stored units, without conversion.
        return insert(range, false);
    }

    public Uri insert(Range range, boolean needConvert) {

        ContentValues cv = new ContentValues();
        cv.put("userid", "0");
        // With needConvert, the Range is taken to hold local units, and each value is converted
        // back before storing.
        cv.put("rangelow", (needConvert) ? mInstanceSettings.convertToDatabase(range.rangeLow) : range.rangeLow);
        cv.put("rangehigh", (needConvert) ? mInstanceSettings.convertToDatabase(range.rangeHigh) : range.rangeHigh);
        cv.put("daterecorded", System.currentTimeMillis());
        cv.put("timezonerecorded", 0);
        cv.put("rangehighbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.highBeforeMeal) : range.highBeforeMeal);
        cv.put("rangelowbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.lowBeforeMeal) : range.lowBeforeMeal);

        cv.put("rangelowaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.lowAfterMeal) : range.lowAfterMeal);
        cv.put("rangehighaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.highAfterMeal) : range.highAfterMeal);

        return mContext.getContentResolver().insert(UserRangesColumns.CONTENT_URI, cv);
    }

    public void update(Range range) {

        // Calling get() here makes rangeData the observed Range, so a Range returned by an earlier
        // get() stops being refreshed. rangeData holds the newest stored row, or the defaults,
        // which are then inserted.
        Range rangeData = get();

        // With a zero lowBeforeMeal, only the overall low and high come from the argument, copied
        // also to lowBeforeMeal and highAfterMeal; highBeforeMeal and lowAfterMeal keep the stored
        // values.
        if (range.lowBeforeMeal == 0){

            rangeData.rangeLow = range.rangeLow;
            rangeData.rangeHigh = range.rangeHigh;

            rangeData.setLowBeforeMeal(range.rangeLow);
            rangeData.setHighAfterMeal(range.rangeHigh);

            // Both branches write in stored units with meal tagging on, so all six range columns
            // are written.
            update(rangeData, true, false);
        } else {
            update(range, true, false);
        }

    }

    public void update(Range range, boolean hasMealTagging, boolean needConvert) {

        ContentValues cv = new ContentValues();
        cv.put("userid", "0");
        cv.put("rangelow", (needConvert) ? mInstanceSettings.convertToDatabase(range.rangeLow) : range.rangeLow);
        cv.put("rangehigh", (needConvert) ? mInstanceSettings.convertToDatabase(range.rangeHigh) : range.rangeHigh);
        // daterecorded is refreshed to now on the updated rows.
        cv.put("daterecorded", System.currentTimeMillis());
        cv.put("timezonerecorded", 0);
        cv.put("rangelowbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.lowBeforeMeal) : range.lowBeforeMeal);
        cv.put("rangehighaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.highAfterMeal) : range.highAfterMeal);

        // Without meal tagging, the before-meal high and after-meal low columns keep their stored
        // values.
        if (hasMealTagging) {
            cv.put("rangehighbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.highBeforeMeal) : range.highBeforeMeal);
            cv.put("rangelowaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.lowAfterMeal) : range.lowAfterMeal);
        }

        // No selection is passed, so which rows change is left to the provider; the returned count
        // is discarded.
        mContext.getContentResolver().update(UserRangesColumns.CONTENT_URI, cv, null, null);

    }

    /**
     * Builds the values without writing them. The overall range comes from the meal bounds:
     * pre-meal 70–130 and post-meal 90–180 give rangelow 70 and rangehigh 180.
     */
    public ContentValues getUpdateRangeCV(TargetRanges range, boolean needConvert) {

        ContentValues cv = new ContentValues();
        cv.put("userid", "0");
        cv.put("rangelow", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPreMealLow()) : range.getPreMealLow());
        cv.put("rangehigh", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPostMealHigh()) : range.getPostMealHigh());
        cv.put("daterecorded", System.currentTimeMillis());
        cv.put("timezonerecorded", 0);
        cv.put("rangehighbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPreMealHigh()) : range.getPreMealHigh());
        cv.put("rangelowbeforemeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPreMealLow()) : range.getPreMealLow());
        cv.put("rangelowaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPostMealLow()) : range.getPostMealLow());
        cv.put("rangehighaftermeal", (needConvert) ? mInstanceSettings.convertToDatabase(range.getPostMealHigh()) : range.getPostMealHigh());

        return cv;
    }


    //******************************************
    //* RangeObserver
    //******************************************
    class RangeObserver extends ContentObserver {
        /**
         * The Range refilled by this observer; each get() call creates one observer.
         */
        private Range range;

        public RangeObserver(Handler handler, Range r) {
            super(handler);
            range = r;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The older callback delegates with a null URI, so the log shows null.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {

            // Every reported change refills the range and notifies its observers.
            RLog.v(TAG, "Changed " + uri);
            // Refills through fillCursor(range) without unit conversion, so after a change the
            // range holds stored units; if the table has become empty, the defaults are inserted
            // again.
            fillCursor(range);
            range.notifyObservers(range);
        }

        public List<com.fenvevik.reveal.entity.Range> getRange() {
            return null;
        }
    }

}
