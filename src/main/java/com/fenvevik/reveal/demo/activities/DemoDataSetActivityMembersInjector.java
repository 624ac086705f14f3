/*
 * Assigns two dependencies directly into fields of a DemoDataSetActivity: the
 * DefaultDeferredManager into dataSource and the ReadingStore into deviceService.
 */
package com.fenvevik.reveal.demo.activities;

import org.jdeferred.impl.DefaultDeferredManager;

import com.fenvevik.reveal.services.ReadingStore;


public final class DemoDataSetActivityMembersInjector {

    public static void injectSettings(DemoDataSetActivity instance, DefaultDeferredManager settings) {
        instance.dataSource = settings;
    }

    public static void injectRepository(DemoDataSetActivity instance, ReadingStore deviceService) {
        instance.deviceService = deviceService;
    }
}
