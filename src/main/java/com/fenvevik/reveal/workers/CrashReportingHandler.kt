/*
 * Forwards each exception that reaches this coroutine handler to Crashlytics as a recorded
 * non-fatal exception instead of letting it propagate.
 */
package com.fenvevik.reveal.workers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the key it is given; the worker base passes CoroutineExceptionHandler's own
 * key.
 */
class CrashReportingHandler(key: CoroutineExceptionHandler.Key):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics
                .getInstance()
                .recordException(exception)
    }
}
