/*
 * Supplies a BooleanPreference from PreferencesModule.provideShowSuspendedPopup, reading
 * SharedPreferences from its provider on each get call.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Binds BooleanPreference, a type other factories here also produce, so consumers get this value
 * only through whatever qualifier or binding selects this factory.
 */
public final class ShowSuspendedPopupFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ShowSuspendedPopupFactory(PreferencesModule module,
                                     Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static ShowSuspendedPopupFactory create(PreferencesModule module,
                                                   Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ShowSuspendedPopupFactory(module, sharedPreferencesProvider);
    }

    public static BooleanPreference provideShowSuspendedPopup(PreferencesModule module,
                                                       SharedPreferences sharedPreferences) {
        // A null preference from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideShowSuspendedPopup(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences is fetched on every call, so the module builds its result again each
        // time unless something outside this factory caches it.
        return provideShowSuspendedPopup(module,
                sharedPreferencesProvider.get());
    }
}
