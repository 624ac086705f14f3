/*
 * Reads tool settings from a meter and returns them as WorkManager output data. doWorkSafely fails
 * with invalid-parameter data when no device is set, and reports a non-reflect meter as a success
 * with IS_REFLECT_METER false and no query. For a reflect meter, it bridges the callback-based
 * getToolValues call into a coroutine and blocks the worker thread until the callback emits a
 * Result. Tool values are flattened into keys built from the prefix plus the param ordinal, which
 * the companion getToolValue reads back.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.enumeration.OneTouchUserParam
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchToolStatus
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.utils.AppUtils.emitValue
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class ReadMeterToolsWorker(appContext: Context, workerParams: WorkerParameters) :
    OneTouchRevealWorker(appContext, workerParams) {

    init {
        // inject only once during initialization
        if (appContext is OneTouchRevealApplication) {
            appContext.startupComponent.injectReadMeterToolsWorker(this@ReadMeterToolsWorker)
        }
    }

    override fun doWorkSafely(): Result {
        val device =
            device ?: return Result.failure(invalidParameterData())

        return if (device.type.isReflectMeter) {
            getReflectToolsValues(device)
        } else {
            // Because no tool keys are written here, getToolValue on this output returns 0 for
            // every param.
            Result.success(
                createOutputData(
                    "IS_REFLECT_METER" to false
                )
            )
        }
    }

    /**
     * runBlocking holds the worker thread until either callback method resumes the continuation.
     */
    private fun getReflectToolsValues(device: OneTouchDevice) = runBlocking(workerContext) {
        // The continuation is stored in currentTask, which is shared with the base worker.
        suspendCancellableCoroutine<Result> { cont ->
            currentTask = cont

            // Only these two params are requested from the meter.
            val userParams = ArrayList<OneTouchUserParam>().apply {
                add(OneTouchUserParam.BASIC_MODE_TOOL)
                add(OneTouchUserParam.DAILY_TEST_MODE_TARGET)
            }

            val callback = object : CompletionListener<OneTouchToolStatus>() {
                override fun onSuccess(
                    oneTouchDevice: OneTouchDevice, oneTouchToolStatus: OneTouchToolStatus?
                ) {
                    // process the ONE_TOUCH_ERROR only on reflect meters
                    cont.emitValue(
                        if (oneTouchToolStatus != null) {
                            // a basic mode tool value of -1 means the meter failed the operation
                            if (oneTouchToolStatus.getToolStatus(OneTouchUserParam.BASIC_MODE_TOOL)?.value == -1) {
                                // A value of -1 in BASIC_MODE_TOOL turns the whole read into a
                                // failure, and any other returned values are dropped.
                                Result.failure(
                                    createOutputData(
                                        "WORKER_ONE_TOUCH_ERROR" to OneTouchError.OPERATION_FAILED.ordinal
                                    )
                                )
                            } else {
                                Result.success(statusOutput(oneTouchToolStatus))
                            }
                        } else {
                            // A success callback without a status is still a failure, but it is
                            // flagged as a reflect meter.
                            Result.failure(errorOutput())
                        }
                    )
                }

                override fun onFailure(oneTouchError: OneTouchError) {
                    // Built with workDataOf rather than createOutputData, so this output has no
                    // IS_REFLECT_METER key.
                    cont.emitValue(
                        Result.failure(workDataOf("WORKER_ONE_TOUCH_ERROR" to oneTouchError.ordinal))
                    )
                }
            }

            device.operations().getToolValues(applicationContext, userParams, callback)
        }
    }

    private fun statusOutput(oneTouchToolStatus: OneTouchToolStatus): Data {
        val outputMap = HashMap<String, Any>().apply {
            // For example, a param with ordinal 3 and value 5 is stored as
            // ONE_TOUCH_USER_PARAM_PREFIX3 → 5.
            oneTouchToolStatus.meterToolStatus.forEach { setOnTouchParam ->
                put("ONE_TOUCH_USER_PARAM_PREFIX" + setOnTouchParam.ordinal, setOnTouchParam.value)
            }

            put("IS_REFLECT_METER", true)
        }

        return withData(outputMap)
    }

    private fun errorOutput() = createOutputData(
        "WORKER_ERROR_TYPE" to "ERROR_NO_INFO_RETRIEVED",
        "IS_REFLECT_METER" to true
    )

    companion object {
        // A missing key returns 0, so the result cannot tell a stored 0 apart from an absent
        // value.
        fun getToolValue(outputData: Data, param: OneTouchUserParam): Int {
            return if (outputData.keyValueMap.containsKey("ONE_TOUCH_USER_PARAM_PREFIX" + param.ordinal)) {
                outputData.getInt("ONE_TOUCH_USER_PARAM_PREFIX" + param.ordinal, 0)
            } else {
                0
            }
        }
    }
}
