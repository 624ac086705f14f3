package com.fenvevik.reveal.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserTransfersColumns;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.parser.entity.PublishItem;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class GlucoseDao {
    private BuildSettingsGlobals mInstanceSettings;
    private Context mContext;
    /**
     * Values stored in the tagtype column.
     */
    public static final int TAG_TYPE_BEFORE_MEAL = 0;
    public static final int TAG_TYPE_AFTER_MEAL = 1;
    public static final int TAG_TYPE_NONE = 2;

    public GlucoseDao(Context context) {
        mContext = context;
        mInstanceSettings = BuildSettingsGlobals.getInstance(context);
    }

    /**
     * Update data in DB.
     *
     * @param glucoseMeasurement New data in update.
     * @param status             Status.
     * @return Number of rows updated.
     */
    public int update(GlucoseMeasurement glucoseMeasurement, int status) {
        // Uses no meal tag, not manual, empty notes and 0 as the updated date.
        return update(glucoseMeasurement, status, GlucoseDao.TAG_TYPE_NONE, 0, "", 0);
    }

    /**
     * Delete item from DB by ID.
     *
     * @param id Identifier.
     * @return Number of rows affected.
     */
    public int delete(String id) {
        String mSelectionClause = "id = ?";
        // The id is passed as a bound argument, so quotes in it need no escaping.
        String[] mSelectionArgs = {id};

        return mContext.getContentResolver()
                .delete(UserResultsColumns.CONTENT_URI, mSelectionClause, mSelectionArgs);

    }

    /**
     * Delete all readings whose result code equals the given tag.
     *
     * @param content List with result codes and ids of readings.
     * @param tag     Result code of the readings to delete.
     */
    public void deleteAllFromPublishList(ArrayList<PublishItem> content, String tag) {
        for (PublishItem item : content) {

            String readingId = item.getReadingId();
            String resultCode = item.getResultCode();
            // tag must not be null, because equals is called on it. Items with a null or empty
            // reading id are skipped without error.
            if (tag.equals(resultCode) && readingId != null && !readingId.isEmpty()) {
                delete(readingId);
            }
        }
    }

    /**
     * Update entry in DB.
     *
     * @param glucose          New Entry in DB.
     * @param userTransferRecId Transfer Id.
     * @return Number of rows being updated.
     */
    public int update(Glucose glucose, long userTransferRecId) {
        float value = glucose.getValue();
        glucose.setValue(value);
        return mContext.getContentResolver()
                .update(UserResultsColumns.CONTENT_URI, getUpdatedGlucoseCV(glucose, userTransferRecId),
                        "id=?", new String[]{glucose.getId()});
    }

    /**
     * Update entry in DB.
     *
     * @param glucoseMeasurement New Entry in DB.
     * @param status             Status.
     * @param mealTag            Meal Tag.
     * @param isManual           Is measurement manual.
     * @param notes              Notes.
     * @param dateUpdated        Last updated date.
     * @return Number of rows being updated.
     */
    public int update(GlucoseMeasurement glucoseMeasurement, int status, int mealTag,
                      int isManual, String notes, long dateUpdated) {

        ContentValues mNewCV = new ContentValues();

        // The value is clamped before it is used as a search key, so it matches the clamped value
        // stored at insert time.
        float value = validateGlucoseValue(glucoseMeasurement.getGlucoseConcentrationInMGDL());


        String bgValue = String.valueOf(value);
        String timeStamp = String.valueOf(glucoseMeasurement.getBaseTime().getTimeInMillis());

        // userid, patternid and timezonerecorded are reset to 0 on every matched row, whatever
        // they held before.
        mNewCV.put("userid", 0);
        mNewCV.put("patternid", 0);
        mNewCV.put("tagtype", mealTag);
        mNewCV.put("ismanual", isManual);
        mNewCV.put("value", value);
        mNewCV.put("notes", notes);
        mNewCV.put("dateupdated", dateUpdated);
        mNewCV.put("timezonerecorded", 0);
        mNewCV.put("deviceresultid", glucoseMeasurement.getSequenceNumber());
        mNewCV.put("active", status);

        // The same clause also selects rows to update, so every row with this value and reading
        // time is changed. The returned count can be above one.
        return mContext.getContentResolver()
                .update(UserResultsColumns.CONTENT_URI, mNewCV, GlucoseDao.getReadingClause(),
                        new String[]{bgValue, timeStamp});
    }

    /**
     * Insert manual measurement in DB.
     *
     * @param value     Glucose value.
     * @param tag       Tag.
     * @param notes     User notes.
     * @param timestamp TimeStamp.
     * @return Uri.
     */
    public Uri insertManual(float value, int tag, String notes, long timestamp) {
        ContentValues mNewCV = new ContentValues();

        value = validateGlucoseValue(value);
        mNewCV.put("id", CommonUtil.generateUniqueID());
        mNewCV.put("userid", 0);
        // -1 marks a reading that did not come from a meter transfer.
        mNewCV.put("usertransferid", -1);
        mNewCV.put("patternid", 0);
        mNewCV.put("isfuture", 0);
        mNewCV.put("tagtype", tag);
        mNewCV.put("ismanual", 1);
        mNewCV.put("value", value);
        mNewCV.put("notes", notes);
        // daterecorded is the time of entry, while readingdate is the time the user gave for the
        // reading.
        mNewCV.put("daterecorded", System.currentTimeMillis());
        mNewCV.put("dateupdated", 0);
        mNewCV.put("timezonerecorded", 0);
        mNewCV.put("deviceresultid", 0);
        mNewCV.put("readingdate", timestamp);
        mNewCV.put("active", 1);

        return mContext.getContentResolver()
                .insert(UserResultsColumns.CONTENT_URI, mNewCV);
    }

    /**
     * Insert measured value into DB.
     *
     * @param glucose      Glucose measurement.
     * @param active       Active status.
     * @param transferId   Id of the transfer.
     * @param transferTime Date of transfer in milliseconds.
     * @param isFuture     Is measurement future.
     * @return Uri.
     */
    public Uri insertMeasured(GlucoseMeasurement glucose, int active, long transferId, long transferTime,
                              boolean isFuture) {
        ContentValues mNewCV = new ContentValues();
        // The stored id is the client id from preferences followed by a generated unique id.
        String id = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("pref_client_id", "");
        id += CommonUtil.generateUniqueID();
        float value = validateGlucoseValue(glucose.getGlucoseConcentrationInMGDL());
        mNewCV.put("id", id);

        mNewCV.put("userid", 0);
        mNewCV.put("usertransferid", transferId);
        mNewCV.put("patternid", 0);
        mNewCV.put("isfuture", isFuture ? 1 : 0);
        mNewCV.put("tagtype", GlucoseDao.TAG_TYPE_NONE);
        mNewCV.put("ismanual", 0);
        mNewCV.put("value", value);
        mNewCV.put("notes", "");
        // daterecorded is the transfer time, not the meter's own reading time, which goes to
        // readingdate.
        mNewCV.put("daterecorded", transferTime);
        mNewCV.put("dateupdated", 0);
        mNewCV.put("timezonerecorded", 0);
        mNewCV.put("deviceresultid", glucose.getSequenceNumber());
        mNewCV.put("readingdate", glucose.getBaseTime().getTimeInMillis());

        mNewCV.put("active", active);

        return mContext.getContentResolver()
                .insert(UserResultsColumns.CONTENT_URI, mNewCV);
    }

    /**
     * Insert Entry with ContentValues.
     *
     * @param values Values.
     * @return Uri.
     */
    public Uri insertGlucoseWithCV(ContentValues values) {
        return mContext.getContentResolver()
                .insert(UserResultsColumns.CONTENT_URI, values);
    }

    /**
     * Get a UTC calendar holding the current local date and time.
     *
     * @return Calendar with the current local date and time.
     */
    public UtcCalendar getRevealCalendar() {
        // Copies the local wall-clock fields into a UTC calendar, so getTimeInMillis gives local
        // time read as if it were UTC. Milliseconds are not copied.
        Calendar c = Calendar.getInstance();
        UtcCalendar utcDate = new UtcCalendar(true);
        utcDate.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        utcDate.set(Calendar.MONTH, c.get(Calendar.MONTH));
        utcDate.set(Calendar.YEAR, c.get(Calendar.YEAR));
        utcDate.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
        utcDate.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        utcDate.set(Calendar.SECOND, c.get(Calendar.SECOND));
        return utcDate;
    }

    /**
     * Save date and number of readings transferred.
     *
     * @param checkDate   Date.
     * @param count       Number of readings.
     * @param meterSerial Serial Number.
     * @return Uri.
     */
    public Uri insertTransferred(long checkDate, int count, String meterSerial) {
        ContentValues mTransferredCV = new ContentValues();
        mTransferredCV.put("userid", 0);
        mTransferredCV.put("numberofresults", count);
        mTransferredCV.put("meterserial", meterSerial);
        mTransferredCV.put("timeset", 0);
        mTransferredCV.put("error", 0);
        mTransferredCV.put("dateupdated", checkDate);

        return mContext.getContentResolver()
                .insert(UserTransfersColumns.CONTENT_URI, mTransferredCV);
    }

    /**
     * Get Content Values for insert method.
     *
     * @param glucose Entry containing values.
     * @return CV to insert into DB.
     */
    public ContentValues getGlucoseInsertCV(Glucose glucose) {
        ContentValues mNewCV = new ContentValues();

        float glucoseValue = validateGlucoseValue(glucose.getValue());
        String bgValue = String.valueOf(glucoseValue);
        String timeStamp = String.valueOf(glucose.getReadingDate());

        // daterecorded and dateupdated share this one calendar, so both hold the same instant.
        UtcCalendar calendar = getRevealCalendar();

        mNewCV.put("id", glucose.getId());
        mNewCV.put("userid", 0);
        mNewCV.put("usertransferid", -1);
        mNewCV.put("patternid", 0);
        mNewCV.put("isfuture", glucose.isFuture() ? 1 : 0);
        mNewCV.put("tagtype", glucose.getMealTag());
        mNewCV.put("ismanual", glucose.isManual() ? 1 : 0);
        // Stored as the string form of the clamped value, the same form used when searching by
        // value.
        mNewCV.put("value", bgValue);
        mNewCV.put("notes", glucose.getNotes());
        mNewCV.put("daterecorded", calendar.getTimeInMillis());
        mNewCV.put("dateupdated", calendar.getTimeInMillis());
        mNewCV.put("timezonerecorded", 0);
        mNewCV.put("deviceresultid", 0);
        mNewCV.put("readingdate", timeStamp);
        mNewCV.put("active", glucose.isActive() ? 1 : 0);

        return mNewCV;
    }

    /**
     * Get Glucose ContentValues for update method.
     *
     * @param glucose           Entry containing values.
     * @param userTransferRecId transfer_rec_id.
     * @return CV to update DB.
     */
    public ContentValues getUpdatedGlucoseCV(Glucose glucose, long userTransferRecId) {
        ContentValues mNewCV = new ContentValues();

        // id is included, so the update writes the row's id back along with the other fields.
        mNewCV.put("id", glucose.getId());
        mNewCV.put("tagtype", glucose.getMealTag());
        mNewCV.put("usertransferid", userTransferRecId);
        mNewCV.put("ismanual", glucose.isManual() ? 1 : 0);
        mNewCV.put("value", validateGlucoseValue(glucose.getValue()));
        mNewCV.put("notes", glucose.getNotes());
        mNewCV.put("active", glucose.isActive() ? 1 : 0);
        mNewCV.put("dateupdated", glucose.getUpdatedDate());
        mNewCV.put("daterecorded", glucose.getRecordedDate());
        mNewCV.put("readingdate", glucose.getReadingDate());

        return mNewCV;
    }

    /**
     * Get Clause for time period sync.
     *
     * @param timeStamp Checked Time Stamp.
     * @return Clause.
     */
    public static String getClauseTimeSync(long timeStamp) {
        // Compares at minute precision in UTC, because 'unixepoch' is used without 'localtime'.
        // Seconds are ignored, so readings anywhere in the same minute as timeStamp match.
        String mSelectionClause = "active" + " = 1"
                + " AND " + "ismanual" + " = 0 "
                + " AND strftime('%Y-%m-%d %H:%M', " +
                "daterecorded" + " / 1000, 'unixepoch') == strftime('%Y-%m-%d %H:%M', " +
                timeStamp + "/1000, 'unixepoch')";
        return mSelectionClause;
    }

    /**
     * Get Clause for time period sync.
     *
     * @param timeStampSince Checked Time Stamp.
     * @return Clause.
     */
    public static String getReadingsSinceTimeClause(long timeStampSince) {
        // The comparison is strict at second precision, so a reading in the same second as
        // timeStampSince is excluded even if its milliseconds are later.
        String mSelectionClause = "active" + " = 1" +
                " AND (strftime('%Y-%m-%d %H:%M:%S', " +
                "readingdate" + " / 1000, 'unixepoch') > " +
                "strftime('%Y-%m-%d %H:%M:%S', " +
                timeStampSince + "/1000, 'unixepoch'))";
        return mSelectionClause;
    }

    /**
     * Get Clause for readings within specific time frame.
     *
     * @param timeStart Start time of the time frame.
     * @param timeEnd   End time of the time frame.
     * @return Clause.
     */
    public static String getReadingsInTimeFrameClause(long timeStart, long timeEnd) {
        // Both ends are inclusive at second precision. A reading 999 ms into the end second still
        // falls inside the frame.
        String mSelectionClause = "active" + " = 1" +
                " AND (" +
                "strftime('%Y-%m-%d %H:%M:%S', " +
                "readingdate" + " / 1000, 'unixepoch') " +
                ">= strftime('%Y-%m-%d %H:%M:%S', " + timeStart + "/1000, 'unixepoch')" +
                ") AND(" +
                "strftime('%Y-%m-%d %H:%M:%S'," +
                "readingdate" + " / 1000, 'unixepoch') " +
                "<= strftime('%Y-%m-%d %H:%M:%S', " + timeEnd + "/1000, 'unixepoch')" +
                ")";
        return mSelectionClause;
    }

    /**
     * Get Clause for time period sync. It will return readings, which were either inserted
     * or updated in period between timeStampSince and now.
     *
     * @param timeStampSince Checked Time Stamp.
     * @return Clause.
     */
    public static String getReadingsAndUpdatesSinceTimeClause(long timeStampSince) {
        // A row qualifies if either its recorded or its updated time is after timeStampSince.
        // Manual readings are always excluded.
        String mSelectionClause = "active" + " = 1" +
                " AND " + "ismanual" + "= 0 " +
                "AND ( (strftime('%Y-%m-%d %H:%M:%S', " +
                "daterecorded" + " / 1000, 'unixepoch') > " +
                "strftime('%Y-%m-%d %H:%M:%S', " +
                timeStampSince + "/1000, 'unixepoch') " +
                "OR strftime('%Y-%m-%d %H:%M:%S', " +
                "dateupdated" + " / 1000, 'unixepoch') > " +
                "strftime('%Y-%m-%d %H:%M:%S', " +
                timeStampSince + "/1000, 'unixepoch')" +
                ") )";

        return mSelectionClause;
    }

    /**
     * Get clause for last reading.
     *
     * @return Clause.
     */
    public static String getLastReading() {
        String mSelectionClause = "active" + " = 1";
        return mSelectionClause;
    }

    /**
     * Get Clause for Id.
     *
     * @param id Id to check.
     * @return Clause.
     */
    public static String getClauseId(String id) {
        // The id is placed inside a quoted literal, so its quotes must be doubled first.
        String mSelectionClause = "id" + " = '" + escapeSqlLiteral(id) + "'";

        return mSelectionClause;
    }

    /**
     * Get Clause for Ids.
     *
     * @param ids Ids to check.
     * @return Clause.
     */
    public static String getClauseId(String[] ids) {
        // An empty array gives an empty string rather than an IN clause. ["a","b"] gives
        // user_results.id IN ('a', 'b').
        String mSelectionClause = "";
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                mSelectionClause += "user_results.id IN (";
            }
            String tempText = "'" + escapeSqlLiteral(ids[i]) + "'";
            mSelectionClause += i == length - 1 ? tempText + ")" : tempText + ", ";
        }

        return mSelectionClause;
    }

    /**
     * Double single quotes so the value can be placed inside a quoted SQL literal.
     */
    private static String escapeSqlLiteral(String value) {
        // For example, O'Neil becomes O''Neil. Null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Get Clause for Reading Item.
     *
     * @return Clause.
     */
    public static String getReadingClause() {
        // Matches a row on its value and reading time together. Every caller passes the clamped
        // value rendered by String.valueOf, so any change to the clamping must apply to both
        // stored and searched values, or lookups stop finding rows.
        return "value" + " = ? AND " + "readingdate" + " = ?";
    }

    /**
     * Clamp the value to one unit outside the medical low and high limits.
     */
    private float validateGlucoseValue(float value) {
        // Clamps rather than rejects, so out-of-range readings are still stored just outside the
        // limits. With limits of 20 and 600, a value of 700 becomes 601 and 5 becomes 19, so 601
        // can stand for any reading above the limit.
        return Math.max(mInstanceSettings.getMedicalMinLowLimit(false) - 1,
                Math.min(mInstanceSettings.getMedicalMaxHighLimit(false) + 1, value));
    }

    /**
     * Get the active status of a stored measurement.
     *
     * @param glucose Glucose measurement to check.
     * @return Active status. -1 if glucose wasn't found.
     */
    public int getMeasureStatus(GlucoseMeasurement glucose) {
        int status = -1;

        // The value must be clamped exactly as on insert, or a stored reading outside the limits
        // would never match.
        String bgValue = String.valueOf(validateGlucoseValue(glucose.getGlucoseConcentrationInMGDL()));
        String timeStamp = String.valueOf(glucose.getBaseTime().getTimeInMillis());

        Cursor c = mContext.getContentResolver().query(UserResultsColumns.CONTENT_URI,
                new String[]{"active"},
                GlucoseDao.getReadingClause(),
                new String[]{bgValue, timeStamp},
                null);

        // Returns -1 both when the cursor is null and when no row matches. Only the first matching
        // row is read.
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                status = c.getInt(c.getColumnIndex("active"));
            }
            c.close();
        }

        return status;
    }
}
