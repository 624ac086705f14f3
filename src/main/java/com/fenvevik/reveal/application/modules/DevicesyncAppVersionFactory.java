/*
 * Produces a StringPreference by combining a SharedPreferences instance and a String key, each
 * obtained from its own provider, and passing both to
 * PreferencesModule.provideDevicesyncAppVersion. Because the key is injected rather than fixed in
 * the module call, which stored entry the preference uses depends on what the key provider yields.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

public final class DevicesyncAppVersionFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;
    /**
     * Supplies the key passed to the module alongside the preferences; it is read on each get()
     * call.
     */
    private final Provider<String> keyProvider;

    public DevicesyncAppVersionFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider, Provider<String> keyProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.keyProvider = keyProvider;
    }

    public static DevicesyncAppVersionFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider, Provider<String> keyProvider) {
        return new DevicesyncAppVersionFactory(module, preferencesProvider, keyProvider);
    }

    public static StringPreference provideDevicesyncAppVersion(PreferencesModule module, SharedPreferences preferences, String key) {
        // A null return from the module raises NullPointerException here.
        return Preconditions.checkNotNull(module.provideDevicesyncAppVersion(preferences, key));
    }

    @Override
    public StringPreference get() {
        return provideDevicesyncAppVersion(module, preferencesProvider.get(), keyProvider.get());
    }
}
