/*
 * Names the reminders table, its content URI, its title and status columns, and the default sort
 * on _id; unlike most tables in this package it has no separate id column.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface RemindersColumns extends BaseColumns {

	public static final String TABLE_NAME = "reminders";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	public static final String TITLE                = "title";
	public static final String STATUS               = "status";

	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,
		TITLE,
		STATUS
	};

}
