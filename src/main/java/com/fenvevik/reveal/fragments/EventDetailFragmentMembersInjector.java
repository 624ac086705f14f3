package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;

import dagger.MembersInjector;

public final class EventDetailFragmentMembersInjector implements MembersInjector<EventDetailFragment> {
    public static void injectAnalytics(EventDetailFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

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
