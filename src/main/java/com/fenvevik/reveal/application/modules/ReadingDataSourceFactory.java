/*
 * Assembles a ReadingDataSource by resolving four providers and passing their values to
 * ServicesModule.provideFileService. get() resolves them fresh on each call and delegates to the
 * static provideInstance, which holds the single module call and the null check. create() merely
 * wraps the constructor. Nothing is cached, so each get() returns whatever the module produces for
 * that call.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingDataSource;

import java.util.concurrent.ExecutorService;

/**
 * Builds the ReadingDataSource through module.provideFileService. serviceProvider supplies the
 * GlucoseUnitFormatter and settingsProvider supplies the StringPreference, whatever their names
 * suggest.
 */
public final class ReadingDataSourceFactory implements dagger.internal.Factory<ReadingDataSource> {
  private final ServicesModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<GlucoseUnitFormatter> serviceProvider;

  /**
   * The executor handed to the module comes from here. Which pool it is depends on the provider
   * passed to create.
   */
  private final dagger.internal.Provider<ExecutorService> executorProvider;

  private final dagger.internal.Provider<preferences.StringPreference> settingsProvider;

  public ReadingDataSourceFactory(ServicesModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> serviceProvider,
      dagger.internal.Provider<ExecutorService> executorProvider,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.executorProvider = executorProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ReadingDataSourceFactory create(ServicesModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> serviceProvider,
      dagger.internal.Provider<ExecutorService> executorProvider,
      dagger.internal.Provider<preferences.StringPreference> settingsProvider) {
    return new ReadingDataSourceFactory(module, contextProvider, serviceProvider, executorProvider, settingsProvider);
  }

  /**
   * The parameter order must stay context, formatter, executor, settings, since get() and create()
   * pass the same values in that order.
   */
  public static ReadingDataSource provideInstance(ServicesModule module, Context context,
      GlucoseUnitFormatter glucoseUnitFormatter, ExecutorService executor,
      preferences.StringPreference settings) {
    // checkNotNullFromProvides throws NullPointerException if provideFileService returns null, so
    // callers never receive a null data source.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFileService(context, glucoseUnitFormatter, executor, settings));
  }

  @Override
  public ReadingDataSource get() {
    // Providers are asked in argument order: context, formatter, executor, then preference. An
    // exception from one stops the later ones from being resolved.
    return provideInstance(module, contextProvider.get(), serviceProvider.get(), executorProvider.get(), settingsProvider.get());
  }
}
