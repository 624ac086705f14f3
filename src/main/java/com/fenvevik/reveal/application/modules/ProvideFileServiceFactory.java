package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingDataSource;

import java.util.concurrent.ExecutorService;

/**
 * Builds the ReadingDataSource through module.provideFileService. serviceProvider supplies the
 * GlucoseUnitFormatter and settingsProvider supplies the DeviceTypeStore, whatever their names
 * suggest.
 */
public final class ProvideFileServiceFactory implements U5.Factory<ReadingDataSource> {
  private final ServicesModule module;

  private final U5.f_2<Context> contextProvider;

  private final U5.f_2<GlucoseUnitFormatter> serviceProvider;

  private final U5.f_2<ExecutorService> executorProvider;

  private final U5.f_2<prefs.DeviceTypeStore> settingsProvider;

  public ProvideFileServiceFactory(ServicesModule module, U5.f_2<Context> contextProvider,
      U5.f_2<GlucoseUnitFormatter> serviceProvider,
      U5.f_2<ExecutorService> executorProvider,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.executorProvider = executorProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideFileServiceFactory create(ServicesModule module, U5.f_2<Context> contextProvider,
      U5.f_2<GlucoseUnitFormatter> serviceProvider,
      U5.f_2<ExecutorService> executorProvider,
      U5.f_2<prefs.DeviceTypeStore> settingsProvider) {
    return new ProvideFileServiceFactory(module, contextProvider, serviceProvider, executorProvider, settingsProvider);
  }

  /**
   * The parameter order must stay context, formatter, executor, settings, since get() and create()
   * pass the same values in that order.
   */
  public static ReadingDataSource provideInstance(ServicesModule module, Context context,
      GlucoseUnitFormatter glucoseUnitFormatter, ExecutorService executor,
      prefs.DeviceTypeStore settings) {
    return U5.Preconditions.d(module.provideFileService(context, glucoseUnitFormatter, executor, settings));
  }

  @Override
  public ReadingDataSource get() {
    return provideInstance(module, contextProvider.get(), serviceProvider.get(), executorProvider.get(), settingsProvider.get());
  }
}
