/*
 * Builds a RemoteConfigService by resolving a context, a Jackson ObjectMapper, the
 * FeatureFlagService and a boolean preference and passing them to ServicesModule.provideApiClient.
 * The factory keeps only providers. The module runs anew on every get(), and its result is checked
 * for null before it is returned. The static provide makes the same call with values that are
 * already resolved.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Produces RemoteConfigService through provideApiClient. MeterSyncManagerFactory, UpdateUserProfileServiceFactory,
 * GoalRepositoryFactory and AnalyticsTrackerFactory all take RemoteConfigService, so an exception here
 * propagates through each of their get() calls.
 */
public final class RemoteConfigServiceFactory implements Factory<RemoteConfigService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  /**
   * Boolean preference passed last to provideApiClient; the static provide names this argument
   * forceFeatureFlag.
   */
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  public RemoteConfigServiceFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public RemoteConfigService get() {
    // Providers are asked in parameter order, so if the FeatureFlagService provider throws, the
    // boolean preference is never fetched. A null from provideApiClient becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideApiClient(
            contextProvider.get(),
            objectMapperProvider.get(),
            featureFlagServiceProvider.get(),
            booleanPreferenceProvider.get()));
  }

  public static RemoteConfigServiceFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new RemoteConfigServiceFactory(
        module,
        contextProvider,
        objectMapperProvider,
        featureFlagServiceProvider,
        booleanPreferenceProvider);
  }

  /**
   * Same null-checked call as get(), with the four inputs supplied directly by the caller.
   */
  public static RemoteConfigService provide(
      ServicesModule instance,
      Context context,
      ObjectMapper objectMapper,
      FeatureFlagService featureFlagService,
      BooleanPreference forceFeatureFlag) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideApiClient(context, objectMapper, featureFlagService, forceFeatureFlag));
  }
}
