package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.IntPreference;

/**
 * Factory for the GlucoseUnitFormatter from ServicesModule.provideConnectionManager. Each get()
 * resolves all five providers and calls the module again, with nothing cached here.
 */
public final class ReminderServiceFactory implements c_2<GlucoseUnitFormatter> {
  private final ServicesModule module;

  private final f_2<Context> contextProvider;

  private final f_2<RemoteConfigService> remoteConfigServiceProvider;

  private final f_2<CountryServiceImpl> countryServiceImplProvider;

  private final f_2<IntPreference> oneTouchReminderRequestCodeProvider;

  private final f_2<IntPreference> dailyRemindersTriggerNotificationIdProvider;

  public ReminderServiceFactory(
      ServicesModule module,
      f_2<Context> contextProvider,
      f_2<RemoteConfigService> remoteConfigServiceProvider,
      f_2<CountryServiceImpl> countryServiceImplProvider,
      f_2<IntPreference> oneTouchReminderRequestCodeProvider,
      f_2<IntPreference> dailyRemindersTriggerNotificationIdProvider) {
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

  public static ReminderServiceFactory create(ServicesModule module,
      f_2<Context> contextProvider,
      f_2<RemoteConfigService> remoteConfigServiceProvider,
      f_2<CountryServiceImpl> countryServiceImplProvider,
      f_2<IntPreference> oneTouchReminderRequestCodeProvider,
      f_2<IntPreference> dailyRemindersTriggerNotificationIdProvider) {
    return new ReminderServiceFactory(module, contextProvider, remoteConfigServiceProvider, countryServiceImplProvider, oneTouchReminderRequestCodeProvider, dailyRemindersTriggerNotificationIdProvider);
  }

  public static GlucoseUnitFormatter proxyProvideConnectionManager(ServicesModule instance,
      Context context, RemoteConfigService remoteConfigService,
      CountryServiceImpl countryService,
      IntPreference oneTouchReminderRequestCode,
      IntPreference dailyRemindersTriggerNotificationId) {
    return e_2.d(instance.provideConnectionManager(context, remoteConfigService, countryService, oneTouchReminderRequestCode, dailyRemindersTriggerNotificationId));
  }
}
