/*
 * Builds a ViewModel from a GuardianUserService, a GuardianLoginService, a CountryServiceImpl and
 * two BooleanPreference values taken from providers. get() resolves all five and passes them to
 * the static provideGuardianViewModel, which forwards them in order and rejects a null result. The
 * two BooleanPreference providers share a type, so only their order in the constructor decides
 * which value lands in which module parameter.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.GuardianUserService;

/**
 * Supplies the ViewModel from ViewModelModule.provideGuardianLoginViewModel, built from user and login
 * services, a CountryServiceImpl and two BooleanPreference values.
 */
public final class GuardianViewModelFactory implements dagger.internal.Factory<ViewModel> {
  private final ViewModelModule viewModelModule;

  private final dagger.internal.Provider<GuardianUserService> guardianUserService;

  private final dagger.internal.Provider<GuardianLoginService> guardianLoginService;

  private final dagger.internal.Provider<CountryServiceImpl> sessionService;

  /**
   * cacheA and cacheB are both BooleanPreference providers, and the module tells them apart only
   * by position, with cacheA first.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheA;

  private final dagger.internal.Provider<preferences.BooleanPreference> cacheB;

  public GuardianViewModelFactory(ViewModelModule viewModelModule,
      dagger.internal.Provider<GuardianUserService> guardianUserService,
      dagger.internal.Provider<GuardianLoginService> guardianLoginService,
      dagger.internal.Provider<CountryServiceImpl> sessionService, dagger.internal.Provider<preferences.BooleanPreference> cacheA,
      dagger.internal.Provider<preferences.BooleanPreference> cacheB) {
    // Providers are kept unresolved until get() is called.
    this.viewModelModule = viewModelModule;
    this.guardianUserService = guardianUserService;
    this.guardianLoginService = guardianLoginService;
    this.sessionService = sessionService;
    this.cacheA = cacheA;
    this.cacheB = cacheB;
  }

  public static GuardianViewModelFactory create(ViewModelModule viewModelModule,
      dagger.internal.Provider<GuardianUserService> guardianUserService,
      dagger.internal.Provider<GuardianLoginService> guardianLoginService,
      dagger.internal.Provider<CountryServiceImpl> sessionService, dagger.internal.Provider<preferences.BooleanPreference> cacheA,
      dagger.internal.Provider<preferences.BooleanPreference> cacheB) {
    // Passes the same arguments to the constructor in the same order.
    return new GuardianViewModelFactory(viewModelModule, guardianUserService, guardianLoginService, sessionService,
        cacheA, cacheB);
  }

  public static ViewModel provideGuardianViewModel(ViewModelModule viewModelModule,
      GuardianUserService guardianUserService, GuardianLoginService guardianLoginService,
      CountryServiceImpl sessionService, preferences.BooleanPreference cacheA,
      preferences.BooleanPreference cacheB) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(viewModelModule.provideGuardianLoginViewModel(guardianUserService, guardianLoginService, sessionService, cacheA, cacheB));
  }

  @Override
  public ViewModel get() {
    // Each call resolves all five providers again before building.
    return provideGuardianViewModel(viewModelModule, guardianUserService.get(), guardianLoginService.get(), sessionService.get(), cacheA.get(), cacheB.get());
  }
}
