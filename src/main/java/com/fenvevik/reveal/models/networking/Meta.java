package com.fenvevik.reveal.models.networking;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "meta" block of a publish or share request: which app sent it, and its version.
 */
public final class Meta {

    @JsonProperty("sourceApp")
    final String mSourceApp;

    @JsonProperty("sourceAppVersion")
    final String mSourceAppVersion;

    Meta(String sourceApp, String sourceAppVersion) {
        mSourceApp = sourceApp;
        mSourceAppVersion = sourceAppVersion;
    }

    /** The meta block for this installed app; the version is empty if the package is unknown. */
    public static Meta create(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // left empty
        }
        return new Meta("REVEAL_MOBILE", version);
    }
}
