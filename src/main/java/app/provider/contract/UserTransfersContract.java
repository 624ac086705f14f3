/*
 * Eight columns for transfer rows: _ID, id, userid, numberofresults, meterserial, timeset, error
 * and dateupdated, all under their own content URI.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserTransfersContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_transfers");

    String[] COLUMNS = {
            _ID,
            "id",
            "userid",
            "numberofresults",
            "meterserial",
            "timeset",
            "error",
            "dateupdated"
    };
}
