/*
 * Hands out a FeatureFlagService made from a Context: get() reads the Context provider and passes
 * it, with the stored AppModule, to the static provideFeatureFlagService, which calls the module
 * and rejects null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.FeatureFlagService;

/**
 * The bound type is FeatureFlagService, and the module method that builds it is
 * provideDataStore.
 */
public final class FeatureFlagServiceFactory implements dagger.internal.Factory<FeatureFlagService> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> context;

  public FeatureFlagServiceFactory(AppModule module, dagger.internal.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static FeatureFlagServiceFactory create(AppModule module, dagger.internal.Provider<Context> context) {
    return new FeatureFlagServiceFactory(module, context);
  }

  public static FeatureFlagService provideFeatureFlagService(AppModule module, Context context) {
    // checkNotNull throws NullPointerException when provideDataStore returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideDataStore(context));
  }

  @Override
  public FeatureFlagService get() {
    // Nothing is stored here, so each get() calls provideDataStore again with a freshly fetched
    // Context.
    return provideFeatureFlagService(module, context.get());
  }
}
