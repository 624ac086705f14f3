/*
 * Produces a ConsentService from eleven values pulled from the stored providers on each get(). The
 * path is fixed: get() resolves every provider, provideConsentService forwards the values to the
 * module in the same sequence, and checkNotNull guards the result. The constructor, create,
 * provideConsentService and the module call share one parameter order, which is the only link
 * between each field and its slot.
 */
package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import preferences.StringPreference;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.ErrorResponseParser;
import com.fenvevik.reveal.services.RemoteConfigService;
import okhttp3.OkHttpClient;

/**
 * Builds a ConsentService through ServicesModule.provideConsentService from eleven provided
 * dependencies. Four of them share the type StringPreference and three share BooleanPreference, so
 * only their position tells them apart.
 */
public final class ConsentServiceFactory implements Factory<ConsentService> {
    private final ServicesModule module;
    private final Provider<AuthenticationService> authenticationService;
    private final Provider<RemoteConfigService> repository;
    /**
     * Holds the ErrorResponseParser provider. provideConsentService receives its value under the
     * parameter name errorResponseParser and passes it to the module as the third argument.
     */
    private final Provider<ErrorResponseParser> registrationService;
    /**
     * The four StringPreference providers go to the module in the order primary, secondary,
     * tertiary, quaternary. Reordering these fields, the constructor parameters or the call
     * arguments still compiles, but hands a store to the wrong slot.
     */
    private final Provider<StringPreference> primaryTokenStore;
    private final Provider<StringPreference> secondaryTokenStore;
    private final Provider<StringPreference> tertiaryTokenStore;
    private final Provider<StringPreference> quaternaryTokenStore;
    /**
     * The three BooleanPreference providers follow the same positional rule as the string stores:
     * they reach the module in the order first, second, third. Because their types match, only
     * that position separates them.
     */
    private final Provider<BooleanPreference> firstPreferenceStore;
    private final Provider<BooleanPreference> secondPreferenceStore;
    private final Provider<BooleanPreference> thirdPreferenceStore;
    private final Provider<OkHttpClient> httpClient;

    /**
     * Twelve parameters: the module and eleven providers. Any two StringPreference or
     * BooleanPreference parameters can be exchanged at a call site without a compile error, so
     * callers must pass them in the listed order.
     */
    public ConsentServiceFactory(ServicesModule module, Provider<AuthenticationService> authenticationService,
                                 Provider<RemoteConfigService> repository, Provider<ErrorResponseParser> registrationService,
                                 Provider<StringPreference> primaryTokenStore, Provider<StringPreference> secondaryTokenStore,
                                 Provider<StringPreference> tertiaryTokenStore, Provider<StringPreference> quaternaryTokenStore,
                                 Provider<BooleanPreference> firstPreferenceStore, Provider<BooleanPreference> secondPreferenceStore,
                                 Provider<BooleanPreference> thirdPreferenceStore, Provider<OkHttpClient> httpClient) {
        this.module = module;
        this.authenticationService = authenticationService;
        this.repository = repository;
        this.registrationService = registrationService;
        this.primaryTokenStore = primaryTokenStore;
        this.secondaryTokenStore = secondaryTokenStore;
        this.tertiaryTokenStore = tertiaryTokenStore;
        this.quaternaryTokenStore = quaternaryTokenStore;
        this.firstPreferenceStore = firstPreferenceStore;
        this.secondPreferenceStore = secondPreferenceStore;
        this.thirdPreferenceStore = thirdPreferenceStore;
        this.httpClient = httpClient;
    }

    /**
     * Forwards every argument to the constructor in the same order; no argument is checked for
     * null.
     */
    public static ConsentServiceFactory create(ServicesModule module, Provider<AuthenticationService> authenticationService,
                                               Provider<RemoteConfigService> repository, Provider<ErrorResponseParser> registrationService,
                                               Provider<StringPreference> primaryTokenStore, Provider<StringPreference> secondaryTokenStore,
                                               Provider<StringPreference> tertiaryTokenStore, Provider<StringPreference> quaternaryTokenStore,
                                               Provider<BooleanPreference> firstPreferenceStore,
                                               Provider<BooleanPreference> secondPreferenceStore,
                                               Provider<BooleanPreference> thirdPreferenceStore, Provider<OkHttpClient> httpClient) {
        return new ConsentServiceFactory(module, authenticationService, repository, registrationService, primaryTokenStore,
                secondaryTokenStore, tertiaryTokenStore, quaternaryTokenStore, firstPreferenceStore, secondPreferenceStore,
                thirdPreferenceStore, httpClient);
    }

    /**
     * Static entry point that takes values already resolved. The ErrorResponseParser goes to the
     * module after authenticationService and repository, and httpClient is the last argument.
     */
    public static ConsentService provideConsentService(ServicesModule module, AuthenticationService authenticationService,
                                                       RemoteConfigService repository, ErrorResponseParser errorResponseParser,
                                                       StringPreference primaryTokenStore, StringPreference secondaryTokenStore,
                                                       StringPreference tertiaryTokenStore, StringPreference quaternaryTokenStore,
                                                       BooleanPreference firstPreferenceStore, BooleanPreference secondPreferenceStore,
                                                       BooleanPreference thirdPreferenceStore, OkHttpClient httpClient) {
        // Preconditions.checkNotNull returns the module's ConsentService unchanged when it is
        // non-null and throws NullPointerException when it is null.
        return Preconditions.checkNotNull(module.provideConsentService(authenticationService, repository,
                errorResponseParser, primaryTokenStore, secondaryTokenStore, tertiaryTokenStore, quaternaryTokenStore,
                firstPreferenceStore, secondPreferenceStore, thirdPreferenceStore, httpClient));
    }

    @Override
    public ConsentService get() {
        // Each of the eleven providers is asked once per call, left to right as written. An
        // exception from one provider stops the rest from being resolved, and the module is then
        // not called.
        return provideConsentService(module, authenticationService.get(), repository.get(), registrationService.get(),
                primaryTokenStore.get(), secondaryTokenStore.get(), tertiaryTokenStore.get(), quaternaryTokenStore.get(),
                firstPreferenceStore.get(), secondPreferenceStore.get(), thirdPreferenceStore.get(), httpClient.get());
    }
}
