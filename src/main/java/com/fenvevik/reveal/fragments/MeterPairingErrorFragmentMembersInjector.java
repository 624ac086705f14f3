/*
 * Supplies MeterPairingErrorFragment with an AnalyticsTracker and a RemoteConfigService. The
 * constructor stores one provider for each, and injectMembers passes each provider's value to a
 * static setter that assigns the fragment field.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

/**
 * Injects MeterPairingErrorFragment. The tracker goes into analyticsService and the
 * RemoteConfigService into localizationService. The providers are queried on every injectMembers
 * call.
 */
public final class MeterPairingErrorFragmentMembersInjector implements MembersInjector<MeterPairingErrorFragment> {
  /**
   * injectMembers is declared before the fields it reads, which Java allows; the constructor sets
   * those fields before any call can reach this method.
   */
  @Override
  public void injectMembers(MeterPairingErrorFragment instance) {
    injectTracker(instance, trackerProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<RemoteConfigService> profileServiceProvider;

  public MeterPairingErrorFragmentMembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<RemoteConfigService> profileServiceProvider) {
    this.trackerProvider = trackerProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  public static void injectTracker(
      MeterPairingErrorFragment instance, AnalyticsTracker tracker) {
    instance.mAnalyticsService = tracker;
  }

  public static void injectProfileService(
      MeterPairingErrorFragment instance, RemoteConfigService profileService) {
    // The value named profileService lands in mLocalizationService.
    instance.mLocalizationService = profileService;
  }
}
