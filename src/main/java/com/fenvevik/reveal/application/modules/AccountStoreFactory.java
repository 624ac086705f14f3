package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.LongPreference;

/**
 * Yields a LongPreference from provideStoreCardCloseTimestamp. SyncCoordinatorFactory and
 * AnalysisDataUploadHelperFactory take this type.
 */
public final class AccountStoreFactory implements Factory<LongPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AccountStoreFactory(PreferencesModule module,
                               Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static AccountStoreFactory create(PreferencesModule module,
                                             Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AccountStoreFactory(module, sharedPreferencesProvider);
    }

    public static LongPreference provideAccountStore(PreferencesModule module,
                                          SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providesStoreCardCloseTimestamp(sharedPreferences));
    }

    @Override
    public LongPreference get() {
        // The provider is resolved on every call.
        return provideAccountStore(module,
                sharedPreferencesProvider.get());
    }
}
