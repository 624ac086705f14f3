/*
 * Dagger factory that yields a ViewModel by calling
 * ViewModelModule.provideClinicRegistrationViewModel. It holds the module and seven providers. On
 * each get() it pulls a value from every provider and passes them to the static proxy, which calls
 * the module and rejects a null result. This class caches nothing, so the module runs again on
 * every get().
 */
package com.fenvevik.reveal.application.modules;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.ClinicService;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.GuardianUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.BooleanPreference;

public final class ClinicViewModelFactory implements Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BirthDateResolver> birthDateResolverProvider;

  private final Provider<ClinicService> clinicServiceProvider;

  private final Provider<GuardianUserService> provideGuardianUserServiceProvider;

  private final Provider<GuardianLoginService> guardianLoginServiceProvider;

  /**
   * This provider and canadaMjsModelProvider have the same type and are told apart only by
   * position. Swapping them in the constructor or in create would compile but pass each preference
   * to the wrong parameter.
   */
  private final Provider<BooleanPreference> usMjsModelProvider;

  private final Provider<BooleanPreference> canadaMjsModelProvider;

  public ClinicViewModelFactory(ViewModelModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BirthDateResolver> birthDateResolverProvider,
      Provider<ClinicService> clinicServiceProvider,
      Provider<GuardianUserService> provideGuardianUserServiceProvider,
      Provider<GuardianLoginService> guardianLoginServiceProvider,
      Provider<BooleanPreference> usMjsModelProvider,
      Provider<BooleanPreference> canadaMjsModelProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.birthDateResolverProvider = birthDateResolverProvider;
    this.clinicServiceProvider = clinicServiceProvider;
    this.provideGuardianUserServiceProvider = provideGuardianUserServiceProvider;
    this.guardianLoginServiceProvider = guardianLoginServiceProvider;
    this.usMjsModelProvider = usMjsModelProvider;
    this.canadaMjsModelProvider = canadaMjsModelProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // The providers are queried left to right in argument order. If any of them throws, the module
    // method is never reached.
    return proxyProvideClinicRegistrationViewModel(module, analyticsTrackerProvider.get(), birthDateResolverProvider.get(), clinicServiceProvider.get(), provideGuardianUserServiceProvider.get(), guardianLoginServiceProvider.get(), usMjsModelProvider.get(), canadaMjsModelProvider.get());
  }

  /**
   * Only wraps the constructor. It adds no caching or scoping of its own.
   */
  public static ClinicViewModelFactory create(ViewModelModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BirthDateResolver> birthDateResolverProvider,
      Provider<ClinicService> clinicServiceProvider,
      Provider<GuardianUserService> provideGuardianUserServiceProvider,
      Provider<GuardianLoginService> guardianLoginServiceProvider,
      Provider<BooleanPreference> usMjsModelProvider,
      Provider<BooleanPreference> canadaMjsModelProvider) {
    return new ClinicViewModelFactory(module, analyticsTrackerProvider, birthDateResolverProvider, clinicServiceProvider, provideGuardianUserServiceProvider, guardianLoginServiceProvider, usMjsModelProvider, canadaMjsModelProvider);
  }

  /**
   * Static so that code already holding resolved values can build the ViewModel without going
   * through providers.
   */
  public static androidx.lifecycle.ViewModel proxyProvideClinicRegistrationViewModel(
      ViewModelModule instance, AnalyticsTracker analytics,
      BirthDateResolver birthDateResolver,
      ClinicService clinicService,
      GuardianUserService guardianUserService,
      GuardianLoginService guardianLoginService,
      BooleanPreference usMJSModel,
      BooleanPreference canadaMJSModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideClinicRegistrationViewModel(analytics, birthDateResolver, clinicService, guardianUserService, guardianLoginService, usMJSModel, canadaMJSModel));
  }
}
