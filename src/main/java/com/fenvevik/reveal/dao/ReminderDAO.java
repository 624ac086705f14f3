/*
 * Reads and writes reminders, each with a title and status, in the reminders table through a
 * content provider. Lookups build Reminder objects from cursor rows. update and delete pick one
 * row by its _id, passed as a bound selection argument.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvevik.reveal.contentprovider.tables.RemindersColumns;
import com.fenvevik.reveal.entity.Reminder;

import java.util.ArrayList;
import java.util.List;

public class ReminderDAO {

    private Context mContext;

    public ReminderDAO(Context context) {
        this.mContext = context;
    }

    public Reminder getReminderById(String reminderId) {
        // Stays null when the cursor is null or no row matches.
        Reminder result = null;

        String mSelectionClause = "_id = ?";
        // The id is bound as a selection argument rather than joined into the clause text.
        String[] mSelectionArgs = {reminderId};
        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(RemindersColumns.CONTENT_URI, null, mSelectionClause, mSelectionArgs, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is used.
                result = new Reminder(cursor, mContext);
            }
            cursor.close();
        }

        return result;
    }

    public List<Reminder> getAvailableReminderList() {

        List<Reminder> reminders = new ArrayList<>();

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(RemindersColumns.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            // moveToNext from the starting position visits every row; a null or empty cursor gives
            // an empty list.
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder(cursor, mContext);
                reminders.add(reminder);
            }
            cursor.close();
        }

        return reminders;
    }

    public Uri insert(Reminder reminder) {

        ContentValues cv = new ContentValues();
        // Only title and status are written.
        cv.put("title", reminder.getTitle());
        cv.put("status", reminder.getStatus());

        return mContext.getContentResolver().insert(RemindersColumns.CONTENT_URI, cv);

    }

    public int update(Reminder reminder) {
        ContentValues cv = new ContentValues();
        cv.put("title", reminder.getTitle());
        cv.put("status", reminder.getStatus());

        String mSelectionClause = "_id = ?";
        String[] mSelectionArgs = {reminder.getId()};
        // Returns the row count reported by the provider, which is 0 when no row has that id.
        return mContext.getContentResolver().update(RemindersColumns.CONTENT_URI, cv, mSelectionClause, mSelectionArgs);

    }

    public void delete(String remId) {
        String mSelectionClause = "_id = ?";
        String[] mSelectionArgs = {remId};
        // The deleted-row count is discarded.
        mContext.getContentResolver().delete(RemindersColumns.CONTENT_URI, mSelectionClause, mSelectionArgs);
    }
}
