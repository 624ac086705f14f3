/*
 * Eighteen columns for user event rows. "eventtype" and "type" are separate entries, as are _ID
 * and "id", so a projection from COLUMNS puts _ID at index 0, id at 1 and isprime at 17.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserEventsContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_events");

    String[] COLUMNS = {
            _ID,
            "id",
            "userid",
            "eventtype",
            "value",
            "notes",
            "type",
            "daterecorded",
            "dateupdated",
            "timezonerecorded",
            "readingdate",
            "active",
            "source",
            "partnerName",
            "ismanual",
            "externalid",
            "isusedinbolus",
            "isprime"
    };
}
