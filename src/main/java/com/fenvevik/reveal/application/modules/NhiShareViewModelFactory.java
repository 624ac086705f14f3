/*
 * Supplies a ViewModel built by ViewModelModule.provideNhiShareDataViewModel from four values: an
 * AnalyticsTracker, an NHIShareDataWithCareTeamService, an AuthenticationService and an
 * UpdateNHIAttributesService. get() resolves the four stored providers and forwards the values
 * through the static provideViewModel, which calls the module and rejects a null result. The
 * factory keeps no state besides the module and providers given to the constructor.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;

public final class NhiShareViewModelFactory implements Factory<ViewModel> {
    private final ViewModelModule module;
    /**
     * Holds the AnalyticsTracker provider under the name owner; its value is the module's first
     * argument.
     */
    private final Provider<AnalyticsTracker> owner;
    private final Provider<NHIShareDataWithCareTeamService> shareDataService;
    private final Provider<AuthenticationService> authenticationService;
    private final Provider<UpdateNHIAttributesService> updateAttributesService;

    /**
     * The four provider types all differ, so the compiler catches any argument in the wrong
     * position here, in create and in provideViewModel.
     */
    public NhiShareViewModelFactory(ViewModelModule module, Provider<AnalyticsTracker> owner,
                                    Provider<NHIShareDataWithCareTeamService> shareDataService,
                                    Provider<AuthenticationService> authenticationService,
                                    Provider<UpdateNHIAttributesService> updateAttributesService) {
        this.module = module;
        this.owner = owner;
        this.shareDataService = shareDataService;
        this.authenticationService = authenticationService;
        this.updateAttributesService = updateAttributesService;
    }

    public static NhiShareViewModelFactory create(ViewModelModule module, Provider<AnalyticsTracker> owner,
                                                  Provider<NHIShareDataWithCareTeamService> shareDataService,
                                                  Provider<AuthenticationService> authenticationService,
                                                  Provider<UpdateNHIAttributesService> updateAttributesService) {
        return new NhiShareViewModelFactory(module, owner, shareDataService, authenticationService, updateAttributesService);
    }

    /**
     * Callers already holding the four values can call this without a factory. The result is typed
     * as the base ViewModel.
     */
    public static ViewModel provideViewModel(ViewModelModule module, AnalyticsTracker owner, NHIShareDataWithCareTeamService shareDataService,
                                             AuthenticationService authenticationService, UpdateNHIAttributesService updateAttributesService) {
        return Preconditions.checkNotNull(module.provideNhiShareDataViewModel(owner, shareDataService,
                authenticationService, updateAttributesService));
    }

    @Override
    public ViewModel get() {
        // One get() per provider, left to right: tracker, share-data service, authentication
        // service, attribute-update service.
        return provideViewModel(module, owner.get(), shareDataService.get(), authenticationService.get(), updateAttributesService.get());
    }
}
