package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.FeatureFlagService;

/**
 * The bound type is FeatureFlagService, and the module method that builds it is
 * provideDataStore.
 */
public final class LocalStorageFactory implements dagger.internal.Factory<FeatureFlagService> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> context;

  public LocalStorageFactory(AppModule module, dagger.internal.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static LocalStorageFactory create(AppModule module, dagger.internal.Provider<Context> context) {
    return new LocalStorageFactory(module, context);
  }

  public static FeatureFlagService provideLocalStorage(AppModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNull(module.provideDataStore(context));
  }

  @Override
  public FeatureFlagService get() {
    return provideLocalStorage(module, context.get());
  }
}
