/*
 * Assigns the three service dependencies of a WeeklyAverageTipView by writing straight to its
 * fields, one static method per field. Each method only stores the given reference, and the caller
 * decides when they run before the view uses the services.
 */
package com.fenvevik.reveal.views;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;

public final class EventScreenMembersInjector {
    public static void injectEvent(WeeklyAverageTipView instance,
        ReadingSummaryService averagesService) {
        instance.averagesService = averagesService;
    }

    public static void injectSyncService(WeeklyAverageTipView instance, GlucoseUnitFormatter globalSettingsService) {
        instance.globalSettingsService = globalSettingsService;
    }

    public static void injectFontService(WeeklyAverageTipView instance,
        ReadingRangeManager rangeService) {
        instance.rangeService = rangeService;
    }
}
