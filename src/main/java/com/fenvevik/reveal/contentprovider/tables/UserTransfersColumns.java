/*
 * Names the user_transfers table, its content URI, its columns and the default sort on _id, and
 * lists all eight columns in FULL_PROJECTION in declaration order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserTransfersColumns extends BaseColumns {

	public static final String TABLE_NAME = "user_transfers";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * Distinct from _id, and both are in the projection.
	 */
	public static final String ID                        = "id";
	public static final String USERID                    = "userid";
	public static final String NUMBEROFRESULTS           = "numberofresults";
	public static final String METERSERIAL               = "meterserial";
	public static final String TIMESET                   = "timeset";
	public static final String ERROR                     = "error";
	public static final String DATEUPDATED               = "dateupdated";

	/**
	 * _id alone as an order clause sorts ascending.
	 */
	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,  
		ID,  
		USERID,
		NUMBEROFRESULTS,
		METERSERIAL,
		TIMESET,
		ERROR,    
		DATEUPDATED  
	};

}
