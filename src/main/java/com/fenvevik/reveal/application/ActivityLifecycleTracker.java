/*
 * Counts started and resumed activities through the application's activity lifecycle callbacks and
 * derives two flags from those counts: visible while at least one activity is started, and
 * foreground while at least one is resumed. Each resume also checks a background flag kept on the
 * application object, and when that flag is set it clears it and runs a BaseActivity's catch-up
 * steps. When visibility changes and the activity is not finishing, the locale is reapplied if the
 * device country is not supported. The counters and flags live in one shared instance, so every
 * activity has to report to that same object.
 */
package com.fenvevik.reveal.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.activities.BaseActivity;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.utils.LocaleContextWrapper;

import logging.Logger;

/**
 * A singleton class that tracks the foreground/background states across multiple
 * {@link Activity}s.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /** The singleton instance of this class. */
    private static ActivityLifecycleTracker instance;

    /** Tracks whether the application is in the foreground. */
    private boolean isForeground;

    /** Tracks whether the application is current "visible" or not. */
    private boolean isVisible;

    /** Tracks the number of resumed activities. */
    private int resumedCount;

    /** Tracks the number of started activities. */
    private int startedCount;


    /**
     * Returns the singleton instance of this class.
     */
    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    /**
     * Indicates whether the application is in the foreground or not.
     *
     * @return {@code true} if the application is in the foreground.
     */
    public static boolean isInForeground() {
        // Reads resumedCount directly: two resumes and one pause leave it at 1 and this returns
        // true, while one resume and one pause give 0 and false.
        return getInstance().resumedCount > 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The pre-increment is a log argument, so it runs whether or not the line is printed, and
        // the visibility check below then reads the updated count.
        Logger.info(
                "onActivityStarted -> application is visible: %s (%s)",
                ++startedCount > 0, activity.getClass());
        updateVisibility(startedCount > 0, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info(
                "onActivityResumed -> application is in foreground: %s (%s)",
                ++resumedCount > 0, activity.getClass());
        updateForeground(resumedCount > 0);

        // Assumes the application object is a OneTouchRevealApplication; any other application
        // class makes this cast throw ClassCastException.
        OneTouchRevealApplication app = (OneTouchRevealApplication) activity.getApplicationContext();
        // inBackground is set by the application's onTrimMemory when its UI is hidden; the first
        // resume after that runs the catch-up steps only once, because the flag is cleared before
        // them.
        if (app.inBackground) {
            Logger.debug("app went to foreground");
            app.inBackground = false;
            // Only BaseActivity subclasses get the catch-up steps; for any other activity the flag
            // is still cleared, so the steps are skipped until the app next goes to the
            // background.
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.showReminderSettings();
                BaseActivity.lastSyncTimeMillis = 0;
                baseActivity.setForceSync(true);
                baseActivity.beginSyncWithDefaults(false);
                baseActivity.checkGuardianLoginState();
                baseActivity.startSyncIfReady();
                baseActivity.showPopupIfNeeded();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info(
                "onActivityPaused -> application is in foreground: %s (%s)",
                --resumedCount > 0, activity.getClass());
        updateForeground(resumedCount > 0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.info(
                "onActivityStopped -> application is visible: %s (%s)",
                --startedCount > 0, activity.getClass());
        updateVisibility(startedCount > 0, activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    private void updateForeground(boolean foreground) {
        // Returns early when the flag already matches, so the log fires only on a change; for
        // example, a resume that takes the count from 1 to 2 leaves the flag true and logs
        // nothing.
        if (isForeground == foreground) {
            // No state change, do nothing.
            return;
        }
        isForeground = foreground;
        Logger.info("App In Foreground Changed -> application is in foreground: %s",
                foreground);

    }

    private void updateVisibility(boolean visible, Activity activity) {

        if (isVisible == visible) {
            // No state change, do nothing.
            return;
        }
        isVisible = visible;
        Logger.info("App Visiblility Changed -> application is visible: %s",
                visible);

        // The locale is not reapplied for a finishing activity, but the visibility flag above is
        // still updated.
        if(!activity.isFinishing()) {
            syncAppState(activity);
        }
    }

    private void syncAppState(Activity activity) {
        CountryLanguageManager countryLanguageManager = CountryLanguageManager.getInstance(activity);
        // Nothing to do when the device locale's country is supported; otherwise the activity's
        // base context is passed to wrapWithLocale with the tag the manager returns.
        if (countryLanguageManager.isLocaleCountrySupported()) return;

        String currentLocaleTag = countryLanguageManager.getLocaleTag(true);
        LocaleContextWrapper.wrapWithLocale(activity.getBaseContext(), currentLocaleTag);
    }
}
