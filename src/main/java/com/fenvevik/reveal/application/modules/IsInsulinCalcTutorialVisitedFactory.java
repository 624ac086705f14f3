/*
 * Adapts PreferencesModule.provideIsInsulinCalcTutorialVisited to Dagger's Factory interface.
 * get() resolves SharedPreferences from the stored provider and delegates to the static method,
 * which calls the module and null-checks its result. Because no result is cached, repeated get()
 * calls ask the module again each time.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds the BooleanPreference from PreferencesModule.provideIsInsulinCalcTutorialVisited. It has the same
 * shape as the other BooleanPreference factories, so the module method called decides which
 * preference a consumer gets.
 */
public final class IsInsulinCalcTutorialVisitedFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Read on every get(), so the SharedPreferences used follows the provider's own scoping.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public IsInsulinCalcTutorialVisitedFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static IsInsulinCalcTutorialVisitedFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new IsInsulinCalcTutorialVisitedFactory(module, preferencesProvider);
    }

    public static BooleanPreference provideIsInsulinCalcTutorialVisited(PreferencesModule module, SharedPreferences preferences) {
        // checkNotNull throws NullPointerException when the module returns null, so a null
        // preference never reaches a consumer.
        return Preconditions.checkNotNull(module.provideIsInsulinCalcTutorialVisited(preferences));
    }

    @Override
    public BooleanPreference get() {
        return provideIsInsulinCalcTutorialVisited(module, preferencesProvider.get());
    }
}
