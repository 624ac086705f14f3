package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.DiabetesTherapyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.DeviceTypeStore;

/**
 * Produces DiabetesTherapyStore from provideProfileService. Its only input is a DeviceTypeStore,
 * the type RatingDialogAppVersionFactory builds.
 */
public final class ProfileRepositoryFactory
    implements Factory<DiabetesTherapyStore> {
  private final AppModule module;

  private final Provider<DeviceTypeStore> deviceTypeStoreProvider;

  public ProfileRepositoryFactory(
      AppModule module, Provider<DeviceTypeStore> deviceTypeStoreProvider) {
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
      AppModule module, Provider<DeviceTypeStore> deviceTypeStoreProvider) {
    return new ProfileRepositoryFactory(module, deviceTypeStoreProvider);
  }

  public static DiabetesTherapyStore provide(
      AppModule instance, DeviceTypeStore deviceTypeStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileService(deviceTypeStore));
  }
}
