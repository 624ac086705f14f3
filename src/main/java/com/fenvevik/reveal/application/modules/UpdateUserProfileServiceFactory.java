/*
 * Creates an UpdateUserProfileService by resolving an ApiClient, the RemoteConfigService and a
 * context and passing them to ServicesModule.provideRemoteSyncService. The constructor only stores
 * providers, so dependency failures surface on get() and not when the factory is built. Each get()
 * calls the module again and rejects a null result. The static provide does the same with values
 * the caller supplies.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.UpdateUserProfileService;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces UpdateUserProfileService through ServicesModule.provideRemoteSyncService. It needs a
 * RemoteConfigService, the type RemoteConfigServiceFactory builds, so that binding must resolve before
 * this one can.
 */
public final class UpdateUserProfileServiceFactory
    implements Factory<UpdateUserProfileService> {
  private final ServicesModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<RemoteConfigService> remoteConfigProvider;

  private final Provider<Context> contextProvider;

  public UpdateUserProfileServiceFactory(
      ServicesModule module,
      Provider<ApiClient> apiClientProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateUserProfileService get() {
    // The ApiClient is resolved first, then the RemoteConfigService, then the context. A failure
    // in the RemoteConfigService provider means the context is never fetched.
    return Preconditions.checkNotNullFromProvides(
        module.provideRemoteSyncService(
            apiClientProvider.get(), remoteConfigProvider.get(), contextProvider.get()));
  }

  public static UpdateUserProfileServiceFactory create(
      ServicesModule module,
      Provider<ApiClient> apiClientProvider,
      Provider<RemoteConfigService> remoteConfigProvider,
      Provider<Context> contextProvider) {
    return new UpdateUserProfileServiceFactory(
        module, apiClientProvider, remoteConfigProvider, contextProvider);
  }

  /**
   * Takes ApiClient, RemoteConfigService and Context in that order. The other factories shown that
   * take a Context list it first, so positional callers must not reorder these arguments.
   */
  public static UpdateUserProfileService provide(
      ServicesModule instance,
      ApiClient apiClient,
      RemoteConfigService remoteConfigService,
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRemoteSyncService(apiClient, remoteConfigService, context));
  }
}
