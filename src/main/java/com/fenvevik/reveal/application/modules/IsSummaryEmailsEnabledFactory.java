/*
 * Adapts PreferencesModule.provideIsSummaryEmailsEnabled to Dagger's Factory interface. get()
 * resolves SharedPreferences and delegates to the static method, which calls the module and
 * rejects a null result. The static method can also be called directly when SharedPreferences is
 * already at hand.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from PreferencesModule.provideIsSummaryEmailsEnabled, built on the provided
 * SharedPreferences.
 */
public final class IsSummaryEmailsEnabledFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Queried on every get(), so the SharedPreferences instance used depends on the provider's
     * scoping.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public IsSummaryEmailsEnabledFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static IsSummaryEmailsEnabledFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new IsSummaryEmailsEnabledFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideIsSummaryEmailsEnabled(PreferencesModule module, SharedPreferences preferences) {
        // A null from the module throws NullPointerException here, so consumers never see a null
        // BooleanPreference.
        return Preconditions.checkNotNull(module.provideIsSummaryEmailsEnabled(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Nothing is cached: each call fetches SharedPreferences again and asks the module for a
        // value.
        return provideIsSummaryEmailsEnabled(module, preferencesProvider.get());
    }
}
