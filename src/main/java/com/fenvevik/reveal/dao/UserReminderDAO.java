/*
 * Reads and writes user reminders through the content provider at
 * UserRemindersColumns.CONTENT_URI. Each query method builds a selection with bound arguments and
 * turns the matching rows into UserReminder objects, closing the cursor itself. The lookups differ
 * in what they give back when nothing matches: getNextReminderNotification returns a new
 * UserReminder, getReminderById returns null, and the list methods return empty lists. Inserts and
 * updates write "userid" as "0". Only insert sets "dateref", copying it from the date used for
 * "dateupdated".
 */
package com.fenvevik.reveal.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvevik.reveal.contentprovider.tables.UserRemindersColumns;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.UserReminder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserReminderDAO {

	/**
	 * Provides the ContentResolver for every query and write here.
	 */
	private Context mContext = null;
	

	public UserReminderDAO(Context context){
		mContext = context;
	}
	
	/**
	 * Return next upcoming reminder.
	 * This reminder expecting to be next notification.
	 * 
	 * @return <code>UserReminder</code> instance
	 */
	public UserReminder getNextReminderNotification() {

		// Created up front, so an empty reminder is returned when the cursor is null or has no
		// row.
		UserReminder reminder = new UserReminder();

		final long currentTimestamp = new UtcCalendar(false).getTimeInMillis();
		final String[] selectionArgs = new String[] { String.valueOf(currentTimestamp), "1"};

		// MIN(dateupdated) picks the earliest matching time, and aliasing it back to "dateupdated"
		// lets the column be read by that name.
		String[] projection = new String[] {
				"_id",
				"MIN(dateupdated) as dateupdated"};
		// Uses ">=", so a reminder due exactly now still counts as upcoming.
		String selection = "dateupdated>= ? AND status= ?";

        Cursor cursor = mContext.getContentResolver().query(UserRemindersColumns.CONTENT_URI, projection,
				selection, selectionArgs, null);
        
		if(cursor != null){
			if(cursor.moveToFirst()){
				reminder.setId(cursor.getString(cursor.getColumnIndex("_id")));
				reminder.setDateUpdated(cursor.getLong(cursor.getColumnIndex("dateupdated")));
			}
			cursor.close();
		}
		return reminder;
	}
	
	/**
	 * Return reminder by its id.
	 * 
	 * @param id reminder identifier
	 * @return <code>UserReminder</code> instance
	 */
	public UserReminder getReminderById(String id){
		
		// Stays null when no row matches the given _id.
		UserReminder reminder = null;
		String selection = "_id = ?";
		String[] selectionArgs = { id };

        Cursor cursor = mContext.getContentResolver().query(UserRemindersColumns.CONTENT_URI, null,
				selection, selectionArgs, null);
        
		if(cursor != null){
			if(cursor.moveToFirst()){
				reminder = new UserReminder(cursor);
			}
			cursor.close();
		}
		return reminder;
	}
	
	
	public List<UserReminder> getReminderListByTimestampRange(long timestamp){
		
		List<UserReminder> reminderList = new ArrayList<UserReminder>();
		String selection = "dateupdated BETWEEN ? AND ?";
		// covers the whole minute starting at timestamp
		long endAt = timestamp + 59999L;
		String[] selectionArgs = { String.valueOf(timestamp), String.valueOf(endAt) };

        Cursor cursor = mContext.getContentResolver().query(UserRemindersColumns.CONTENT_URI, null,
				selection, selectionArgs, null);
        
		if(cursor != null){

			UserReminder reminder;
			while(cursor.moveToNext()){
				reminder = new UserReminder(cursor);
				reminderList.add(reminder);
			}
			cursor.close();
		}
		return reminderList;
	}
	
	public List<UserReminder> getReminderListToScheduler(){
		
		List<UserReminder> reminderList = new ArrayList<UserReminder>();
		// Selects reminders whose repeattype is not 1 and whose status is 1, the values bound as
		// the strings "1" and "1".
		String selection = "repeattype<> ? AND status = ?";
		String[] selectionArgs = { String.valueOf(1), String.valueOf(1)};

        Cursor cursor = mContext.getContentResolver().query(UserRemindersColumns.CONTENT_URI, null,
				selection, selectionArgs, null);
        
		if(cursor != null){

			UserReminder reminder;
			while(cursor.moveToNext()){
				reminder = new UserReminder(cursor);
				reminderList.add(reminder);
			}
			cursor.close();
		}
		return reminderList;
	}
	
	/**
	 * Return list of active reminders scheduled after the current time.
	 * 
	 * @return list of <code>UserReminder</code> instances
	 */
	public List<UserReminder> getCurrentActiveRemindersList(){
		
		List<UserReminder> reminderList = new ArrayList<UserReminder>();
		/*
		 * Reminder should not catch notification from the past.
		 */
		Calendar currentCal = Calendar.getInstance();
		// Copies the device's local wall-clock fields into UtcCalendar, so the cutoff is that
		// wall time read in UtcCalendar's zone. Calendar resolves the fields only at
		// getTimeInMillis, so the order of the set calls does not matter.
		UtcCalendar utcCal = new UtcCalendar();
		utcCal.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));
		utcCal.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
		utcCal.set(Calendar.SECOND, currentCal.get(Calendar.SECOND));
		utcCal.set(Calendar.MILLISECOND, currentCal.get(Calendar.MILLISECOND));
		utcCal.set(Calendar.DAY_OF_MONTH, currentCal.get(Calendar.DAY_OF_MONTH));
		utcCal.set(Calendar.MONTH, currentCal.get(Calendar.MONTH));
		utcCal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR));
		long currentTimestamp = utcCal.getTimeInMillis();
		
		// Uses a strict ">", so a reminder exactly at the cutoff is left out, unlike the ">=" in
		// getNextReminderNotification.
		String selection = "status = ? AND dateupdated> ?";
		
		String[] selectionArgs = { String.valueOf(1), String.valueOf(currentTimestamp)};

        Cursor cursor = mContext.getContentResolver().query(UserRemindersColumns.CONTENT_URI, null,
				selection, selectionArgs, null);
        
		if(cursor != null){

			UserReminder reminder;
			while(cursor.moveToNext()){
				reminder = new UserReminder(cursor);
				reminderList.add(reminder);
			}
			cursor.close();
		}
		return reminderList;
	}
	
    public Uri insert(UserReminder reminder){
    	
        ContentValues cv = new ContentValues();
        
        cv.put("userid", "0");
        cv.put("title", reminder.getTitle());
        cv.put("repeattype", reminder.getRepeatType());
        cv.put("body", reminder.getBody());
        cv.put("dateupdated", reminder.getDateUpdated());
        cv.put("status", reminder.getStatus());
        // "dateref" gets the same value as "dateupdated" at insert; update never writes it, so it
        // keeps this value afterwards.
        cv.put("dateref", reminder.getDateUpdated());
        
        return mContext.getContentResolver().insert(UserRemindersColumns.CONTENT_URI, cv);

	}
    
    /**
     * Rewrites the editable fields of the row whose "_id" equals reminder.getId() and returns the
     * updated-row count.
     */
    public int update(UserReminder reminder){
    	
        ContentValues cv = new ContentValues();
        
        cv.put("userid", "0");
        cv.put("title", reminder.getTitle());
        cv.put("repeattype", reminder.getRepeatType());
        cv.put("body", reminder.getBody());
        cv.put("dateupdated", reminder.getDateUpdated());
        cv.put("status", reminder.getStatus());
        
        String selection = "_id = ?";
        String[] selectionArgs = {reminder.getId()};

        return mContext.getContentResolver().update(UserRemindersColumns.CONTENT_URI, cv, selection, selectionArgs);
        
	}
    
    /**
     * Deletes by "_id"; the provider's deleted-row count is ignored.
     */
    public void delete(String id){
    	
    	String mSelectionClause = "_id = ?";
    	String[] mSelectionArgs = { id };
    	
        mContext.getContentResolver().delete(UserRemindersColumns.CONTENT_URI, mSelectionClause, mSelectionArgs);
   	
    }
}
