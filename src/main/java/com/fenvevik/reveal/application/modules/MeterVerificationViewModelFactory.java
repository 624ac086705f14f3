/*
 * Builds an androidx ViewModel by passing a RemoteConfigService, a StringPreference and a
 * GlucoseUnitFormatter to ViewModelModule.provideSelectedMeterViewModel. get() resolves the three
 * providers and delegates to the static proxyProvideSelectedMeterViewModel. Callers that already
 * hold the three values can use that static method directly.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.StringPreference;

/**
 * Factory for the view model from ViewModelModule.provideSelectedMeterViewModel. Each get()
 * resolves the remote config, device type and unit formatter providers again and calls the module;
 * nothing is kept between calls.
 */
public final class MeterVerificationViewModelFactory implements Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  /**
   * Yields the StringPreference that reaches the module as deviceTypeStore, its second argument.
   */
  private final Provider<StringPreference> deviceTypeProvider;

  private final Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider;

  public MeterVerificationViewModelFactory(ViewModelModule module,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<StringPreference> deviceTypeProvider,
      Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider) {
    this.module = module;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.deviceTypeProvider = deviceTypeProvider;
    this.glucoseUnitFormatterProvider = glucoseUnitFormatterProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // Providers resolve left to right, remote config first. If one throws, the providers after it
    // are not called and the module is not reached.
    return proxyProvideSelectedMeterViewModel(module, remoteConfigServiceProvider.get(), deviceTypeProvider.get(), glucoseUnitFormatterProvider.get());
  }

  public static MeterVerificationViewModelFactory create(ViewModelModule module,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<StringPreference> deviceTypeProvider,
      Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider) {
    return new MeterVerificationViewModelFactory(module, remoteConfigServiceProvider, deviceTypeProvider, glucoseUnitFormatterProvider);
  }

  public static androidx.lifecycle.ViewModel proxyProvideSelectedMeterViewModel(
      ViewModelModule instance, RemoteConfigService remoteConfigService,
      StringPreference deviceTypeStore, GlucoseUnitFormatter glucoseUnitFormatter) {
    // checkNotNullFromProvides turns a null ViewModel into a NullPointerException, so neither this
    // method nor get() returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedMeterViewModel(remoteConfigService, deviceTypeStore, glucoseUnitFormatter));
  }
}
