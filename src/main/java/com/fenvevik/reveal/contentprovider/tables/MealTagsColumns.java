/*
 * Names the meal_tags table, its content URI, its _id, id and key columns, the default sort on
 * _id, and a projection of those three columns.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface MealTagsColumns extends BaseColumns {

	public static final String TABLE_NAME = "meal_tags";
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
