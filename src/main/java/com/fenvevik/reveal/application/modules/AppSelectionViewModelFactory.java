/*
 * Supplies a ViewModel by passing an Application and a RemoteConfigService to
 * ViewModelModule.provideApplicationViewModel. get() resolves both providers, then hands them with
 * the module to the static provideViewModel, which rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.RemoteConfigService;

public final class AppSelectionViewModelFactory implements Factory<ViewModel> {
    private final ViewModelModule module;
    private final Provider<Application> application;
    private final Provider<RemoteConfigService> repository;

    public AppSelectionViewModelFactory(ViewModelModule module, Provider<Application> application, Provider<RemoteConfigService> repository) {
        this.module = module;
        this.application = application;
        this.repository = repository;
    }

    public static AppSelectionViewModelFactory create(ViewModelModule module, Provider<Application> application, Provider<RemoteConfigService> repository) {
        return new AppSelectionViewModelFactory(module, application, repository);
    }

    /**
     * Static so that callers already holding the inputs can skip the providers.
     * Preconditions.checkNotNull throws NullPointerException if the module returns null, so this
     * method never returns null.
     */
    public static ViewModel provideViewModel(ViewModelModule module, Application application, RemoteConfigService repository) {
        return Preconditions.checkNotNull(module.provideApplicationViewModel(application, repository));
    }

    @Override
    public ViewModel get() {
        return provideViewModel(module, application.get(), repository.get());
    }
}
