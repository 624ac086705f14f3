/*
 * Reads and writes user events through the app's content provider at UserEventsColumns.CONTENT_URI
 * and builds SQL selection strings for event queries. get() returns an event whose cursor
 * fillCursor refills from an observer on each provider change, and the static sObserver keeps only
 * the latest such observer registered across all instances. getEvents copies every row into
 * separate UserEvent objects. update, delete and the ContentValues builders match rows by the text
 * "id" column, not by "_id", and write "userid" as "0". The static clause builders return SQL text
 * with the given numbers joined straight into the string.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.UserEvent;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.parser.entity.PublishItem;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * UserEvents data access object for handling Event lifecycle 
 *
 */

public class UserEventsDao {
	
	/**
	 * Log tag shared by this class and its inner observer.
	 */
	private static final String TAG = UserEventsDao.class.getSimpleName();
	
	/**
	 * Supplies the ContentResolver and the main looper used by every query and observer here.
	 */
	private Context mContext = null;
	
	// The observer of the event the last get() returned, on any UserEventsDao.
	private static final AtomicReference<UserEventObserver> sObserver = new AtomicReference<>();
	
	public UserEventsDao(Context context){
		mContext = context;
	}
	

	
	/**
	 * Get single user event for the current userId.
	 * The event's cursor is refilled whenever the user events content changes, until the next call.
	 */
	
	public UserEvent get(){
		
		// Each call builds a new event and registers an observer for it, so the event keeps being
		// refilled after this method returns; the previous call's observer is unregistered.
		UserEvent event = new UserEvent();
		// The event gets its first cursor now, before the observer exists, so it has data even if
		// the provider never changes.
		fillCursor(event);
		
		RLog.v(TAG, "Created event " + event);
		
        // The Handler on the main looper makes onChange run on the main thread, so the refill and
        // the event's observer notification run there too.
        UserEventObserver observer = new UserEventObserver(new Handler(mContext.getMainLooper()), event);
        // Passing true also delivers changes made to URIs below CONTENT_URI.
        mContext.getContentResolver().registerContentObserver(UserEventsColumns.CONTENT_URI, true, observer);
        // The new observer is registered before the old one is swapped out and unregistered. From
        // then on only the event returned by this call is refilled; earlier events keep their last
        // cursor.
        UserEventObserver previous = sObserver.getAndSet(observer);
        if (previous != null) {
            mContext.getContentResolver().unregisterContentObserver(previous);
        }
		
		return event;
	}
	
    /**
     * Bound to one event; each change refills that event's cursor and then notifies the event's
     * own observers, in that order, so they see the new data.
     */
    class UserEventObserver extends ContentObserver {

            /**
             * The event this observer refills; set once in the constructor.
             */
            private UserEvent event;

            public UserEventObserver(Handler handler, UserEvent event) {
                    super(handler);
                    this.event = event;
            }

            @Override
            public void onChange(boolean selfChange) {
                    // Forwards to the two-argument form with a null URI, so both callback forms
                    // take the same refill path.
                    this.onChange(selfChange, null);
            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                    RLog.v(TAG, "Changed " + uri);
                    
                    // Refills with a fresh full-table query rather than the changed row alone.
                    fillCursor(event);
                    
                    event.notifyObservers(event);
            }
    }
	
	
	
	/**
	 * Get all user event for the current userId	
	 */
	public ArrayList<UserEvent> getEvents(){
		ArrayList<UserEvent> events = new ArrayList<UserEvent>();
		ContentResolver cr = mContext.getContentResolver();
		
		// Queries every row with FULL_PROJECTION and no selection or sort order.
		Cursor cursor = cr.query(UserEventsColumns.CONTENT_URI, UserEventsColumns.FULL_PROJECTION, null, null, null);
		
		if (cursor !=null){

			UserEvent usEvent;
			
			// On an empty cursor the loop is skipped and an empty list is returned; a null cursor
			// also gives an empty list.
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				do{
					usEvent = new UserEvent();
					// Each event is handed the shared cursor, which is closed once the loop ends.
					usEvent.setCursor(cursor);
					usEvent.setEventId(cursor.getInt(cursor.getColumnIndex("_id")));
					usEvent.setId(cursor.getString(cursor.getColumnIndex("id")));
					usEvent.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
					usEvent.setEventType(cursor.getInt(cursor.getColumnIndex("eventtype")));
					usEvent.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
					usEvent.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
					usEvent.setType(cursor.getInt(cursor.getColumnIndex("type")));
					usEvent.setDateRecorded(cursor.getLong(cursor.getColumnIndex("daterecorded")));
					usEvent.setDateUpdated(cursor.getLong(cursor.getColumnIndex("dateupdated")));
					usEvent.setTimeZoneRecorded(cursor.getInt(cursor.getColumnIndex("timezonerecorded")));
					usEvent.setReadingDate(cursor.getLong(cursor.getColumnIndex("readingdate")));
					usEvent.setActive(cursor.getInt(cursor.getColumnIndex("active")));
					events.add(usEvent);
				}while(cursor.moveToNext());
			}
		  // Closed only when the query returned a cursor.
		  cursor.close();						
		}
		
		return events;
	}	
	
			
	/**
	 * Queries all columns of every row (null projection) and hands the resulting cursor to the
	 * event as it is, null included.
	 */
	public void fillCursor(UserEvent event){
		
		RLog.v(TAG, "Filling event " + event);
		
		ContentResolver cr = mContext.getContentResolver();
		
		Cursor cursor = cr.query(UserEventsColumns.CONTENT_URI, null, null, null, null);

		event.setCursor(cursor);
	}
	
    /**
     * Writes the reading's value, notes and time over the row whose "id" equals event.id, taking
     * the other fields from the event and fixing "userid" to "0" and "timezonerecorded" to 0.
     * Returns the number of rows the provider reports as updated.
     */
    public int update(Event event, float readingValue, String readingNotes, long readingTime){
        
        ContentValues updateCV = new ContentValues();
        String id = event.id;

        updateCV.put("userid", "0");
        updateCV.put("active", event.getActive());
        updateCV.put("daterecorded", event.dateRecorded);
        updateCV.put("timezonerecorded", 0);
        updateCV.put("dateupdated", event.getDateUpdated());
        updateCV.put("readingdate", readingTime);
        updateCV.put("notes", readingNotes);
        updateCV.put("eventtype", event.eventType);
        updateCV.put("value", readingValue);
        updateCV.put("type", event.type);
        
        return mContext.getContentResolver().update(
        		UserEventsColumns.CONTENT_URI, updateCV, "id=?", new String[]{id});

    }
	
    /**
     * Method for update reading event in DB-table
     * 
     * @param event - object of - UserEvent
     * @return number of updated rows
     */
    
    public int update(UserEvent event){
        // Matches on the "id" column with a bound argument, so the id is never placed into the SQL
        // text.
        return mContext.getContentResolver().update(
        		UserEventsColumns.CONTENT_URI,
        		getUpdateUserEventCV(event),
        		"id=?",
        		new String[]{event.getId()}
        );
    }
    
    /**
     * Builds the content values for updating a reading event in DB-table
     * 
     * @param event - object of - UserEvent
     * @return values of the event
     */
    
    public ContentValues getUpdateUserEventCV(UserEvent event){
        
        ContentValues updateCV = new ContentValues();

		float value = event.getValue();
		
		event.setValue(value);

        // Writes the same columns as getInsertUserEventCV, except that "timezonerecorded" comes
        // from the event here rather than being 0.
        updateCV.put("id", event.getId());
        updateCV.put("userid", "0");
        updateCV.put("active", event.getActive());
        updateCV.put("daterecorded", event.getDateRecorded());
        updateCV.put("timezonerecorded", event.getTimeZoneRecorded());
        updateCV.put("dateupdated", event.getDateUpdated());
        updateCV.put("readingdate", event.getReadingDate());
        updateCV.put("notes", event.getNotes());
        updateCV.put("eventtype", event.getEventType());
        updateCV.put("value", event.getValue());
        updateCV.put("type", event.getType());
        
        return updateCV;
    }
    
    /**
     * Builds the content values for inserting a reading event in DB-table
     * 
     * @param event - object of - UserEvent
     * @return values of the event
     */
    
    public ContentValues getInsertUserEventCV(UserEvent event){
        
        ContentValues updateCV = new ContentValues();
        
        // "userid" is always "0" and "timezonerecorded" always 0, whatever the event holds.
        updateCV.put("id", event.getId());
        updateCV.put("userid", "0");
        updateCV.put("active", event.getActive());
        updateCV.put("daterecorded", event.getDateRecorded());
        updateCV.put("timezonerecorded", 0);
        updateCV.put("dateupdated", event.getDateUpdated());
        updateCV.put("readingdate", event.getReadingDate());
        updateCV.put("notes", event.getNotes());
        updateCV.put("eventtype", event.getEventType());
        updateCV.put("value", event.getValue());
        updateCV.put("type", event.getType());
        
        return updateCV;
    }
	
    /**
     * Deletes by the text "id" column and returns the provider's deleted-row count.
     */
    public int delete(String id){
    	
    	String mSelectionClause = "id = ?";
    	String[] mSelectionArgs = { id };
		
        return mContext.getContentResolver().delete(
        		UserEventsColumns.CONTENT_URI,
        		mSelectionClause,
        		mSelectionArgs
        );
   	
    }
    
    /**
     * Deletes every event whose publish item has the given result code
     * 
     * @param content - list of publish-items
     * @param success - result code of the items to delete
     */
    
    public void deleteAllFromPublishList(ArrayList<PublishItem> content, String success){
    	
		String readingId;
		String result;

		// Calls success.equals, so a null result code on an item simply does not match, while a
		// null success would throw.
		for(PublishItem pi : content){
			readingId = pi.getReadingId();
			result = pi.getResultCode();
			
			if(success.equals(result)){
				// Items with a null or empty reading id are skipped, so no delete is issued for
				// them.
				if (readingId!= null && !readingId.isEmpty()) {
					delete(readingId);
				}
			}
		}
	}
	
	/**
	 * Both sides go through strftime at second precision, so readings in the same second as the
	 * cutoff fail the strict ">": readingdate 5999 and timeStampSince 5000 both become second 5
	 * and the reading is excluded.
	 */
	public static String getReadingsSinceTimeClause(long timeStampSince) {
		
		return "active = 1 AND (strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') > strftime('%Y-%m-%d %H:%M:%S', "
		+ timeStampSince + "/1000, 'unixepoch'))";
	}
	
	/**
	 * Both bounds are inclusive after truncation to whole seconds, and only rows with active = 1
	 * match.
	 */
	public static String getReadingsInTimeFrameClause(long startTime, long endTime) {
		
		return "active = 1 AND (strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') >= strftime('%Y-%m-%d %H:%M:%S', "
		+ startTime + "/1000, 'unixepoch'))"
		+" AND(strftime('%Y-%m-%d %H:%M:%S',readingdate / 1000, 'unixepoch') <= strftime('%Y-%m-%d %H:%M:%S', "
				+ endTime + "/1000, 'unixepoch'))";
	}
	
	/**
	 * A row matches if either its recorded or its updated time falls after the cutoff second, with
	 * no filter on active.
	 */
	public static String getReadingsAndUpdatesSinceTimeClause(long timeStampSince) {
		
		return "(strftime('%Y-%m-%d %H:%M:%S', daterecorded / 1000, 'unixepoch') > strftime('%Y-%m-%d %H:%M:%S', "
		+ timeStampSince + "/1000, 'unixepoch') OR strftime('%Y-%m-%d %H:%M:%S', dateupdated / 1000, 'unixepoch') > strftime('%Y-%m-%d %H:%M:%S', "
		+ timeStampSince + "/1000, 'unixepoch'))";
	}
	
	/**
	 * Builds an IN list from the ids, e.g. {"a","b"} gives "user_events.id IN ('a', 'b')". An
	 * empty array returns "".
	 */
	public static String getClauseId(String[] params) {  
		String s = "";
		String s2;
    	int count = params.length;
    	int index = 0;
    	
    	for(String param:params){
			// index counts from 1, so the first element opens the list and the element equal to
			// count closes it; a single id gives "user_events.id IN ('a')".
			index++;
			
			if (index == 1)
				s = "user_events.id IN (";
			
			// single quotes are doubled so an id cannot break out of the literal
			String quoted = String.valueOf(param).replace("'", "''");
			if(index == count) {
				s2 = "'"+quoted+"'"+")";
				s = s + s2;
			} else {
				s2 = "'"+quoted+"'"+", ";
				s = s + s2;
			}
		}
    	return s;  
	}

}
