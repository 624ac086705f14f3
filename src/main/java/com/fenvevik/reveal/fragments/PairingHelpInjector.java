/*
 * Fills the single analytics dependency of a PairingHelpBottomSheetFragment, asking the provider
 * for a value on each injectMembers call.
 */
package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

public final class PairingHelpInjector implements MembersInjector<PairingHelpBottomSheetFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public PairingHelpInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(PairingHelpBottomSheetFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(PairingHelpBottomSheetFragment instance,
      AnalyticsTracker analytics) {
    // Writes the fragment's analyticsService field, which differs in name from the parameter.
    instance.analyticsService = analytics;
  }

}
