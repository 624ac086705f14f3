package com.fenvevik.reveal.application.modules;

import android.content.Context;

import chat.pubnub.PubNubService;
import preferences.EcommercePreference;

/**
 * Yields the PubNubService from AppModule.provideAuthRepository, which takes the Context and the
 * EcommercePreference. Each get() resolves both providers first and then calls the module again.
 */
public final class ConfigProvider implements U5.c_2<PubNubService> {
  private final AppModule module;

  private final U5.f_2<Context> contextProvider;

  private final U5.f_2<EcommercePreference> configStoreProvider;

  public ConfigProvider(AppModule module, U5.f_2<Context> contextProvider,
      U5.f_2<EcommercePreference> configStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configStoreProvider = configStoreProvider;
  }

  public static ConfigProvider create(AppModule module, U5.f_2<Context> contextProvider,
      U5.f_2<EcommercePreference> configStoreProvider) {
    return new ConfigProvider(module, contextProvider, configStoreProvider);
  }

  public static PubNubService provideConfig(AppModule module, Context context,
      EcommercePreference configStore) {
    return U5.e_2.d(module.provideAuthRepository(context, configStore));
  }

  @Override
  public PubNubService get() {
    return provideConfig(module, contextProvider.get(), configStoreProvider.get());
  }
}
