/*
 * Decides whether the app may run as licensed. isLicensed passes allow-listed package names at
 * once; on an emulated or demo build it first triggers a license sync, and it then requires both
 * the asset-based validity check and the stored license status to pass. An exception from those
 * checks is logged and the result is false; each failed check is also logged through
 * LoggingService.
 */
package com.fenvevik.devicesync.licensecheck;

import app.ble.codec.AnalyticsPrefs;
import app.ble.codec.FeatureFlags;
import license.LicenseManager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.license.model.LicenseStatus;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NativeLicenseChecker {
    /**
     * Matched exactly against context.getPackageName(); a match skips every other check.
     */
    static List<String> allowedPackages = Arrays.asList(
            "com.fenvevik.reveal.dev", "com.fenvevik.reveal.demo",
            "com.fenvevik.reveal.prestage", "com.fenvevik.reveal.stage", "com.fenvevik.reveal.stagehf", "com.fenvevik.reveal.adhoctest", "com.fenvevik.mck.test",
            "com.fenvevik.reveal",
            "com.fenvevik.norfolk", "com.fenvevik.norfolk.development", "com.fenvevik.norfolk.demo", "com.fenvevik.norfolk.stage", "com.fenvevik.norfolk.adhoctest");

    /**
     * @param context - Context
     * @return valid and active status of the license
     */
    private static boolean isValidAndActive(@NotNull Context context) {
        // Both checks run before anything is logged, so a license that is both invalid and
        // inactive logs two separate errors.
        boolean isValid = ReadingSyncQueue.isLicenseValid(context, context.getAssets());
        boolean isActive = isStatusActive(context);
        if (!isValid) {
            LoggingService.getInstance().log(context, String.format(StringType.MCK_LICENSE_ERROR.get(), "Invalid license"));
        }
        if (!isActive) {
            LoggingService.getInstance().log(context, String.format(StringType.MCK_LICENSE_ERROR.get(), "Status is not active"));
        }
        Log.i("NativeLicenseChecker", "isValid: " + isValid);
        Log.i("NativeLicenseChecker", "isActive: " + isActive);

        Log.i("NativeLicenseChecker", "Return: " + (isValid && isActive));
        return isValid && isActive;
    }

    /**
     * Checks the license using the bundled assets and the stored license status.
     * Allow-listed package names always pass.
     *
     * @param context - Context of app
     * @return whether the license is valid and active
     */
    public static boolean isLicensed(@NonNull Context context) {
        // Allow-listed packages return before any sync or logging happens.
        if (allowedPackages.contains(context.getPackageName())) {
            return true;
        }
        if (FeatureFlags.isEmulated() || FeatureFlags.isDemoMode()) {
            // The sync is triggered before the validity checks below run.
            LicenseManager.getInstance(context).syncLicense();
        }
        try {
            Log.i("NativeLicenseChecker", "Return response isLicenseValidAndActive");
            return isValidAndActive(context);
        } catch (Exception e) {
            LoggingService.getInstance().log(context, String.format(StringType.MCK_LICENSE_ERROR.get(), e.getLocalizedMessage()));
        }
        Log.i("NativeLicenseChecker", "Return false");

        return false;
    }

    private static boolean isStatusActive(Context context) {
        // Reads the status string saved under KEY_LICENSE_STATUS.
        String licenseStatus = AnalyticsPrefs.getString2(context, "KEY_LICENSE_STATUS");

        // A missing status counts as active; only a stored status other than ACTIVE fails this
        // check.
        if (licenseStatus != null) {
            return LicenseStatus.valueOf(licenseStatus).equals(LicenseStatus.ACTIVE);
        }

        return true;
    }
}
