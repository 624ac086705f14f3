/*
 * Builds the ViewModel that ViewModelModule.provideGuardianSettingsViewModel returns, in the form
 * Dagger asks for. The constructor and create only store the module and four providers, so nothing
 * is resolved until get() runs. get() pulls one value from each provider and passes them with the
 * module to provideProxy. provideProxy calls the module and rejects a null result. Every get()
 * repeats the whole sequence, so any reuse of instances depends on the providers themselves.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.GuardianUserService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

import app.analytics.events.AnalyticsTracker;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DalraNiaViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Supplies the AnalyticsTracker, which goes to the module as its first argument;
   * userServiceProvider below supplies the SymbolResources, which goes third.
   */
  private final Provider<AnalyticsTracker> sessionProvider;

  private final Provider<RemoteConfigService> serviceProvider;

  private final Provider<SymbolResources> userServiceProvider;

  private final Provider<GuardianUserService> guardianUserServiceProvider;

  public DalraNiaViewModelFactory(ViewModelModule module, Provider<AnalyticsTracker> sessionProvider,
      Provider<RemoteConfigService> serviceProvider,
      Provider<SymbolResources> userServiceProvider,
      Provider<GuardianUserService> guardianUserServiceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
    this.userServiceProvider = userServiceProvider;
    this.guardianUserServiceProvider = guardianUserServiceProvider;
  }

  public static DalraNiaViewModelFactory create(ViewModelModule module,
      Provider<AnalyticsTracker> sessionProvider, Provider<RemoteConfigService> serviceProvider,
      Provider<SymbolResources> userServiceProvider,
      Provider<GuardianUserService> guardianUserServiceProvider) {
    return new DalraNiaViewModelFactory(module, sessionProvider, serviceProvider, userServiceProvider, guardianUserServiceProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the ViewModel without a factory
   * instance. Preconditions.checkNotNullFromProvides throws NullPointerException if the module
   * returns null, so a caller gets either a ViewModel or an exception.
   */
  public static ViewModel provideProxy(ViewModelModule instance, AnalyticsTracker session,
      RemoteConfigService service, SymbolResources userService,
      GuardianUserService guardianUserService) {
    return Preconditions.checkNotNullFromProvides(instance.provideGuardianSettingsViewModel(session, service, userService, guardianUserService));
  }

  @Override
  public ViewModel get() {
    // Each call queries the four providers left to right, in the parameter order of
    // provideGuardianSettingsViewModel.
    return provideProxy(module, sessionProvider.get(), serviceProvider.get(), userServiceProvider.get(), guardianUserServiceProvider.get());
  }
}
