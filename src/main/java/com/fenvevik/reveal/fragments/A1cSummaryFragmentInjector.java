package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.MeterSyncManager2;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

public final class A1cSummaryFragmentInjector implements MembersInjector<A1cSummaryFragment> {
    public static void injectSessionManager(A1cSummaryFragment fragment, ReadingSummaryService sessionManager) {
        fragment.sessionManager = sessionManager;
    }

    public static void injectFormatter(A1cSummaryFragment fragment, GlucoseUnitFormatter formatter) {
        fragment.formatter = formatter;
    }

    public static void injectPreferences(A1cSummaryFragment fragment, ReadingRangeManager preferences) {
        fragment.preferences = preferences;
    }

    public static void injectReadingRepository(A1cSummaryFragment fragment, MeterSyncManager2 readingRepository) {
        fragment.readingRepository = readingRepository;
    }

    public static void injectDataProvider(A1cSummaryFragment fragment, ReadingDataSource dataProvider) {
        fragment.dataProvider = dataProvider;
    }

    public static void injectAnalytics(A1cSummaryFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectLocaleManager(A1cSummaryFragment fragment, RemoteConfigService localeManager) {
        fragment.localeManager = localeManager;
    }
}
