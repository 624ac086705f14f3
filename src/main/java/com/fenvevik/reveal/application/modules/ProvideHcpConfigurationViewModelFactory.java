/*
 * Supplies a ViewModel from ViewModelModule, resolving its two inputs from providers each time get
 * runs and refusing a null result.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.HcpConfigurationService;

/**
 * Yields the ViewModel from module.provideHcpConfigurationViewModel. helperProvider supplies the
 * HcpConfigurationService and settingsProvider supplies the StringPreference.
 */
public final class ProvideHcpConfigurationViewModelFactory implements dagger.internal.Factory<ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<HcpConfigurationService> helperProvider;

  private final dagger.internal.Provider<preferences.StringPreference> settingsProvider;

  /**
   * Only stores the module and both providers; neither provider is called here.
   */
  public ProvideHcpConfigurationViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<HcpConfigurationService> helperProvider,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideHcpConfigurationViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<HcpConfigurationService> helperProvider,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider) {
    return new ProvideHcpConfigurationViewModelFactory(module, helperProvider, settingsProvider);
  }

  public static ViewModel provideInstance(ViewModelModule module, HcpConfigurationService helper,
      preferences.StringPreference settings) {
    // checkNotNullFromProvides passes a non-null module result through and throws
    // NullPointerException on null, so get either returns a ViewModel or throws.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHcpConfigurationViewModel(helper, settings));
  }

  @Override
  public ViewModel get() {
    // helperProvider is queried before settingsProvider, and every call reaches the module again,
    // so nothing here keeps an earlier ViewModel.
    return provideInstance(module, helperProvider.get(), settingsProvider.get());
  }
}
