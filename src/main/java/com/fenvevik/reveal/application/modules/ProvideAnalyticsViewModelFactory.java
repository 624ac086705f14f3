package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;

/**
 * Yields the ViewModel from module.provideAnalyticsViewModel. clockProvider supplies the
 * AnalyticsTracker it takes.
 */
public final class ProvideAnalyticsViewModelFactory implements dagger.internal.Factory<ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<AnalyticsTracker> clockProvider;

  public ProvideAnalyticsViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static ProvideAnalyticsViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<AnalyticsTracker> clockProvider) {
    return new ProvideAnalyticsViewModelFactory(module, clockProvider);
  }

  public static ViewModel provideInstance(ViewModelModule module, AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsViewModel(clock));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, clockProvider.get());
  }
}
