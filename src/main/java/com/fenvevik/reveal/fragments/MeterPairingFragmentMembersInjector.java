/*
 * Lets the component set each injected MeterPairingFragment field one at a time, by assigning the
 * argument straight to a package-visible field. No setter checks its argument, so a null is stored
 * as it is. Field names often don't match the types they hold, such as a CrashReporter in
 * locationPermission and a FeatureFlagService in userSettings. Because of this, the parameter
 * type, not the name, is the guide when adding or moving a setter.
 */
package com.fenvevik.reveal.fragments;

import app.syncerrors.CrashReporter;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.MobileEventService;
import com.fenvevik.reveal.services.RemoteConfigService;

import analytics.UserPropertyUpdater;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Static setters, one for each injected field of MeterPairingFragment. injectMembers does nothing,
 * so a field is set only when the component calls its setter.
 */
public final class MeterPairingFragmentMembersInjector implements MembersInjector<MeterPairingFragment> {

    /**
     * The tracker is stored in the field analytics, even though the setter is named for
     * analyticsService.
     */
    public static void injectAnalyticsService(MeterPairingFragment meterPairingFragment, AnalyticsTracker analyticsTracker) {
        meterPairingFragment.analytics = analyticsTracker;
    }

    public static void injectAuthenticationService(MeterPairingFragment meterPairingFragment, AuthenticationService authenticationService) {
        meterPairingFragment.authenticationService = authenticationService;
    }

    public static void injectDeviceManager(MeterPairingFragment meterPairingFragment, OneTouchDeviceManager oneTouchDeviceManager) {
        meterPairingFragment.deviceManager = oneTouchDeviceManager;
    }

    /**
     * ReadingStore goes to deviceRepository and MeterSyncManager to deviceService; the parameter
     * names syncManager2 and syncManager don't follow the field names, so check the types when
     * editing these two.
     */
    public static void injectDeviceRepository(MeterPairingFragment meterPairingFragment, ReadingStore syncManager2) {
        meterPairingFragment.deviceRepository = syncManager2;
    }

    public static void injectDeviceService(MeterPairingFragment meterPairingFragment, MeterSyncManager syncManager) {
        meterPairingFragment.deviceService = syncManager;
    }

    public static void injectEventTracker(MeterPairingFragment meterPairingFragment, AppsFlyerService eventTracker) {
        meterPairingFragment.eventTracker = eventTracker;
    }

    /**
     * Field and parameter names differ here and in several setters below. The parameter type is
     * what decides which value arrives.
     */
    public static void injectLocationPermission(MeterPairingFragment meterPairingFragment, CrashReporter crashReporter) {
        meterPairingFragment.locationPermission = crashReporter;
    }

    public static void injectMobileEventService(MeterPairingFragment meterPairingFragment, MobileEventService mobileEventService) {
        meterPairingFragment.mobileEventService = mobileEventService;
    }

    /**
     * The UserPropertyUpdater is stored in onboardingTracker.
     */
    public static void injectOnboardingTracker(MeterPairingFragment meterPairingFragment, UserPropertyUpdater userPropertyUpdater) {
        meterPairingFragment.onboardingTracker = userPropertyUpdater;
    }

    /**
     * reflectSettings and sessionLogger share the BooleanPreference type. Calling one setter in
     * place of the other compiles but swaps the two values.
     */
    public static void injectReflectSettings(MeterPairingFragment meterPairingFragment, BooleanPreference preference) {
        meterPairingFragment.reflectSettings = preference;
    }

    public static void injectSessionLogger(MeterPairingFragment meterPairingFragment, BooleanPreference preference) {
        meterPairingFragment.sessionLogger = preference;
    }

    /**
     * The RemoteConfigService is stored as userSession, and the next setter stores the
     * FeatureFlagService as userSettings.
     */
    public static void injectUserSession(MeterPairingFragment meterPairingFragment, RemoteConfigService remoteConfigService) {
        meterPairingFragment.userSession = remoteConfigService;
    }

    public static void injectUserSettings(MeterPairingFragment meterPairingFragment, FeatureFlagService featureFlagService) {
        meterPairingFragment.userSettings = featureFlagService;
    }

    /**
     * Each call overwrites any factory stored before.
     */
    public static void injectViewModelFactory(MeterPairingFragment meterPairingFragment, ViewModelFactory factory) {
        meterPairingFragment.viewModelFactory = factory;
    }

    /**
     * Left empty, so a caller that relies on MembersInjector alone gets a fragment with none of
     * these fields set.
     */
    @Override
    public void injectMembers(MeterPairingFragment meterPairingFragment) {
        // Fields are injected by the component through the static methods.
    }
}
