/*
 * Dagger members injector that fills the six injected fields of AverageReadingsFragment. The
 * constructor only stores the providers, and nothing is fetched until injectMembers runs.
 * injectMembers calls get on each provider once and assigns the result through the matching static
 * method. The fields are package-visible, which lets this same-package class write them directly,
 * and each static method can also be called alone to set a single field.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AverageReadingsFragmentMembersInjector implements MembersInjector<AverageReadingsFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ReadingSummaryService> readingsRepositoryProvider;
    private final Provider<GlucoseUnitFormatter> globalSettingsProvider;
    private final Provider<RemoteConfigService> countryServiceProvider;
    private final Provider<BooleanPreference> mealTaggingPreferenceProvider;
    private final Provider<ReadingRangeManager> rangeServiceProvider;

    public AverageReadingsFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<ReadingSummaryService> readingsRepositoryProvider,
            Provider<GlucoseUnitFormatter> globalSettingsProvider,
            Provider<RemoteConfigService> countryServiceProvider,
            Provider<BooleanPreference> mealTaggingPreferenceProvider,
            Provider<ReadingRangeManager> rangeServiceProvider) {
        this.analyticsProvider = analyticsProvider;
        this.readingsRepositoryProvider = readingsRepositoryProvider;
        this.globalSettingsProvider = globalSettingsProvider;
        this.countryServiceProvider = countryServiceProvider;
        this.mealTaggingPreferenceProvider = mealTaggingPreferenceProvider;
        this.rangeServiceProvider = rangeServiceProvider;
    }

    /**
     * Each call fetches values from the providers again; whether these are new objects or shared
     * ones depends on how the providers are scoped, not on this class.
     */
    @Override
    public void injectMembers(AverageReadingsFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectReadingsRepository(instance, readingsRepositoryProvider.get());
        // The method names follow the providers, not the fields: the GlucoseUnitFormatter lands in
        // globalSettingsService.
        injectGlobalSettings(instance, globalSettingsProvider.get());
        injectCountryService(instance, countryServiceProvider.get());
        // The BooleanPreference lands in the field named mealTaggingService.
        injectMealTaggingService(instance, mealTaggingPreferenceProvider.get());
        injectRangeService(instance, rangeServiceProvider.get());
    }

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
