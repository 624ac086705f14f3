/*
 * Yields SecurePreferences by passing a Context to AppModule.provideLocaleProvider, fetching the
 * Context and calling the module on each get().
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.utils.SecurePreferences;

public final class UtilsProvider implements dagger.internal.Factory<SecurePreferences> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  public UtilsProvider(AppModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static UtilsProvider create(AppModule module, dagger.internal.Provider<Context> contextProvider) {
    return new UtilsProvider(module, contextProvider);
  }

  public static SecurePreferences provideUtils(AppModule module, Context context) {
    // A null from provideLocaleProvider throws NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocaleProvider(context));
  }

  @Override
  public SecurePreferences get() {
    // The Context is resolved first, so a provider failure prevents the module call.
    return provideUtils(module, contextProvider.get());
  }
}
