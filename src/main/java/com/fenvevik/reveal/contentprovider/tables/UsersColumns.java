/*
 * Describes the users table: its name, a content URI built from it, eighteen data columns beside
 * _id, the default sort on _id, and FULL_PROJECTION listing all nineteen names in declaration
 * order.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UsersColumns extends BaseColumns {

	public static final String TABLE_NAME = "users";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	/**
	 * id is a separate column from _id; with FULL_PROJECTION they are at cursor indexes 1 and 0.
	 */
	public static final String ID                        = "id";
	public static final String GENDER                    = "gender";
	public static final String UNIT                      = "unit";
	public static final String INSULINTHERAPY            = "insulintherapy";
	public static final String TAGGINGON                 = "taggingon";
	public static final String PATTERNSON                = "patternson";
	public static final String CARBSON                   = "carbson";
	public static final String EXERCISEON                = "exerciseon";
	public static final String INSULINON                 = "insulinon";
	public static final String TIMEPROMPTON              = "timeprompton";
	/**
	 * The five end columns run overnight, morning, afternoon, evening, night in both the
	 * declarations and the projection, at indexes 11 to 15.
	 */
	public static final String OVERNIGHTEND              = "overnightend";
	public static final String MORNINGEND                = "morningend";
	public static final String AFTERNOONEND              = "afternoonend";
	public static final String EVENINGEND                = "eveningend";
	public static final String NIGHTEND                  = "nightend";
	public static final String DATEACCEPTEDTERMS         = "dateacceptedterms";
	public static final String DATEUPDATED               = "dateupdated";
	/**
	 * Declared last and placed last in FULL_PROJECTION, at index 18, after dateupdated.
	 */
	public static final String NOTESON                   = "noteson";

	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,  
		ID, 
		GENDER,
		UNIT,
		INSULINTHERAPY,
		TAGGINGON,
		PATTERNSON,
		CARBSON,
		EXERCISEON,
		INSULINON,
		TIMEPROMPTON,
		OVERNIGHTEND,
		MORNINGEND,
		AFTERNOONEND,
		EVENINGEND,
		NIGHTEND,
		DATEACCEPTEDTERMS,
		DATEUPDATED,              
		NOTESON
	};

}
