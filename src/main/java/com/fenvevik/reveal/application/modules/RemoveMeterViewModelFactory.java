/*
 * Supplies a ViewModel by passing the MeterSyncManager from its provider, with the held
 * ViewModelModule, to provideDeviceViewModel through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.MeterSyncManager;

public final class RemoveMeterViewModelFactory implements dagger.internal.Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<MeterSyncManager> serviceProvider;

  public RemoveMeterViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<MeterSyncManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // Asks the provider each time, so every get() makes a fresh module call.
    return proxyProvide(module, serviceProvider.get());
  }

  public static RemoveMeterViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<MeterSyncManager> serviceProvider) {
    return new RemoveMeterViewModelFactory(module, serviceProvider);
  }

  public static androidx.lifecycle.ViewModel proxyProvide(ViewModelModule instance, MeterSyncManager service) {
    // Returns the base ViewModel type; a null result from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceViewModel(service));
  }
}
