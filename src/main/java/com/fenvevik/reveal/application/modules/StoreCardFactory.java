/*
 * Supplies a StoreCard by passing a RemoteConfigService, two LongPreference values, two
 * IntPreference values and an EcommercePreference to a ServicesModule method. The constructor or
 * create keeps one provider per argument. Each get call resolves all six in order and routes them
 * through the static provide method. That method throws if the module returns null.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.EcommercePreference;
import preferences.IntPreference;
import preferences.LongPreference;
import app.promo.StoreCard;

public final class StoreCardFactory implements Factory<StoreCard> {

    private final ServicesModule module;
    private final Provider<RemoteConfigService> appSessionProvider;
    private final Provider<LongPreference> accountStoreProvider;
    /**
     * The account and token providers come in same-typed pairs. Swapping accountStoreProvider with
     * secondAccountStoreProvider, or tokenStoreProvider with secondTokenStoreProvider, still
     * compiles but hands the module the wrong preference.
     */
    private final Provider<IntPreference> tokenStoreProvider;
    private final Provider<LongPreference> secondAccountStoreProvider;
    private final Provider<IntPreference> secondTokenStoreProvider;
    /**
     * The EcommercePreference provider is passed last, both here and to the module.
     */
    private final Provider<EcommercePreference> consentStoreProvider;

    public StoreCardFactory(ServicesModule module,
                                  Provider<RemoteConfigService> appSessionProvider,
                                  Provider<LongPreference> accountStoreProvider,
                                  Provider<IntPreference> tokenStoreProvider,
                                  Provider<LongPreference> secondAccountStoreProvider,
                                  Provider<IntPreference> secondTokenStoreProvider,
                                  Provider<EcommercePreference> consentStoreProvider) {
        this.module = module;
        this.appSessionProvider = appSessionProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.secondAccountStoreProvider = secondAccountStoreProvider;
        this.secondTokenStoreProvider = secondTokenStoreProvider;
        this.consentStoreProvider = consentStoreProvider;
    }

    public static StoreCardFactory create(ServicesModule module,
                                                Provider<RemoteConfigService> appSessionProvider,
                                                Provider<LongPreference> accountStoreProvider,
                                                Provider<IntPreference> tokenStoreProvider,
                                                Provider<LongPreference> secondAccountStoreProvider,
                                                Provider<IntPreference> secondTokenStoreProvider,
                                                Provider<EcommercePreference> consentStoreProvider) {
        // Keeps the constructor's positional order exactly. Because of the duplicate types,
        // reordering here would compile without error.
        return new StoreCardFactory(module, appSessionProvider, accountStoreProvider, tokenStoreProvider,
                secondAccountStoreProvider, secondTokenStoreProvider, consentStoreProvider);
    }

    public static StoreCard provideStoreCard(ServicesModule module,
                                                   RemoteConfigService appSession,
                                                   LongPreference accountStore,
                                                   IntPreference tokenStore,
                                                   LongPreference secondAccountStore,
                                                   IntPreference secondTokenStore,
                                                   EcommercePreference ecommercePreference) {
        // The module method called is provideSessionManager. Its six arguments follow this
        // method's parameter order: remote config, first long, first int, second long, second int,
        // ecommerce.
        return Preconditions.checkNotNullFromProvides(module.provideSessionManager(appSession, accountStore, tokenStore, secondAccountStore,
                secondTokenStore, ecommercePreference));
    }

    @Override
    public StoreCard get() {
        // Resolves the six providers left to right on every call, so the module method runs again
        // each time. If an earlier provider throws, the later ones are never asked.
        return provideStoreCard(module, appSessionProvider.get(), accountStoreProvider.get(),
                tokenStoreProvider.get(), secondAccountStoreProvider.get(), secondTokenStoreProvider.get(),
                consentStoreProvider.get());
    }
}
