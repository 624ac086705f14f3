/*
 * Wraps PreferencesModule.provideContactReminderAfter as a Dagger factory. get() pulls
 * SharedPreferences from the stored provider and delegates to the static method, which calls the
 * module and rejects a null result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

/**
 * Yields a BooleanPreference built by the module's provideContactReminderAfter from the given
 * SharedPreferences.
 */
public final class ContactReminderAfterFactory implements Factory<BooleanPreference> {

    private final PreferencesModule module;
    /**
     * Stored unresolved, so a null provider fails only when get() runs.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ContactReminderAfterFactory(PreferencesModule module,
                                       Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Same effect as calling the constructor. It sits beside the static provide method as a second
     * static entry point.
     */
    public static ContactReminderAfterFactory create(PreferencesModule module,
                                                     Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ContactReminderAfterFactory(module, sharedPreferencesProvider);
    }

    /**
     * Static so a caller that already holds SharedPreferences can skip building a factory. get()
     * goes through it too.
     */
    public static BooleanPreference provideContactReminderAfter(PreferencesModule module, SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideContactReminderAfter(sharedPreferences));
    }

    @Override
    public BooleanPreference get() {
        // SharedPreferences are fetched from the provider on every call.
        return provideContactReminderAfter(module, sharedPreferencesProvider.get());
    }
}
