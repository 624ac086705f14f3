/*
 * Fills the three @Inject fields of OnboardingMenuFragment for Dagger. The constructor keeps the
 * providers, and injectMembers fetches a value from each and assigns it through static helpers
 * that write the fragment's package-private fields. The fragment calls its app component to run
 * this in onViewCreated.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import preferences.StringPreference;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingMenuFragmentInjector implements MembersInjector<OnboardingMenuFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<StringPreference> settingsStoreProvider;
    private final Provider<RemoteConfigService> localeManagerProvider;

    public OnboardingMenuFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<StringPreference> settingsStoreProvider,
            Provider<RemoteConfigService> localeManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.localeManagerProvider = localeManagerProvider;
    }

    @Override
    public void injectMembers(OnboardingMenuFragment instance) {
        // Fetches from the providers in field declaration order; each call may return a new or a
        // shared instance, depending on each provider's scope.
        injectAnalytics(instance, analyticsProvider.get());
        injectSettingsStore(instance, settingsStoreProvider.get());
        injectLocaleManager(instance, localeManagerProvider.get());
    }

    public static void injectAnalytics(OnboardingMenuFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectSettingsStore(OnboardingMenuFragment fragment, StringPreference settingsStore) {
        fragment.settingsStore = settingsStore;
    }

    public static void injectLocaleManager(OnboardingMenuFragment fragment, RemoteConfigService localeManager) {
        fragment.localeManager = localeManager;
    }
}
