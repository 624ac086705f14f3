package logging;

import timber.log.Timber;

/**
 * Another static entry to the app's logging; hands on to Timber like {@link Logger}.
 */
public final class Logging {
    public static final LogInstance Logger = LogInstance.INSTANCE;

    private Logging() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }
}
