/*
 * Two static setters that write DevicesActivity's injected fields. The BooleanPreference parameter
 * dataRepository goes into the field dataRepository2, and the ReadingStore goes into meterService.
 */
package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.ReadingStore;

public final class DevicesActivityInjector {
    public static void injectDataRepository(DevicesActivity instance, BooleanPreference dataRepository) {
        instance.dataRepository2 = dataRepository;
    }

    public static void injectMeterService(DevicesActivity instance, ReadingStore meterService) {
        instance.meterService = meterService;
    }
}
