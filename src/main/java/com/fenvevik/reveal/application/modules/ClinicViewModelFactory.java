package com.fenvevik.reveal.application.modules;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.ClinicService;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.GuardianUserService;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.BooleanPreference;

/**
 * Factory for the view model from ViewModelModule.provideClinicRegistrationViewModel. Each get()
 * resolves all seven providers and calls the module again; this class caches nothing.
 */
public final class ClinicViewModelFactory implements c_2<androidx.lifecycle.b0_2> {
  private final ViewModelModule module;

  private final f_2<AnalyticsTracker> analyticsTrackerProvider;

  private final f_2<BirthDateResolver> birthDateResolverProvider;

  private final f_2<ClinicService> clinicServiceProvider;

  private final f_2<GuardianUserService> provideGuardianUserServiceProvider;

  private final f_2<GuardianLoginService> guardianLoginServiceProvider;

  private final f_2<BooleanPreference> usMjsModelProvider;

  private final f_2<BooleanPreference> canadaMjsModelProvider;

  public ClinicViewModelFactory(ViewModelModule module,
      f_2<AnalyticsTracker> analyticsTrackerProvider,
      f_2<BirthDateResolver> birthDateResolverProvider,
      f_2<ClinicService> clinicServiceProvider,
      f_2<GuardianUserService> provideGuardianUserServiceProvider,
      f_2<GuardianLoginService> guardianLoginServiceProvider,
      f_2<BooleanPreference> usMjsModelProvider,
      f_2<BooleanPreference> canadaMjsModelProvider) {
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
  public androidx.lifecycle.b0_2 get() {
    // usMjsModelProvider and canadaMjsModelProvider are both BooleanPreference and come last, in
    // that order. Swapping them still compiles, so their order must keep matching
    // provideClinicRegistrationViewModel.
    return proxyProvideClinicRegistrationViewModel(module, analyticsTrackerProvider.get(), birthDateResolverProvider.get(), clinicServiceProvider.get(), provideGuardianUserServiceProvider.get(), guardianLoginServiceProvider.get(), usMjsModelProvider.get(), canadaMjsModelProvider.get());
  }

  public static ClinicViewModelFactory create(ViewModelModule module,
      f_2<AnalyticsTracker> analyticsTrackerProvider,
      f_2<BirthDateResolver> birthDateResolverProvider,
      f_2<ClinicService> clinicServiceProvider,
      f_2<GuardianUserService> provideGuardianUserServiceProvider,
      f_2<GuardianLoginService> guardianLoginServiceProvider,
      f_2<BooleanPreference> usMjsModelProvider,
      f_2<BooleanPreference> canadaMjsModelProvider) {
    return new ClinicViewModelFactory(module, analyticsTrackerProvider, birthDateResolverProvider, clinicServiceProvider, provideGuardianUserServiceProvider, guardianLoginServiceProvider, usMjsModelProvider, canadaMjsModelProvider);
  }

  public static androidx.lifecycle.b0_2 proxyProvideClinicRegistrationViewModel(
      ViewModelModule instance, AnalyticsTracker analytics,
      BirthDateResolver birthDateResolver,
      ClinicService clinicService,
      GuardianUserService guardianUserService,
      GuardianLoginService guardianLoginService,
      BooleanPreference usMJSModel,
      BooleanPreference canadaMJSModel) {
    return e_2.d(instance.provideClinicRegistrationViewModel(analytics, birthDateResolver, clinicService, guardianUserService, guardianLoginService, usMJSModel, canadaMJSModel));
  }
}
