/*
 * Fills the @Inject fields of A1cSummaryFragment for Dagger. The constructor stores one Provider
 * per field, and injectMembers asks each provider for a value and assigns it through a static
 * helper. The helpers write the package-private fields directly, which is why the fragment lives
 * in the same package and its injected fields are not private. The fragment runs this through its
 * app component at the start of onCreateView, before any injected service is used.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A1cSummaryFragmentInjector implements MembersInjector<A1cSummaryFragment> {
    private final Provider<ReadingSummaryService> sessionManagerProvider;
    private final Provider<GlucoseUnitFormatter> formatterProvider;
    private final Provider<ReadingRangeManager> preferencesProvider;
    private final Provider<ReadingStore> readingRepositoryProvider;
    private final Provider<ReadingDataSource> dataProviderProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<RemoteConfigService> localeManagerProvider;

    /**
     * Only stores the providers; no instance is requested until injectMembers runs.
     */
    public A1cSummaryFragmentInjector(Provider<ReadingSummaryService> sessionManagerProvider,
            Provider<GlucoseUnitFormatter> formatterProvider,
            Provider<ReadingRangeManager> preferencesProvider,
            Provider<ReadingStore> readingRepositoryProvider,
            Provider<ReadingDataSource> dataProviderProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<RemoteConfigService> localeManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.formatterProvider = formatterProvider;
        this.preferencesProvider = preferencesProvider;
        this.readingRepositoryProvider = readingRepositoryProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.analyticsProvider = analyticsProvider;
        this.localeManagerProvider = localeManagerProvider;
    }

    @Override
    public void injectMembers(A1cSummaryFragment instance) {
        // Each call fetches from every provider, in the order the fields are declared; whether the
        // same instance returns each time depends on how the provider is scoped.
        injectSessionManager(instance, sessionManagerProvider.get());
        injectFormatter(instance, formatterProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectReadingRepository(instance, readingRepositoryProvider.get());
        injectDataProvider(instance, dataProviderProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectLocaleManager(instance, localeManagerProvider.get());
    }

    /**
     * Each static helper performs a single field assignment and can also be used on its own to set
     * one dependency, for example in a test.
     */
    public static void injectSessionManager(A1cSummaryFragment fragment, ReadingSummaryService sessionManager) {
        fragment.sessionManager = sessionManager;
    }

    public static void injectFormatter(A1cSummaryFragment fragment, GlucoseUnitFormatter formatter) {
        fragment.formatter = formatter;
    }

    public static void injectPreferences(A1cSummaryFragment fragment, ReadingRangeManager preferences) {
        fragment.preferences = preferences;
    }

    public static void injectReadingRepository(A1cSummaryFragment fragment, ReadingStore readingRepository) {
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
