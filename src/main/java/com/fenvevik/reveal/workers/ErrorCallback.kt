/*
 * Turns a failed settings load into a null result by handing null to the suspended continuation
 * through AppUtils.emitValue.
 */
package com.fenvevik.reveal.workers

import app.model.UserSettings
import com.fenvevik.reveal.utils.AppUtils
import org.jdeferred.FailCallback
import kotlinx.coroutines.CancellableContinuation

class ErrorCallback<F>(private val cont: CancellableContinuation<UserSettings?>) :
    FailCallback<Throwable?> {

    override fun onFail(e: Throwable?) {
        AppUtils.emitValue(cont, null)
    }
}
