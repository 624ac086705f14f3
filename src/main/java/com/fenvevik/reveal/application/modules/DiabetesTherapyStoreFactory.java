package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.DiabetesTherapyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Produces DiabetesTherapyStore from provideProfileService. Its only input is a StringPreference,
 * the type RatingDialogAppVersionFactory builds.
 */
public final class DiabetesTherapyStoreFactory
    implements Factory<DiabetesTherapyStore> {
  private final AppModule module;

  private final Provider<StringPreference> deviceTypeStoreProvider;

  public DiabetesTherapyStoreFactory(
      AppModule module, Provider<StringPreference> deviceTypeStoreProvider) {
    this.module = module;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
  }

  @Override
  public DiabetesTherapyStore get() {
    // The StringPreference is fetched anew on each call, and the result is not kept.
    return Preconditions.checkNotNullFromProvides(
        module.provideProfileService(deviceTypeStoreProvider.get()));
  }

  public static DiabetesTherapyStoreFactory create(
      AppModule module, Provider<StringPreference> deviceTypeStoreProvider) {
    return new DiabetesTherapyStoreFactory(module, deviceTypeStoreProvider);
  }

  public static DiabetesTherapyStore provide(
      AppModule instance, StringPreference deviceTypeStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileService(deviceTypeStore));
  }
}
