package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;

/**
 * Yields the ViewModel from module.provideAnalyticsViewModel. clockProvider supplies the
 * AnalyticsTracker it takes.
 */
public final class ProvideAnalyticsViewModelFactory implements U5.Factory<ViewModel> {
  private final ViewModelModule module;

  private final U5.f_2<AnalyticsTracker> clockProvider;

  public ProvideAnalyticsViewModelFactory(ViewModelModule module,
      U5.f_2<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static ProvideAnalyticsViewModelFactory create(ViewModelModule module,
      U5.f_2<AnalyticsTracker> clockProvider) {
    return new ProvideAnalyticsViewModelFactory(module, clockProvider);
  }

  public static ViewModel provideInstance(ViewModelModule module, AnalyticsTracker clock) {
    return U5.Preconditions.d(module.provideAnalyticsViewModel(clock));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, clockProvider.get());
  }
}
