/*
 * Assembles a GoalRepository by passing eight resolved dependencies, from the context to the
 * MeterSyncManager, to ServicesModule.provideSyncManager. The constructor only stores providers.
 * Nothing is resolved until get(), which calls each provider once per call in parameter order and
 * returns a fresh, null-checked module result. AnalyticsTracker, RemoteConfigService and
 * MeterSyncManager are themselves provided types, so a get() here also drives those bindings. The
 * static provide skips providers for callers that already hold the values.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import app.analytics.events.AnalyticsTracker;

/**
 * Produces GoalRepository via ServicesModule.provideSyncManager. It consumes both MeterSyncManager
 * and ReadingStore. MeterSyncManager is the type MeterSyncManagerFactory builds, so all thirteen
 * of that factory's inputs are resolved whenever this one is.
 */
public final class GoalRepositoryFactory implements Factory<GoalRepository> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  /**
   * Supplies a ReadingStore despite the field name; it is passed third to provideSyncManager, and
   * the static provide calls that argument baseEventSyncManager.
   */
  private final Provider<ReadingStore> meterSyncManager2Provider;

  /**
   * Boolean preference passed fourth; the static provide names this argument shouldRefreshGoals.
   */
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  /**
   * Executor passed fifth to provideSyncManager, named backgroundExecutor in the static provide.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<MeterSyncManager> meterSyncManagerProvider;

  /**
   * Only stores references and calls no provider, so building the factory cannot fail on a
   * dependency that is missing at runtime.
   */
  public GoalRepositoryFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ReadingStore> meterSyncManager2Provider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<MeterSyncManager> meterSyncManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.meterSyncManager2Provider = meterSyncManager2Provider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.meterSyncManagerProvider = meterSyncManagerProvider;
  }

  @Override
  public GoalRepository get() {
    // Providers are called left to right, from contextProvider through meterSyncManagerProvider,
    // and an exception from any one of them stops the rest. A null result from provideSyncManager
    // raises NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        module.provideSyncManager(
            contextProvider.get(),
            eventRepositoryProvider.get(),
            meterSyncManager2Provider.get(),
            booleanPreferenceProvider.get(),
            executorServiceProvider.get(),
            remoteConfigProvider.get(),
            analyticsProvider.get(),
            meterSyncManagerProvider.get()));
  }

  public static GoalRepositoryFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ReadingStore> meterSyncManager2Provider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<MeterSyncManager> meterSyncManagerProvider) {
    return new GoalRepositoryFactory(
        module,
        contextProvider,
        eventRepositoryProvider,
        meterSyncManager2Provider,
        booleanPreferenceProvider,
        executorServiceProvider,
        remoteConfigProvider,
        analyticsProvider,
        meterSyncManagerProvider);
  }

  /**
   * Static entry that skips the providers: the caller passes the eight values directly, in the
   * same order that get() resolves them.
   */
  public static GoalRepository provide(
      ServicesModule instance,
      Context context,
      EventRepository baseRepository,
      ReadingStore baseEventSyncManager,
      BooleanPreference shouldRefreshGoals,
      ExecutorService backgroundExecutor,
      RemoteConfigService remoteConfigService,
      AnalyticsTracker analyticsTracker,
      MeterSyncManager meterSyncManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSyncManager(
            context,
            baseRepository,
            baseEventSyncManager,
            shouldRefreshGoals,
            backgroundExecutor,
            remoteConfigService,
            analyticsTracker,
            meterSyncManager));
  }
}
