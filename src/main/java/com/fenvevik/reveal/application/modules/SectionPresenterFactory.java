/*
 * Supplies a ViewModel from ViewModelModule.provideTrackingViewModel, given only an
 * AnalyticsTracker. get() resolves the tracker and passes it through the static provideViewModel,
 * which null-checks the result.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SectionPresenterFactory implements Factory<ViewModel> {
    private final ViewModelModule module;
    /**
     * Holds the AnalyticsTracker provider under the name owner.
     */
    private final Provider<AnalyticsTracker> owner;

    public SectionPresenterFactory(ViewModelModule module, Provider<AnalyticsTracker> owner) {
        this.module = module;
        this.owner = owner;
    }

    public static SectionPresenterFactory create(ViewModelModule module, Provider<AnalyticsTracker> owner) {
        return new SectionPresenterFactory(module, owner);
    }

    /**
     * Throws NullPointerException if the module returns null. The result is typed as the base
     * ViewModel.
     */
    public static ViewModel provideViewModel(ViewModelModule module, AnalyticsTracker owner) {
        return Preconditions.checkNotNull(module.provideTrackingViewModel(owner));
    }

    @Override
    public ViewModel get() {
        return provideViewModel(module, owner.get());
    }
}
