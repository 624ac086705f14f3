/*
 * Assigns four dependencies to fields of a RemoveMeterActivity: an AnalyticsTracker, a
 * MeterSyncManager, a ViewModelFactory and a UserPropertyUpdater. Each static method sets one
 * field with no checks, so a null argument is stored as given.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.MeterSyncManager;

import app.analytics.events.AnalyticsTracker;

import analytics.UserPropertyUpdater;

import viewmodel.ViewModelFactory;

public final class RemoveMeterActivityMembersInjector {
    public static void injectAnalyticsService(RemoveMeterActivity instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectDeviceService(RemoveMeterActivity instance, MeterSyncManager deviceService) {
        instance.deviceService = deviceService;
    }

    /**
     * The factory goes into the field mViewModelFactory, whose name differs from the parameter's.
     */
    public static void injectViewModelFactory(RemoveMeterActivity instance, ViewModelFactory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }

    public static void injectUserDimensionService(RemoveMeterActivity instance, UserPropertyUpdater userDimensionService) {
        instance.userDimensionService = userDimensionService;
    }
}
