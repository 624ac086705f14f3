package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

/**
 * Each setter writes directly into a package-private field of the fragment. The target field is
 * the one assigned, whatever the parameter is called.
 */
public final class TrackerFragmentInjector implements MembersInjector<OnboardingDevicesFragment> {
    public static void injectRepository(OnboardingDevicesFragment instance, AnalyticsTracker repository) {
        instance.analyticsService = repository;
    }

    public static void injectSyncCoordinator(OnboardingDevicesFragment instance, GlucoseUnitFormatter syncCoordinator) {
        instance.settingsService = syncCoordinator;
    }

    public static void injectSessionService(OnboardingDevicesFragment instance, RemoteConfigService sessionService) {
        instance.deviceService = sessionService;
    }
}
