/*
 * Supplies the LongPreference from PreferencesModule.provideAboutMeDiabetesLastUpdated.
 * SharedPreferences is read through a provider at each get(), and the static provide handles the
 * module call and the null check.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.LongPreference;

public final class GlucoseStoreFactory implements Factory<LongPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public GlucoseStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static GlucoseStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new GlucoseStoreFactory(preferencesModule, preferencesProvider);
    }

    public static LongPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideAboutMeDiabetesLastUpdated(sharedPreferences));
    }

    @Override
    public LongPreference get() {
        // SharedPreferences is resolved first and the preference built from it; the factory keeps
        // no result.
        return provide(this.module, this.preferencesProvider.get());
    }
}
