package cache;

/**
 * The app's cache store, as the application module provides it.
 */
public interface CacheStore {
}
