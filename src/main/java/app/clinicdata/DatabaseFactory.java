/*
 * Dagger factory that builds an AppDatabaseHelper from the provided Context; get() creates a new
 * helper on every call and caches nothing here.
 */
package app.clinicdata;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseFactory implements Factory<AppDatabaseHelper> {
    private final Provider<Context> provider;

    public DatabaseFactory(Provider<Context> provider2) {
        this.provider = provider2;
    }

    public static DatabaseFactory create(Provider<Context> provider2) {
        return new DatabaseFactory(provider2);
    }

    public static AppDatabaseHelper newDatabase(Context context) {
        return new AppDatabaseHelper(context);
    }

    @Override
    public AppDatabaseHelper get() {
        return newDatabase(this.provider.get());
    }
}
