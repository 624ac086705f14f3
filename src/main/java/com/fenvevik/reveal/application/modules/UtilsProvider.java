package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.utils.SecurePreferences;

/**
 * Yields the SecurePreferences from AppModule.provideLocaleProvider, which needs only the Context.
 * Each get() resolves the context and calls the module again.
 */
public final class UtilsProvider implements U5.c_2<SecurePreferences> {
  private final AppModule module;

  private final U5.f_2<Context> contextProvider;

  public UtilsProvider(AppModule module, U5.f_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static UtilsProvider create(AppModule module, U5.f_2<Context> contextProvider) {
    return new UtilsProvider(module, contextProvider);
  }

  public static SecurePreferences provideUtils(AppModule module, Context context) {
    return U5.e_2.d(module.provideLocaleProvider(context));
  }

  @Override
  public SecurePreferences get() {
    return provideUtils(module, contextProvider.get());
  }
}
