/*
 * Base for the app's WorkManager workers. doWork runs the subclass's doWorkSafely, records any
 * throwable to Crashlytics, and turns a missing result into a failure carrying the
 * OPERATION_FAILED ordinal. Subclasses run coroutines in a shared context whose Job is cancelled
 * by onStopped. Output data is built by layering new pairs over the input data, so keys pass along
 * a chain of workers, and the companion helpers read them back. The device lookup needs
 * mMeasuredEventService to be injected first.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.services.ReadingStore
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class OneTouchRevealWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    @Inject
    lateinit var mMeasuredEventService: ReadingStore
    protected var currentTask: CancellableContinuation<*>? = null

    companion object {
        const val INPUT_DEVICE_IDENTIFIER_KEY = "INPUT_DEVICE_IDENTIFIER_KEY"

        @JvmStatic
        fun getMeterSerialNumber(outputData: Data?): String? {
            return outputData?.getString("METER_SERIAL_NUMBER")
        }

        @JvmStatic
        fun getErrorTypeOf(outputData: Data): String? {
            return outputData.getString("WORKER_ERROR_TYPE")
        }

        fun getDeviceIdentifier(data: Data): String? {
            return data.getString(INPUT_DEVICE_IDENTIFIER_KEY)
        }

        @JvmStatic
        fun getHasTimeDifference(outputData: Data): Boolean {
            return outputData.getBoolean("METER_TIME_DIFFERENCE", false)
        }

        @JvmStatic
        fun getOneTouchErrorOf(outputData: Data): OneTouchError? {
            // Errors travel as enum ordinals. The key check keeps an absent error, which returns
            // null, apart from ordinal 0, which getInt would also return as its default.
            return if (outputData.keyValueMap.containsKey("WORKER_ONE_TOUCH_ERROR"))
                OneTouchError.values()[outputData.getInt("WORKER_ONE_TOUCH_ERROR", 0)] else null
        }
    }

    /**
     * The Job makes this a cancellable parent for coroutines started in it, and uncaught coroutine
     * exceptions are routed to CrashReportingHandler.
     */
    protected val workerContext: CoroutineContext =
            Job() + Dispatchers.Default + CrashReportingHandler(CoroutineExceptionHandler)

    override fun onStopped() {
        // runCatching swallows any failure here, so super.onStopped is still reached.
        runCatching {
            if (workerContext.isActive) {
                try {
                    workerContext.cancel()
                } catch (e: Throwable) {
                    Timber.e(e, "Job canceled")
                }
            }

            currentTask = null
        }

        super.onStopped()
    }

    @Throws(InterruptedException::class)
    abstract fun doWorkSafely(): Result

    final override fun doWork(): Result {

        // Catches Throwable rather than only Exception, so errors and InterruptedException also
        // end up in the failure result below.
        val result = try {
            doWorkSafely()
        } catch (e: Throwable) {
            Timber.d(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

        // Any failure without its own result is reported as OPERATION_FAILED
        return result ?: Result.failure(workDataOf(
                "WORKER_ONE_TOUCH_ERROR" to OneTouchError.OPERATION_FAILED.ordinal))
    }

    /**
     * Null when the input has no device identifier or when the store returns null for it.
     */
    protected val device: OneTouchDevice?
        get() = getDeviceIdentifier(inputData)?.let { mMeasuredEventService.getDeviceByIdentifier(it) }?.device

    protected fun invalidParameterData(): Data = createOutputData("WORKER_ERROR_TYPE" to 10001,
            "WORKER_ONE_TOUCH_ERROR" to OneTouchError.INVALID_PARAMETER.ordinal)

    /**
     * The later putAll wins. With input {A=1} and data {A=2, B=3}, the result is {A=2, B=3}, so
     * outputs carry every input key forward.
     */
    fun withData(data: Map<String, Any?>): Data {
        return Data.Builder()
                .putAll(inputData.keyValueMap)
                .putAll(data)
                .build()
    }

    fun createOutputData(vararg pairs: Pair<String, Any?>): Data {
        return withData(mapOf(*pairs))
    }
}
