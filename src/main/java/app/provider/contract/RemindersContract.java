/*
 * Reminder rows expose only _ID, title and status. Unlike most tables here, there is no separate
 * "id" column.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface RemindersContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/reminders");

    String[] COLUMNS = {
            _ID,
            "title",
            "status"
    };
}
