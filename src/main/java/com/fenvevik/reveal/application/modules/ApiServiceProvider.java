/*
 * Lets the dependency graph ask for an ApiClient without holding an okhttp3.OkHttpClient itself,
 * because the client is fetched only when get() runs.
 */
package com.fenvevik.reveal.application.modules;

import api.ApiClient;

/**
 * Factory for ApiClient, built by AppModule.provideRemoteClient from the okhttp3.OkHttpClient provider.
 * Each get() resolves the client and calls the module again.
 */
public final class ApiServiceProvider implements dagger.internal.Factory<ApiClient> {
  private final AppModule module;

  private final dagger.internal.Provider<okhttp3.OkHttpClient> clientProvider;

  public ApiServiceProvider(AppModule module, dagger.internal.Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ApiServiceProvider create(AppModule module,
      dagger.internal.Provider<okhttp3.OkHttpClient> clientProvider) {
    return new ApiServiceProvider(module, clientProvider);
  }

  /**
   * Static entry for a caller that already holds a client; if provideRemoteClient returns null, a
   * NullPointerException is thrown here instead of null being returned.
   */
  public static ApiClient provideApiService(AppModule module, okhttp3.OkHttpClient client) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRemoteClient(client));
  }

  @Override
  public ApiClient get() {
    // The client is resolved before the module is called, so a failure in clientProvider ends
    // get() before AppModule is touched.
    return provideApiService(module, clientProvider.get());
  }
}
