/*
 * Supplies an AnalysisDataUploadHelper to the dependency graph by handing five dependencies to
 * AppModule.provideAnalysisDataUploadHelper. The constructor or create stores one provider per
 * dependency. Each get call resolves all five providers and passes the values through the static
 * provide method. That method throws NullPointerException if the module returns null. Callers that
 * already hold the dependencies can call the static method directly and skip the providers.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.AnalysisDataUploadHelper;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import preferences.LongPreference;

public final class AnalysisDataUploadHelperFactory implements Factory<AnalysisDataUploadHelper> {

    private final AppModule module;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    private final Provider<RemoteConfigService> appSessionProvider;
    private final Provider<EventRepository> localDataStoreProvider;
    /**
     * All six fields are assigned once in the constructor and never changed, so one factory
     * instance can serve any number of get calls.
     */
    private final Provider<LongPreference> accountStoreProvider;

    public AnalysisDataUploadHelperFactory(AppModule module, Provider<OkHttpClient> httpClientProvider,
            Provider<AuthenticationService> authenticationServiceProvider, Provider<RemoteConfigService> appSessionProvider,
            Provider<EventRepository> localDataStoreProvider, Provider<LongPreference> accountStoreProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.appSessionProvider = appSessionProvider;
        this.localDataStoreProvider = localDataStoreProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    /**
     * Behaves the same as the constructor and keeps the arguments in the same order.
     */
    public static AnalysisDataUploadHelperFactory create(AppModule module, Provider<OkHttpClient> httpClientProvider,
            Provider<AuthenticationService> authenticationServiceProvider, Provider<RemoteConfigService> appSessionProvider,
            Provider<EventRepository> localDataStoreProvider, Provider<LongPreference> accountStoreProvider) {
        return new AnalysisDataUploadHelperFactory(module, httpClientProvider, authenticationServiceProvider,
                appSessionProvider, localDataStoreProvider, accountStoreProvider);
    }

    /**
     * Arguments reach the module in the order received, and checkNotNullFromProvides stops a null
     * result before it is injected anywhere.
     */
    public static AnalysisDataUploadHelper provideAnalysisDataUploadHelper(AppModule module, OkHttpClient httpClient,
            AuthenticationService authService, RemoteConfigService appSession, EventRepository localDataStore,
            LongPreference accountStore) {
        return Preconditions.checkNotNullFromProvides(
                module.provideAnalysisDataUploadHelper(httpClient, authService, appSession, localDataStore, accountStore));
    }

    @Override
    public AnalysisDataUploadHelper get() {
        return provideAnalysisDataUploadHelper(module, httpClientProvider.get(), authenticationServiceProvider.get(),
                appSessionProvider.get(), localDataStoreProvider.get(), accountStoreProvider.get());
    }
}
