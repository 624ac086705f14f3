/*
 * Hands out the BooleanPreference from PreferencesModule.provideShouldCheckForEcommerce. The
 * factory holds the module and a SharedPreferences provider; get() resolves the provider and calls
 * the static provide, which makes the module call and null-checks its result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ShouldCheckForEcommerceFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * Resolved lazily, inside get().
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public ShouldCheckForEcommerceFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static ShouldCheckForEcommerceFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new ShouldCheckForEcommerceFactory(preferencesModule, preferencesProvider);
    }

    public static BooleanPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // Throws a NullPointerException if the module yields null.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideShouldCheckForEcommerce(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // Every call builds through the module again.
        return provide(this.module, this.preferencesProvider.get());
    }
}
