/*
 * Supplies the StringPreference from PreferencesModule.provideContactKey. get() pulls
 * SharedPreferences from the stored provider and hands it to the static provide, which calls the
 * module and null-checks the result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class MeterStoreFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public MeterStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static MeterStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new MeterStoreFactory(preferencesModule, preferencesProvider);
    }

    public static StringPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // A null module result becomes a NullPointerException instead of a returned null.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideContactKey(sharedPreferences));
    }

    @Override
    public StringPreference get() {
        // Nothing is cached; each call rebuilds through the module.
        return provide(this.module, this.preferencesProvider.get());
    }
}
