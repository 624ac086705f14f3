/*
 * Nine columns for user reminder rows. These are kept apart from the reminders table, which has
 * only title and status; this one adds id, userid, repeattype, body, dateupdated and dateref.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserRemindersContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_reminders");

    String[] COLUMNS = {
            _ID,
            "id",
            "userid",
            "repeattype",
            "title",
            "body",
            "dateupdated",
            "status",
            "dateref"
    };
}
