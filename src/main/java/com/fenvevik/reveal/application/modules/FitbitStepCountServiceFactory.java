package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FitbitStepCountService;
import com.fenvevik.reveal.services.RemoteConfigService;

import preferences.DeviceTypeStore;

/**
 * Builds FitbitStepCountService via ServicesModule.provideFitbitStepCountService. serviceProvider
 * supplies an EventRepository, and userPreferencesProvider supplies a DeviceTypeStore.
 */
public final class FitbitStepCountServiceFactory implements U5.c_2<FitbitStepCountService> {
  private final ServicesModule module;

  private final U5.f_2<okhttp3.z_2> httpClientProvider;

  private final U5.f_2<RemoteConfigService> tokenStoreProvider;

  private final U5.f_2<Context> contextProvider;

  private final U5.f_2<EventRepository> serviceProvider;

  private final U5.f_2<DeviceTypeStore> userPreferencesProvider;

  public FitbitStepCountServiceFactory(ServicesModule module,
      U5.f_2<okhttp3.z_2> httpClientProvider, U5.f_2<RemoteConfigService> tokenStoreProvider,
      U5.f_2<Context> contextProvider, U5.f_2<EventRepository> serviceProvider,
      U5.f_2<DeviceTypeStore> userPreferencesProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FitbitStepCountService get() {
    // The five providers are asked in parameter order on every call. Nothing is cached here, so
    // each call builds with whatever the providers return at that moment.
    return proxyProvide(module, httpClientProvider.get(), tokenStoreProvider.get(), contextProvider.get(), serviceProvider.get(), userPreferencesProvider.get());
  }

  public static FitbitStepCountServiceFactory create(ServicesModule module,
      U5.f_2<okhttp3.z_2> httpClientProvider, U5.f_2<RemoteConfigService> tokenStoreProvider,
      U5.f_2<Context> contextProvider, U5.f_2<EventRepository> serviceProvider,
      U5.f_2<DeviceTypeStore> userPreferencesProvider) {
    return new FitbitStepCountServiceFactory(module, httpClientProvider, tokenStoreProvider, contextProvider, serviceProvider, userPreferencesProvider);
  }

  /**
   * Argument order follows provideFitbitStepCountService. The okhttp3.z_2 client comes first here
   * but last in FitbitServiceFactory, so take care when copying a call between the two.
   */
  public static FitbitStepCountService proxyProvide(ServicesModule instance,
      okhttp3.z_2 httpClient, RemoteConfigService tokenStore, Context context,
      EventRepository service, DeviceTypeStore userPreferences) {
    return U5.e_2.d(instance.provideFitbitStepCountService(httpClient, tokenStore, context, service, userPreferences));
  }
}
