package com.fenvevik.reveal.demo.activities;

import deferred.CombinedObservable;

import com.fenvevik.reveal.services.MeterSyncManager2;

import dagger.MembersInjector;

/**
 * Dagger member-injection helpers; each static method assigns one dependency straight into a field
 * of the activity.
 */
public final class DemoDataSetActivityMembersInjector implements MembersInjector<DemoDataSetActivity> {

    public static void injectSettings(DemoDataSetActivity instance, CombinedObservable settings) {
        instance.dataSource = settings;
    }

    public static void injectRepository(DemoDataSetActivity instance, MeterSyncManager2 deviceService) {
        instance.deviceService = deviceService;
    }
}
