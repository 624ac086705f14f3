/*
 * Ten columns for user_settings: five on-flags from awardsOn to testGoalOn, then four matching
 * dateUpdated columns. testGoalOn has no date column, and there is no "id" besides _ID.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserSettingsContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_settings");

    String[] COLUMNS = {
            _ID,
            "awardsOn",
            "mentorTipsOn",
            "patternTipsOn",
            "goalsOn",
            "testGoalOn",
            "awards_dateUpdated",
            "mentorTips_dateUpdated",
            "patternTips_dateUpdated",
            "goals_dateUpdated"
    };
}
