/*
 * Supplies the ViewModel from ViewModelModule.provideInitialViewModel, which takes no
 * dependencies, so get() simply delegates to the static provide with the stored module.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenViewModelFactory implements Factory<ViewModel> {
    private final ViewModelModule viewModelModule;

    public ScreenViewModelFactory(ViewModelModule viewModelModule) {
        this.viewModelModule = viewModelModule;
    }

    public static ScreenViewModelFactory create(ViewModelModule viewModelModule) {
        return new ScreenViewModelFactory(viewModelModule);
    }

    public static ViewModel provide(ViewModelModule viewModelModule) {
        // A null module result causes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(viewModelModule.provideInitialViewModel());
    }

    @Override
    public ViewModel get() {
        // No caching; every call runs the module method.
        return provide(this.viewModelModule);
    }
}
