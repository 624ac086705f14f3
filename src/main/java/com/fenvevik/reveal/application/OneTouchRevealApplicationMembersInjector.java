/*
 * Static setters that each write one injected field of OneTouchRevealApplication, one setter for
 * each injected field. Unlike the activity injectors, there are no providers and no injectMembers,
 * so the caller chooses the values and the order. Each setter only assigns its field, and the
 * application reads these fields after the component's inject call in onCreate.
 */
package com.fenvevik.reveal.application;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import deeplink.DeepLinkManager;

import com.fenvevik.reveal.manager.NetworkConnectionMonitor;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.MarketingCloudManager;


public final class OneTouchRevealApplicationMembersInjector {
    /**
     * The fields are package-private or protected within this package, which is what lets these
     * static methods write them from outside the class.
     */
    public static void injectAnalytics(OneTouchRevealApplication instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectAppEventReporter(OneTouchRevealApplication instance, AppsFlyerService appEventReporter) {
        instance.appEventReporter = appEventReporter;
    }

    public static void injectSessionRepository(OneTouchRevealApplication instance, CountryService sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }

    public static void injectUserSession(OneTouchRevealApplication instance, LocalizationService userSession) {
        instance.userSession = userSession;
    }

    /**
     * featureFlags is the IntPreference whose isSet check decides whether initSession loads a
     * session at all.
     */
    public static void injectFeatureFlags(OneTouchRevealApplication instance, IntPreference featureFlags) {
        instance.featureFlags = featureFlags;
    }

    /**
     * Five fields share the StringPreference type (defaultRegion, voiceOverState, fontScaleState,
     * stringStore, pushToken). A swapped argument compiles but fills the wrong field.
     */
    public static void injectDefaultRegion(OneTouchRevealApplication instance, StringPreference defaultRegion) {
        instance.defaultRegion = defaultRegion;
    }

    public static void injectVoiceOverState(OneTouchRevealApplication instance, StringPreference voiceOverState) {
        instance.voiceOverState = voiceOverState;
    }

    public static void injectFontScaleState(OneTouchRevealApplication instance, StringPreference fontScaleState) {
        instance.fontScaleState = fontScaleState;
    }

    /**
     * The FeatureFlagService goes into a field named preferences; the setter name follows the
     * field, not the type.
     */
    public static void injectPreferences(OneTouchRevealApplication instance, FeatureFlagService preferences) {
        instance.preferences = preferences;
    }

    public static void injectAuthenticationService(OneTouchRevealApplication instance, AuthenticationService authenticationService) {
        instance.authenticationService = authenticationService;
    }

    /**
     * accountStore and onboardingFlag are both BooleanPreference, so an argument passed to the
     * wrong one of these setters compiles and fills the wrong field.
     */
    public static void injectAccountStore(OneTouchRevealApplication instance, BooleanPreference accountStore) {
        instance.accountStore = accountStore;
    }

    public static void injectStringStore(OneTouchRevealApplication instance, StringPreference stringStore) {
        instance.stringStore = stringStore;
    }

    public static void injectStartupTasks(OneTouchRevealApplication instance, NetworkConnectionMonitor startupTasks) {
        instance.startupTasks = startupTasks;
    }

    public static void injectOnboardingFlag(OneTouchRevealApplication instance, BooleanPreference onboardingFlag) {
        instance.onboardingFlag = onboardingFlag;
    }

    public static void injectDeepLinkHandler(OneTouchRevealApplication instance, DeepLinkManager deepLinkHandler) {
        instance.deepLinkHandler = deepLinkHandler;
    }

    public static void injectWidgetUpdater(OneTouchRevealApplication instance, MarketingCloudManager widgetUpdater) {
        instance.widgetUpdater = widgetUpdater;
    }

    /**
     * When pushToken holds a value, onCreate hands it to widgetUpdater, so both have to be set
     * before onCreate reaches that step.
     */
    public static void injectPushToken(OneTouchRevealApplication instance, StringPreference pushToken) {
        instance.pushToken = pushToken;
    }
}
