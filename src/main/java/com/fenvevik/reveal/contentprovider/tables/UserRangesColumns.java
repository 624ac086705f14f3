/*
 * Defines the user_ranges table's name, content URI, column names and default sort on _id, and
 * gathers all eleven columns in FULL_PROJECTION, where rangelow comes before rangehigh, the
 * reverse of their declaration order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserRangesColumns extends BaseColumns {

	public static final String TABLE_NAME = "user_ranges";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	public static final String ID                             = "id";
	public static final String USERID                         = "userid";
	/**
	 * In FULL_PROJECTION this column follows rangelow, so a cursor queried with that projection
	 * has rangelow at index 3 and rangehigh at index 4; code that reads by position must use those
	 * indexes.
	 */
	public static final String RANGEHIGH                      = "rangehigh";
	public static final String RANGELOW                       = "rangelow";
	public static final String DATERECORDED                   = "daterecorded";
	public static final String TIMEZONERECORDED               = "timezonerecorded";
	/**
	 * The before-meal and after-meal pairs keep high before low in both the declarations and the
	 * projection, at indexes 7 to 10.
	 */
	public static final String RANGEHIGHBEFOREMEAL            = "rangehighbeforemeal";
	public static final String RANGELOWBEFOREMEAL             = "rangelowbeforemeal";
	public static final String RANGEHIGHAFTERMEAL             = "rangehighaftermeal";
	public static final String RANGELOWAFTERMEAL              = "rangelowaftermeal";


	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,  
		ID,                            
		USERID,                        
		RANGELOW,                      
		RANGEHIGH,                     
		DATERECORDED,                  
		TIMEZONERECORDED ,              
		RANGEHIGHBEFOREMEAL,           
		RANGELOWBEFOREMEAL,            
		RANGEHIGHAFTERMEAL,            
		RANGELOWAFTERMEAL
	};

}
