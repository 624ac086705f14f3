/*
 * Queries and writes user reminder rows through the content resolver at
 * UserRemindersContract.CONTENT_URI. The list queries select by status, repeat type or a
 * dateupdated range and wrap each row in a UserReminder, while getNextReminder asks for the
 * smallest upcoming dateupdated and fills only the id and time. Every query binds its numbers as
 * strings, and the status filters all look for 1. insertReminder and updateReminder write the same
 * columns, except that only an insert sets dateref.
 */
package app.clinicdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;

import app.provider.contract.UserRemindersContract;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.entities.UtcCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderStore {
    private Context context;

    public ReminderStore(Context context) {
        this.context = context;
    }

    /**
     * The parameter is the reminder row's _id; an id with no row deletes nothing.
     */
    public void deleteById(String noticeId) {

        context.getContentResolver().delete(UserRemindersContract.CONTENT_URI, "_id = ?", new String[]{noticeId});

    }

    /**
     * Builds a millisecond stamp from the current date and time, then returns status 1 reminders
     * whose dateupdated is strictly after it, sorted ascending by dateupdated.
     */
    public List<UserReminder> getDueReminders() {
        List<UserReminder> reminders = new ArrayList<>();

        // Copy the current local date and time fields onto a UtcCalendar
        Calendar now = Calendar.getInstance();
        Calendar today = new UtcCalendar();
        today.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        today.set(Calendar.SECOND, now.get(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));

        today.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.MONTH, now.get(Calendar.MONTH));
        today.set(Calendar.YEAR, now.get(Calendar.YEAR));


        // The comparison is strict, so a reminder whose dateupdated equals this exact value is not
        // included.
        long dateStamp = today.getTimeInMillis();

        Cursor cursor = context.getContentResolver().query(UserRemindersContract.CONTENT_URI, null,
                "status = ? AND dateupdated> ?", new String[]{String.valueOf(1), String.valueOf(dateStamp)}, "dateupdated");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserReminder reminder = new UserReminder(cursor);
                reminders.add(reminder);
            }
            cursor.close();
        }
        return reminders;
    }

    /**
     * Always returns a new UserReminder and never null; when the cursor is null or has no first
     * row, its id and time keep their default values. The MIN aggregate folds all matching rows
     * into one, and the >= bound keeps a reminder due exactly now, unlike the strict bound in
     * getDueReminders.
     */
    public UserReminder getNextReminder() {
        UserReminder reminder = new UserReminder();

        long now = new UtcCalendar(false).getTimeInMillis();
        String[] columns = {"_id", "MIN(dateupdated) as dateupdated"};
        String[] arguments = new String[]{String.valueOf(now), "1"};
        Cursor cursor = context.getContentResolver().query(UserRemindersContract.CONTENT_URI, columns,
                "dateupdated>= ? AND status= ?", arguments, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The alias in the projection lets the minimum be read under the dateupdated
                // column name.
                reminder.setId(cursor.getString(cursor.getColumnIndex("_id")));
                reminder.setDateUpdated(cursor.getLong(cursor.getColumnIndex("dateupdated")));
            }
            cursor.close();
        }
        return reminder;
    }

    /**
     * Returns null when the cursor is null or no row has this _id.
     */
    public UserReminder findById(String reminderId) {
        Cursor cursor = context.getContentResolver().query(UserRemindersContract.CONTENT_URI, null, "_id = ?", new String[]{reminderId}, null);
        UserReminder reminder = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                reminder = new UserReminder(cursor);
            }
            cursor.close();
        }
        return reminder;
    }


    /**
     * The window is one minute starting at clock and is inclusive at both ends: clock 120000 gives
     * 120000 to 179999, so a reminder at 180000 belongs to the next minute's query. No status
     * filter is applied here.
     */
    public List<UserReminder> getRemindersInMinute(long clock) {
        List<UserReminder> reminders = new ArrayList<>();
        long minuteStart = clock;
        long minuteEnd = minuteStart + (DateUtils.MINUTE_IN_MILLIS) - 1;

        String[] reminderWindow = {String.valueOf(minuteStart), String.valueOf(minuteEnd)};
        Cursor cursor = context.getContentResolver().query(UserRemindersContract.CONTENT_URI, null,
                "dateupdated BETWEEN ? AND ?", reminderWindow, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserReminder reminder = new UserReminder(cursor);
                reminders.add(reminder);
            }
            cursor.close();
        }
        return reminders;
    }

    /**
     * Selects status 1 reminders whose repeattype is anything other than 1.
     */
    public List<UserReminder> getRepeatingReminders() {
        List<UserReminder> reminders = new ArrayList<>();

        String[] args = new String[]{String.valueOf(1),
                String.valueOf(1)};
        Cursor cursor = context.getContentResolver().query(UserRemindersContract.CONTENT_URI, null,
                "repeattype<> ? AND status = ?", args, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserReminder reminder = new UserReminder(cursor);
                reminders.add(reminder);
            }
            cursor.close();
        }
        return reminders;
    }

    public Uri insertReminder(UserReminder reminder) {
        ContentValues values = new ContentValues();
        // Every inserted row gets userid 0, and dateref starts equal to dateupdated.
        values.put("userid", "0");
        values.put("title", reminder.getTitle());
        values.put("repeattype", reminder.getRepeatType());
        values.put("body", reminder.getBody());
        values.put("dateupdated", reminder.getDateUpdated());
        values.put("status", reminder.getStatus());
        values.put("dateref", reminder.getDateUpdated());
        return context.getContentResolver().insert(UserRemindersContract.CONTENT_URI, values);
    }


    /**
     * Leaves dateref untouched, so after any number of updates it still holds the time given at
     * insert; returns the row count the provider reports for this _id.
     */
    public int updateReminder(UserReminder reminder) {
        ContentValues values = new ContentValues();
        values.put("userid", "0");
        values.put("title", reminder.getTitle());
        values.put("repeattype", reminder.getRepeatType());
        values.put("body", reminder.getBody());
        values.put("dateupdated", reminder.getDateUpdated());
        values.put("status", reminder.getStatus());

        String where = "_id = ?";
        String[] whereArgs = {reminder.getId()};
        return context.getContentResolver().update(UserRemindersContract.CONTENT_URI, values, where, whereArgs);
    }
}
