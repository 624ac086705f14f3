package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.DeviceTypeStore;

/**
 * Factory for the view model from ViewModelModule.provideSelectedMeterViewModel. Each get()
 * resolves the remote config, device type and unit formatter providers again and calls the module;
 * nothing is kept between calls.
 */
public final class ServiceViewModelFactory2 implements c_2<androidx.lifecycle.b0_2> {
  private final ViewModelModule module;

  private final f_2<RemoteConfigService> remoteConfigServiceProvider;

  private final f_2<DeviceTypeStore> deviceTypeProvider;

  private final f_2<GlucoseUnitFormatter> glucoseUnitFormatterProvider;

  public ServiceViewModelFactory2(ViewModelModule module,
      f_2<RemoteConfigService> remoteConfigServiceProvider,
      f_2<DeviceTypeStore> deviceTypeProvider,
      f_2<GlucoseUnitFormatter> glucoseUnitFormatterProvider) {
    this.module = module;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.deviceTypeProvider = deviceTypeProvider;
    this.glucoseUnitFormatterProvider = glucoseUnitFormatterProvider;
  }

  @Override
  public androidx.lifecycle.b0_2 get() {
    return proxyProvideSelectedMeterViewModel(module, remoteConfigServiceProvider.get(), deviceTypeProvider.get(), glucoseUnitFormatterProvider.get());
  }

  public static ServiceViewModelFactory2 create(ViewModelModule module,
      f_2<RemoteConfigService> remoteConfigServiceProvider,
      f_2<DeviceTypeStore> deviceTypeProvider,
      f_2<GlucoseUnitFormatter> glucoseUnitFormatterProvider) {
    return new ServiceViewModelFactory2(module, remoteConfigServiceProvider, deviceTypeProvider, glucoseUnitFormatterProvider);
  }

  public static androidx.lifecycle.b0_2 proxyProvideSelectedMeterViewModel(
      ViewModelModule instance, RemoteConfigService remoteConfigService,
      DeviceTypeStore deviceTypeStore, GlucoseUnitFormatter glucoseUnitFormatter) {
    return e_2.d(instance.provideSelectedMeterViewModel(remoteConfigService, deviceTypeStore, glucoseUnitFormatter));
  }
}
