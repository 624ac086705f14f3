/*
 * Supplies a DependentEmancipationService each time get() is called. The three providers are
 * resolved, their values go through the static provideDependentEmancipationService to the module,
 * and a null result is rejected before it is returned. Nothing is cached, so instance reuse
 * depends entirely on the providers and the module.
 */
package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.DependentEmancipationService;
import com.fenvevik.reveal.services.RemoteConfigService;
import okhttp3.OkHttpClient;

/**
 * Builds a DependentEmancipationService through
 * ServicesModule.provideDependentEmancipationService from an AuthenticationService, a
 * RemoteConfigService and an OkHttpClient.
 */
public final class DependentEmancipationServiceFactory implements Factory<DependentEmancipationService> {
    private final ServicesModule module;
    private final Provider<AuthenticationService> authenticationService;
    private final Provider<RemoteConfigService> repository;
    private final Provider<OkHttpClient> httpClient;

    /**
     * Parameter order is AuthenticationService, RemoteConfigService, OkHttpClient, and create, the
     * static provider method and the module call all keep that order. The three types differ, so a
     * swap fails to compile.
     */
    public DependentEmancipationServiceFactory(ServicesModule module, Provider<AuthenticationService> authenticationService,
                                               Provider<RemoteConfigService> repository, Provider<OkHttpClient> httpClient) {
        this.module = module;
        this.authenticationService = authenticationService;
        this.repository = repository;
        this.httpClient = httpClient;
    }

    public static DependentEmancipationServiceFactory create(ServicesModule module,
                                                             Provider<AuthenticationService> authenticationService,
                                                             Provider<RemoteConfigService> repository, Provider<OkHttpClient> httpClient) {
        return new DependentEmancipationServiceFactory(module, authenticationService, repository, httpClient);
    }

    /**
     * Usable without a factory instance when the inputs are already resolved. It throws
     * NullPointerException if the module returns null.
     */
    public static DependentEmancipationService provideDependentEmancipationService(ServicesModule module, AuthenticationService authenticationService,
                                                                                   RemoteConfigService repository, OkHttpClient httpClient) {
        return Preconditions.checkNotNull(module.provideDependentEmancipationService(authenticationService, repository, httpClient));
    }

    @Override
    public DependentEmancipationService get() {
        // Resolves AuthenticationService, RemoteConfigService and OkHttpClient in that order, one
        // call each.
        return provideDependentEmancipationService(module, authenticationService.get(), repository.get(), httpClient.get());
    }
}
