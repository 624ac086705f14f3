/*
 * Builds a PubNubService through AppModule.provideAuthRepository from a Context and an
 * EcommercePreference, each pulled from its provider whenever get() runs. Nothing is cached here,
 * so every call runs the module method again.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import chat.pubnub.PubNubService;
import preferences.EcommercePreference;

public final class ConfigProvider implements dagger.internal.Factory<PubNubService> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Supplies the second module argument; its place must match the parameter order of
   * provideConfig.
   */
  private final dagger.internal.Provider<EcommercePreference> configStoreProvider;

  public ConfigProvider(AppModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<EcommercePreference> configStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configStoreProvider = configStoreProvider;
  }

  public static ConfigProvider create(AppModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<EcommercePreference> configStoreProvider) {
    return new ConfigProvider(module, contextProvider, configStoreProvider);
  }

  /**
   * Static form for a caller that already has both inputs; a null from provideAuthRepository
   * throws NullPointerException rather than reaching the caller.
   */
  public static PubNubService provideConfig(AppModule module, Context context,
      EcommercePreference configStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthRepository(context, configStore));
  }

  @Override
  public PubNubService get() {
    // Java evaluates arguments left to right, so contextProvider is resolved first, and
    // configStoreProvider is reached only if that succeeds.
    return provideConfig(module, contextProvider.get(), configStoreProvider.get());
  }
}
