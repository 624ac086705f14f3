/*
 * Content URI and column names for country rows, with BaseColumns._ID first. When COLUMNS is used
 * as a query projection, its order fixes the cursor's column order.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface CountryContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/country");

    String[] COLUMNS = {
            _ID,
            "country_id",
            "country_iso",
            "country_text",
            "country_key",
            "default_translation",
            "active"
    };
}
