/*
 * Builds an EventRepository by calling ServicesModule.provideProfileService with thirteen resolved
 * inputs. The constructor and create only store the module and the providers. get() resolves them
 * and hands the values to the static proxyProvide, which calls the module and rejects a null
 * result. Several inputs share a type, so the compiler checks only the types, not which provider
 * fills which slot; positions must be kept in step by hand.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.clinicdata.DeviceDataSource;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingListLoader;

import java.util.concurrent.ExecutorService;

import preferences.StringPreference;
import preferences.LongPreference;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * Assembles the EventRepository from thirteen dependencies through
 * ServicesModule.provideProfileService. Each get() call asks every provider once, in parameter
 * order, and keeps nothing between calls.
 */
public final class EventRepositoryFactory implements dagger.internal.Factory<EventRepository> {
  /**
   * The module whose provideProfileService does the construction; this factory adds no logic
   * around that call.
   */
  private final ServicesModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * deviceTypeStoreProvider and userPreferencesProvider share the StringPreference type. Swapping
   * them still compiles, so keep them in this order.
   */
  private final dagger.internal.Provider<StringPreference> deviceTypeStoreProvider;

  /**
   * dataStoreProvider, dataStoreAltProvider and settingsProvider all carry LongPreference, so the
   * compiler cannot catch two of them being swapped. Only their position tells them apart.
   */
  private final dagger.internal.Provider<LongPreference> dataStoreProvider;

  /**
   * Typed GlucoseUnitFormatter; the binding that fills it is chosen by this type, whatever the
   * field is called. It is the fourth module argument.
   */
  private final dagger.internal.Provider<GlucoseUnitFormatter> sessionStoreProvider;

  /**
   * Typed ReadingListLoader and passed as the fifth module argument; wiring follows the type, not
   * the name.
   */
  private final dagger.internal.Provider<ReadingListLoader> healthStoreProvider;

  private final dagger.internal.Provider<DefaultDeferredManager> schedulerProvider;

  private final dagger.internal.Provider<ExecutorService> executorProvider;

  private final dagger.internal.Provider<ReadingStore> notificationProvider;

  private final dagger.internal.Provider<ReadingDataSource> cacheProvider;

  /**
   * Second of the three LongPreference providers; it fills the tenth module argument, right after
   * cacheProvider.
   */
  private final dagger.internal.Provider<LongPreference> dataStoreAltProvider;

  /**
   * Third LongPreference provider and eleventh argument, directly after dataStoreAltProvider.
   * These two adjacent same-typed slots are the easiest pair to swap unnoticed.
   */
  private final dagger.internal.Provider<LongPreference> settingsProvider;

  /**
   * Second StringPreference provider, filling the twelfth argument; deviceTypeStoreProvider fills
   * the second.
   */
  private final dagger.internal.Provider<StringPreference> userPreferencesProvider;

  private final dagger.internal.Provider<DeviceDataSource> databaseProvider;

  /**
   * Takes providers, not values, so nothing is resolved at construction. A failing dependency
   * shows up only on the first get().
   */
  public EventRepositoryFactory(ServicesModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<StringPreference> deviceTypeStoreProvider,
      dagger.internal.Provider<LongPreference> dataStoreProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> sessionStoreProvider,
      dagger.internal.Provider<ReadingListLoader> healthStoreProvider, dagger.internal.Provider<DefaultDeferredManager> schedulerProvider,
      dagger.internal.Provider<ExecutorService> executorProvider,
      dagger.internal.Provider<ReadingStore> notificationProvider,
      dagger.internal.Provider<ReadingDataSource> cacheProvider, dagger.internal.Provider<LongPreference> dataStoreAltProvider,
      dagger.internal.Provider<LongPreference> settingsProvider,
      dagger.internal.Provider<StringPreference> userPreferencesProvider,
      dagger.internal.Provider<DeviceDataSource> databaseProvider) {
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

  /**
   * Static alias for the constructor, taking the same fourteen arguments (module plus thirteen
   * providers) in the same order.
   */
  public static EventRepositoryFactory create(ServicesModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<StringPreference> deviceTypeStoreProvider,
      dagger.internal.Provider<LongPreference> dataStoreProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> sessionStoreProvider,
      dagger.internal.Provider<ReadingListLoader> healthStoreProvider, dagger.internal.Provider<DefaultDeferredManager> schedulerProvider,
      dagger.internal.Provider<ExecutorService> executorProvider,
      dagger.internal.Provider<ReadingStore> notificationProvider,
      dagger.internal.Provider<ReadingDataSource> cacheProvider, dagger.internal.Provider<LongPreference> dataStoreAltProvider,
      dagger.internal.Provider<LongPreference> settingsProvider,
      dagger.internal.Provider<StringPreference> userPreferencesProvider,
      dagger.internal.Provider<DeviceDataSource> databaseProvider) {
    return new EventRepositoryFactory(module, contextProvider, deviceTypeStoreProvider, dataStoreProvider, sessionStoreProvider, healthStoreProvider, schedulerProvider, executorProvider, notificationProvider, cacheProvider, dataStoreAltProvider, settingsProvider, userPreferencesProvider, databaseProvider);
  }

  /**
   * Parameter order mirrors provideProfileService one to one. When that method gains or reorders a
   * parameter, the constructor, create, get and this method must all change together.
   */
  public static EventRepository proxyProvide(ServicesModule instance, Context context,
      StringPreference deviceTypeStore, LongPreference dataStore,
      GlucoseUnitFormatter sessionStore, ReadingListLoader healthStore, DefaultDeferredManager scheduler,
      ExecutorService executor, ReadingStore notification, ReadingDataSource cache,
      LongPreference dataStoreAlt, LongPreference settings, StringPreference userPreferences,
      DeviceDataSource database) {
    // checkNotNullFromProvides throws NullPointerException if provideProfileService returns null,
    // so callers of get() never receive null from this factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfileService(context, deviceTypeStore, dataStore, sessionStore, healthStore, scheduler, executor, notification, cache, dataStoreAlt, settings, userPreferences, database));
  }
}
