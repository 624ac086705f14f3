/*
 * Passes the loaded user settings, which may be null, to the suspended continuation through
 * AppUtils.emitValue once the deferred load succeeds.
 */
package com.fenvevik.reveal.workers

import app.model.UserSettings
import com.fenvevik.reveal.utils.AppUtils
import org.jdeferred.DoneCallback
import kotlinx.coroutines.CancellableContinuation

class ResultCallback<D>(private val cont: CancellableContinuation<UserSettings?>) :
    DoneCallback<UserSettings?> {

    override fun onDone(userSettings: UserSettings?) {
        AppUtils.emitValue(cont, userSettings)
    }
}
