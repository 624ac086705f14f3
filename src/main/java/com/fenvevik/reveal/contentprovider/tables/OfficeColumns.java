/*
 * Defines the office table's name, content URI, column names and default order on _id, plus
 * FULL_PROJECTION holding all ten columns in declaration order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns of the Office table
 */
public interface OfficeColumns extends BaseColumns {

	public static final String TABLE_NAME = "office";
	public static final String _ID = BaseColumns._ID;
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String PHONE = "phone";
	public static final String ADDRESS = "address";
	public static final String STATUS = "status";
	public static final String DOCTOR_FIRST_NAME = "doctor_first_name";
	public static final String DOCTOR_LAST_NAME = "doctor_last_name";
	public static final String REQUEST_ID = "request_id";
	public static final String CLINIC_CODE = "clinic_code";

	/**
	 * With no direction given, rows sort ascending on _id.
	 */
	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION = {	_ID,  
		    									ID,  
		    									NAME,
		    									PHONE,
		    									ADDRESS,
		    									STATUS,
		    									DOCTOR_FIRST_NAME,
		    									DOCTOR_LAST_NAME,
		    									REQUEST_ID,
		    									CLINIC_CODE
		    									};

}
