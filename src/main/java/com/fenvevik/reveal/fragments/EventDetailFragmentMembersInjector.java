/*
 * Dagger members injector that fills the five injected fields of EventDetailFragment. The
 * constructor only stores the providers. injectMembers takes one value from each provider and
 * assigns it through the matching static method, which writes the package-visible field directly.
 * The static method names follow the providers, so injectGlobalSettings sets globalSettingsService
 * and injectMealTaggingService sets mealTaggingService.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailFragmentMembersInjector implements MembersInjector<EventDetailFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventRepository> eventServiceProvider;
    private final Provider<GlucoseUnitFormatter> globalSettingsProvider;
    private final Provider<BooleanPreference> mealTaggingPreferenceProvider;
    private final Provider<ReadingRangeManager> rangeServiceProvider;

    public EventDetailFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<EventRepository> eventServiceProvider,
            Provider<GlucoseUnitFormatter> globalSettingsProvider,
            Provider<BooleanPreference> mealTaggingPreferenceProvider,
            Provider<ReadingRangeManager> rangeServiceProvider) {
        this.analyticsProvider = analyticsProvider;
        this.eventServiceProvider = eventServiceProvider;
        this.globalSettingsProvider = globalSettingsProvider;
        this.mealTaggingPreferenceProvider = mealTaggingPreferenceProvider;
        this.rangeServiceProvider = rangeServiceProvider;
    }

    /**
     * Each assignment writes a separate field, so their order does not change the result.
     */
    @Override
    public void injectMembers(EventDetailFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectEventService(instance, eventServiceProvider.get());
        injectGlobalSettings(instance, globalSettingsProvider.get());
        injectMealTaggingService(instance, mealTaggingPreferenceProvider.get());
        injectRangeService(instance, rangeServiceProvider.get());
    }

    public static void injectAnalytics(EventDetailFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The fragment reads the latest device from eventService right after injection in
     * onViewCreated.
     */
    public static void injectEventService(EventDetailFragment instance, EventRepository eventService) {
        instance.eventService = eventService;
    }

    public static void injectGlobalSettings(EventDetailFragment instance, GlucoseUnitFormatter globalSettings) {
        instance.globalSettingsService = globalSettings;
    }

    public static void injectMealTaggingService(EventDetailFragment instance, BooleanPreference mealTaggingPreference) {
        instance.mealTaggingService = mealTaggingPreference;
    }

    public static void injectRangeService(EventDetailFragment instance, ReadingRangeManager rangeService) {
        instance.rangeService = rangeService;
    }
}
