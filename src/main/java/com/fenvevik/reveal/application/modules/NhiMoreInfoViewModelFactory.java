/*
 * Supplies a ViewModel from ViewModelModule.provideNhiMoreInfoViewModel, given an AnalyticsTracker
 * and an NHIMoreInfoNeededService. get() resolves both providers and passes the values through the
 * static provideViewModel, which null-checks the module's result.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService;

public final class NhiMoreInfoViewModelFactory implements Factory<ViewModel> {
    private final ViewModelModule module;
    /**
     * Holds the AnalyticsTracker provider under the name owner; its value is the first argument to
     * the module.
     */
    private final Provider<AnalyticsTracker> owner;
    private final Provider<NHIMoreInfoNeededService> nhiMoreInfoService;

    public NhiMoreInfoViewModelFactory(ViewModelModule module, Provider<AnalyticsTracker> owner,
                                       Provider<NHIMoreInfoNeededService> nhiMoreInfoService) {
        this.module = module;
        this.owner = owner;
        this.nhiMoreInfoService = nhiMoreInfoService;
    }

    public static NhiMoreInfoViewModelFactory create(ViewModelModule module, Provider<AnalyticsTracker> owner,
                                                     Provider<NHIMoreInfoNeededService> nhiMoreInfoService) {
        return new NhiMoreInfoViewModelFactory(module, owner, nhiMoreInfoService);
    }

    /**
     * Returns the module's ViewModel unchanged, or throws NullPointerException if the module
     * returns null. The declared return type is the base ViewModel class.
     */
    public static ViewModel provideViewModel(ViewModelModule module, AnalyticsTracker owner, NHIMoreInfoNeededService nhiMoreInfoService) {
        return Preconditions.checkNotNull(module.provideNhiMoreInfoViewModel(owner, nhiMoreInfoService));
    }

    @Override
    public ViewModel get() {
        // Each provider is asked once: the tracker first, then the service.
        return provideViewModel(module, owner.get(), nhiMoreInfoService.get());
    }
}
