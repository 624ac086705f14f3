/*
 * Both switches are hard-coded to return false, whatever the build or device.
 */
package app.ble.codec;

public class FeatureFlags {
    public static boolean isEmulated() {
        return false;
    }

    public static boolean isDemoMode() {
        return false;
    }
}
