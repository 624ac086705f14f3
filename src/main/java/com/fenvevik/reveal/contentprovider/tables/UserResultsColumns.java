/*
 * Declares the user_results table name, a content URI built from it, fifteen data columns beside
 * _id, the default sort on _id, and FULL_PROJECTION listing all sixteen names in declaration
 * order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserResultsColumns extends BaseColumns {

	public static final String TABLE_NAME = "user_results";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * id is a separate column from _id; with FULL_PROJECTION, _id is at index 0 and id at index 1.
	 */
	public static final String ID                    = "id";
	public static final String USERID                = "userid";
	public static final String USERTRANSFERID        = "usertransferid";
	public static final String PATTERNID             = "patternid";
	public static final String ISFUTURE              = "isfuture";
	public static final String TAGTYPE               = "tagtype";
	public static final String VALUE                 = "value";
	public static final String NOTES                 = "notes";
	public static final String ISMANUAL              = "ismanual";
	public static final String DATERECORDED          = "daterecorded";
	public static final String DATEUPDATED           = "dateupdated";
	public static final String TIMEZONERECORDED      = "timezonerecorded";
	public static final String DEVICERESULTID        = "deviceresultid";
	public static final String READINGDATE          = "readingdate";
	/**
	 * Last of the sixteen projection entries, at index 15; the trailing comma after it in the
	 * array is legal Java and adds no element.
	 */
	public static final String ACTIVE                = "active";
	

	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,
		ID,	
		USERID,
		USERTRANSFERID,
		PATTERNID,
		ISFUTURE,
		TAGTYPE,
		VALUE,
		NOTES,
		ISMANUAL,
		DATERECORDED,
		DATEUPDATED,
		TIMEZONERECORDED,
		DEVICERESULTID,
		READINGDATE,
		ACTIVE,
	};

}
