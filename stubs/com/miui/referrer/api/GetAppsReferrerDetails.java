package com.miui.referrer.api;

/**
 * Stand-in for the Xiaomi GetApps store's install-referrer details (not served). The stand-in
 * client never connects, so none is ever made; only the members af-android-sdk references.
 */
public abstract class GetAppsReferrerDetails {
    public abstract String getInstallReferrer();

    public abstract String getInstallVersion();

    public abstract long getInstallBeginTimestampSeconds();

    public abstract long getInstallBeginTimestampServerSeconds();

    public abstract long getReferrerClickTimestampSeconds();

    public abstract long getReferrerClickTimestampServerSeconds();
}
