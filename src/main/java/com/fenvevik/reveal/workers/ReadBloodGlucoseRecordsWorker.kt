/*
 * Reads blood glucose records from a connected meter as background work, saves them and reports
 * the outcome as WorkManager output Data. doWorkSafely blocks on a coroutine with two suspension
 * points. First, fetchRecords waits until the meter's completion listener resumes it with an error
 * and response pair. Then saveResponse waits until the persistence promise's done or fail callback
 * resumes it. Failures are written into the output as SyncError ordinals instead of failing the
 * work, and the companion's static readers decode that output for callers.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import app.clinicdata.DeviceDataSource
import app.model.LastReadingResult
import preferences.LongPreference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.exceptions.MeterSyncException
import com.fenvevik.reveal.services.MeterSyncManager.SyncError
import com.fenvevik.reveal.utils.resumeIfActive
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import org.joda.time.DateTime
import org.jdeferred.FailCallback
import org.jdeferred.DoneCallback
import kotlinx.coroutines.CancellableContinuation

class ReadBloodGlucoseRecordsWorker(appContext: Context, workerParams: WorkerParameters) :
    OneTouchRevealWorker(appContext, workerParams) {

    companion object {

        const val READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS: String = "READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS"
        const val READ_BG_LAST_SYNC_RESULT_FUTURE_READINGS: String = "READ_BG_LAST_SYNC_RESULT_FUTURE_READINGS"
        const val READ_BG_LAST_SYNC_REFLECT_METER: String = "READ_BG_LAST_SYNC_REFLECT_METER"
        private const val READ_BG_DEVICE_SERVICE_ERROR: String = "READ_BG_DEVICE_SERVICE_ERROR"

        @JvmStatic
        fun getSyncResult(output: Data): LastReadingResult? {
            // The total readings key is written only when a save succeeded, so its absence means
            // there is no sync result to report.
            if (!output.keyValueMap.containsKey(READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS)) {
                return null
            }

            return LastReadingResult(
                output.getInt(READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS, 0),
                output.getBoolean(READ_BG_LAST_SYNC_RESULT_FUTURE_READINGS, false),
                output.getBoolean(READ_BG_LAST_SYNC_REFLECT_METER, false)
            )
        }

        @JvmStatic
        fun getErrorCode(output: Data): SyncError {
            val errorCode = output.getInt(READ_BG_DEVICE_SERVICE_ERROR, 0)
            // The stored value is an ordinal written by doWorkSafely. When the key is absent, the
            // default 0 yields the first SyncError constant, so only hasError tells a real error
            // apart from that default.
            return SyncError.values()[errorCode]
        }


        @JvmStatic
        fun getSoftwareVersion(output: Data): String? {
            return output.getString("DEVICE_INFO_SOFTWARE_VERSION")
        }

        @JvmStatic
        fun hasError(output: Data): Boolean {
            // Data cannot contain null object values, so if the key exists then there is an error code.
            return output.keyValueMap.containsKey(READ_BG_DEVICE_SERVICE_ERROR)
        }
    }

    @Inject
    lateinit var mDeviceDao: DeviceDataSource

    @Inject
    lateinit var mFutureDatedReadingsDiscardedInBackground: LongPreference

    init {
        // Injection happens only for the application context. Otherwise the lateinit fields stay
        // unset, and reading them throws UninitializedPropertyAccessException.
        if (appContext is OneTouchRevealApplication) {
            appContext.startupComponent.inject(this)
        }
    }

    /**
     * Only connection failures and timeouts keep a specific code. A null error and every other
     * OneTouchError become FAILED_TO_SYNC_DEVICE.
     */
    private fun toErrorCode(error: OneTouchError?): SyncError {
        return when (error) {
            OneTouchError.FAILED_TO_CONNECT -> SyncError.FAILED_TO_CONNECT
            OneTouchError.OPERATION_TIMED_OUT -> SyncError.TIME_OUT
            else -> SyncError.FAILED_TO_SYNC_DEVICE
        }
    }

    /**
     * Looks the meter up by serial number and returns its stored lastUploadRecordCount only when
     * that count is positive. For example, 120 returns 120, while a missing device, a null count,
     * 0 or -3 all return 0. The result is passed as the record count to getBloodGlucoseRecords.
     */
    private fun countStoredReadings(device: OneTouchDevice): Int {
        val meter = mDeviceDao.findDevice(device.serialNumber, "serialnumber")

        if (meter?.lastUploadRecordCount != null && meter.lastUploadRecordCount > 0) {
            return meter.lastUploadRecordCount
        }

        return 0
    }

    /**
     * Bridges the meter's callback listener to the suspended fetch. Each callback resumes the
     * continuation through resumeIfActive with an error and response pair. A partial read carries
     * both an error and records.
     */
    private class ReadCompletionListener(
        private val cont: CancellableContinuation<Pair<SyncError?, BloodGlucoseRecordResponse?>>,
        private val worker: ReadBloodGlucoseRecordsWorker
    ) : CompletionListener<BloodGlucoseRecordResponse>() {

        override fun onSuccess(oneTouchDevice: OneTouchDevice, response: BloodGlucoseRecordResponse?) {
            cont.resumeIfActive(null to response)
        }

        override fun onFailure(oneTouchError: OneTouchError) {
            // Some sort of error occurred during read and no records were read.
            cont.resumeIfActive(worker.toErrorCode(oneTouchError) to null)
        }

        override fun onFailButRetrievedSomeRecords(
            oneTouchError: OneTouchError,
            oneTouchDevice: OneTouchDevice,
            response: BloodGlucoseRecordResponse?
        ) {
            // Some sort of error occurred during read but some records were read before
            // the error occurred.
            cont.resumeIfActive(worker.toErrorCode(oneTouchError) to response)
        }
    }

    /**
     * Any persistence failure, whatever the throwable, is reported as FAILED_TO_PERSIST_DATA, and
     * the original throwable is not kept.
     */
    private class SyncFailureCallback(
        private val cont: CancellableContinuation<LastReadingResult>
    ) : FailCallback<Throwable> {

        override fun onFail(exception: Throwable?) {
            cont.resumeWithException(MeterSyncException(SyncError.FAILED_TO_PERSIST_DATA))
        }
    }

    private class SyncResultCallback(
        private val cont: CancellableContinuation<LastReadingResult>,
        private val worker: ReadBloodGlucoseRecordsWorker,
        private val device: OneTouchDevice
    ) : DoneCallback<LastReadingResult> {

        /**
         * Positive counts resume normally. A negative count fails with FAILED_TO_SYNC_DEVICE. Zero
         * deletes the device through mMeasuredEventService before failing with NO_NEW_READINGS.
         * For example, 5 returns the result, while 0 deletes the device and then throws.
         */
        override fun onDone(result: LastReadingResult) {
            if (result.totalNewReadings > 0) {
                cont.resume(result)
            } else {
                if (result.totalNewReadings < 0) {
                    cont.resumeWithException(MeterSyncException(SyncError.FAILED_TO_SYNC_DEVICE))
                } else {
                    worker.mMeasuredEventService.deleteDevice(device.serialNumber)
                    cont.resumeWithException(MeterSyncException(SyncError.NO_NEW_READINGS))
                }
            }
        }
    }

    private suspend fun fetchRecords(device: OneTouchDevice):
            Pair<SyncError?, BloodGlucoseRecordResponse?> {

        // Suspends the current coroutine and waits for the records to be fetched from the device.
        // The Pair value returned from this method contains what sort of error occurred, if any,
        // and the response that was read.
        return suspendCancellableCoroutine { cont ->
            currentTask = cont

            // The continuation is resumed only by ReadCompletionListener. If the meter never calls
            // back, the coroutine stays suspended until it is cancelled.
            val recordCount = countStoredReadings(device)
            device.operations().getBloodGlucoseRecords(
                applicationContext,
                recordCount,
                BloodGlucoseTestType.BLOOD_TEST,
                ReadCompletionListener(cont, this)
            )
        }
    }

    private suspend fun saveResponse(response: BloodGlucoseRecordResponse?, device: OneTouchDevice): LastReadingResult {

        // An empty or null response is handled like a save that found zero new readings: the
        // device is deleted and NO_NEW_READINGS is thrown.
        if (response == null || response.bloodGlucoseRecords.isEmpty()) {
            mMeasuredEventService.deleteDevice(device.serialNumber)
            throw MeterSyncException(SyncError.NO_NEW_READINGS)
        }

        val lastAnchor = response.lastAnchor

        val result = suspendCancellableCoroutine<LastReadingResult> { cont ->
            currentTask = cont
            // Whichever promise callback fires resumes the continuation. A resumeWithException
            // from either callback surfaces here as a thrown exception.
            mMeasuredEventService.syncRecords(
                device,
                response.bloodGlucoseRecords,
                lastAnchor,
                true
            )
                .done(SyncResultCallback(cont, this, device))
                .fail(SyncFailureCallback(cont))
        }

        return result
    }

    /**
     * Returns failure only when no device is set. Every other outcome, including read and save
     * errors, ends in success with the codes carried in the output Data.
     */
    override fun doWorkSafely(): Result {
        val device = device
        if (device == null) {
            return Result.failure(invalidParameterData())
        }

        // Filled inside the runBlocking block and returned as that block's value.
        var output = mutableMapOf<String, Any>()

        // runBlocking holds the worker thread until both the fetch and the save have resumed.
        val syncRoutine = runBlocking(workerContext) {
            var deviceError: SyncError? = null
            var syncResult: LastReadingResult? = null

            val fetchResult = fetchRecords(device)

            // A read error is kept even when records were retrieved, and a later save failure
            // overwrites it. For example, a partial read that times out and then saves
            // successfully outputs both TIME_OUT and the result keys.
            deviceError = fetchResult.first

            // Without a response there is nothing to save.
            val response = fetchResult.second
            // When the read failed with no records, the save is skipped and only the error key is
            // written.
            if (response != null) {
                try {
                    syncResult = saveResponse(response, device)
                    if (syncResult.isFutureEvents) {
                        // Records the current time in milliseconds when the save reported
                        // future-dated readings.
                        mFutureDatedReadingsDiscardedInBackground.set(DateTime.now().millis)
                    }
                    Logger.log("finished reading bg with ${syncResult.totalNewReadings} new readings")
                } catch (e: MeterSyncException) {
                    // MeterSyncException carries its SyncError directly, so NO_NEW_READINGS also
                    // appears in the output as an error code.
                    deviceError = e.serviceError
                } catch (throwable: Throwable) {
                    // Log throwable for non-managed exceptions
                    Logger.logException(throwable)
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    deviceError = SyncError.FAILED_TO_SYNC_DEVICE
                }
            }

            // Written as an ordinal to match getErrorCode's values() lookup. Reordering SyncError
            // would change how existing Data decodes.
            deviceError?.let { error ->
                output[READ_BG_DEVICE_SERVICE_ERROR] = error.ordinal
            }

            // Present only after a successful save. getSyncResult keys off the total readings
            // entry alone.
            syncResult?.let { result ->
                output[READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS] = result.totalNewReadings
                output[READ_BG_LAST_SYNC_REFLECT_METER] = result.isReflectMeter
                output[READ_BG_LAST_SYNC_RESULT_FUTURE_READINGS] = result.isFutureEvents
            }

            output
        }

        // Any errors encountered during read are not fatal for this run; in all cases a
        // successful result is returned.
        return Result.success(withData(syncRoutine))
    }
}
