/*
 * Hands out a CrashReporter whenever get() runs. It resolves three providers and passes their
 * values, through the static provideCrashReporter, to the module method provideCredentialStore.
 * The factory itself keeps only the module and providers it was constructed with.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;
import app.syncerrors.CrashReporter;
import com.fenvevik.reveal.services.CountryServiceImpl;

/**
 * Supplies a CrashReporter from ServicesModule.provideCredentialStore, given a Context, a
 * CountryServiceImpl and a StringPreference.
 */
public final class CrashReporterFactory implements Factory<CrashReporter> {
    private final ServicesModule module;
    private final Provider<Context> context;
    /**
     * Its value goes to the module as the second argument, between the Context and the
     * StringPreference.
     */
    private final Provider<CountryServiceImpl> contextService;
    private final Provider<StringPreference> tokenStore;

    public CrashReporterFactory(ServicesModule module, Provider<Context> context,
                             Provider<CountryServiceImpl> contextService, Provider<StringPreference> tokenStore) {
        this.module = module;
        this.context = context;
        this.contextService = contextService;
        this.tokenStore = tokenStore;
    }

    public static CrashReporterFactory create(ServicesModule module, Provider<Context> context,
                                           Provider<CountryServiceImpl> contextService, Provider<StringPreference> tokenStore) {
        return new CrashReporterFactory(module, context, contextService, tokenStore);
    }

    /**
     * Delegates to module.provideCredentialStore with the three values in the order received;
     * callers already holding them can skip the providers.
     */
    public static CrashReporter provideCrashReporter(ServicesModule module, Context context,
                                                  CountryServiceImpl contextService, StringPreference tokenStore) {
        // A null from the module surfaces as a NullPointerException here, so get() never returns
        // null.
        return Preconditions.checkNotNull(module.provideCredentialStore(context, contextService, tokenStore));
    }

    @Override
    public CrashReporter get() {
        // Dependencies are resolved in the order Context, CountryServiceImpl, StringPreference on
        // every call, and the module is asked again each time.
        return provideCrashReporter(module, context.get(), contextService.get(), tokenStore.get());
    }
}
