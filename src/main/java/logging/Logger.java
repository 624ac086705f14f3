/*
 * Each static call goes straight to Timber, and several names map to one level: d, debug, log and
 * logFormat all log at debug, while exception, logException, e and error with a Throwable all log
 * at error.
 */
package logging;

import timber.log.Timber;

/**
 * Static logging facade of the app; every call is handed on to Timber. The fields give Kotlin
 * callers the same calls on an instance.
 */
public final class Logger {
    /**
     * All three fields hold the same LogInstance singleton under different names.
     */
    public static final LogInstance instance = logging.LogInstance.INSTANCE;
    public static final LogInstance logInstance = logging.LogInstance.INSTANCE;
    public static final LogInstance LogInstance = logging.LogInstance.INSTANCE;

    private Logger() {
    }

    /**
     * Timber formats the message with the args when any are given.
     */
    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable t) {
        Timber.d(t);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logFormat(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    /**
     * The Throwable comes first, and its stack trace is logged with the message.
     */
    public static void warn(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void warning(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void logError(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void exception(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    /** The strings say where it happened, such as class and method name. */
    public static void logException(Throwable t, String... where) {
        // The where strings are joined with single spaces, so logException(t, "SyncWorker",
        // "doWork") logs t with the message "SyncWorker doWork".
        Timber.e(t, String.join(" ", where));
    }
}
