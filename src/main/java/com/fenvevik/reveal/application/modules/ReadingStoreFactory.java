/*
 * Builds a ReadingStore from a Context, an ExecutorService, a GlucoseUnitFormatter, a
 * StringPreference, a DeviceDataSource and a CrashReporter, each read from its own provider when
 * get() is called. get() gathers these and hands them with the module to the static
 * provideService, which delegates to ServicesModule.provideDataCoordinator and rejects a null
 * result. The static create and the constructor are interchangeable, and neither touches the
 * providers, so no dependency is resolved until get().
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingStore;

import java.util.concurrent.ExecutorService;

import app.clinicdata.DeviceDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;
import app.syncerrors.CrashReporter;

public final class ReadingStoreFactory implements Factory<ReadingStore> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  /**
   * The executor comes from the graph like any other dependency; this factory neither creates it
   * nor shuts it down.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<GlucoseUnitFormatter> serviceProvider;

  private final Provider<StringPreference> settingsProvider;

  private final Provider<DeviceDataSource> timerProvider;

  private final Provider<CrashReporter> configProvider;

  public ReadingStoreFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider,
      Provider<GlucoseUnitFormatter> serviceProvider,
      Provider<StringPreference> settingsProvider,
      Provider<DeviceDataSource> timerProvider,
      Provider<CrashReporter> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.timerProvider = timerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ReadingStore get() {
    // Providers are queried left to right as written; an exception from any one stops the rest
    // from being asked and propagates to the caller.
    return provideService(
        module,
        contextProvider.get(),
        executorProvider.get(),
        serviceProvider.get(),
        settingsProvider.get(),
        timerProvider.get(),
        configProvider.get());
  }

  public static ReadingStoreFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider,
      Provider<GlucoseUnitFormatter> serviceProvider,
      Provider<StringPreference> settingsProvider,
      Provider<DeviceDataSource> timerProvider,
      Provider<CrashReporter> configProvider) {
    return new ReadingStoreFactory(
        module,
        contextProvider,
        executorProvider,
        serviceProvider,
        settingsProvider,
        timerProvider,
        configProvider);
  }

  public static ReadingStore provideService(
      ServicesModule instance,
      Context context,
      ExecutorService executor,
      GlucoseUnitFormatter service,
      StringPreference settings,
      DeviceDataSource timer,
      CrashReporter config) {
    // The six values are forwarded in the same order, and checkNotNullFromProvides throws
    // NullPointerException if provideDataCoordinator returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDataCoordinator(
            context, executor, service, settings, timer, config));
  }
}
