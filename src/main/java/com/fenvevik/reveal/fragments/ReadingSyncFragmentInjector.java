/*
 * Members injector for ReadingSyncFragment under Dagger. It holds one Provider per injected field.
 * On injectMembers it asks each provider for a value and writes it straight into the fragment's
 * package-private fields. Each static method performs one of those writes alone, so the writes can
 * also be done individually.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import preferences.IntPreference;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.services.LatestReadingService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadingSyncFragmentInjector implements MembersInjector<ReadingSyncFragment> {
    private final Provider<AnalyticsTracker> repositoryProvider;
    private final Provider<LatestReadingService> dataServiceProvider;
    private final Provider<IntPreference> cacheProvider;
    private final Provider<MeterSyncManager> syncServiceProvider;
    private final Provider<RemoteConfigService> sessionServiceProvider;
    private final Provider<OneTouchDeviceManager> deviceManagerProvider;

    public ReadingSyncFragmentInjector(Provider<AnalyticsTracker> repositoryProvider,
            Provider<LatestReadingService> dataServiceProvider,
            Provider<IntPreference> cacheProvider,
            Provider<MeterSyncManager> syncServiceProvider,
            Provider<RemoteConfigService> sessionServiceProvider,
            Provider<OneTouchDeviceManager> deviceManagerProvider) {
        // Providers are only stored here; none is queried until injectMembers runs.
        this.repositoryProvider = repositoryProvider;
        this.dataServiceProvider = dataServiceProvider;
        this.cacheProvider = cacheProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    @Override
    public void injectMembers(ReadingSyncFragment instance) {
        // Each call requests a value from every provider; whether a new or shared instance comes
        // back depends on the binding's scope in Dagger. The writes are independent of one
        // another, so their order does not matter.
        injectRepository(instance, repositoryProvider.get());
        injectDataService(instance, dataServiceProvider.get());
        injectCache(instance, cacheProvider.get());
        injectSyncService(instance, syncServiceProvider.get());
        injectSessionService(instance, sessionServiceProvider.get());
        injectDeviceManager(instance, deviceManagerProvider.get());
    }

    public static void injectRepository(ReadingSyncFragment instance, AnalyticsTracker repository) {
        instance.repository = repository;
    }

    public static void injectDataService(ReadingSyncFragment instance, LatestReadingService dataService) {
        instance.dataService = dataService;
    }

    public static void injectCache(ReadingSyncFragment instance, IntPreference cache) {
        instance.cache = cache;
    }

    public static void injectSyncService(ReadingSyncFragment instance, MeterSyncManager syncService) {
        instance.syncService = syncService;
    }

    public static void injectSessionService(ReadingSyncFragment instance, RemoteConfigService sessionService) {
        // The session service provider feeds the field named userSession.
        instance.userSession = sessionService;
    }

    public static void injectDeviceManager(ReadingSyncFragment instance, OneTouchDeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }
}
