package logging

import timber.log.Timber

/**
 * The instance form of [Logger], for callers that log through an object; hands on to Timber.
 */
object LogInstance {
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable?) = Timber.d(t)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun logInfo(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun logWarning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun logException(t: Throwable?) = Timber.e(t)
}
