/*
 * Fills four DeviceSetupFragment fields from Dagger providers. injectMembers reads each provider
 * once and passes the value to the static setter for that type, which assigns it directly. A
 * setter called on its own sets just that one field.
 */
package com.fenvevik.reveal.fragments;

import preferences.StringPreference;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

/**
 * Writes DeviceSetupFragment fields directly under their own names, which differ from the
 * parameter names. Those fields must stay visible from this package.
 */
public final class DeviceSetupFragmentMembersInjector implements MembersInjector<DeviceSetupFragment> {
  private final Provider<GlucoseUnitFormatter> readingServiceProvider;
  private final Provider<RemoteConfigService> userRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<StringPreference> loggerProvider;

  public DeviceSetupFragmentMembersInjector(Provider<GlucoseUnitFormatter> readingServiceProvider,
      Provider<RemoteConfigService> userRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<StringPreference> loggerProvider) {
    this.readingServiceProvider = readingServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(DeviceSetupFragment instance) {
    // The setters run in this order, each with a fresh get(); whether that returns a new or a
    // shared instance depends on the provider's binding, and a throw leaves the fields after it
    // unset.
    injectReadingService(instance, readingServiceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Mapping by type: GlucoseUnitFormatter to userSettings, RemoteConfigService to profileService,
   * AnalyticsTracker to tracker2 and StringPreference to deviceRepository.
   */
  public static void injectReadingService(
      DeviceSetupFragment instance, GlucoseUnitFormatter readingService) {
    instance.userSettings = readingService;
  }

  public static void injectUserRepository(
      DeviceSetupFragment instance, RemoteConfigService userRepository) {
    instance.profileService = userRepository;
  }

  public static void injectAnalytics(DeviceSetupFragment instance, AnalyticsTracker analytics) {
    instance.tracker2 = analytics;
  }

  /**
   * The StringPreference named logger is stored in deviceRepository.
   */
  public static void injectLogger(DeviceSetupFragment instance, StringPreference logger) {
    instance.deviceRepository = logger;
  }
}
