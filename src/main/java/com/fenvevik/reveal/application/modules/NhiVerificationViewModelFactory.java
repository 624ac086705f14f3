/*
 * Supplies a ViewModel from ViewModelModule.provideNhiVerificationViewModel, given an
 * AnalyticsTracker, an AuthenticationService, an NHINumberVerifiedService and a GetNHIService.
 * Each get() resolves those four providers and sends the values through the static
 * provideViewModel. That method is the single place where the module is called and its result
 * checked for null. Only the constructor arguments are kept as state.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService;

public final class NhiVerificationViewModelFactory implements Factory<ViewModel> {
    private final ViewModelModule module;
    /**
     * Holds the AnalyticsTracker provider under the name owner; its value reaches the module
     * first.
     */
    private final Provider<AnalyticsTracker> owner;
    private final Provider<AuthenticationService> authenticationService;
    private final Provider<NHINumberVerifiedService> nhiNumberVerifiedService;
    private final Provider<GetNHIService> getNhiService;

    /**
     * Order is tracker, authentication service, number-verified service, get service. create,
     * provideViewModel and the module call follow the same order, and because the types are
     * distinct a swap is a compile error.
     */
    public NhiVerificationViewModelFactory(ViewModelModule module, Provider<AnalyticsTracker> owner,
                                           Provider<AuthenticationService> authenticationService,
                                           Provider<NHINumberVerifiedService> nhiNumberVerifiedService,
                                           Provider<GetNHIService> getNhiService) {
        this.module = module;
        this.owner = owner;
        this.authenticationService = authenticationService;
        this.nhiNumberVerifiedService = nhiNumberVerifiedService;
        this.getNhiService = getNhiService;
    }

    public static NhiVerificationViewModelFactory create(ViewModelModule module, Provider<AnalyticsTracker> owner,
                                                         Provider<AuthenticationService> authenticationService,
                                                         Provider<NHINumberVerifiedService> nhiNumberVerifiedService,
                                                         Provider<GetNHIService> getNhiService) {
        return new NhiVerificationViewModelFactory(module, owner, authenticationService, nhiNumberVerifiedService, getNhiService);
    }

    public static ViewModel provideViewModel(ViewModelModule module, AnalyticsTracker owner,
                                             AuthenticationService authenticationService,
                                             NHINumberVerifiedService nhiNumberVerifiedService, GetNHIService getNhiService) {
        // Preconditions.checkNotNull throws NullPointerException on a null ViewModel from the
        // module and otherwise returns it unchanged.
        return Preconditions.checkNotNull(module.provideNhiVerificationViewModel(owner, authenticationService,
                nhiNumberVerifiedService, getNhiService));
    }

    @Override
    public ViewModel get() {
        // Each provider is asked once per call, in the order of the arguments.
        return provideViewModel(module, owner.get(), authenticationService.get(), nhiNumberVerifiedService.get(), getNhiService.get());
    }
}
