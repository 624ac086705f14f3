/*
 * Assigns dependencies onto fields of an AppSettingsFragment through static methods, each writing
 * one field of the instance passed in. A method's name does not always match the field it writes;
 * injectNavigator, for example, sets preferenceStore. The injectMembers override has an empty
 * body, so only direct calls to the static methods give the fragment's fields their values.
 */
package com.fenvevik.reveal.settings.app;

import org.jdeferred.impl.DefaultDeferredManager;

import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.GoalRepository;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import app.analytics.events.AnalyticsTracker;

import analytics.UserPropertyUpdater;

import preferences.BooleanPreference;

public final class SettingsInjector implements MembersInjector<AppSettingsFragment> {

    /**
     * Both this method and injectAlertNavigator take a BooleanPreference. This one writes
     * preferenceStore and the other writes syncPreference, so callers must pick by the target
     * field.
     */
    public static void injectNavigator(AppSettingsFragment instance, BooleanPreference pref) {
        instance.preferenceStore = pref;
    }

    public static void injectDataStore(AppSettingsFragment instance, AnalyticsTracker analytics) {
        instance.eventTracker = analytics;
    }

    public static void injectPreferences(AppSettingsFragment instance, DefaultDeferredManager preferences) {
        instance.appPreferences = preferences;
    }

    public static void injectAuthService(AppSettingsFragment instance, MeterSyncManager authService) {
        instance.userProfileService = authService;
    }

    public static void injectExecutor(AppSettingsFragment instance, ExecutorService executor) {
        instance.executor = executor;
    }

    public static void injectSyncService(AppSettingsFragment instance, HcpConfigurationService syncService) {
        instance.hcpConfigurationService = syncService;
    }

    public static void injectAlertNavigator(AppSettingsFragment instance, BooleanPreference alertNavigator) {
        instance.syncPreference = alertNavigator;
    }

    public static void injectDatabase(AppSettingsFragment instance, RemoteConfigService database) {
        instance.localizationService = database;
    }

    public static void injectNetworkDataService(AppSettingsFragment instance, NetworkDataService networkDataService) {
        instance.networkDataService = networkDataService;
    }

    public static void injectUserRepository(AppSettingsFragment instance, GoalRepository userRepository) {
        instance.settingsManager = userRepository;
    }
    
        public static void injectReportGenerator(AppSettingsFragment instance, UserPropertyUpdater reportGenerator) {
        instance.settingsSyncer = reportGenerator;
    }

    /**
     * Leaves the instance unchanged; the static methods above are the only code here that sets the
     * fragment's fields.
     */
    @Override
    public void injectMembers(AppSettingsFragment instance) {

    }
}
