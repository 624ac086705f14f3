/*
 * Exposes PreferencesModule.provideTimeChangePromptAlt as an injectable Factory. get() resolves
 * SharedPreferences from the stored provider and hands it, with the module, to the static method.
 * The static method returns the module's preference only if it is non-null.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Supplies the BooleanPreference from provideTimeChangePromptAlt, not provideTimeChangePrompt,
 * which TimeChangePromptFactory uses.
 */
public final class TimeChangePromptAltFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Module and provider are kept as given; neither is checked until get() uses them.
     */
    public TimeChangePromptAltFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static TimeChangePromptAltFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new TimeChangePromptAltFactory(module, preferencesProvider);
    }

    /**
     * Static path: checkNotNull makes a null BooleanPreference from the module fail at once
     * instead of being injected.
     */
    public static BooleanPreference provideTimeChangePromptAlt(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideTimeChangePromptAlt(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Nothing is cached: each call fetches SharedPreferences and calls the module method
        // again.
        return provideTimeChangePromptAlt(module, preferencesProvider.get());
    }
}
