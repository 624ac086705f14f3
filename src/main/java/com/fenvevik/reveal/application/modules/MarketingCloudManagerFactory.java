/*
 * Adapts ServicesModule to Dagger's Factory interface for MarketingCloudManager. get() resolves
 * three dependencies: a MobileEventService, an AuthenticationService and a StringPreference. It
 * passes them in that order to the static provideMarketingCloudManager, which calls the module's
 * provideSyncService and null-checks its result. Nothing is cached, so each get() asks the module
 * again.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.MarketingCloudManager;
import com.fenvevik.reveal.services.MobileEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Supplies MarketingCloudManager through the module's provideSyncService. It combines the mobile
 * event service, the authentication service and a StringPreference.
 */
public final class MarketingCloudManagerFactory implements Factory<MarketingCloudManager> {

    /**
     * Holds provideSyncService, the method that builds the manager; it is set once and reused by
     * every get().
     */
    private final ServicesModule module;
    private final Provider<MobileEventService> mobileEventServiceProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    /**
     * Supplies the StringPreference passed as provideSyncService's third argument. Any
     * StringPreference binding satisfies this type, so the provider handed in at construction
     * decides which stored value the manager receives.
     */
    private final Provider<StringPreference> profileStoreProvider;

    public MarketingCloudManagerFactory(ServicesModule module,
                                     Provider<MobileEventService> mobileEventServiceProvider,
                                     Provider<AuthenticationService> authenticationServiceProvider,
                                     Provider<StringPreference> profileStoreProvider) {
        this.module = module;
        this.mobileEventServiceProvider = mobileEventServiceProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    /**
     * Only forwards to the constructor, and none of the four arguments is checked; a null provider
     * fails with NullPointerException on the first get().
     */
    public static MarketingCloudManagerFactory create(ServicesModule module,
                                                   Provider<MobileEventService> mobileEventServiceProvider,
                                                   Provider<AuthenticationService> authenticationServiceProvider,
                                                   Provider<StringPreference> profileStoreProvider) {
        return new MarketingCloudManagerFactory(module, mobileEventServiceProvider, authenticationServiceProvider,
                profileStoreProvider);
    }

    /**
     * Arguments must match provideSyncService's order: event service, then authentication service,
     * then store. A null return throws NullPointerException.
     */
    public static MarketingCloudManager provideMarketingCloudManager(ServicesModule module,
                                                                  MobileEventService mobileEventService,
                                                                  AuthenticationService authenticationService,
                                                                  StringPreference profileStore) {
        // checkNotNullFromProvides throws NullPointerException if provideSyncService returns null,
        // so a null manager is never handed to a consumer.
        return Preconditions.checkNotNullFromProvides(module.provideSyncService(mobileEventService,authenticationService,profileStore));
    }

    @Override
    public MarketingCloudManager get() {
        // All providers are resolved on every call, and no instance is kept.
        return provideMarketingCloudManager(module, mobileEventServiceProvider.get(), authenticationServiceProvider.get(),
                profileStoreProvider.get());
    }
}
