package com.fenvevik.reveal.activities;

/**
 * The app's build switches that the start screen reads. This build offers signup, so a user who
 * is signing in keeps the data and goes on to the login route.
 */
public final class AppConfig {

    private static AppConfig sInstance;

    private AppConfig() {
    }

    /**
     * Creates the single instance on first call.
     */
    public static AppConfig getInstance() {
        if (sInstance == null)
            sInstance = new AppConfig();
        return sInstance;
    }

    public boolean isSignupAvailable() {
        return true;
    }
}
