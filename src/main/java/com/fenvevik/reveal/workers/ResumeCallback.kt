package com.fenvevik.reveal.workers

import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise
import com.fenvevik.reveal.utils.AppUtils.emitValue
import kotlinx.coroutines.CancellableContinuation

// Resumes the waiting coroutine once the promise settles, whatever its outcome
class ResumeCallback(private val continuation: CancellableContinuation<Unit>) : AlwaysCallback<Any?, Throwable?> {
    /**
     * The resolved value and the rejection are both dropped, so the caller cannot tell them apart.
     */
    override fun onAlways(state: Promise.State?, resolved: Any?, rejected: Throwable?) {
        continuation.emitValue(Unit)
    }
}
