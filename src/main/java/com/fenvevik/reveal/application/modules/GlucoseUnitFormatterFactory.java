/*
 * Wraps ServicesModule.provideConnectionManager as a Factory for GlucoseUnitFormatter. The
 * constructor or create stores the module with five providers. get() resolves them left to right
 * and forwards the values to the static proxyProvideConnectionManager, which calls the module and
 * turns a null result into NullPointerException. The static method can also be called directly
 * with ready values, bypassing the providers.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.IntPreference;

/**
 * Factory for the GlucoseUnitFormatter from ServicesModule.provideConnectionManager. Each get()
 * resolves all five providers and calls the module again, with nothing cached here.
 */
public final class GlucoseUnitFormatterFactory implements Factory<GlucoseUnitFormatter> {
  /**
   * Held module instance; every get() calls its provideConnectionManager.
   */
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<CountryServiceImpl> countryServiceImplProvider;

  /**
   * Fills the fourth module argument; the next field fills the fifth with the same IntPreference
   * type.
   */
  private final Provider<IntPreference> oneTouchReminderRequestCodeProvider;

  private final Provider<IntPreference> dailyRemindersTriggerNotificationIdProvider;

  /**
   * Stores providers without calling them, so constructing the factory never builds a formatter or
   * any of its inputs.
   */
  public GlucoseUnitFormatterFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<CountryServiceImpl> countryServiceImplProvider,
      Provider<IntPreference> oneTouchReminderRequestCodeProvider,
      Provider<IntPreference> dailyRemindersTriggerNotificationIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.countryServiceImplProvider = countryServiceImplProvider;
    this.oneTouchReminderRequestCodeProvider = oneTouchReminderRequestCodeProvider;
    this.dailyRemindersTriggerNotificationIdProvider = dailyRemindersTriggerNotificationIdProvider;
  }

  @Override
  public GlucoseUnitFormatter get() {
    // The two IntPreference arguments, request code then notification id, share a type, so
    // swapping them still compiles; their order must stay as provideConnectionManager expects. The
    // module takes CountryServiceImpl rather than CountryService, so a binding of that concrete
    // type is required.
    return proxyProvideConnectionManager(module, contextProvider.get(), remoteConfigServiceProvider.get(), countryServiceImplProvider.get(), oneTouchReminderRequestCodeProvider.get(), dailyRemindersTriggerNotificationIdProvider.get());
  }

  /**
   * Takes the same arguments as the constructor, in the same order, and only forwards them.
   */
  public static GlucoseUnitFormatterFactory create(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<CountryServiceImpl> countryServiceImplProvider,
      Provider<IntPreference> oneTouchReminderRequestCodeProvider,
      Provider<IntPreference> dailyRemindersTriggerNotificationIdProvider) {
    return new GlucoseUnitFormatterFactory(module, contextProvider, remoteConfigServiceProvider, countryServiceImplProvider, oneTouchReminderRequestCodeProvider, dailyRemindersTriggerNotificationIdProvider);
  }

  /**
   * Needs no factory instance, for example when a caller already holds all five values; the null
   * check still applies.
   */
  public static GlucoseUnitFormatter proxyProvideConnectionManager(ServicesModule instance,
      Context context, RemoteConfigService remoteConfigService,
      CountryServiceImpl countryService,
      IntPreference oneTouchReminderRequestCode,
      IntPreference dailyRemindersTriggerNotificationId) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionManager(context, remoteConfigService, countryService, oneTouchReminderRequestCode, dailyRemindersTriggerNotificationId));
  }
}
