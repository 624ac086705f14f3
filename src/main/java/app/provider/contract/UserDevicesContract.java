/*
 * Sixteen column names for user device rows under one content URI. Used as a projection, they come
 * back in this order, with _ID at index 0 and firmwareVersion at index 15.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UserDevicesContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/user_devices");

    String[] COLUMNS = {
            _ID,
            "deviceid",
            "userid",
            "identifier",
            "serialnumber",
            "devicename",
            "devicemodel",
            "devicetype",
            "active",
            "numberofuploads",
            "lastupload",
            "lastsync",
            "lastuploadrecordcount",
            "lastuploadtestcounter",
            "bleVersion",
            "firmwareVersion"
    };
}
