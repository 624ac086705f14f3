/*
 * Static setters, fourteen in all, that each write one dependency into a SplashActivity field with
 * no checks. Many fields share a type: five take a BooleanPreference, two an IntPreference and two
 * a LongPreference. Only the caller therefore decides which instance lands in which field. Field
 * names do not follow the types; navigationController and appFlags, for example, both hold an
 * IntPreference.
 */
package com.fenvevik.reveal.activities;

import deeplink.DeepLinkManager;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.SymbolResources;

import analytics.UserPropertyUpdater;

public final class SplashInjector {
    public static void injectNavigationController(SplashActivity instance,
        IntPreference navigationController) {
        // Passing the appFlags preference here instead would still compile, since both parameters
        // are IntPreference.
        instance.navigationController = navigationController;
    }

    public static void injectAppFlags(SplashActivity instance, IntPreference appFlags) {
        instance.appFlags = appFlags;
    }

    public static void injectDeepLinkHandler(SplashActivity instance,
        DeepLinkManager deepLinkHandler) {
        instance.deepLinkHandler = deepLinkHandler;
    }

    public static void injectLegacyAccountFlag(SplashActivity instance,
        BooleanPreference legacyAccountFlag) {
        instance.legacyAccountFlag = legacyAccountFlag;
    }

    public static void injectAnalyticsLogger(SplashActivity instance, LongPreference analyticsLogger) {
        // The same holds for the two LongPreference setters: analyticsLogger and
        // userIdentityProvider cannot be told apart by type.
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectUserIdentityProvider(SplashActivity instance,
        LongPreference userIdentityProvider) {
        instance.userIdentityProvider = userIdentityProvider;
    }

    /**
     * pairedDeviceRepository holds the ReadingStore instance.
     */
    public static void injectPairedDeviceRepository(SplashActivity instance,
        ReadingStore pairedDeviceRepository) {
        instance.pairedDeviceRepository = pairedDeviceRepository;
    }

    public static void injectLoginStatusStore(SplashActivity instance,
        BooleanPreference loginStatusStore) {
        instance.loginStatusStore = loginStatusStore;
    }

    public static void injectSplashAnimationProvider(SplashActivity instance,
        SymbolResources splashAnimationProvider) {
        instance.splashAnimationProvider = splashAnimationProvider;
    }

    public static void injectOnboardingStore(SplashActivity instance,
        BooleanPreference onboardingStore) {
        instance.onboardingStore = onboardingStore;
    }

    public static void injectConsentGate(SplashActivity instance, BooleanPreference consentGate) {
        // consentGate and consentRecorder are separate BooleanPreference fields, and each setter
        // touches only its own.
        instance.consentGate = consentGate;
    }

    public static void injectConsentRecorder(SplashActivity instance,
        BooleanPreference consentRecorder) {
        instance.consentRecorder = consentRecorder;
    }

    public static void injectDeviceSyncManager(SplashActivity instance,
        UserPropertyUpdater deviceSyncManager) {
        // The UserPropertyUpdater is stored in the field named deviceSyncManager.
        instance.deviceSyncManager = deviceSyncManager;
    }

    public static void injectDeviceTypeProvider(SplashActivity instance,
        StringPreference deviceTypeProvider) {
        instance.deviceTypeProvider = deviceTypeProvider;
    }
}
