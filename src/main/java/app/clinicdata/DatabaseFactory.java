package app.clinicdata;

import android.content.Context;

import injection.Factory;
import injection.Provider2;

/**
 * Every get() builds a new AppDatabaseHelper. Nothing is cached between calls.
 */
public final class DatabaseFactory implements Factory<AppDatabaseHelper> {
    private final Provider2<Context> provider;

    public DatabaseFactory(Provider2<Context> provider2) {
        this.provider = provider2;
    }

    public static DatabaseFactory create(Provider2<Context> provider2) {
        return new DatabaseFactory(provider2);
    }

    /**
     * Lets callers build a helper directly from a Context, without going through a provider.
     */
    public static AppDatabaseHelper newDatabase(Context context) {
        return new AppDatabaseHelper(context);
    }

    @Override
    public AppDatabaseHelper get() {
        return newDatabase(this.provider.get());
    }
}
