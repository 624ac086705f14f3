/*
 * Sets the injected fields of an OnboardingTourDialog under Dagger's MembersInjector contract. The
 * constructor keeps one Provider per dependency. injectMembers asks each provider for a value at
 * injection time and hands it to the matching static inject method, which writes the field
 * directly. The static methods can also be called on their own to set a single field. The direct
 * writes compile because this class shares the dialog's package and the fields are package-private
 * or protected.
 */
package com.fenvevik.reveal.dialogs;

import preferences.BooleanPreference;
import preferences.StringPreference;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.MobileEventService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.CountryService;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourDialogMembersInjector implements MembersInjector<OnboardingTourDialog> {
  /**
   * Providers are kept instead of values, so each injectMembers call receives whatever each
   * provider's get returns at that moment.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;
  private final Provider<AnalyticsTracker> eventBusProvider;
  private final Provider<StringPreference> deviceIdProviderProvider;
  private final Provider<CountryService> sessionManagerProvider;
  private final Provider<FeatureFlagService> tourPreferencesProvider;
  private final Provider<RemoteConfigService> userSettingsProvider;
  private final Provider<BooleanPreference> appInfoProvider;
  private final Provider<MobileEventService> mobileEventServiceProvider;

  public TourDialogMembersInjector(Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AnalyticsTracker> eventBusProvider,
      Provider<StringPreference> deviceIdProviderProvider,
      Provider<CountryService> sessionManagerProvider,
      Provider<FeatureFlagService> tourPreferencesProvider,
      Provider<RemoteConfigService> userSettingsProvider,
      Provider<BooleanPreference> appInfoProvider,
      Provider<MobileEventService> mobileEventServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tourPreferencesProvider = tourPreferencesProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.appInfoProvider = appInfoProvider;
    this.mobileEventServiceProvider = mobileEventServiceProvider;
  }

  @Override
  public void injectMembers(OnboardingTourDialog instance) {
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectDeviceIdProvider(instance, deviceIdProviderProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectTourPreferences(instance, tourPreferencesProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
    injectMobileEventService(instance, mobileEventServiceProvider.get());
  }

  /**
   * Each static method stores exactly one value without checks, so a null is stored as it is.
   */
  public static void injectAuthenticationService(
      OnboardingTourDialog instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectEventBus(OnboardingTourDialog instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDeviceIdProvider(
      OnboardingTourDialog instance, StringPreference deviceIdProvider) {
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
