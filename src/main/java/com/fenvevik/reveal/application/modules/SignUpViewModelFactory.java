/*
 * Supplies a ViewModel by giving the AnalyticsTracker from its provider, along with the held
 * ViewModelModule, to provideReportViewModel through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import app.analytics.events.AnalyticsTracker;

public final class SignUpViewModelFactory implements dagger.internal.Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<AnalyticsTracker> deviceSessionProvider;

  public SignUpViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<AnalyticsTracker> deviceSessionProvider) {
    this.module = module;
    this.deviceSessionProvider = deviceSessionProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // The tracker provider is queried on each call, so every get() reaches the module again.
    return proxyProvide(module, deviceSessionProvider.get());
  }

  public static SignUpViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<AnalyticsTracker> deviceSessionProvider) {
    return new SignUpViewModelFactory(module, deviceSessionProvider);
  }

  public static androidx.lifecycle.ViewModel proxyProvide(ViewModelModule instance,
      AnalyticsTracker deviceSession) {
    // A null view model from the module makes checkNotNullFromProvides throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReportViewModel(deviceSession));
  }
}
