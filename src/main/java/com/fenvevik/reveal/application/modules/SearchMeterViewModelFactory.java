/*
 * Builds a ViewModel through ViewModelModule.provideOneTouchDeviceViewModel from an Application, a
 * OneTouchDeviceManager and an AnalyticsTracker, each drawn from its own provider. get() resolves
 * all three and delegates to the static proxyProvide, which callers holding the values can also
 * use directly. A null result is rejected.
 */
package com.fenvevik.reveal.application.modules;

import android.app.Application;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;

public final class SearchMeterViewModelFactory implements dagger.internal.Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<Application> applicationProvider;

  private final dagger.internal.Provider<OneTouchDeviceManager> deviceManagerProvider;

  /**
   * Supplies the AnalyticsTracker that is passed third to the module.
   */
  private final dagger.internal.Provider<AnalyticsTracker> deviceSessionProvider;

  public SearchMeterViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<Application> applicationProvider,
      dagger.internal.Provider<OneTouchDeviceManager> deviceManagerProvider,
      dagger.internal.Provider<AnalyticsTracker> deviceSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceSessionProvider = deviceSessionProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // Providers are queried left to right, Application first and AnalyticsTracker last; a provider
    // that throws prevents the later ones from running.
    return proxyProvide(module, applicationProvider.get(), deviceManagerProvider.get(), deviceSessionProvider.get());
  }

  public static SearchMeterViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<Application> applicationProvider,
      dagger.internal.Provider<OneTouchDeviceManager> deviceManagerProvider,
      dagger.internal.Provider<AnalyticsTracker> deviceSessionProvider) {
    return new SearchMeterViewModelFactory(module, applicationProvider, deviceManagerProvider, deviceSessionProvider);
  }

  public static androidx.lifecycle.ViewModel proxyProvide(ViewModelModule instance, Application application,
      OneTouchDeviceManager deviceManager, AnalyticsTracker deviceSession) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOneTouchDeviceViewModel(application, deviceManager, deviceSession));
  }
}
