/*
 * Names the user_notes table, its content URI and seven columns including _id, with a default sort
 * on _id and a projection holding every column.
 */
package com.fenvevik.reveal.contentprovider.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserNotesColumns extends BaseColumns {

    public static final String TABLE_NAME = "user_notes";
    public static final Uri CONTENT_URI   = Uri.parse("content://com.fenvevik.reveal/" + TABLE_NAME);
    public static final String _ID        = BaseColumns._ID;

    /**
     * A column separate from _id; FULL_PROJECTION places _id at index 0 and id at index 1.
     */
    public static final String ID           = "id";
    public static final String USERRESULTID = "userresultid";
    public static final String NOTETYPE     = "notetype";
    public static final String NOTES        = "notes";
    public static final String DATEUPDATED  = "dateupdated";
    public static final String ACTIVE       = "active";

    public static final String DEFAULT_ORDER = BaseColumns._ID;

    /*
     * Columnlist available in this table
     */

    public static final String[] FULL_PROJECTION =  {
        _ID,
        ID,
        USERRESULTID,
        NOTETYPE,
        NOTES,
        DATEUPDATED,
        ACTIVE
    };

}
