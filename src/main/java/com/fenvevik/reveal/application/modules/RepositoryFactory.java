package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.RemoteConfigService;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import prefs.BooleanPreference;
import prefs.DeviceTypeStore;
import app.analytics.events.AnalyticsTracker;

/**
 * Produces AnalyticsTracker through ServicesModule.provideDataStore. CoreServiceFactory and
 * DataSyncFactory both take an AnalyticsTracker, so this factory's inputs, including
 * RemoteConfigService, are resolved for both.
 */
public final class RepositoryFactory implements Factory<AnalyticsTracker> {
  private final ServicesModule module;

  private final Provider2<Context> contextProvider;

  /**
   * In provide this value is named shouldTrackCount. The wiring must supply that particular
   * BooleanPreference, because several bindings share the type.
   */
  private final Provider2<BooleanPreference> booleanPreferenceProvider;

  private final Provider2<DeviceTypeStore> deviceTypeStoreProvider;

  private final Provider2<RemoteConfigService> remoteConfigProvider;

  public RepositoryFactory(
      ServicesModule module,
      Provider2<Context> contextProvider,
      Provider2<BooleanPreference> booleanPreferenceProvider,
      Provider2<DeviceTypeStore> deviceTypeStoreProvider,
      Provider2<RemoteConfigService> remoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Resolves context, flag, device store and remote config, in that order, on every call.
    return Preconditions.checkNotNullFromProvides(
        module.provideDataStore(
            contextProvider.get(),
            booleanPreferenceProvider.get(),
            deviceTypeStoreProvider.get(),
            remoteConfigProvider.get()));
  }

  public static RepositoryFactory create(
      ServicesModule module,
      Provider2<Context> contextProvider,
      Provider2<BooleanPreference> booleanPreferenceProvider,
      Provider2<DeviceTypeStore> deviceTypeStoreProvider,
      Provider2<RemoteConfigService> remoteConfigProvider) {
    return new RepositoryFactory(
        module,
        contextProvider,
        booleanPreferenceProvider,
        deviceTypeStoreProvider,
        remoteConfigProvider);
  }

  public static AnalyticsTracker provide(
      ServicesModule instance,
      Context context,
      BooleanPreference shouldTrackCount,
      DeviceTypeStore deviceTypeStore,
      RemoteConfigService remoteConfigService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDataStore(
            context, shouldTrackCount, deviceTypeStore, remoteConfigService));
  }
}
