/*
 * Supplies the user_reminders table name, content URI, column names and default sort on _id, with
 * FULL_PROJECTION naming all nine columns in declaration order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserRemindersColumns extends BaseColumns {

	public static final String TABLE_NAME = "user_reminders";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * A column separate from _id; a cursor from FULL_PROJECTION holds _id at index 0 and id at
	 * index 1.
	 */
	public static final String ID                  = "id";
	public static final String USERID              = "userid";
	public static final String REPEATTYPE          = "repeattype";
	public static final String TITLE               = "title";
	public static final String BODY                = "body";
	public static final String DATEUPDATED         = "dateupdated";
	public static final String STATUS              = "status";
	public static final String DATEREF             = "dateref";

	/**
	 * Sorts ascending on _id, since no direction is given.
	 */
	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,	
		ID,       
		USERID,   
		REPEATTYPE, 
		TITLE,   
		BODY,        
		DATEUPDATED,  
		STATUS,       
		DATEREF      
	};

}
