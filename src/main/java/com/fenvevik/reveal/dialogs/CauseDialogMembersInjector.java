package com.fenvevik.reveal.dialogs;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

public final class CauseDialogMembersInjector implements MembersInjector<YearOfDiagnosisDialog> {


    /**
     * Writes the tracker straight into the package-visible field; it takes no null check and
     * overwrites any value already set.
     */
    public static void injectAnalyticsService(YearOfDiagnosisDialog instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
