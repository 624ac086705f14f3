/*
 * Signals that a tool value write has finished by completing the continuation with Unit on both
 * success and failure. The returned tool status is ignored, so the worker carries on whatever the
 * outcome.
 */
package com.fenvevik.reveal.workers

import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchToolStatus
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.CancellableContinuation

class SetToolValuesListener(private val cont: CancellableContinuation<Unit>) : CompletionListener<OneTouchToolStatus>() {
    override fun onFailure(oneTouchError: OneTouchError) {
        AppUtils.emitValue(cont, Unit)
    }

    override fun onSuccess(device: OneTouchDevice, status: OneTouchToolStatus?) {
        AppUtils.emitValue(cont, Unit)
    }
}
