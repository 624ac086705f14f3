/*
 * Lists the user_events table's name, content URI and column names, orders rows by _id by default,
 * and puts all twelve columns into FULL_PROJECTION in declaration order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserEventsColumns extends BaseColumns {

	public static final String TABLE_NAME = "user_events";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * id and _id are separate columns; the projection holds both, at indexes 1 and 0.
	 */
	public static final String ID                   = "id";
	public static final String USERID               = "userid";
	public static final String EVENTTYPE            = "eventtype";
	public static final String VALUE                = "value";
	public static final String NOTES                = "notes";
	/**
	 * type is a separate column from eventtype above, and both are in the projection.
	 */
	public static final String TYPE                 = "type";
	public static final String DATERECORDED         = "daterecorded";
	public static final String DATEUPDATED          = "dateupdated";
	public static final String TIMEZONERECORDED     = "timezonerecorded";
	public static final String READINGDATE          = "readingdate";
	public static final String ACTIVE               = "active";

	/**
	 * With no direction given, rows sort ascending on _id.
	 */
	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,
		ID,
		USERID,
		EVENTTYPE,
		VALUE,
		NOTES,
		TYPE,
		DATERECORDED,
		DATEUPDATED,
		TIMEZONERECORDED,
		READINGDATE,
		ACTIVE
	};

}
