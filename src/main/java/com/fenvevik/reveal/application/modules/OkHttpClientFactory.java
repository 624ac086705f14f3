package com.fenvevik.reveal.application.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import preferences.StringPreference;

/**
 * Builds a OkHttpClient through provideFoodSearchClient. HttpClientFactory yields the same type from
 * provideHttpClient, so consumers cannot tell the two apart by type.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StringPreference> deviceTypeStoreProvider;

  public OkHttpClientFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StringPreference> deviceTypeStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    // Context and StringPreference are fetched per call.
    return Preconditions.checkNotNullFromProvides(
        module.provideFoodSearchClient(contextProvider.get(), deviceTypeStoreProvider.get()));
  }

  public static OkHttpClientFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StringPreference> deviceTypeStoreProvider) {
    return new OkHttpClientFactory(module, contextProvider, deviceTypeStoreProvider);
  }

  /**
   * The StringPreference arrives here as appInfo; it is the same type that get() injects.
   */
  public static OkHttpClient provide(
      AppModule instance, Context context, StringPreference appInfo) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFoodSearchClient(context, appInfo));
  }
}
