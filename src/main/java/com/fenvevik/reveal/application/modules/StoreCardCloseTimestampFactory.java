/*
 * get() resolves SharedPreferences and hands it, with the stored module, to the static
 * providesStoreCardCloseTimestamp, which calls the module and rejects a null. The constructor and
 * create only keep the two references, so building the factory reads no preferences.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.LongPreference;

/**
 * Yields a LongPreference from provideStoreCardCloseTimestamp. StoreCardFactory and
 * AnalysisDataUploadHelperFactory take this type.
 */
public final class StoreCardCloseTimestampFactory implements Factory<LongPreference> {
    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public StoreCardCloseTimestampFactory(PreferencesModule module,
                               Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Each call builds a new factory, and nothing in this class shares one instance between
     * callers.
     */
    public static StoreCardCloseTimestampFactory create(PreferencesModule module,
                                             Provider<SharedPreferences> sharedPreferencesProvider) {
        return new StoreCardCloseTimestampFactory(module, sharedPreferencesProvider);
    }

    /**
     * Callers that already hold SharedPreferences can use this directly; get() reaches the module
     * only through here.
     */
    public static LongPreference providesStoreCardCloseTimestamp(PreferencesModule module,
                                          SharedPreferences sharedPreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providesStoreCardCloseTimestamp(sharedPreferences));
    }

    @Override
    public LongPreference get() {
        // The provider is resolved on every call.
        return providesStoreCardCloseTimestamp(module,
                sharedPreferencesProvider.get());
    }
}
