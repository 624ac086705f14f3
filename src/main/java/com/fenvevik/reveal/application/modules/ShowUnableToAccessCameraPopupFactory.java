/*
 * get() resolves SharedPreferences from the injected provider and passes it, with the stored
 * module, to the static provide method, which calls PreferencesModule and rejects a null result.
 * The constructor and create only store the two references, so no preference is read until get()
 * runs.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Yields a BooleanPreference built by the module's provideShowUnableToAccessCameraPopup from the
 * given SharedPreferences.
 */
public final class ShowUnableToAccessCameraPopupFactory implements Factory<BooleanPreference> {
    private final PreferencesModule module;
    /**
     * A Provider is kept instead of an instance so that SharedPreferences is resolved only when
     * get() runs.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ShowUnableToAccessCameraPopupFactory(PreferencesModule module,
                                                Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static ShowUnableToAccessCameraPopupFactory create(PreferencesModule module,
                                                              Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ShowUnableToAccessCameraPopupFactory(module, sharedPreferencesProvider);
    }

    /**
     * This static method needs no factory instance, and get() routes through it, so both paths
     * share the same null check.
     */
    public static BooleanPreference provideShowUnableToAccessCameraPopup(PreferencesModule module,
                                                     SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideShowUnableToAccessCameraPopup(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences are fetched from the provider on each call.
        return provideShowUnableToAccessCameraPopup(module,
                sharedPreferencesProvider.get());
    }
}
