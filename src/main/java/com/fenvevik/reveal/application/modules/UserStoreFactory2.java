package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.DeviceTypeStore;

/**
 * Binds the DeviceTypeStore from PreferencesModule.provideCountryLanguageCode, built on the provided
 * SharedPreferences.
 */
public final class UserStoreFactory2 implements Factory<DeviceTypeStore> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public UserStoreFactory2(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserStoreFactory2 create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new UserStoreFactory2(module, preferencesProvider);
    }

    /**
     * Can be used without a factory instance. The module's result passes through
     * Preconditions.checkNotNull.
     */
    public static DeviceTypeStore provideUserStore(PreferencesModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNull(module.provideCountryLanguageCode(preferences));
    }

    @Override
    public DeviceTypeStore get() {
        return provideUserStore(module, preferencesProvider.get());
    }
}
