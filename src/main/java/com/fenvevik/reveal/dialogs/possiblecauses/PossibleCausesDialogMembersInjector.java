package com.fenvevik.reveal.dialogs.possiblecauses;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

public final class PossibleCausesDialogMembersInjector implements MembersInjector<PossibleCausesDialog> {

  /**
   * Writes the tracker straight into the package-visible field with no null check.
   */
  public static void injectTracker(PossibleCausesDialog instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
