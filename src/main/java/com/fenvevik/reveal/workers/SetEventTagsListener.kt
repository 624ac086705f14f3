/*
 * Completes the continuation with Unit on both success and failure, so the caller resumes after
 * the write attempt but cannot tell whether the tags were stored.
 */
package com.fenvevik.reveal.workers

import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.CancellableContinuation

class SetEventTagsListener(private val cont: CancellableContinuation<Unit>) : CompletionListener<Void>() {
    override fun onSuccess(oneTouchDevice: OneTouchDevice, result: Void?) {
        AppUtils.emitValue(cont, Unit)
    }

    override fun onFailure(oneTouchError: OneTouchError) {
        AppUtils.emitValue(cont, Unit)
    }
}
