/*
 * Goal setting rows: a content URI plus seven columns, namely _ID, id, type, value, frequency and
 * two camelCase date columns.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserGoalSettingsContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_goal_settings");

    String[] COLUMNS = {
            _ID,
            "id",
            "type",
            "value",
            "frequency",
            "dateRecorded",
            "dateUpdated"
    };
}
