package com.fenvevik.reveal.application.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import preferences.StringPreference;

/**
 * Builds a OkHttpClient through provideHttpClient. OkHttpClientFactory returns the same type from
 * provideFoodSearchClient, so consumers must pick between them by binding.
 */
public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StringPreference> deviceTypeStoreProvider;

  public HttpClientFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StringPreference> deviceTypeStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    // Context and StringPreference are resolved per call, and each call asks the module for a new
    // result.
    return Preconditions.checkNotNullFromProvides(
        module.provideHttpClient(contextProvider.get(), deviceTypeStoreProvider.get()));
  }

  public static HttpClientFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StringPreference> deviceTypeStoreProvider) {
    return new HttpClientFactory(module, contextProvider, deviceTypeStoreProvider);
  }

  public static OkHttpClient provide(
      AppModule instance, Context context, StringPreference deviceTypeStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideHttpClient(context, deviceTypeStore));
  }
}
