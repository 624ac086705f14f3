/*
 * Supplies MobileEventService instances for dependency injection by reading an OkHttpClient, a
 * LocalizationService and a Context from their providers and passing them to the constructor; no
 * fields are injected afterwards.
 */
package com.fenvevik.reveal.services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class MobileEventService_Factory implements Factory<MobileEventService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LocalizationService> preferencesProvider;

  private final Provider<Context> contextProvider;

  public MobileEventService_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<LocalizationService> preferencesProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileEventService get() {
    // Reads each provider on every call, so each get() runs the MobileEventService constructor
    // again.
    return newInstance(okHttpClientProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static MobileEventService_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<LocalizationService> preferencesProvider, Provider<Context> contextProvider) {
    return new MobileEventService_Factory(okHttpClientProvider, preferencesProvider, contextProvider);
  }

  /**
   * Builds an instance directly from ready objects, skipping the providers.
   */
  public static MobileEventService newInstance(OkHttpClient okHttpClient,
      LocalizationService localizationService, Context context) {
    return new MobileEventService(okHttpClient, localizationService, context);
  }
}
