package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.GuardianUserService;

/**
 * Supplies the ViewModel from ViewModelModule.provideGuardianViewModel, built from user and login
 * services, a CountryServiceImpl and two BooleanPreference values.
 */
public final class GuardianViewModelFactory implements di.Factory<ViewModel> {
  private final ViewModelModule viewModelModule;

  private final di.Provider2<GuardianUserService> guardianUserService;

  private final di.Provider2<GuardianLoginService> guardianLoginService;

  private final di.Provider2<CountryServiceImpl> sessionService;

  /**
   * cacheA and cacheB share a type, so their order in the constructor, in create and in the module
   * call must stay the same.
   */
  private final di.Provider2<preferences.BooleanPreference> cacheA;

  private final di.Provider2<preferences.BooleanPreference> cacheB;

  public GuardianViewModelFactory(ViewModelModule viewModelModule,
      di.Provider2<GuardianUserService> guardianUserService,
      di.Provider2<GuardianLoginService> guardianLoginService,
      di.Provider2<CountryServiceImpl> sessionService, di.Provider2<preferences.BooleanPreference> cacheA,
      di.Provider2<preferences.BooleanPreference> cacheB) {
    this.viewModelModule = viewModelModule;
    this.guardianUserService = guardianUserService;
    this.guardianLoginService = guardianLoginService;
    this.sessionService = sessionService;
    this.cacheA = cacheA;
    this.cacheB = cacheB;
  }

  public static GuardianViewModelFactory create(ViewModelModule viewModelModule,
      di.Provider2<GuardianUserService> guardianUserService,
      di.Provider2<GuardianLoginService> guardianLoginService,
      di.Provider2<CountryServiceImpl> sessionService, di.Provider2<preferences.BooleanPreference> cacheA,
      di.Provider2<preferences.BooleanPreference> cacheB) {
    return new GuardianViewModelFactory(viewModelModule, guardianUserService, guardianLoginService, sessionService,
        cacheA, cacheB);
  }

  public static ViewModel provideGuardianViewModel(ViewModelModule viewModelModule,
      GuardianUserService guardianUserService, GuardianLoginService guardianLoginService,
      CountryServiceImpl sessionService, preferences.BooleanPreference cacheA,
      preferences.BooleanPreference cacheB) {
    return di.Preconditions.checkNotNull(viewModelModule.provideGuardianViewModel(guardianUserService, guardianLoginService, sessionService, cacheA, cacheB));
  }

  @Override
  public ViewModel get() {
    return provideGuardianViewModel(viewModelModule, guardianUserService.get(), guardianLoginService.get(), sessionService.get(), cacheA.get(), cacheB.get());
  }
}
