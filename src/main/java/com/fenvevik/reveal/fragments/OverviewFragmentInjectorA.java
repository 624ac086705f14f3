package com.fenvevik.reveal.fragments;

import preferences.DeviceTypeStore;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import app.analytics.events.AnalyticsTracker;

/**
 * Writes DeviceSetupFragment fields directly under their own names, which differ from the
 * parameter names. Those fields must stay visible from this package.
 */
public final class OverviewFragmentInjectorA implements MembersInjector<DeviceSetupFragment> {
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

  public static void injectLogger(DeviceSetupFragment instance, DeviceTypeStore logger) {
    instance.deviceRepository = logger;
  }
}
