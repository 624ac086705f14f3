/*
 * Collects the patterns table name, its content URI, its column names and the default ordering on
 * _id, with FULL_PROJECTION listing all seven columns in declaration order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface PatternsColumns extends BaseColumns {

	public static final String TABLE_NAME = "patterns";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * id is a column of its own beside _id; the two names differ only by the leading underscore.
	 */
	public static final String ID                        = "id";
	public static final String PATTERNTYPE               = "patterntype";
	public static final String MESSAGE                   = "message";
	public static final String RESULTDATERECORDED        = "resultdaterecorded";
	public static final String DATERECORDED              = "daterecorded";
	public static final String TIMEZONERECORDED          = "timezonerecorded";

	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,  
	    ID,  
	    PATTERNTYPE,
	    MESSAGE,
	    RESULTDATERECORDED,
	    DATERECORDED,
	    TIMEZONERECORDED
	};

}
