package com.fenvevik.reveal.views;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;

import dagger.MembersInjector;

public final class EventScreenMembersInjector implements MembersInjector<BaseReadingView> {
    /**
     * Each static method assigns one field of the instance directly. The injector holds no state
     * of its own.
     */
    public static void injectEvent(BaseReadingView instance,
        ReadingSummaryService averagesService) {
        instance.averagesService = averagesService;
    }

    public static void injectSyncService(BaseReadingView instance, GlucoseUnitFormatter rangeService) {
        instance.rangeService = rangeService;
    }

    public static void injectFontService(BaseReadingView instance,
        ReadingRangeManager globalSettingsService) {
        instance.globalSettingsService = globalSettingsService;
    }
}
