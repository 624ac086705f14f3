/*
 * Supplies one random UUID string per install. It is cached in a static field, loaded from
 * analytics preferences on first use, or generated and saved there if absent; later calls ignore
 * the context.
 */
package app.ble.codec;

import android.content.Context;

import java.util.UUID;

public class UniqueIdProvider {

    private static String uniqueId;

    public static String getUniqueId(Context context) {
        if (uniqueId == null) {
            uniqueId = AnalyticsPrefs.getString2(context, "UNIQUE_ID");
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString();
                AnalyticsPrefs.putString(context, "UNIQUE_ID", uniqueId);
            }
        }
        return uniqueId;
    }
}
