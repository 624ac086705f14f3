package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification part (com.appsflyer:lvl, not served), which the
 * served af-android-sdk calls. Only the members that SDK's bytecode references. A licence check
 * that can't be had always refuses: every check answers with a failure.
 */
public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence verification not available"));
    }
}
