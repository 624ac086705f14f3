package com.fenvevik.devicesync.licensecheck;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Check of the licence file bundled in the app's assets, kept by the native licence library. The
 * licence cannot be had here, so the check always refuses; allow-listed packages never reach it.
 */
final class ReadingSyncQueue {
    private ReadingSyncQueue() {
    }

    static boolean isLicenseValid(Context context, AssetManager assets) {
        return false;
    }
}
