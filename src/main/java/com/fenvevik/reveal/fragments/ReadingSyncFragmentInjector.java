package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import preferences.IntPreference;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.services.LatestReadingService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

public final class ReadingSyncFragmentInjector implements MembersInjector<ReadingSyncFragment> {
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
        instance.userSession = sessionService;
    }

    public static void injectDeviceManager(ReadingSyncFragment instance, OneTouchDeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }
}
