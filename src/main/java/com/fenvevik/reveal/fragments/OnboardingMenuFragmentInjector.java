package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;

import preferences.DeviceTypeStore;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

public final class OnboardingMenuFragmentInjector implements MembersInjector<OnboardingMenuFragment> {
    public static void injectAnalytics(OnboardingMenuFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectSettingsStore(OnboardingMenuFragment fragment, DeviceTypeStore settingsStore) {
        fragment.settingsStore = settingsStore;
    }

    public static void injectLocaleManager(OnboardingMenuFragment fragment, RemoteConfigService localeManager) {
        fragment.localeManager = localeManager;
    }
}
