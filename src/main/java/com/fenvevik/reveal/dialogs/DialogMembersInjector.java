package com.fenvevik.reveal.dialogs;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Dagger helper that assigns the analytics tracker straight into the dialog's field.
 */
public final class DialogMembersInjector implements MembersInjector<MonthOfDiagnosisDialog> {

    public static void injectAnalytics(MonthOfDiagnosisDialog instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

}
