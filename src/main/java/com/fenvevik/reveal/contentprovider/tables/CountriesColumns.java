/*
 * Holds the column names, content URI and default ordering for the country table; FULL_PROJECTION
 * gathers all eight declared columns so a query can fetch whole rows.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface CountriesColumns extends BaseColumns {

	public static final String TABLE_NAME = "country";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	public static final String COUNTRYID                	= "country_id";
	public static final String COUNTRYISO                  = "country_iso";
	public static final String COUNTRYTEXT                 = "country_text";
	public static final String COUNTRYKEY                  = "country_key";
	public static final String DEFAULTTRANSLATION          = "default_translation";
	public static final String ACTIVE                      = "active";
	public static final String ISEMEA                      = "is_emea";

	/**
	 * Sorts ascending on _id, since no direction is given.
	 */
	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,  
		COUNTRYID,  
		COUNTRYISO,
		COUNTRYTEXT,
		COUNTRYKEY,
		DEFAULTTRANSLATION,
	    ACTIVE,
	    ISEMEA
	};

}
