/*
 * Assigns each injected field of AnalysisFragment through its own static setter. injectMembers
 * assigns nothing, so a field is set only when its static method is called.
 */
package com.fenvevik.reveal.fragments;

import preferences.BooleanPreference;
import preferences.IntPreference;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingListLoader;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import app.analytics.events.AnalyticsTracker;

public final class AnalysisFragmentMembersInjector implements MembersInjector<AnalysisFragment> {
    @Override
    public void injectMembers(AnalysisFragment analysisFragment) {
        // Fields are injected by the component through the static methods.
    }

    /**
     * Each setter writes straight into a package-private field, which only works because this
     * class shares the fragment's package.
     */
    public static void injectAnalyticsService(AnalysisFragment analysisFragment, AnalyticsTracker analyticsService) {
        analysisFragment.analyticsService = analyticsService;
    }

    public static void injectEventService(AnalysisFragment analysisFragment, EventRepository eventService) {
        analysisFragment.eventService = eventService;
    }

    public static void injectProfileService(AnalysisFragment analysisFragment, RemoteConfigService profileService) {
        analysisFragment.profileService = profileService;
    }

    /**
     * The fragment reads this preference as a view mode menu id.
     */
    public static void injectPreferenceService(AnalysisFragment analysisFragment, IntPreference preferenceService) {
        analysisFragment.preferenceService = preferenceService;
    }

    public static void injectDeviceService(AnalysisFragment analysisFragment, ReadingListLoader deviceService) {
        analysisFragment.deviceService = deviceService;
    }

    /**
     * patternService and timeProvider share the BooleanPreference type. Passing one to the other's
     * setter still compiles, but would swap the pattern default with the adapters' insulin
     * preference.
     */
    public static void injectPatternService(AnalysisFragment analysisFragment, BooleanPreference patternService) {
        analysisFragment.patternService = patternService;
    }

    public static void injectResourceService(AnalysisFragment analysisFragment, ReadingRangeManager resourceService) {
        analysisFragment.resourceService = resourceService;
    }

    public static void injectTimeProvider(AnalysisFragment analysisFragment, BooleanPreference timeProvider) {
        analysisFragment.timeProvider = timeProvider;
    }

    public static void injectGlobalSettingsService(AnalysisFragment analysisFragment, GlucoseUnitFormatter globalSettingsService) {
        analysisFragment.globalSettingsService = globalSettingsService;
    }
}
