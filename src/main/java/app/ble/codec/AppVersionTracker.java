/*
 * Records the installed version name in analytics preferences and, when it differs from the one
 * stored on an earlier run, stores the update time in epoch milliseconds. checkAppVersion does the
 * compare-and-store, asking getAppVersionName for the current name from the package manager.
 */
package app.ble.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.time.Instant;

public class AppVersionTracker {
    public static void checkAppVersion(Context context){
        String intialVersion = AnalyticsPrefs.getString2(context,"KEY_APP_VERSION");
        // First run: only the version is saved, so a fresh install records no update time.
        if(intialVersion == null){
            AnalyticsPrefs.putString(context,"KEY_APP_VERSION", getAppVersionName(context));

        }
        else if(!intialVersion.equals(getAppVersionName(context))){
            AnalyticsPrefs.putString(context,"KEY_APP_VERSION", getAppVersionName(context));
            AnalyticsPrefs.putLong(context,"KEY_LAST_APP_UPDATED", Instant.now().toEpochMilli());
        }
    }

    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }
}
