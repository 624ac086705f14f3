package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.RemoteConfigService;

/**
 * Yields a BirthDateResolver from module.provideCacheService. databaseHelperProvider supplies the
 * RemoteConfigService that call takes, regardless of the field names.
 */
public final class ProvideCacheServiceFactory implements U5.Factory<BirthDateResolver> {
  private final ServicesModule module;

  private final U5.f_2<RemoteConfigService> databaseHelperProvider;

  public ProvideCacheServiceFactory(ServicesModule module,
      U5.f_2<RemoteConfigService> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static ProvideCacheServiceFactory create(ServicesModule module,
      U5.f_2<RemoteConfigService> databaseHelperProvider) {
    return new ProvideCacheServiceFactory(module, databaseHelperProvider);
  }

  public static BirthDateResolver provideInstance(ServicesModule module,
      RemoteConfigService databaseHelper) {
    return U5.Preconditions.d(module.provideCacheService(databaseHelper));
  }

  @Override
  public BirthDateResolver get() {
    return provideInstance(module, databaseHelperProvider.get());
  }
}
