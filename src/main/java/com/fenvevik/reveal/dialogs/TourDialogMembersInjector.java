package com.fenvevik.reveal.dialogs;

import preferences.BooleanPreference;
import preferences.DeviceTypeStore;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.MobileEventService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.CountryService;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

public final class TourDialogMembersInjector implements MembersInjector<OnboardingTourDialog> {
  public static void injectAuthenticationService(
      OnboardingTourDialog instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectEventBus(OnboardingTourDialog instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDeviceIdProvider(
      OnboardingTourDialog instance, DeviceTypeStore deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectSessionManager(
      OnboardingTourDialog instance, CountryService sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTourPreferences(
      OnboardingTourDialog instance, FeatureFlagService tourPreferences) {
    instance.tourPreferences = tourPreferences;
  }

  public static void injectUserSettings(
      OnboardingTourDialog instance, RemoteConfigService userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectAppInfo(OnboardingTourDialog instance, BooleanPreference appInfo) {
    instance.appInfo = appInfo;
  }

  public static void injectMobileEventService(
      OnboardingTourDialog instance, MobileEventService mobileEventService) {
    instance.mobileEventService = mobileEventService;
  }
}
