package model;

import java.util.List;

/**
 * The meter-sync licence as the licence server gives it: status, expiry, the apps it covers, its
 * signature and the analytics tracking flag.
 */
public class LicenseData {
    private String licenseStatus;
    private String expires;
    private List<String> androidAppIdentifiers;
    private List<String> iosBundleIdentifiers;
    private String signature;
    private String meterTrackingFlag;

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public String getExpires() {
        return expires;
    }

    public List<String> getAndroidAppIdentifiers() {
        return androidAppIdentifiers;
    }

    public List<String> getIosBundleIdentifiers() {
        return iosBundleIdentifiers;
    }

    public String getSignature() {
        return signature;
    }

    public String getMeterTrackingFlag() {
        return meterTrackingFlag;
    }
}
