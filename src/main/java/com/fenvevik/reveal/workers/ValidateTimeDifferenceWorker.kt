/*
 * Checks the meter clock reported by an earlier device-info step against the phone's local time
 * and sets the meter clock when they differ by more than thirty seconds. doWorkSafely decides;
 * setMeterClockToCurrentTime suspends on a continuation kept in currentTask, which
 * ClockSetListener completes when the device answers.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.application.OneTouchRevealApplication
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.TimeZone
import kotlin.math.abs

/*
 * Worker that compares the device timestamp with the reveal app and updates the device time to the current reveal app
 * time if it is off by more than 30 seconds.
 */
class ValidateTimeDifferenceWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : OneTouchRevealWorker(appContext, workerParams) {

    // This allows dependency injection to work with non-activity classes
    init {
        if (appContext is OneTouchRevealApplication) {
            appContext.startupComponent.injectValidateTimeDifferenceWorker(this)
        }
    }

    /**
     * Blocks the worker thread in runBlocking until ClockSetListener emits success or failure for
     * the setClock call.
     */
    private fun setMeterClockToCurrentTime(oneTouchDevice: OneTouchDevice): Result {
        return runBlocking(workerContext) {
            suspendCancellableCoroutine { continuation: CancellableContinuation<Result> ->
                currentTask = continuation
                oneTouchDevice.operations()
                    .setClock(applicationContext, DateTime.now().millis, ClockSetListener(continuation, this@ValidateTimeDifferenceWorker))
            }
        }
    }

    override fun doWorkSafely(): Result {
        val oneTouchDevice = device ?: return Result.failure(invalidParameterData())

        val deviceInfo = GetDeviceInfoWorker.parseDeviceInfo(inputData)
        val nowMillis = DateTime.now().millis
        val timeZone = TimeZone.getDefault()
        val timeZoneOffsetMillis = timeZone.getOffset(nowMillis)
        // UTC millis shifted by the zone offset, e.g. +3,600,000 in a zone one hour ahead, before
        // comparing with deviceInfo.clock.
        val nowMillisAdjusted = nowMillis + timeZoneOffsetMillis
        val timeDifference = Duration(abs(nowMillisAdjusted - deviceInfo.clock))

        val maxDelay = Duration.standardSeconds(30)

        // Strictly longer: a 30,000 ms gap keeps the clock, while 30,001 ms resets it.
        return if (timeDifference.isLongerThan(maxDelay)) {
            setMeterClockToCurrentTime(oneTouchDevice)
        } else {
            // METER_TIME_DIFFERENCE false here means the clock was left unchanged.
            Result.success(createOutputData(
                "METER_TIME_DIFFERENCE" to false,
            ))
        }
    }
}
