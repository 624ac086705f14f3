/*
 * Names the activity_intensity table's columns, its content URI and its default sort, so queries
 * can use constants for them; FULL_PROJECTION lists all three column names, _id, id and key.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ActivityIntensityColumns extends BaseColumns {

	public static final String TABLE_NAME = "activity_intensity";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	public static final String ID          				= "id";
	public static final String KEY         				= "key";

	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,
		ID,
		KEY,
	};

}
