/*
 * Creates the ViewModel from ViewModelModule.provideActivateCoachingViewModel, passing it a
 * CoachingActivator obtained through the held provider. get() resolves that dependency and calls
 * the static provide, which null-checks the module's result.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;
import coaching.CoachingActivator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DetailViewModelFactory implements Factory<ViewModel> {
    /**
     * Not resolved in the constructor; each get() asks this provider again.
     */
    private final Provider<CoachingActivator> detailProvider;
    private final ViewModelModule viewModelModule;

    public DetailViewModelFactory(ViewModelModule viewModelModule, Provider<CoachingActivator> detailProvider) {
        this.viewModelModule = viewModelModule;
        this.detailProvider = detailProvider;
    }

    public static DetailViewModelFactory create(ViewModelModule viewModelModule, Provider<CoachingActivator> detailProvider) {
        return new DetailViewModelFactory(viewModelModule, detailProvider);
    }

    public static ViewModel provide(ViewModelModule viewModelModule, CoachingActivator coachingActivator) {
        return Preconditions.checkNotNullFromProvides(viewModelModule.provideActivateCoachingViewModel(coachingActivator));
    }

    @Override
    public ViewModel get() {
        // Every call runs the module method anew; nothing is cached.
        return provide(this.viewModelModule, this.detailProvider.get());
    }
}
