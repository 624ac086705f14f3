/*
 * Adapts ViewModelModule to Dagger's Factory interface for ViewModel. get() resolves an
 * AnalyticsTracker from clockProvider and passes it to the static provideInstance. That method
 * calls provideAnalyticsViewModel and rejects a null return.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;

/**
 * Yields the ViewModel from module.provideAnalyticsViewModel. clockProvider supplies the
 * AnalyticsTracker it takes.
 */
public final class LoginDecisionViewModelFactory implements dagger.internal.Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Resolved on every get(), so each ViewModel receives whatever tracker the provider returns at
   * that time.
   */
  private final dagger.internal.Provider<AnalyticsTracker> clockProvider;

  public LoginDecisionViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<AnalyticsTracker> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static LoginDecisionViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<AnalyticsTracker> clockProvider) {
    return new LoginDecisionViewModelFactory(module, clockProvider);
  }

  /**
   * A null from provideAnalyticsViewModel throws NullPointerException here instead of reaching the
   * consumer.
   */
  public static ViewModel provideInstance(ViewModelModule module, AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsViewModel(clock));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, clockProvider.get());
  }
}
