/*
 * Reconciles the glucose unit the app uses with the unit reported by the meter. doWorkSafely reads
 * device info from the input data and derives the app unit from the stored preference or the
 * locale. On a mismatch it either switches the app preference to the meter's unit and broadcasts
 * UOM_UPDATED, or fails with output asking the front end to act. The companion builds the input
 * and reads the output keys, with units and errors encoded as enum ordinals.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.WorkerParameters
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.enumeration.UnitOfMeasure
import com.fenvevik.devicesync.model.OneTouchDeviceInfo
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.LocalizationService
import javax.inject.Inject
import preferences.IntPreference

class ValidateUnitOfMeasureWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : OneTouchRevealWorker(appContext, workerParams) {

    /**
     * Holds -1, 0 or 1 as read in this class: -1 means no unit chosen yet, 0 maps to MGDL and 1 to
     * MMOLL.
     */
    @Inject
    lateinit var mUnitOfMeasurePreference: IntPreference

    @Inject
    lateinit var mLocalizationService: LocalizationService

    @Inject
    lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    /**
     * Fields are injected only when the context is the application; otherwise they stay
     * uninitialized and any access throws.
     */
    init {
        if (appContext is OneTouchRevealApplication) {
            appContext.startupComponent.injectValidateUnitOfMeasureWorker(this)
        }
    }

    private fun resolveUnitOfMeasure(localeSupportsBothUOM: Boolean): UnitOfMeasure? {
        var unitOfMeasure: UnitOfMeasure? = when (mUnitOfMeasurePreference.get()) {
            0 -> {
                UnitOfMeasure.MGDL
            }

            1 -> {
                UnitOfMeasure.MMOLL
            }

            else -> {
                null
            }
        }

        // With no stored choice, a locale that supports only one unit decides it; a locale
        // supporting both leaves null, e.g. preference -1 with both supported returns null.
        if (unitOfMeasure == null && !localeSupportsBothUOM) {
            unitOfMeasure = if (mLocalizationService.showMeasureUnitA()) {
                UnitOfMeasure.MGDL
            } else {
                UnitOfMeasure.MMOLL
            }
        }

        return unitOfMeasure
    }

    private fun buildFailureResult(
        resultDataMap: MutableMap<String, Any>,
        localeSupportsBothUOM: Boolean,
        appUom: UnitOfMeasure?,
        deviceUom: UnitOfMeasure
    ): Result {
        resultDataMap[OUTPUT_KEY_UPDATE_UOM_ACTION_REQUIRED] = true
        resultDataMap[OUTPUT_KEY_UPDATE_UOM_BOTH_SUPPORTED] = localeSupportsBothUOM
        resultDataMap[OUTPUT_KEY_UPDATE_UOM_METER_UPDATED] = false
        resultDataMap["WORKER_ONE_TOUCH_ERROR"] = OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE.ordinal

        resultDataMap["WORKER_ERROR_TYPE"] = "UPDATE_UOM_ERROR_ACTION_REQUIRED"

        // Reports the app's unit when the locale supports both and the app has one, otherwise the
        // meter's unit.
        resultDataMap[OUTPUT_KEY_UPDATE_UOM_UNIT_OF_MEASURE] = if (localeSupportsBothUOM && appUom != null) {
            appUom.ordinal
        } else {
            deviceUom.ordinal
        }
        return Result.failure(withData(resultDataMap))
    }

    /**
     * Changes only the app preference, not the meter, and only when the locale supports both
     * units; a meter unit that is neither MGDL nor MMOLL still broadcasts and returns true.
     */
    private fun updateMeterUnit(oneTouchDeviceInfo: OneTouchDeviceInfo, localeSupportsBothUOM: Boolean): Boolean {
        if (localeSupportsBothUOM) {
            //set Prefs to match meter
            if (oneTouchDeviceInfo.unitOfMeasure == UnitOfMeasure.MGDL) {
                mGlobalSettingsService.setUnitIndex(0)
            } else if (oneTouchDeviceInfo.unitOfMeasure == UnitOfMeasure.MMOLL) {
                mGlobalSettingsService.setUnitIndex(1)
            }

            val intent = Intent("UOM_UPDATED")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

            return true
        }
        return false
    }

    override fun doWorkSafely(): Result {
        // Data from GetDeviceInfoWorker. Assuming it would be never null in inputData
        val deviceInfo: OneTouchDeviceInfo = GetDeviceInfoWorker.parseDeviceInfo(inputData)

        val localeSupportsBothUOM: Boolean = mLocalizationService.showMeasureUnitC()
        val appUom: UnitOfMeasure? = resolveUnitOfMeasure(localeSupportsBothUOM)
        val resultDataMap: MutableMap<String, Any> = mutableMapOf()

        // A null app unit counts as a mismatch. The nested check returns action required when the
        // device identifier equals the UPDATE_UOM_DEVICE_ID input without confirmation, unless
        // both units are supported and no preference is set; e.g. preference 0, meter MMOLL, both
        // supported, unconfirmed and matching id yields a failure reporting MGDL.
        if (appUom == null || appUom != deviceInfo.unitOfMeasure) {
            // -1: no unit of measure chosen yet
            if (!((localeSupportsBothUOM && mUnitOfMeasurePreference.get() == -1)
                    || inputData.getBoolean(INPUT_KEY_UPDATE_UOM_CONFIRMED, false))
                && OneTouchRevealWorker.getDeviceIdentifier(inputData) == inputData.getString(OUTPUT_KEY_UPDATE_UOM_DEVICE_ID)
            ) {
                // Second devices validation with same device id, Action is required to resolve from front-end
                return buildFailureResult(resultDataMap, localeSupportsBothUOM, appUom, deviceInfo.unitOfMeasure)
            }

            // Reached when confirmed, when unset with both units supported, or when the ids
            // differ; a single-unit locale still fails here.
            if (!updateMeterUnit(deviceInfo, localeSupportsBothUOM)) {
                return buildFailureResult(resultDataMap, localeSupportsBothUOM, appUom, deviceInfo.unitOfMeasure)
            }

            resultDataMap[OUTPUT_KEY_UPDATE_UOM_METER_UPDATED] = true
        } else {
            // Units already agree, so nothing is changed.
            resultDataMap[OUTPUT_KEY_UPDATE_UOM_METER_UPDATED] = false
        }

        return Result.success(withData(resultDataMap))
    }

    companion object {

        /**
         * Set by createInputData after the user confirms the change, which skips the
         * action-required failure.
         */
        const val INPUT_KEY_UPDATE_UOM_CONFIRMED = "UPDATE_UOM_CONFIRMED"

        // This is device ID in case second devices has same ID
        const val OUTPUT_KEY_UPDATE_UOM_DEVICE_ID = "UPDATE_UOM_DEVICE_ID"

        const val OUTPUT_KEY_UPDATE_UOM_UNIT_OF_MEASURE = "UPDATE_UOM_UNIT_OF_MEASURE"
        const val OUTPUT_KEY_UPDATE_UOM_BOTH_SUPPORTED = "UPDATE_UOM_BOTH_SUPPORTED"
        const val OUTPUT_KEY_UPDATE_UOM_ACTION_REQUIRED = "UPDATE_UOM_ACTION_REQUIRED"
        const val OUTPUT_KEY_UPDATE_UOM_METER_UPDATED = "UPDATE_UOM_METER_UPDATED"

        @JvmStatic
        fun createInputData(
            deviceId: String?,
            confirmUnitOfMeasureChange: Boolean
        ): Data {
            return Data.Builder()
                .put(INPUT_KEY_UPDATE_UOM_CONFIRMED, confirmUnitOfMeasureChange)
                .put(OUTPUT_KEY_UPDATE_UOM_DEVICE_ID, deviceId)
                .build()
        }

        fun isBothUnitsSupported(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_KEY_UPDATE_UOM_BOTH_SUPPORTED, false)
        }

        fun getUnitOfMeasure(outputData: Data): UnitOfMeasure? {
            return if (outputData.keyValueMap.containsKey(OUTPUT_KEY_UPDATE_UOM_UNIT_OF_MEASURE)) {
                // Indexes UnitOfMeasure.values() with the stored ordinal, so the enum order must
                // match the one used when writing.
                UnitOfMeasure.values()[outputData.getInt(OUTPUT_KEY_UPDATE_UOM_UNIT_OF_MEASURE, 0)]
            } else {
                null
            }
        }

        fun isActionRequired(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_KEY_UPDATE_UOM_ACTION_REQUIRED, false)
        }

        fun isMeterUpdated(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_KEY_UPDATE_UOM_METER_UPDATED, false)
        }
    }
}
