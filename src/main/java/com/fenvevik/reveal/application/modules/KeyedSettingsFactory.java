package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class KeyedSettingsFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<String> keyProvider;

    public KeyedSettingsFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider, Provider<String> keyProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.keyProvider = keyProvider;
    }

    public static KeyedSettingsFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider, Provider<String> keyProvider) {
        return new KeyedSettingsFactory(module, preferencesProvider, keyProvider);
    }

    /**
     * Static so a caller that already holds preferences and key can skip building a factory. The
     * result of provideDevicesyncAppVersion goes through Preconditions.checkNotNull.
     */
    public static StringPreference provideSettings(PreferencesModule module, SharedPreferences preferences, String key) {
        return Preconditions.checkNotNull(module.provideDevicesyncAppVersion(preferences, key));
    }

    @Override
    public StringPreference get() {
        // Both providers are queried on every call, preferences before key, because Java evaluates
        // arguments left to right.
        return provideSettings(module, preferencesProvider.get(), keyProvider.get());
    }
}
