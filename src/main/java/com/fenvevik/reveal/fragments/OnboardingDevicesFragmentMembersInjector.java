/*
 * Supplies OnboardingDevicesFragment with three values from Dagger providers. injectMembers calls
 * get() on each and passes the result to a static setter, which assigns one fragment field. The
 * setters can also be called directly to set a single field without an injector.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each setter writes directly into a package-private field of the fragment. The target field is
 * the one assigned, whatever the parameter is called.
 */
public final class OnboardingDevicesFragmentMembersInjector implements MembersInjector<OnboardingDevicesFragment> {
    /**
     * The providers are kept for the injector's lifetime and queried again on each injectMembers
     * call.
     */
    private final Provider<AnalyticsTracker> repositoryProvider;
    private final Provider<GlucoseUnitFormatter> syncCoordinatorProvider;
    private final Provider<RemoteConfigService> sessionServiceProvider;

    public OnboardingDevicesFragmentMembersInjector(Provider<AnalyticsTracker> repositoryProvider,
            Provider<GlucoseUnitFormatter> syncCoordinatorProvider,
            Provider<RemoteConfigService> sessionServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.syncCoordinatorProvider = syncCoordinatorProvider;
        this.sessionServiceProvider = sessionServiceProvider;
    }

    @Override
    public void injectMembers(OnboardingDevicesFragment instance) {
        // Mapping by type: AnalyticsTracker into analyticsService, GlucoseUnitFormatter into
        // settingsService and RemoteConfigService into deviceService; the provider and setter
        // names point elsewhere.
        injectRepository(instance, repositoryProvider.get());
        injectSyncCoordinator(instance, syncCoordinatorProvider.get());
        injectSessionService(instance, sessionServiceProvider.get());
    }

    public static void injectRepository(OnboardingDevicesFragment instance, AnalyticsTracker repository) {
        instance.analyticsService = repository;
    }

    public static void injectSyncCoordinator(OnboardingDevicesFragment instance, GlucoseUnitFormatter syncCoordinator) {
        instance.settingsService = syncCoordinator;
    }

    /**
     * Code reading deviceService receives this RemoteConfigService.
     */
    public static void injectSessionService(OnboardingDevicesFragment instance, RemoteConfigService sessionService) {
        instance.deviceService = sessionService;
    }
}
