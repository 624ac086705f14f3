/*
 * Exposes PreferencesModule.provideTimeChangePrompt as an injectable Factory. get() resolves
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
 * Supplies the BooleanPreference from provideTimeChangePrompt. TimeChangePromptAltFactory uses the Alt
 * variant instead.
 */
public final class TimeChangePromptFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Module and provider are kept as given; neither is checked until get() uses them.
     */
    public TimeChangePromptFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static TimeChangePromptFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new TimeChangePromptFactory(module, preferencesProvider);
    }

    /**
     * Static path: checkNotNull makes a null BooleanPreference from the module fail at once
     * instead of being injected.
     */
    public static BooleanPreference provideTimeChangePrompt(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideTimeChangePrompt(preferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call fetches SharedPreferences and runs the module method again. Nothing is kept.
        return provideTimeChangePrompt(module, preferencesProvider.get());
    }
}
