/*
 * Holds the checks shared by analytics reporting: whether a network can be used, whether an event
 * label is allowed at the stored tracking level, whether a daily sync is due, and which request
 * headers to send. All stored state is read through AnalyticsPrefs with the Context given at
 * construction, so subclasses share the same preference keys. The bundle id header is the app's
 * package name passed through Encryptor, and it is worked out again on each header request.
 */
package app.analytics;

import app.ble.codec.AnalyticsPrefs;
import app.ble.codec.Encryptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.analytics.enums.AnalyticsTrackingFlag;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AnalyticsBase {

    private final Context context;

    protected AnalyticsBase(Context context) {
        this.context = context;
    }

    /**
     * Encrypts the package name on every call. Any of the listed crypto failures is printed and
     * becomes an empty string, so the header map never gets a null bundle id.
     */
    private String getBundleId() {
        String encryptedBundleId;
        try {
            encryptedBundleId = Encryptor.encrypt(context.getApplicationContext().getApplicationInfo().packageName);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            encryptedBundleId = null;
            e.printStackTrace();
        }
        // Whitespace around the encrypted text is removed before the text is used as a header
        // value.
        return encryptedBundleId != null ? encryptedBundleId.trim() : "";
    }

    /**
     * Returns true only when the context is non-null, there is an active network, and that
     * network's capabilities report a Wi-Fi, cellular, Ethernet or Bluetooth transport. Every
     * other case gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkAvailable = false;

        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // No active network means offline, and returning here keeps getNetworkCapabilities
            // from being asked about a null network.
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))) {
                isNetworkAvailable = true;
            }
        }
        return isNetworkAvailable;
    }

    /**
     * When IS_ANALYTICS_FLAG_ENABLED is false, every label is blocked. Otherwise the stored flag
     * name picks which labels pass, with LOW_BANDWIDTH used when no name is stored. For example,
     * at LOW_BANDWIDTH, APP_INFO passes but DEVICE_INFO and BG_RECORD_INFO do not. At DEBUG every
     * listed label passes, and labels not listed in the switch always pass.
     */
    boolean isTrackingEnabled(AnalyticsEventLabel eventLabel) {

        String analyticsTrackingFlag = AnalyticsPrefs.getString2(context, "ANALYTICS_TRACKING_FLAG");
        boolean isAnalyticsEnabled = AnalyticsPrefs.getBoolean2(context, "IS_ANALYTICS_FLAG_ENABLED");

       if (isAnalyticsEnabled) {
           // valueOf needs the stored string to match a constant name exactly. An unknown name
           // throws IllegalArgumentException.
           AnalyticsTrackingFlag currentFlag = AnalyticsTrackingFlag.valueOf(analyticsTrackingFlag == null ? AnalyticsTrackingFlag.LOW_BANDWIDTH.toString() : analyticsTrackingFlag);
           switch (eventLabel) {
               case APP_INFO:
                   return currentFlag.equals(AnalyticsTrackingFlag.LOW_BANDWIDTH) || currentFlag.equals(AnalyticsTrackingFlag.DEBUG);
               case DEVICE_INFO:
               case TARGET_RANGES:
               case TARGET_RANGE_LOW:
               case TARGET_RANGE_HIGH:
               case BEFORE_MEAL_LOW:
               case BEFORE_MEAL_HIGH:
               case AFTER_MEAL_LOW:
               case AFTER_MEAL_HIGH:
               case METER_CONNECTION_TIME:
               case METER_DISCONNECTION_TIME:
                   return currentFlag.equals(AnalyticsTrackingFlag.HIGH_BANDWIDTH) || currentFlag.equals(AnalyticsTrackingFlag.HIGH_BANDWIDTH_BLOOD_GLUCOSE) || currentFlag.equals(AnalyticsTrackingFlag.DEBUG);
               // These three labels pass only at DEBUG level.
               case FIRMWARE_VERSION:
               case DEVICE_TIME_ZONE:
               case BLUETOOTH_MANAGER_STATE:
                   return currentFlag.equals(AnalyticsTrackingFlag.DEBUG);
               case BG_RECORD_INFO:
                   return currentFlag.equals(AnalyticsTrackingFlag.HIGH_BANDWIDTH_BLOOD_GLUCOSE) || currentFlag.equals(AnalyticsTrackingFlag.LOW_BANDWIDTH_BLOOD_GLUCOSE) || currentFlag.equals(AnalyticsTrackingFlag.DEBUG)  ;
               default:
                   return true;
           }
       }

        return false;
    }

    /**
     * A new map is built on every call, so a caller can add entries without affecting later
     * requests.
     */
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("platform", "ANDROID");
        headers.put("bundleId", getBundleId());
        return headers;
    }

    /**
     * toHours truncates, so 23 h 59 min since the last sync gives 23 and returns false, while
     * exactly 24 h returns true. A stored time later than now gives a negative count and returns
     * false.
     */
    protected boolean isSyncDue() {
        Instant currentTime = Instant.now();
        Instant lastSyncTime = Instant.ofEpochMilli(AnalyticsPrefs.getLong2(context, "KEY_LAST_SYNC_TIME"));
        long hoursElapsed = Duration.between(lastSyncTime, currentTime).toHours();

        return hoursElapsed >= 24;
    }
}
