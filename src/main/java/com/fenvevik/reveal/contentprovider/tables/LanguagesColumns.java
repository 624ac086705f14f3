/*
 * Gives the languages table its name, content URI and column names, a default sort on _id and a
 * projection of all six columns.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface LanguagesColumns extends BaseColumns {

    public static final String TABLE_NAME  = "languages";
    public static final Uri CONTENT_URI    = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
    public static final String _ID         = BaseColumns._ID;


    public static final String LANGUAGEID          	= "language_id";
    public static final String LANGUAGEISO         	= "language_iso";
    public static final String LANGUAGETEXT        	= "language_text";
    public static final String LANGUAGEKEY         	= "language_key";
    public static final String DEFAULTTRANSLATION   = "default_translation";

    /*
     * Columnlist available in this table
     */

    public static final String DEFAULT_ORDER = BaseColumns._ID;

    /**
     * When this array is passed as the projection, cursor columns follow its order, so
     * language_iso is at index 2 and default_translation at index 5.
     */
    public static final String[] FULL_PROJECTION =  {
        _ID,
        LANGUAGEID,
        LANGUAGEISO,
        LANGUAGETEXT,
        LANGUAGEKEY,
        DEFAULTTRANSLATION
    };

}
