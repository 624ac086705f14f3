/*
 * Each get() resolves one SharedPreferences value and routes it with the module through the static
 * provideInsulinTypeId. There the module builds the IntPreference and a null check follows.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Binds the IntPreference from PreferencesModule.provideInsulinTypeId, built on the provided
 * SharedPreferences.
 */
public final class InsulinTypeIdFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public InsulinTypeIdFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static InsulinTypeIdFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new InsulinTypeIdFactory(module, preferencesProvider);
    }

    /**
     * Throws NullPointerException when module.provideInsulinTypeId returns null; otherwise the
     * IntPreference is returned as is.
     */
    public static IntPreference provideInsulinTypeId(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideInsulinTypeId(preferences));
    }

    @Override
    public IntPreference get() {
        // No result is stored; the provider and the module are consulted anew on each call.
        return provideInsulinTypeId(module, preferencesProvider.get());
    }
}
