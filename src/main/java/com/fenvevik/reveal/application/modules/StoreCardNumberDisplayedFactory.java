/*
 * Exposes PreferencesModule.provideStoreCardNumberDisplayed as an injectable Factory. The static
 * provider calls the module with a given SharedPreferences and rejects a null result. get() feeds
 * that provider the stored module and a freshly resolved SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Supplies the IntPreference from provideStoreCardNumberDisplayed and keeps no instance between
 * calls.
 */
public final class StoreCardNumberDisplayedFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Both arguments are stored as given. A null module or provider shows up only when get()
     * dereferences it.
     */
    public StoreCardNumberDisplayedFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static StoreCardNumberDisplayedFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new StoreCardNumberDisplayedFactory(module, preferencesProvider);
    }

    /**
     * Callable without a factory instance. checkNotNull turns a null preference from the module
     * into a NullPointerException instead of returning it.
     */
    public static IntPreference provideStoreCardNumberDisplayed(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideStoreCardNumberDisplayed(preferences));
    }

    @Override
    public IntPreference get() {
        // Each call fetches SharedPreferences anew and runs the module method again, guarded by
        // checkNotNull.
        return provideStoreCardNumberDisplayed(module, preferencesProvider.get());
    }
}
