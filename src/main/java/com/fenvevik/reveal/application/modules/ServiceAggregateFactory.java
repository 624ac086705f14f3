package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.clinicdata.DeviceDataSource;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.MeterSyncManager2;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingListLoader;

import java.util.concurrent.ExecutorService;

import preferences.DeviceTypeStore;
import preferences.LongPreference;
import settings.AppPreferences;

/**
 * Assembles the EventRepository from thirteen dependencies through
 * ServicesModule.provideProfileService. Each get() call asks every provider once, in parameter
 * order, and keeps nothing between calls.
 */
public final class ServiceAggregateFactory implements U5.c_2<EventRepository> {
  private final ServicesModule module;

  private final U5.f_2<Context> contextProvider;

  /**
   * deviceTypeStoreProvider and userPreferencesProvider share the DeviceTypeStore type. Swapping
   * them still compiles, so keep them in this order.
   */
  private final U5.f_2<DeviceTypeStore> deviceTypeStoreProvider;

  /**
   * dataStoreProvider, dataStoreAltProvider and settingsProvider all carry LongPreference, so the
   * compiler cannot catch two of them being swapped. Only their position tells them apart.
   */
  private final U5.f_2<LongPreference> dataStoreProvider;

  private final U5.f_2<GlucoseUnitFormatter> sessionStoreProvider;

  private final U5.f_2<ReadingListLoader> healthStoreProvider;

  private final U5.f_2<AppPreferences> schedulerProvider;

  private final U5.f_2<ExecutorService> executorProvider;

  private final U5.f_2<MeterSyncManager2> notificationProvider;

  private final U5.f_2<ReadingDataSource> cacheProvider;

  private final U5.f_2<LongPreference> dataStoreAltProvider;

  private final U5.f_2<LongPreference> settingsProvider;

  private final U5.f_2<DeviceTypeStore> userPreferencesProvider;

  private final U5.f_2<DeviceDataSource> databaseProvider;

  public ServiceAggregateFactory(ServicesModule module, U5.f_2<Context> contextProvider,
      U5.f_2<DeviceTypeStore> deviceTypeStoreProvider,
      U5.f_2<LongPreference> dataStoreProvider,
      U5.f_2<GlucoseUnitFormatter> sessionStoreProvider,
      U5.f_2<ReadingListLoader> healthStoreProvider, U5.f_2<AppPreferences> schedulerProvider,
      U5.f_2<ExecutorService> executorProvider,
      U5.f_2<MeterSyncManager2> notificationProvider,
      U5.f_2<ReadingDataSource> cacheProvider, U5.f_2<LongPreference> dataStoreAltProvider,
      U5.f_2<LongPreference> settingsProvider,
      U5.f_2<DeviceTypeStore> userPreferencesProvider,
      U5.f_2<DeviceDataSource> databaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.healthStoreProvider = healthStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
    this.notificationProvider = notificationProvider;
    this.cacheProvider = cacheProvider;
    this.dataStoreAltProvider = dataStoreAltProvider;
    this.settingsProvider = settingsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventRepository get() {
    // Arguments are evaluated left to right, so a provider that throws stops the later ones from
    // being asked, and no EventRepository is built.
    return proxyProvide(module, contextProvider.get(), deviceTypeStoreProvider.get(), dataStoreProvider.get(), sessionStoreProvider.get(), healthStoreProvider.get(), schedulerProvider.get(), executorProvider.get(), notificationProvider.get(), cacheProvider.get(), dataStoreAltProvider.get(), settingsProvider.get(), userPreferencesProvider.get(), databaseProvider.get());
  }

  public static ServiceAggregateFactory create(ServicesModule module,
      U5.f_2<Context> contextProvider, U5.f_2<DeviceTypeStore> deviceTypeStoreProvider,
      U5.f_2<LongPreference> dataStoreProvider,
      U5.f_2<GlucoseUnitFormatter> sessionStoreProvider,
      U5.f_2<ReadingListLoader> healthStoreProvider, U5.f_2<AppPreferences> schedulerProvider,
      U5.f_2<ExecutorService> executorProvider,
      U5.f_2<MeterSyncManager2> notificationProvider,
      U5.f_2<ReadingDataSource> cacheProvider, U5.f_2<LongPreference> dataStoreAltProvider,
      U5.f_2<LongPreference> settingsProvider,
      U5.f_2<DeviceTypeStore> userPreferencesProvider,
      U5.f_2<DeviceDataSource> databaseProvider) {
    return new ServiceAggregateFactory(module, contextProvider, deviceTypeStoreProvider, dataStoreProvider, sessionStoreProvider, healthStoreProvider, schedulerProvider, executorProvider, notificationProvider, cacheProvider, dataStoreAltProvider, settingsProvider, userPreferencesProvider, databaseProvider);
  }

  /**
   * Parameter order mirrors provideProfileService one to one. When that method gains or reorders a
   * parameter, the constructor, create, get and this method must all change together.
   */
  public static EventRepository proxyProvide(ServicesModule instance, Context context,
      DeviceTypeStore deviceTypeStore, LongPreference dataStore,
      GlucoseUnitFormatter sessionStore, ReadingListLoader healthStore, AppPreferences scheduler,
      ExecutorService executor, MeterSyncManager2 notification, ReadingDataSource cache,
      LongPreference dataStoreAlt, LongPreference settings, DeviceTypeStore userPreferences,
      DeviceDataSource database) {
    return U5.e_2.d(instance.provideProfileService(context, deviceTypeStore, dataStore, sessionStore, healthStore, scheduler, executor, notification, cache, dataStoreAlt, settings, userPreferences, database));
  }
}
