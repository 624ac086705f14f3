/*
 * Exposes PreferencesModule.providePrivacyPolicyVersion as a Factory for StringPreference. The
 * constructor and create() only store the module and a SharedPreferences provider. get() resolves
 * that provider and delegates to the static providePrivacyPolicyVersion, which also serves callers
 * that already hold a SharedPreferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.StringPreference;

/**
 * Supplies StringPreference from providePrivacyPolicyVersion. MarketingCloudManagerFactory and
 * CountryServiceFactory take this type.
 */
public final class PrivacyPolicyVersionFactory implements Factory<StringPreference> {
    private final PreferencesModule module;
    /**
     * Held unresolved, so a null provider fails only when get() first calls it.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PrivacyPolicyVersionFactory(PreferencesModule module,
                                       Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PrivacyPolicyVersionFactory create(PreferencesModule module,
                                                     Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PrivacyPolicyVersionFactory(module, sharedPreferencesProvider);
    }

    /**
     * Static, so it uses the module passed in rather than the field, and can run without a factory
     * instance.
     */
    public static StringPreference providePrivacyPolicyVersion(PreferencesModule module, SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePrivacyPolicyVersion(sharedPreferences));
    }

    @Override
    public StringPreference get() {
        // The provider is resolved on every call.
        return providePrivacyPolicyVersion(module,
                sharedPreferencesProvider.get());
    }
}
