/*
 * Hands out the IntPreference returned by PreferencesModule.providePrefsCountryId. get() fetches
 * SharedPreferences from its provider and passes it, with the module, to the static provide, which
 * makes the call and null-checks the result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

public final class AlertStoreFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public AlertStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static AlertStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new AlertStoreFactory(preferencesModule, preferencesProvider);
    }

    public static IntPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null never reaches the injection site.
        return Preconditions.checkNotNullFromProvides(preferencesModule.providePrefsCountryId(sharedPreferences));
    }

    @Override
    public IntPreference get() {
        // Nothing is cached, so each call re-reads the provider and re-runs the module method.
        return provide(this.module, this.preferencesProvider.get());
    }
}
