/*
 * Turns PreferencesModule.providePriveRoReminderId into a Factory for StringPreference. get()
 * resolves the SharedPreferences provider and hands it, with the stored module, to the static
 * providePriveRoReminderId.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Binds the StringPreference from PreferencesModule.providePriveRoReminderId. Other factories
 * here also return StringPreference, so the module method called is what sets this binding apart.
 */
public final class PriveRoReminderIdFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PriveRoReminderIdFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PriveRoReminderIdFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PriveRoReminderIdFactory(module, preferencesProvider);
    }

    public static StringPreference providePriveRoReminderId(PreferencesModule module, SharedPreferences preferences) {
        // Preconditions.checkNotNull makes a null from the module throw NullPointerException here
        // instead of reaching an injection site.
        return Preconditions.checkNotNull(module.providePriveRoReminderId(preferences));
    }

    @Override
    public StringPreference get() {
        // Nothing is cached, so each call resolves the provider and calls the module again.
        return providePriveRoReminderId(module, preferencesProvider.get());
    }
}
