/*
 * Gives a PossibleCausesDialog its tracker field through Dagger's MembersInjector contract.
 * injectMembers takes a tracker from the provider on each call, and the static injectTracker
 * writes it into the package-visible field.
 */
package com.fenvevik.reveal.dialogs.possiblecauses;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PossibleCausesDialogMembersInjector implements MembersInjector<PossibleCausesDialog> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public PossibleCausesDialogMembersInjector(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(PossibleCausesDialog instance) {
    injectTracker(instance, trackerProvider.get());
  }


  public static void injectTracker(PossibleCausesDialog instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
