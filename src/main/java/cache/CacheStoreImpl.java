package cache;

import android.content.Context;

/**
 * The cache store over the application's context.
 */
public class CacheStoreImpl implements CacheStore {
    private final Context context;

    public CacheStoreImpl(Context context) {
        this.context = context;
    }
}
