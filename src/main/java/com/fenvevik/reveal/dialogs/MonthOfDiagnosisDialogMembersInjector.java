/*
 * Holds one provider. Each injectMembers call takes a fresh value from it and passes it to the
 * static setter.
 */
package com.fenvevik.reveal.dialogs;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger helper that assigns the analytics tracker straight into the dialog's field.
 */
public final class MonthOfDiagnosisDialogMembersInjector implements MembersInjector<MonthOfDiagnosisDialog> {
    private final Provider<AnalyticsTracker> analyticsServiceProvider;

    public MonthOfDiagnosisDialogMembersInjector(Provider<AnalyticsTracker> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(MonthOfDiagnosisDialog instance) {
        injectAnalytics(instance, analyticsServiceProvider.get());
    }


    /**
     * Overwrites mAnalyticsService with no null check; being static, it can be called without an
     * injector instance.
     */
    public static void injectAnalytics(MonthOfDiagnosisDialog instance, AnalyticsTracker analyticsService) {
        instance.mAnalyticsService = analyticsService;
    }

}
