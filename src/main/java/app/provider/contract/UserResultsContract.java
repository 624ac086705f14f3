/*
 * Twenty-one columns for user result rows, with _ID at index 0 and partnerName at index 20 when
 * used as a projection. The row carries usertransferid, patternid and deviceresultid, plus
 * readingdate and eventtimestamp beside daterecorded and dateupdated.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserResultsContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_results");

    String[] COLUMNS = {
            _ID,
            "id",
            "userid",
            "usertransferid",
            "patternid",
            "isfuture",
            "tagtype",
            "value",
            "notes",
            "ismanual",
            "daterecorded",
            "dateupdated",
            "timezonerecorded",
            "deviceresultid",
            "readingdate",
            "eventtimestamp",
            "active",
            "eventtags",
            "isusedinbolus",
            "source",
            "partnerName"
    };
}
