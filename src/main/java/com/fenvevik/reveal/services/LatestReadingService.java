/*
 * Fetches the newest active glucose reading from the user results content provider and builds a
 * Measurement from it. getLatestReading runs the query and hands the cursor's single row to
 * readReading. readReading reads each column by name, converts the value to the display unit, and
 * maps the tag and manual flags onto Measurement enums.
 */
package com.fenvevik.reveal.services;

import android.content.Context;
import android.database.Cursor;

import app.clinicdata.QueryClauses;
import app.model.Measurement;
import app.provider.contract.UserResultsContract;

import javax.inject.Inject;

public class LatestReadingService {
    private final Context context;
    private final GlucoseUnitFormatter unitConverter;

    @Inject
    public LatestReadingService(Context context, GlucoseUnitFormatter unitConverter) {
        this.context = context;
        this.unitConverter = unitConverter;
    }

    /**
     * Works on the row the cursor is already on; the cursor is neither moved nor closed here.
     */
    @Deprecated
    private Measurement readReading(Cursor c) {
        String sequence = c.getString(c.getColumnIndex("_id"));
        float value = unitConverter.toDisplayUnitValue(c.getFloat(c.getColumnIndex("value")));
        long timestamp = c.getLong(c.getColumnIndex("daterecorded"));
        long syncTime = c.getLong(c.getColumnIndex("dateupdated"));
        long readingDate = c.getLong(c.getColumnIndex("readingdate"));
        long eventTimestamp = c.getLong(c.getColumnIndex("eventtimestamp"));
        String deviceId = c.getString(c.getColumnIndex("source"));
        String partnerName = c.getString(c.getColumnIndex("partnerName"));
        Measurement.MealTag mealTag = Measurement.MealTag.NOT_SET;
        int mealTagValue = c.getInt(c.getColumnIndex("tagtype"));

        // tagtype 0 gives BEFORE and 1 gives AFTER; any other value, such as 2, keeps NOT_SET.
        switch (mealTagValue) {
            case 0:
                mealTag = Measurement.MealTag.BEFORE;
                break;
            case 1:
                mealTag = Measurement.MealTag.AFTER;
                break;
            default:
                break;
        }

        Measurement.ReadingSource source = Measurement.ReadingSource.METER;

        // Only an ismanual of exactly 1 gives MANUAL; any other value keeps METER.
        if (c.getInt(c.getColumnIndex("ismanual")) == 1) {
            source = Measurement.ReadingSource.MANUAL;
        }

        String comment = c.getString(c.getColumnIndex("notes"));
        // Column names differ from field names: daterecorded becomes createdAt, dateupdated
        // modifiedAt, readingdate timestamp and eventtimestamp syncTime.
        return Measurement.newBuilder()
                .setReadingId(sequence)
                .setComment(comment)
                .setMealTag(mealTag)
                .setSource(source)
                .setValue(value)
                .setCreatedAt(timestamp)
                .setModifiedAt(syncTime)
                .setTimestamp(readingDate)
                .setSyncTime(eventTimestamp)
                .setDeviceId(deviceId)
                .setPatientName(partnerName).build();
    }

    @Deprecated
    public Measurement getLatestReading() {

        Measurement reading = null;
        // LIMIT 1 is appended to the sort order, so only the row with the newest readingdate comes
        // back.
        Cursor c = context.getContentResolver().query(UserResultsContract.CONTENT_URI, null,
                QueryClauses.activeFilter(), null, "readingdate DESC LIMIT 1");

        // Null is returned when there is no cursor or the cursor has no rows.
        if (c != null) {
            if (c.getCount() != 0) {
                c.moveToFirst();
                reading = readReading(c);
            }
            c.close();
        }
        return reading;
    }
}
