package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import app.analytics.events.AnalyticsTracker;

/**
 * analyticsService is the only field this injector sets.
 */
public final class PairingHelpInjector implements MembersInjector<PairingHelpBottomSheetFragment> {
  public static void injectAnalytics(PairingHelpBottomSheetFragment instance,
      AnalyticsTracker analytics) {
    instance.analyticsService = analytics;
  }

}
