/*
 * Builds an AnalyticsTracker by handing a context, a boolean preference, a string preference and
 * the RemoteConfigService to ServicesModule.provideDataStore. Each get() resolves all four inputs
 * from their providers and asks the module for a new result. This class keeps no cache, so any
 * reuse of one tracker comes from the component's scoping. The static create wires providers in.
 * The static provide takes values that are already resolved and applies the same null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import preferences.StringPreference;
import app.analytics.events.AnalyticsTracker;

/**
 * Produces AnalyticsTracker through ServicesModule.provideDataStore. MeterSyncManagerFactory and
 * GoalRepositoryFactory both take an AnalyticsTracker, so this factory's inputs, including
 * RemoteConfigService, are resolved for both.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  /**
   * Module whose provideDataStore does the actual construction; every get() call goes through this
   * one instance.
   */
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  /**
   * Boolean preference passed second to provideDataStore; the static provide names this argument
   * shouldTrackCount.
   */
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  private final Provider<StringPreference> deviceTypeStoreProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  public AnalyticsTrackerFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<StringPreference> deviceTypeStoreProvider,
      Provider<RemoteConfigService> remoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Arguments are resolved left to right, context first, so if one provider throws, the later
    // ones are never asked. A null from provideDataStore makes checkNotNullFromProvides throw
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(
        module.provideDataStore(
            contextProvider.get(),
            booleanPreferenceProvider.get(),
            deviceTypeStoreProvider.get(),
            remoteConfigProvider.get()));
  }

  public static AnalyticsTrackerFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<StringPreference> deviceTypeStoreProvider,
      Provider<RemoteConfigService> remoteConfigProvider) {
    return new AnalyticsTrackerFactory(
        module,
        contextProvider,
        booleanPreferenceProvider,
        deviceTypeStoreProvider,
        remoteConfigProvider);
  }

  /**
   * Same call as get(), for callers that already hold the four values, so no providers are
   * consulted.
   */
  public static AnalyticsTracker provide(
      ServicesModule instance,
      Context context,
      BooleanPreference shouldTrackCount,
      StringPreference deviceTypeStore,
      RemoteConfigService remoteConfigService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDataStore(
            context, shouldTrackCount, deviceTypeStore, remoteConfigService));
  }
}
