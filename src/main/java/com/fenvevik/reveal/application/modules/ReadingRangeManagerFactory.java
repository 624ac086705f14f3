/*
 * Assembles a ReadingRangeManager from five dependencies, a Context, a GlucoseUnitFormatter, a
 * RemoteConfigService, a LongPreference and a BooleanPreference, each taken from its own provider
 * when get() runs. get() resolves them all and passes them with the module to the static
 * provideService, which calls ServicesModule.provideTaskService and throws if that returns null.
 * The factory keeps no state beyond the module and the providers set in the constructor.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import preferences.LongPreference;

public final class ReadingRangeManagerFactory implements Factory<ReadingRangeManager> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GlucoseUnitFormatter> serviceProvider;

  /**
   * Each provider is only stored here; nothing is resolved until get() is called.
   */
  private final Provider<RemoteConfigService> managerProvider;

  private final Provider<LongPreference> settingsProvider;

  private final Provider<BooleanPreference> storeProvider;

  public ReadingRangeManagerFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<GlucoseUnitFormatter> serviceProvider,
      Provider<RemoteConfigService> managerProvider,
      Provider<LongPreference> settingsProvider,
      Provider<BooleanPreference> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ReadingRangeManager get() {
    // Java evaluates arguments left to right, so the providers are asked in the order written; if
    // one throws, the later ones are not called and no manager is built.
    return provideService(
        module,
        contextProvider.get(),
        serviceProvider.get(),
        managerProvider.get(),
        settingsProvider.get(),
        storeProvider.get());
  }

  public static ReadingRangeManagerFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<GlucoseUnitFormatter> serviceProvider,
      Provider<RemoteConfigService> managerProvider,
      Provider<LongPreference> settingsProvider,
      Provider<BooleanPreference> storeProvider) {
    return new ReadingRangeManagerFactory(module, contextProvider, serviceProvider, managerProvider, settingsProvider, storeProvider);
  }

  public static ReadingRangeManager provideService(
      ServicesModule instance,
      Context context,
      GlucoseUnitFormatter service,
      RemoteConfigService manager,
      LongPreference settings,
      BooleanPreference store) {
    // Values go on in the order received, and a null from provideTaskService becomes a
    // NullPointerException here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskService(context, service, manager, settings, store));
  }
}
