/*
 * Content URI and six columns for user_a1c rows, _ID first. Both date columns, daterecorded and
 * dateupdated, are all lowercase.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserA1cContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_a1c");

    String[] COLUMNS = {
            _ID,
            "id",
            "value",
            "daterecorded",
            "dateupdated",
            "active"
    };
}
