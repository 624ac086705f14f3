/*
 * Bridges the callback-style setClock operation into the coroutine waiting in
 * ValidateTimeDifferenceWorker: each callback hands a WorkManager result for the same continuation
 * to AppUtils.emitValue. METER_TIME_DIFFERENCE is true only after the meter accepted the new
 * clock.
 */
package com.fenvevik.reveal.workers

import androidx.work.ListenableWorker
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.CancellableContinuation

class ClockSetListener constructor(
    private val continuation: CancellableContinuation<ListenableWorker.Result>,
    private val worker: ValidateTimeDifferenceWorker
) : CompletionListener<Void>() {

    override fun onFailure(oneTouchError: OneTouchError) {

        AppUtils.emitValue(
            continuation,
            ListenableWorker.Result.failure(
                worker.createOutputData(
                    "WORKER_ONE_TOUCH_ERROR" to oneTouchError.ordinal,

                    "METER_TIME_DIFFERENCE" to false,
                )
            )
        )
    }

    override fun onSuccess(oneTouchDevice: OneTouchDevice) {
        AppUtils.emitValue(
            continuation,
            ListenableWorker.Result.success(
                worker.createOutputData(
                    "METER_TIME_DIFFERENCE" to true,
                )
            )
        )
    }
}
