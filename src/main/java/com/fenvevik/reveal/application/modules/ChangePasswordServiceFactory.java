/*
 * Wires four providers into ServicesModule.provideChangePasswordService. The factory keeps the
 * module and providers it was given at construction. get() pulls one value from each provider and
 * funnels them through the static provideChangePasswordService, the only place where the module is
 * called and its result null-checked.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ChangePasswordService;
import com.fenvevik.reveal.services.RemoteConfigService;
import okhttp3.OkHttpClient;

/**
 * Builds a ChangePasswordService through ServicesModule.provideChangePasswordService from four
 * provided dependencies. It holds no instance of its own, so each get() returns whatever the
 * module builds from freshly resolved inputs.
 */
public final class ChangePasswordServiceFactory implements Factory<ChangePasswordService> {
    private final ServicesModule module;
    private final Provider<OkHttpClient> httpClient;
    private final Provider<RemoteConfigService> repository;
    private final Provider<AuthenticationService> authenticationService;
    private final Provider<Context> context;

    /**
     * Parameter order is httpClient, repository, authenticationService, context, and create and
     * the module call use the same order. All four types differ, so a swapped argument would not
     * compile.
     */
    public ChangePasswordServiceFactory(ServicesModule module,
                                        Provider<OkHttpClient> httpClient,
                                        Provider<RemoteConfigService> repository,
                                        Provider<AuthenticationService> authenticationService,
                                        Provider<Context> context) {
        this.module = module;
        this.httpClient = httpClient;
        this.repository = repository;
        this.authenticationService = authenticationService;
        this.context = context;
    }

    /**
     * Same as calling the constructor and adds no checks, so a null provider only fails when get()
     * calls it.
     */
    public static ChangePasswordServiceFactory create(ServicesModule module,
                                                      Provider<OkHttpClient> httpClient,
                                                      Provider<RemoteConfigService> repository,
                                                      Provider<AuthenticationService> authenticationService,
                                                      Provider<Context> context) {
        return new ChangePasswordServiceFactory(module, httpClient, repository, authenticationService, context);
    }

    /**
     * Callers that already hold the four inputs may call this directly. checkNotNull turns a null
     * from the module into a NullPointerException instead of letting it reach the injection site.
     */
    public static ChangePasswordService provideChangePasswordService(ServicesModule module,
                                                                     OkHttpClient httpClient,
                                                                     RemoteConfigService repository,
                                                                     AuthenticationService authenticationService,
                                                                     Context context) {
        return Preconditions.checkNotNull(module.provideChangePasswordService(httpClient, repository, authenticationService, context));
    }

    @Override
    public ChangePasswordService get() {
        // Arguments are evaluated left to right, so the providers are asked once each per call, in
        // the order OkHttpClient, RemoteConfigService, AuthenticationService, Context.
        return provideChangePasswordService(module, httpClient.get(), repository.get(), authenticationService.get(), context.get());
    }
}
