/*
 * Wraps PreferencesModule.provideOsNotSupportedDismissCount as a Factory for IntPreference. The
 * constructor and create() store the module and the SharedPreferences provider. get() resolves
 * that provider and forwards to the static method, which also serves callers that already hold the
 * SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Yields an IntPreference from the module's provideOsNotSupportedDismissCount, read from the given
 * SharedPreferences.
 */
public final class OsNotSupportedDismissCountFactory implements Factory<IntPreference> {
    /**
     * Called on every get(); this factory keeps no IntPreference of its own, so whether consumers
     * share one object depends on what the module returns.
     */
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public OsNotSupportedDismissCountFactory(PreferencesModule module,
                                   Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static OsNotSupportedDismissCountFactory create(PreferencesModule module,
                                                 Provider<SharedPreferences> sharedPreferencesProvider) {
        return new OsNotSupportedDismissCountFactory(module, sharedPreferencesProvider);
    }

    /**
     * Being static, this uses the PreferencesModule passed as its parameter, not the field of the
     * same name, and can run without a factory instance.
     */
    public static IntPreference provideOsNotSupportedDismissCount(PreferencesModule module,
                                                        SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideOsNotSupportedDismissCount(sharedPreferences));
    }

    @Override
    public IntPreference get() {
        // The SharedPreferences provider is resolved again on each call.
        return provideOsNotSupportedDismissCount(module,
                sharedPreferencesProvider.get());
    }
}
