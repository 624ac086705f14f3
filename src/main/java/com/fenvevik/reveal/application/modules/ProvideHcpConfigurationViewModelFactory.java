package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.HcpConfigurationService;

/**
 * Yields the ViewModel from module.provideHcpConfigurationViewModel. helperProvider supplies the
 * HcpConfigurationService and settingsProvider supplies the DeviceTypeStore.
 */
public final class ProvideHcpConfigurationViewModelFactory implements U5.Factory<ViewModel> {
  private final ViewModelModule module;

  private final U5.f_2<HcpConfigurationService> helperProvider;

  private final U5.f_2<prefs.DeviceTypeStore> settingsProvider;

  public ProvideHcpConfigurationViewModelFactory(ViewModelModule module,
      U5.f_2<HcpConfigurationService> helperProvider,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideHcpConfigurationViewModelFactory create(ViewModelModule module,
      U5.f_2<HcpConfigurationService> helperProvider,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider) {
    return new ProvideHcpConfigurationViewModelFactory(module, helperProvider, settingsProvider);
  }

  public static ViewModel provideInstance(ViewModelModule module, HcpConfigurationService helper,
      prefs.DeviceTypeStore settings) {
    return U5.Preconditions.d(module.provideHcpConfigurationViewModel(helper, settings));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, helperProvider.get(), settingsProvider.get());
  }
}
