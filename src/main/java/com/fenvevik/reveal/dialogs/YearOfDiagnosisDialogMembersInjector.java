/*
 * Gives a YearOfDiagnosisDialog its analyticsService field through Dagger's MembersInjector
 * contract. injectMembers takes a tracker from the provider and passes it to the static helper,
 * which writes the field directly, so that field must be visible from this package.
 */
package com.fenvevik.reveal.dialogs;

import app.analytics.events.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearOfDiagnosisDialogMembersInjector implements MembersInjector<YearOfDiagnosisDialog> {
    private final Provider<AnalyticsTracker> analyticsServiceProvider;

    public YearOfDiagnosisDialogMembersInjector(Provider<AnalyticsTracker> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(YearOfDiagnosisDialog instance) {
        // The provider is asked again on every injection; whether this yields a shared tracker
        // depends on its binding.
        injectAnalyticsService(instance, analyticsServiceProvider.get());
    }



    public static void injectAnalyticsService(YearOfDiagnosisDialog instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
