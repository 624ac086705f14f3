/*
 * Supplies a CoachingService whenever get() is called. The three stored providers are resolved,
 * then the static provideCoachingService passes the values to the module and returns its result
 * after a null check. No state beyond the constructor arguments is kept, so whether repeated calls
 * yield the same service depends on the providers and the module.
 */
package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CoachingService;
import com.fenvevik.reveal.services.RemoteConfigService;
import okhttp3.OkHttpClient;

/**
 * Builds a CoachingService through ServicesModule.provideCoachingService from an OkHttpClient,
 * a RemoteConfigService and an AuthenticationService.
 */
public final class CoachingServiceFactory implements Factory<CoachingService> {
    private final ServicesModule module;
    private final Provider<OkHttpClient> httpClient;
    private final Provider<RemoteConfigService> repository;
    private final Provider<AuthenticationService> authenticationService;

    public CoachingServiceFactory(ServicesModule module,
                                  Provider<OkHttpClient> httpClient,
                                  Provider<RemoteConfigService> repository,
                                  Provider<AuthenticationService> authenticationService) {
        this.module = module;
        this.httpClient = httpClient;
        this.repository = repository;
        this.authenticationService = authenticationService;
    }

    /**
     * Equivalent to the constructor; the module and providers are stored as given, without null
     * checks.
     */
    public static CoachingServiceFactory create(ServicesModule module,
                                                Provider<OkHttpClient> httpClient,
                                                Provider<RemoteConfigService> repository,
                                                Provider<AuthenticationService> authenticationService) {
        return new CoachingServiceFactory(module, httpClient, repository, authenticationService);
    }

    /**
     * A null from module.provideCoachingService becomes a NullPointerException here rather than a
     * null service.
     */
    public static CoachingService provideCoachingService(ServicesModule module,
                                                         OkHttpClient httpClient,
                                                         RemoteConfigService repository,
                                                         AuthenticationService authenticationService) {
        return Preconditions.checkNotNull(module.provideCoachingService(httpClient, repository, authenticationService));
    }

    @Override
    public CoachingService get() {
        // Providers are resolved left to right, one call each: OkHttpClient, then
        // RemoteConfigService, then AuthenticationService.
        return provideCoachingService(module, httpClient.get(), repository.get(), authenticationService.get());
    }
}
