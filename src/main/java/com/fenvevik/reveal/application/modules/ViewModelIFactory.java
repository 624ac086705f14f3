/*
 * Supplies the ViewModel that ViewModelModule.provideLocalizedViewModel builds from a
 * RemoteConfigService and an AnalyticsTracker. The constructor and create only store the module
 * and two providers. get() resolves both providers, service first, and passes them through
 * provideProxy, which rejects a null result with NullPointerException. Each get() repeats the
 * module call.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.RemoteConfigService;

import app.analytics.events.AnalyticsTracker;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Unlike DalraNiaViewModelFactory, RemoteConfigService comes before AnalyticsTracker here, matching
 * provideLocalizedViewModel's parameter order.
 */
public final class ViewModelIFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  private final Provider<RemoteConfigService> serviceProvider;

  /**
   * Supplies the AnalyticsTracker, which goes to the module as the second argument.
   */
  private final Provider<AnalyticsTracker> sessionProvider;

  public ViewModelIFactory(ViewModelModule module, Provider<RemoteConfigService> serviceProvider,
      Provider<AnalyticsTracker> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ViewModelIFactory create(ViewModelModule module,
      Provider<RemoteConfigService> serviceProvider,
      Provider<AnalyticsTracker> sessionProvider) {
    return new ViewModelIFactory(module, serviceProvider, sessionProvider);
  }

  /**
   * Lets a caller that already holds both dependencies skip the providers; instance must be
   * non-null because the module method is called on it.
   */
  public static ViewModel provideProxy(ViewModelModule instance, RemoteConfigService service,
      AnalyticsTracker session) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalizedViewModel(service, session));
  }

  @Override
  public ViewModel get() {
    return provideProxy(module, serviceProvider.get(), sessionProvider.get());
  }
}
