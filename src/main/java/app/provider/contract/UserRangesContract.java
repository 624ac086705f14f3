/*
 * Eleven columns for user_ranges: a general rangelow/rangehigh pair, plus before-meal and
 * after-meal pairs listed high before low, and a record date and time zone.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserRangesContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_ranges");

    String[] COLUMNS = {
            _ID,
            "id",
            "userid",
            "rangelow",
            "rangehigh",
            "daterecorded",
            "timezonerecorded",
            "rangehighbeforemeal",
            "rangelowbeforemeal",
            "rangehighaftermeal",
            "rangelowaftermeal"
    };
}
