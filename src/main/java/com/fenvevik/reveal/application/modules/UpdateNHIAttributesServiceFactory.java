/*
 * Supplies an UpdateNHIAttributesService by passing an HTTP client, a RemoteConfigService and a
 * Context to a ServicesModule method. Each get call resolves all three providers and routes the
 * values through the static provide method, which rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class UpdateNHIAttributesServiceFactory implements Factory<UpdateNHIAttributesService> {

    private final ServicesModule module;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<RemoteConfigService> appSessionProvider;
    /**
     * Providers are stored as given and queried only inside get, so constructing the factory
     * resolves nothing.
     */
    private final Provider<Context> contextProvider;

    public UpdateNHIAttributesServiceFactory(ServicesModule module, Provider<OkHttpClient> httpClientProvider,
                                             Provider<RemoteConfigService> appSessionProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.appSessionProvider = appSessionProvider;
        this.contextProvider = contextProvider;
    }

    public static UpdateNHIAttributesServiceFactory create(ServicesModule module, Provider<OkHttpClient> httpClientProvider,
                                                           Provider<RemoteConfigService> appSessionProvider, Provider<Context> contextProvider) {
        // Same as the constructor, with arguments kept in the same order.
        return new UpdateNHIAttributesServiceFactory(module, httpClientProvider, appSessionProvider,
                contextProvider);
    }

    public static UpdateNHIAttributesService provideUpdateNhiAttributesService(ServicesModule module, OkHttpClient httpClient,
                                                                               RemoteConfigService appSession, Context context) {
         // A null return from provideUpdateNhiAttributesService throws NullPointerException here
         // instead of being injected.
         return Preconditions.checkNotNullFromProvides(module.provideUpdateNhiAttributesService(httpClient, appSession, context));
    }

    @Override
    public UpdateNHIAttributesService get() {
        // Resolves the client, then the remote config, then the Context, and calls the module
        // afresh on every invocation.
        return provideUpdateNhiAttributesService(module, httpClientProvider.get(),
                appSessionProvider.get(), contextProvider.get());
    }
}
