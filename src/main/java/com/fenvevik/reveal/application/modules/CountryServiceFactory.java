/*
 * Adapts AppModule.provideSyncManager into a Dagger factory for CountryService. The constructor or
 * create stores the module and four providers without resolving them. get() fetches a Context, a
 * RemoteConfigService, an IntPreference and a StringPreference and passes them to
 * provideSyncService, which calls the module and rejects a null result. No result is kept, so
 * every get() reaches the module again.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;
import preferences.IntPreference;

/**
 * Supplies CountryService through the module's provideSyncManager. It needs a context, remote
 * config, an IntPreference and a StringPreference.
 */
public final class CountryServiceFactory implements Factory<CountryService> {

    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies the RemoteConfigService passed as the module method's second
     * argument.
     */
    private final Provider<RemoteConfigService> appSessionProvider;
    /**
     * OsNotSupportedDismissCountFactory and StoreCardCloseCountFactory both produce IntPreference, so the
     * binding chosen for this provider decides which stored value is read.
     */
    private final Provider<IntPreference> tokenStoreProvider;
    /**
     * The StringPreference passed last. It is the only StringPreference input, so the binding
     * wired here alone decides which stored string the module receives.
     */
    private final Provider<StringPreference> profileStoreProvider;

    /**
     * Nothing is resolved or null-checked here, so a null provider surfaces only when get() calls
     * it.
     */
    public CountryServiceFactory(AppModule module,
                                 Provider<Context> contextProvider,
                                 Provider<RemoteConfigService> appSessionProvider,
                                 Provider<IntPreference> tokenStoreProvider,
                                 Provider<StringPreference> profileStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appSessionProvider = appSessionProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    /**
     * Static entry point equivalent to the constructor. Arguments map to fields by position.
     */
    public static CountryServiceFactory create(AppModule module,
                                               Provider<Context> contextProvider,
                                               Provider<RemoteConfigService> appSessionProvider,
                                               Provider<IntPreference> tokenStoreProvider,
                                               Provider<StringPreference> profileStoreProvider) {
        return new CountryServiceFactory(module, contextProvider, appSessionProvider, tokenStoreProvider,
                profileStoreProvider);
    }

    /**
     * Static so a caller that already holds all four values can skip the factory. get() routes
     * through it with the same argument order.
     */
    public static CountryService provideSyncService(AppModule module,
                                                    Context context,
                                                    RemoteConfigService appSession,
                                                    IntPreference tokenStore,
                                                    StringPreference profileStore) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSyncManager(context, appSession, tokenStore, profileStore));
    }

    @Override
    public CountryService get() {
        // All four providers are read on each call, in the module method's parameter order.
        return provideSyncService(module, contextProvider.get(), appSessionProvider.get(), tokenStoreProvider.get(),
                profileStoreProvider.get());
    }
}
