/*
 * Gives injectors an IntPreference whose construction belongs to PreferencesModule. The factory
 * only routes a SharedPreferences instance into that module method and guards against a null
 * return.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.IntPreference;

/**
 * Supplies the IntPreference from provideDefaultPriveRoView. No instance is stored, so
 * every get() resolves SharedPreferences and calls the module again.
 */
public final class GoalStoreFactory implements Factory<IntPreference> {
    private final PreferencesModule module;
    /**
     * Held unresolved so that SharedPreferences is obtained inside get() and not when the factory
     * is built.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public GoalStoreFactory(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static entry point that only stores both arguments in a new factory.
     */
    public static GoalStoreFactory create(PreferencesModule preferencesModule, Provider<SharedPreferences> preferencesProvider) {
        return new GoalStoreFactory(preferencesModule, preferencesProvider);
    }

    public static IntPreference provide(PreferencesModule preferencesModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides converts a null module result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(preferencesModule.provideDefaultPriveRoView(sharedPreferences));
    }

    @Override
    public IntPreference get() {
        return provide(this.module, this.preferencesProvider.get());
    }
}
