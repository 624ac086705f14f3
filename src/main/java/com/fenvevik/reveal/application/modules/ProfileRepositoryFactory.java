package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.DiabetesTherapyStore;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import prefs.DeviceTypeStore;

/**
 * Produces DiabetesTherapyStore from provideProfileService. Its only input is a DeviceTypeStore,
 * the type SessionStoreFactory4 builds.
 */
public final class ProfileRepositoryFactory
    implements Factory<DiabetesTherapyStore> {
  private final AppModule module;

  private final Provider2<DeviceTypeStore> deviceTypeStoreProvider;

  public ProfileRepositoryFactory(
      AppModule module, Provider2<DeviceTypeStore> deviceTypeStoreProvider) {
    this.module = module;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
  }

  @Override
  public DiabetesTherapyStore get() {
    // The DeviceTypeStore is fetched anew on each call, and the result is not kept.
    return Preconditions.checkNotNullFromProvides(
        module.provideProfileService(deviceTypeStoreProvider.get()));
  }

  public static ProfileRepositoryFactory create(
      AppModule module, Provider2<DeviceTypeStore> deviceTypeStoreProvider) {
    return new ProfileRepositoryFactory(module, deviceTypeStoreProvider);
  }

  public static DiabetesTherapyStore provide(
      AppModule instance, DeviceTypeStore deviceTypeStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileService(deviceTypeStore));
  }
}
