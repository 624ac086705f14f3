/*
 * Adapts ServicesModule.provideCacheService into a Dagger factory. get() fetches a
 * RemoteConfigService from the stored provider and passes it to provideInstance, which calls the
 * module and rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.RemoteConfigService;

/**
 * Yields a BirthDateResolver from module.provideCacheService. databaseHelperProvider supplies the
 * RemoteConfigService that call takes, regardless of the field names.
 */
public final class BirthDateResolverFactory implements dagger.internal.Factory<BirthDateResolver> {
  private final ServicesModule module;

  private final dagger.internal.Provider<RemoteConfigService> databaseHelperProvider;

  public BirthDateResolverFactory(ServicesModule module,
      dagger.internal.Provider<RemoteConfigService> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static BirthDateResolverFactory create(ServicesModule module,
      dagger.internal.Provider<RemoteConfigService> databaseHelperProvider) {
    return new BirthDateResolverFactory(module, databaseHelperProvider);
  }

  public static BirthDateResolver provideInstance(ServicesModule module,
      RemoteConfigService databaseHelper) {
    // checkNotNullFromProvides throws NullPointerException on a null module result instead of
    // returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCacheService(databaseHelper));
  }

  @Override
  public BirthDateResolver get() {
    // The provider is queried on every call and nothing is cached, so each get() calls the module
    // again.
    return provideInstance(module, databaseHelperProvider.get());
  }
}
