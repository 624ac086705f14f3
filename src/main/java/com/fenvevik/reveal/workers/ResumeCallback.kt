package com.fenvevik.reveal.workers

import Y7.a
import Y7.j
import com.fenvevik.reveal.utils.AppUtils.emitValue
import kotlinx.coroutines.CancellableContinuation

// Resumes the waiting coroutine once the promise settles, whatever its outcome
class ResumeCallback(private val continuation: CancellableContinuation<Unit>) : a<Any?, Throwable?> {
    /**
     * The resolved value and the rejection are both dropped, so the caller cannot tell them apart.
     */
    override fun a(state: j.a?, resolved: Any?, rejected: Throwable?) {
        continuation.emitValue(Unit)
    }
}
