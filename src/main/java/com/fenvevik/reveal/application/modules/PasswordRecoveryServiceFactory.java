/*
 * Supplies a PasswordRecoveryService by passing an HTTP client, a RemoteConfigService and a
 * Context to a ServicesModule method. Each get call resolves the three providers and passes the
 * values through the static provide method, which rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.PasswordRecoveryService;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class PasswordRecoveryServiceFactory implements Factory<PasswordRecoveryService> {

    private final ServicesModule module;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<RemoteConfigService> appSessionProvider;
    /**
     * Each provider is stored as given and queried only when get runs, so building the factory
     * does not create any dependency.
     */
    private final Provider<Context> contextProvider;

    public PasswordRecoveryServiceFactory(ServicesModule module,
                                          Provider<OkHttpClient> httpClientProvider,
                                          Provider<RemoteConfigService> appSessionProvider,
                                          Provider<Context> contextProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.appSessionProvider = appSessionProvider;
        this.contextProvider = contextProvider;
    }

    public static PasswordRecoveryServiceFactory create(ServicesModule module,
                                                        Provider<OkHttpClient> httpClientProvider,
                                                        Provider<RemoteConfigService> appSessionProvider,
                                                        Provider<Context> contextProvider) {
        // Same as the constructor, with arguments in the same order.
        return new PasswordRecoveryServiceFactory(module, httpClientProvider, appSessionProvider, contextProvider);
    }

    public static PasswordRecoveryService providePasswordRecoveryService(ServicesModule module,
                                                                         OkHttpClient httpClient,
                                                                         RemoteConfigService appSession,
                                                                         Context context) {
        // Arguments reach providePasswordRecoveryService in the order received. A null return
        // throws NullPointerException instead of reaching an injection site.
        return Preconditions.checkNotNullFromProvides(module.providePasswordRecoveryService(httpClient, appSession, context));
    }

    @Override
    public PasswordRecoveryService get() {
        // Resolves the client, then the remote config, then the Context. Nothing is cached, so
        // every call invokes the module method afresh.
        return providePasswordRecoveryService(module,
                httpClientProvider.get(),
                appSessionProvider.get(),
                contextProvider.get());
    }
}
