/*
 * Supplies an NHIShareDataWithCareTeamService by passing an HTTP client, a RemoteConfigService, an
 * AuthenticationService and a Context to a ServicesModule method. The constructor or create keeps
 * one provider for each. Each get call resolves all four and passes them through the static
 * provide method, which throws if the module returns null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class NhiShareDataWithCareTeamServiceFactory implements Factory<NHIShareDataWithCareTeamService> {

    private final ServicesModule module;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<RemoteConfigService> appSessionProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    /**
     * The four providers are stored unchanged and queried only inside get, not when the factory is
     * built.
     */
    private final Provider<Context> contextProvider;

    public NhiShareDataWithCareTeamServiceFactory(ServicesModule module,
                                                  Provider<OkHttpClient> httpClientProvider,
                                                  Provider<RemoteConfigService> appSessionProvider,
                                                  Provider<AuthenticationService> authenticationServiceProvider,
                                                  Provider<Context> contextProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.appSessionProvider = appSessionProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.contextProvider = contextProvider;
    }

    public static NhiShareDataWithCareTeamServiceFactory create(ServicesModule module, Provider<OkHttpClient> httpClientProvider,
                                                                Provider<RemoteConfigService> appSessionProvider,
                                                                Provider<AuthenticationService> authenticationServiceProvider,
                                                                Provider<Context> contextProvider) {
        // Keeps the constructor's parameter order: HTTP client, remote config, authentication,
        // context.
        return new NhiShareDataWithCareTeamServiceFactory(module, httpClientProvider, appSessionProvider,
                authenticationServiceProvider, contextProvider);
    }

    public static NHIShareDataWithCareTeamService provideNhiShareDataWithCareTeamService(ServicesModule module,
                                                                                 OkHttpClient httpClient,
                                                                                 RemoteConfigService appSession,
                                                                                 AuthenticationService authService,
                                                                                 Context context) {
        // The module receives remote config before authentication. AnalysisDataUploadHelperFactory
        // passes its equivalents the other way round, so check the order when copying one of these
        // methods into the other. The types differ, so a swap would not compile.
        return Preconditions.checkNotNullFromProvides(module.provideNhiShareDataService(httpClient, appSession, authService, context));
    }

    @Override
    public NHIShareDataWithCareTeamService get() {
        // Providers are resolved top to bottom on each call, so the Context is requested last and
        // the module method runs again every time.
        return provideNhiShareDataWithCareTeamService(module,
                httpClientProvider.get(),
                appSessionProvider.get(),
                authenticationServiceProvider.get(),
                contextProvider.get());
    }
}
