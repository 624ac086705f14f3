/*
 * Static helpers that store dependencies into a MockDataActivity, one per dependency; each writes
 * its argument to a field whose name differs from the parameter's.
 */
package com.fenvevik.reveal.demo.activities;

import org.jdeferred.impl.DefaultDeferredManager;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.ReadingStore;


public final class MockDataActivityMembersInjector {

    public static void injectSyncService(MockDataActivity instance, BooleanPreference syncService) {
        instance.preferences = syncService;
    }

    public static void injectDataSource(MockDataActivity instance, DefaultDeferredManager dataSource) {
        instance.eventTracker = dataSource;
    }

    public static void injectDeviceService(MockDataActivity instance, ReadingStore deviceService) {
        instance.syncService2 = deviceService;
    }

}
