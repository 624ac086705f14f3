package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;

import preferences.BooleanPreference;

import dagger.MembersInjector;

public final class AverageReadingsFragmentMembersInjector implements MembersInjector<AverageReadingsFragment> {
    public static void injectAnalytics(AverageReadingsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectReadingsRepository(AverageReadingsFragment instance, ReadingSummaryService readingsRepository) {
        instance.readingsRepository = readingsRepository;
    }

    public static void injectGlobalSettings(AverageReadingsFragment instance, GlucoseUnitFormatter globalSettings) {
        instance.globalSettingsService = globalSettings;
    }

    public static void injectCountryService(AverageReadingsFragment instance, RemoteConfigService countryService) {
        instance.countryService = countryService;
    }

    public static void injectMealTaggingService(AverageReadingsFragment instance, BooleanPreference mealTaggingPreference) {
        instance.mealTaggingService = mealTaggingPreference;
    }

    public static void injectRangeService(AverageReadingsFragment instance, ReadingRangeManager rangeService) {
        instance.rangeService = rangeService;
    }
}
