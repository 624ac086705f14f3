/*
 * Keeps the app's license state in local preferences and refreshes it from a remote license API.
 * syncLicense is the entry point: it runs only when the network is up, a sync is due and
 * needsLicenseCheck agrees, then fetches the license asynchronously through Retrofit. A successful
 * response sets the meter tracking flag, stores the status and timestamps through
 * updateLicenseStatus, and writes the license details to a file through sendLicenseVerification.
 * The syncInProgress flag stops a second request from starting until a callback of the first
 * clears it. One shared instance is obtained through getInstance.
 */
package license;

import api.LicenseApiService;

import app.analytics.AnalyticsBase;
import app.analytics.MeterAnalytics;
import app.ble.codec.AnalyticsPrefs;
import app.ble.codec.LicenseFileWriter;

import model.LicenseData;
import model.LicenseResponse;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.license.model.LicenseStatus;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseManager extends AnalyticsBase {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static LicenseManager instance;
    private final Context context4;
    /**
     * While true, syncLicense returns at once; it is set just before the request is enqueued and
     * cleared in both callbacks.
     */
    private boolean syncInProgress = false;

    private LicenseManager(Context context4) {
        super(context4);
        this.context4 = context4;
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored
     * because the existing instance is returned.
     */
    public static LicenseManager getInstance(Context context4) {
        if (instance == null) {
            instance = new LicenseManager(context4);
        }

        return instance;
    }

    /**
     * Joins with commas by appending one after every entry and then cutting the last character:
     * [a, b] builds "a,b," and returns "a,b". The list needs at least one entry, since with none
     * there is no trailing comma to cut.
     */
    private String joinIdentifiers(List<String> identifiers) {
        StringBuilder result = new StringBuilder();
        for (String identifier : identifiers) {
            result.append(identifier).append(",");
        }
        String string = result.toString();
        return string.substring(0, string.length() - 1);
    }

    private void updateLicenseStatus(String licenseStatus) {
        // Remember when the license first became inactive or expired
        String prevLicenseStatus = AnalyticsPrefs.getString2(context4, "KEY_LICENSE_STATUS");
        // With no stored status, no change time is written; otherwise the time is stamped only on
        // a move from another status into INACTIVE or EXPIRED, so staying inactive or expired
        // keeps the first time for the grace period. valueOf throws IllegalArgumentException if
        // either string is not a LicenseStatus name.
        if (prevLicenseStatus != null) {
            if ((LicenseStatus.valueOf(licenseStatus).equals(LicenseStatus.INACTIVE)
                    || LicenseStatus.valueOf(licenseStatus).equals(LicenseStatus.EXPIRED))
                    && (!LicenseStatus.valueOf(prevLicenseStatus).equals(LicenseStatus.INACTIVE)
                    && !LicenseStatus.valueOf(prevLicenseStatus).equals(LicenseStatus.EXPIRED))) {
                AnalyticsPrefs.putLong(context4, "KEY_LICENSE_STATUS_CHANGED", Instant.now().toEpochMilli());
            }
        }

        // Update local settings
        AnalyticsPrefs.putString(context4, "KEY_LICENSE_STATUS", licenseStatus);
        // needsLicenseCheck compares these two timestamps to decide whether an app update happened
        // after the last sync.
        AnalyticsPrefs.putLong(context4, "KEY_LAST_SYNC_TIME", Instant.now().toEpochMilli());
        AnalyticsPrefs.putLong(context4, "KEY_LAST_APP_UPDATED", Instant.now().toEpochMilli());
    }

    /**
     * Builds a JSON object of the license fields and hands it to LicenseFileWriter; identifier
     * lists that are null are left out rather than written.
     */
    private void sendLicenseVerification(String expires, List<String> androidAppIdentifiers, List<String> iosAppBundleIdentifiers, String signature) {
        JSONObject licenseDetail = new JSONObject();
        try {
            licenseDetail.put("Expires", expires);
            if (androidAppIdentifiers != null) {
                licenseDetail.put("Android App Identifiers", joinIdentifiers(androidAppIdentifiers));
            }
            if (iosAppBundleIdentifiers != null) {
                licenseDetail.put("iOS Bundle Identifiers", joinIdentifiers(iosAppBundleIdentifiers));
            }
            licenseDetail.put("Signature", signature);
        } catch (JSONException err) {
            // A JSONException is only printed; the object built up to that point is still written
            // below.
            err.printStackTrace();
        }

        LicenseFileWriter fileUtil = new LicenseFileWriter(context4);
        fileUtil.writeLicenseDetail(licenseDetail);
    }

    /**
     * The checks run in order: no stored status gives true, an app update stamped after the last
     * sync gives true, INACTIVE or EXPIRED defer to the grace period, and TERMINATE gives false.
     */
    private boolean needsLicenseCheck() {
        String licenseStatus = AnalyticsPrefs.getString2(context4, "KEY_LICENSE_STATUS");
        if (licenseStatus == null) {
            return true;
        }

        Instant lastAppUpdated = Instant.ofEpochMilli(AnalyticsPrefs.getLong2(context4, "KEY_LAST_APP_UPDATED"));
        Instant lastSync = Instant.ofEpochMilli(AnalyticsPrefs.getLong2(context4, "KEY_LAST_SYNC_TIME"));
        if (lastAppUpdated.isAfter(lastSync)) {
            return true;
        }

        switch (LicenseStatus.valueOf(licenseStatus)) {
            case INACTIVE:
            case EXPIRED:
                return isWithinGracePeriod();
            case TERMINATE:
                return false;
        }
        // Any other status always needs a check
        return true;
    }

    private boolean isWithinGracePeriod() {
        Instant prevLicenseStatusChange = Instant.ofEpochMilli(AnalyticsPrefs.getLong2(context4, "KEY_LICENSE_STATUS_CHANGED"));
        // toDays truncates, so a change 30 days and 23 hours ago counts as 30 and gives true,
        // while 31 full days gives false.
        return Duration.between(prevLicenseStatusChange, Instant.now()).toDays() <= 30L;
    }

    public void syncLicense() {
        if (this.syncInProgress) {
            return;
        }

        // Check Internet connection
        boolean isConnected = isNetworkConnected(this.context4);
        // The && chain short-circuits, so isSyncDue is only consulted when the device is
        // connected, and needsLicenseCheck only when a sync is also due.
        boolean isReady = isConnected && isSyncDue() && needsLicenseCheck();
        if (!isReady) {
            return;
        }

        // Set before enqueue so that a syncLicense call arriving while the request is pending
        // returns early.
        this.syncInProgress = true;

        LicenseApiService.getApi().getLicenseByBundleId(getHeaders()).enqueue(new Callback<LicenseResponse>() {
            @Override
            public void onResponse(@NonNull Call<LicenseResponse> call, @NonNull Response<LicenseResponse> response) {
                // An unsuccessful response, or a missing body or data, leaves the stored status
                // and the license file untouched; only the flag is reset.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    LicenseData licenseData = response.body().getData();

                    // Update meter tracking flag based on fetched license data from API
                    String licenseMeterFlag = licenseData.getMeterTrackingFlag();
                    MeterAnalytics.getInstance(context4).setTrackingFlag(licenseMeterFlag);

                    updateLicenseStatus(licenseData.getLicenseStatus());
                    sendLicenseVerification(
                            licenseData.getExpires(),
                            licenseData.getAndroidAppIdentifiers(),
                            licenseData.getIosBundleIdentifiers(),
                            licenseData.getSignature()
                    );
                }

                // Cleared after every response, successful or not, so the next syncLicense call
                // can start a new request.
                syncInProgress = false;
            }

            @Override
            public void onFailure(@NonNull Call<LicenseResponse> call, @NonNull Throwable err) {
                // The failure is logged with its localized message inserted into the
                // MCK_LICENSE_ERROR format string before the flag is cleared.
                LoggingService.getInstance().log(context4, String.format(StringType.MCK_LICENSE_ERROR.get(), err.getLocalizedMessage()));
                syncInProgress = false;
            }
        });
    }
}
