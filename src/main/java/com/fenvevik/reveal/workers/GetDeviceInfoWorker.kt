/*
 * Runs a background job that asks a meter for its device information and returns it as WorkManager
 * output Data. doWorkSafely blocks in runBlocking on a suspendCancellableCoroutine until the
 * getDeviceInfo listener passes a success or failure Result to the continuation, which is kept in
 * currentTask while it waits. On success, toOutputData flattens the info into key/value pairs.
 * Enum fields are stored as ordinals, and each glucose target gets its own suffixed key.
 * parseDeviceInfo rebuilds a OneTouchDeviceInfo from such Data, and inputData builds the input
 * Data that carries the device identifier.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.enumeration.UnitOfMeasure
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchDeviceInfo
import com.fenvevik.devicesync.model.OneTouchDeviceInfoBuilder
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.utils.AppUtils.emitValue
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class GetDeviceInfoWorker(appContext: Context, workerParams: WorkerParameters) : OneTouchRevealWorker(appContext, workerParams) {

    init {
        // Injection into this worker happens only when the context is the application class.
        if (appContext is OneTouchRevealApplication) {
            (appContext).startupComponent.inject(this)
        }
    }

    companion object {
        @JvmStatic
        fun inputData(deviceIdentifier: String): Data {
            return workDataOf("INPUT_DEVICE_IDENTIFIER_KEY" to deviceIdentifier)
        }

        fun parseDeviceInfo(data: Data): OneTouchDeviceInfo {
            val builder = OneTouchDeviceInfoBuilder()
            builder.setClock(data.getLong("DEVICE_INFO_CLOCK", 0))
            // The unit is stored as an ordinal, so a missing key yields the first UnitOfMeasure
            // and an index past the enum's size throws.
            val unitOfMeasure = UnitOfMeasure.values()[data.getInt("DEVICE_INFO_UOM", 0)]
            builder.setUnitOfMeasure(unitOfMeasure)
            builder.setSoftwareVersion(data.getString("DEVICE_INFO_SOFTWARE_VERSION"))
            builder.setGlucoseRecordCount(data.getInt("DEVICE_INFO_BG_RECORD_COUNT", 0))

            for (target in BloodGlucoseTargetType.values()) {
                // -1 marks an absent target, so only targets written by toOutputData are set on
                // the builder, e.g. key "DEVICE_INFO_BG_TARGETS1" for ordinal 1.
                val value = data.getInt("DEVICE_INFO_BG_TARGETS" + target.ordinal, -1)
                if (value != -1)
                    builder.setBloodGlucoseTargetType(target, value)
            }

            builder.setVerioVueMealTag(data.getBoolean("DEVICE_INFO_VERIO_VEU_MEAL_TAG", false))
            return builder.build()
        }
    }

    @Throws(InterruptedException::class)
    override fun doWorkSafely(): Result {
        // Without a device the worker fails at once with invalidParameterData output.
        val device = device ?: return Result.failure(invalidParameterData())

        // Block until the meter answers the device info request
        val result = runBlocking(workerContext) {
            suspendCancellableCoroutine<Result> { cont ->
                currentTask = cont
                device.operations().getDeviceInfo(applicationContext, object : CompletionListener<OneTouchDeviceInfo>() {

                    /**
                     * The device information call succeeded.
                     * @param device Represents the connected OneTouch™ meter.
                     * @param deviceInfo Represents the meter's device information.
                     * @see OneTouchDeviceInfo
                     */
                    override fun onSuccess(device: OneTouchDevice, deviceInfo: OneTouchDeviceInfo?) {
                        // A null deviceInfo on success still counts as a failure, reported as
                        // ERROR_NO_INFO_RETRIEVED.
                        val result: Result = (deviceInfo?.let { info ->
                            mMeasuredEventService.fillMissingVersions(device, info.softwareVersion, info.bleVersion)
                            Result.success(toOutputData(info, device))
                        } ?: Result.failure(noInfoError()))

                        cont.emitValue(result)
                    }

                    /**
                     * The device information call failed.
                     * @param error Represents the meter error.
                     */
                    override fun onFailure(error: OneTouchError) {
                        // The meter error travels as its ordinal, with a null serial number.
                        cont.emitValue(Result.failure(createOutputData(
                                "WORKER_ONE_TOUCH_ERROR" to error.ordinal,
                                "METER_SERIAL_NUMBER" to null)))
                    }
                })
            }
        }
        // This is cleared only after the blocking call returns, so currentTask holds the
        // continuation only while the request is pending.
        currentTask = null
        return result
    }

    private fun noInfoError(): Data {
        return createOutputData("WORKER_ERROR_TYPE" to "ERROR_NO_INFO_RETRIEVED"
            )
    }

    /**
     * The serial number is written here, but parseDeviceInfo does not read it back.
     */
    private fun toOutputData(oneTouchDeviceInfo: OneTouchDeviceInfo, oneTouchDevice: OneTouchDevice): Data {
        val keysAndValues = mutableMapOf<String, Any?>(
            "DEVICE_INFO_CLOCK" to oneTouchDeviceInfo.clock,
            "DEVICE_INFO_UOM" to oneTouchDeviceInfo.unitOfMeasure.ordinal,
            "DEVICE_INFO_SOFTWARE_VERSION" to oneTouchDeviceInfo.softwareVersion,
            "DEVICE_INFO_BG_RECORD_COUNT" to oneTouchDeviceInfo.bloodGlucoseRecordCount,
            "DEVICE_INFO_VERIO_VEU_MEAL_TAG" to oneTouchDeviceInfo.isMealTagEnable,
            "METER_SERIAL_NUMBER" to oneTouchDevice.serialNumber
        )

        // Add some existing blood glucose targets
        for ((key, value) in oneTouchDeviceInfo.bloodGlucoseTargets) {
            // Each target's ordinal becomes the key suffix that parseDeviceInfo reads back.
            keysAndValues["DEVICE_INFO_BG_TARGETS" + key.ordinal] = value
        }

        return withData(keysAndValues)
    }
}
