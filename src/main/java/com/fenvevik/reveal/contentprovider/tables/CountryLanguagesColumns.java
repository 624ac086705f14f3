/*
 * Declares the country_languages table, whose rows pair a country_id with a language_id and carry
 * an is_primary flag, together with its URI, default order and a projection of all four columns.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface CountryLanguagesColumns extends BaseColumns {

	public static final String TABLE_NAME = "country_languages";
	public static final Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
	public static final String _ID = BaseColumns._ID;
	
	public static final String COUNTRYID    = "country_id";
	public static final String LANGUAGEID   = "language_id";
	public static final String ISPRIMARY    = "is_primary";

	public static final String DEFAULT_ORDER = BaseColumns._ID;

	/*
	 * Columnlist available in this table
	 */

	public static final String[] FULL_PROJECTION =  {
		_ID,
		COUNTRYID,
		LANGUAGEID,
		ISPRIMARY
	};

}
