/*
 * Builds the ViewModel returned by ViewModelModule.provideCityViewModel, feeding it an
 * NhiSearchRepository pulled from a provider. get() resolves the repository and delegates to the
 * static provide, which makes the module call and rejects null.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.nhi.search.NhiSearchRepository;

public final class DashboardViewModelFactory implements Factory<ViewModel> {
    /**
     * Consulted on each get(), so which repository instance arrives depends on how this provider
     * is bound.
     */
    private final Provider<NhiSearchRepository> dashboardProvider;
    private final ViewModelModule viewModelModule;

    public DashboardViewModelFactory(ViewModelModule viewModelModule, Provider<NhiSearchRepository> dashboardProvider) {
        this.viewModelModule = viewModelModule;
        this.dashboardProvider = dashboardProvider;
    }

    public static DashboardViewModelFactory create(ViewModelModule viewModelModule, Provider<NhiSearchRepository> dashboardProvider) {
        return new DashboardViewModelFactory(viewModelModule, dashboardProvider);
    }

    public static ViewModel provide(ViewModelModule viewModelModule, NhiSearchRepository nhiSearchRepository) {
        // A null ViewModel from the module triggers a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(viewModelModule.provideCityViewModel(nhiSearchRepository));
    }

    @Override
    public ViewModel get() {
        return provide(this.viewModelModule, this.dashboardProvider.get());
    }
}
