/*
 * Content URI and six column names for mentor tip rows. _ID and the separate "id" entry are two
 * distinct columns.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface MentorTipsContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/mentor_tips");

    String[] COLUMNS = {
            _ID,
            "id",
            "userResultId",
            "mentorTipType",
            "dateUpdated",
            "active"
    };
}
