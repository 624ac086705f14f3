package com.miui.referrer.api;

/**
 * Stand-in for the Xiaomi GetApps store's install-referrer client (not served), an optional
 * part that the served af-android-sdk looks for. Only the members that SDK's bytecode references.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
