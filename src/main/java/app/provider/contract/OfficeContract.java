/*
 * Content URI and ten column names for office rows. Snake_case entries such as doctor_first_name
 * and clinic_code sit beside plain ones like name and phone.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface OfficeContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/office");

    String[] COLUMNS = {
            _ID,
            "id",
            "name",
            "phone",
            "address",
            "status",
            "doctor_first_name",
            "doctor_last_name",
            "request_id",
            "clinic_code"
    };
}
