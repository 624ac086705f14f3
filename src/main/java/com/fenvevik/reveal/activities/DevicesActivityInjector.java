package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.MeterSyncManager2;

/**
 * Each method writes a package-visible activity field directly, so those fields must stay
 * non-private.
 */
public final class DevicesActivityInjector {
    public static void injectDataRepository(DevicesActivity instance, BooleanPreference dataRepository) {
        // The dataRepository argument is stored in the field named dataRepository2.
        instance.dataRepository2 = dataRepository;
    }

    public static void injectMeterService(DevicesActivity instance, MeterSyncManager2 meterService) {
        instance.meterService = meterService;
    }
}
