/*
 * Supplies a BooleanPreference from a PreferencesModule method that takes SharedPreferences,
 * resolved fresh on every get call.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Yields a BooleanPreference from provideShowSuspensionWarningPopup. It is the same type as
 * ShowSuspendedPopupFactory's result but comes from a different module method.
 */
public final class ShowSuspensionWarningPopupFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ShowSuspensionWarningPopupFactory(PreferencesModule module,
                                             Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static ShowSuspensionWarningPopupFactory create(PreferencesModule module,
                                                           Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ShowSuspensionWarningPopupFactory(module, sharedPreferencesProvider);
    }

    public static BooleanPreference provideShowSuspensionWarningPopup(PreferencesModule module,
                                                        SharedPreferences sharedPreferences) {
        // The module method must return non-null, or checkNotNullFromProvides throws. Passing a
        // SharedPreferences directly here skips the provider.
        return Preconditions.checkNotNullFromProvides(module.provideShowSuspensionWarningPopup(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // Each call asks the provider for SharedPreferences and invokes the module again. The
        // factory holds no state beyond its two final fields.
        return provideShowSuspensionWarningPopup(module,
                sharedPreferencesProvider.get());
    }
}
