package com.fenvevik.reveal.application.modules;

import android.app.Application;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;

/**
 * Builds a view model through ViewModelModule.provideOneTouchDeviceViewModel from an Application,
 * a OneTouchDeviceManager and an AnalyticsTracker. The field named deviceSessionProvider holds the
 * AnalyticsTracker provider.
 */
public final class ApplicationViewModelFactory2 implements U5.c_2<androidx.lifecycle.b0_2> {
  private final ViewModelModule module;

  private final U5.f_2<Application> applicationProvider;

  private final U5.f_2<OneTouchDeviceManager> deviceManagerProvider;

  private final U5.f_2<AnalyticsTracker> deviceSessionProvider;

  public ApplicationViewModelFactory2(ViewModelModule module,
      U5.f_2<Application> applicationProvider,
      U5.f_2<OneTouchDeviceManager> deviceManagerProvider,
      U5.f_2<AnalyticsTracker> deviceSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceSessionProvider = deviceSessionProvider;
  }

  @Override
  public androidx.lifecycle.b0_2 get() {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // application, device manager, tracker.
    return proxyProvide(module, applicationProvider.get(), deviceManagerProvider.get(), deviceSessionProvider.get());
  }

  public static ApplicationViewModelFactory2 create(ViewModelModule module,
      U5.f_2<Application> applicationProvider,
      U5.f_2<OneTouchDeviceManager> deviceManagerProvider,
      U5.f_2<AnalyticsTracker> deviceSessionProvider) {
    return new ApplicationViewModelFactory2(module, applicationProvider, deviceManagerProvider, deviceSessionProvider);
  }

  public static androidx.lifecycle.b0_2 proxyProvide(ViewModelModule instance, Application application,
      OneTouchDeviceManager deviceManager, AnalyticsTracker deviceSession) {
    // Argument order must match provideOneTouchDeviceViewModel's parameters.
    return U5.e_2.d(instance.provideOneTouchDeviceViewModel(application, deviceManager, deviceSession));
  }
}
