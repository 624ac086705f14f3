/*
 * Checks one connected meter for mismatches with the app in three areas: the glucose target range,
 * the daily test goal and the meal-tagging setting. It then either reports the conflict for a
 * prompt or applies a choice the user has already confirmed. doWorkSafely runs needsRangeUpdate
 * first, then handleRangeUpdate routes to a confirmed update, a no-op, or updateRangeOnDevice.
 * That path either settles a meal-tagging mismatch directly or fills in prompt data through
 * updateForRange. Every branch writes into the shared outputMap, which becomes the worker's output
 * Data; callers read it back through the companion accessors and, after the user chooses, rerun
 * the worker with createInputData. Meter calls take callbacks and are wrapped in runBlocking, so
 * each write finishes before the next step starts.
 */
package com.fenvevik.reveal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.enumeration.OneTouchUserParam
import com.fenvevik.devicesync.enumeration.UnitOfMeasure
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchDeviceInfo
import com.fenvevik.devicesync.model.OneTouchToolStatus
import com.fenvevik.reveal.application.ForegroundTracker
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.entities.GlucoseRange
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.GoalRepository
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import model.RangeBound
import app.content.SyncMode
import preferences.BooleanPreference

/**
 * Internal result codes; doWorkSafely maps SUCCESS to Result.success and any other value to
 * Result.failure.
 */
private const val SUCCESS = 1
private const val FAILURE = -1
/**
 * Value of the BASIC_MODE_TOOL meter parameter that means basic mode; any other value counts as
 * not basic.
 */
private const val BASIC_MODE_TOOLS = 1

// Update type flags
private const val UPDATE_TYPE_APP_RANGE = 1
/**
 * Each update type is a distinct bit, so several choices combine with or; buildUpdateType(true,
 * true, false, true, false) gives 1 or 2 or 8 = 11.
 */
private const val UPDATE_TYPE_METER_RANGE = 2
private const val UPDATE_TYPE_APP_TEST_GOAL = 4
private const val UPDATE_TYPE_METER_TEST_GOAL = 8
/**
 * When this bit is present, handleBothTargetUpdate and handleTestGoalUpdate return SUCCESS
 * whatever their meter writes returned.
 */
private const val UPDATE_TYPE_SKIP = 16

// Prompt type flags
private const val PROMPT_TYPE_MEALTAG = 1
/**
 * Prompt types are also single bits; computePromptType can combine MEALTAG with TEST_GOAL, giving
 * 1 or 4 = 5.
 */
private const val PROMPT_TYPE_BOTH_TARGETS = 2
private const val PROMPT_TYPE_TEST_GOAL = 4
private const val PROMPT_TYPE_RANGE = 8

/**
 * Keys for the error reported back in output Data; the error value is stored as the OneTouchError
 * ordinal, not the enum itself.
 */
private const val KEY_ONETOUCH_ERROR = "WORKER_ONE_TOUCH_ERROR"
private const val KEY_ERROR_TYPE = "WORKER_ERROR_TYPE"
private const val VALIDATE_TARGET_RANGE_ERROR_CONFLICT_RANGES_KEY = "VALIDATE_TARGET_RANGE_ERROR_CONFLICT_RANGES"
/**
 * This key, the update-type key and the device-id key are read from inputData and written only by
 * createInputData.
 */
private const val VALIDATE_TARGET_RANGE_UPDATE_CONFIRMED_KEY = "VALIDATE_TARGET_RANGE_UPDATE_CONFIRMED"
private const val VALIDATE_TARGET_RANGE_UPDATE_TYPE_KEY = "VALIDATE_TARGET_RANGE_UPDATE_TYPE"
private const val VALIDATE_TARGET_RANGE_UPDATE_DEVICE_ID_KEY = "VALIDATE_TARGET_RANGE_UPDATE_DEVICE_ID"
/**
 * Output keys are written by the private put helpers below and read back by the matching companion
 * accessors.
 */
private const val OUTPUT_UPDATE_REQUIRED_KEY = "VALIDATE_TARGET_RANGE_UPDATE_REQUIRED"
private const val OUTPUT_PROMPT_TYPE_KEY = "VALIDATE_TARGET_RANGE_PROMPT_TYPE"
private const val OUTPUT_METERRANGE_UPDATED_KEY = "VALIDATE_TARGET_RANGE_METER_UPDATED"
private const val OUTPUT_IS_SUPPORT_MEAL_TAGGING_KEY = "VALIDATE_TARGET_RANGE_SUPPORT_MEAL_TAGGING"
private const val OUTPUT_MEALTAGGING_APP_UPDATED_KEY = "VALIDATE_MEAL_TAGGING_APP_UPDATED"
private const val OUTPUT_MEALTAGGING_METER_UPDATED_KEY = "VALIDATE_MEAL_TAGGING_METER_UPDATED"
/**
 * The four range keys are prefixes: putRangeValues and readRange append each RangeBound ordinal,
 * so a range is stored as one float per bound.
 */
private const val OUTPUT_APP_RANGE_KEY = "VALIDATE_TARGET_RANGE_APP_RANGE"
private const val OUTPUT_METER_CONVERTED_RANGE_KEY = "VALIDATE_TARGET_RANGE_CONVERTED_RANGE"
private const val OUTPUT_DEFAULT_RANGE_KEY = "VALIDATE_TARGET_RANGE_DEFAULT_RANGE"
private const val OUTPUT_METERRANGE_KEY = "VALIDATE_TARGET_RANGE_METER_RANGE"
private const val OUTPUT_APP_TEST_GOAL_KEY = "VALIDATE_TARGET_RANGE_APP_TEST_GOAL"
private const val OUTPUT_METER_TEST_GOAL_KEY = "VALIDATE_TARGET_RANGE_METER_TEST_GOAL"
private const val OUTPUT_IS_MGDL = "VALIDATE_TARGET_RANGE_IS_MGDL"
private const val OUTPUT_UOM_KEY = "VALIDATE_TARGET_RANGE_UOM"

/**
 * Worker to validate meter sync mode and list of targets
 */
class ValidateTargetRangeWorker(appContext: Context, workerParams: WorkerParameters) : OneTouchRevealWorker(appContext, workerParams) {

    /**
     * These fields are filled only when init sees an OneTouchRevealApplication context; with any
     * other context they stay unset, and the first access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mUserSettingsService: GoalRepository
    @Inject
    lateinit var mRangeService: ReadingRangeManager
    @Inject
    lateinit var mGlobalSettingsService: GlucoseUnitFormatter
    @Inject
    lateinit var mLocalizationService: RemoteConfigService
    @Inject
    lateinit var mShouldUpdateRangeOnServerPref: BooleanPreference

    /**
     * Output collected during one doWork run; helpers add keys as they go, and doWorkSafely hands
     * the whole map to withData at the end.
     */
    private val outputMap = HashMap<String, Any>()

    /**
     * Injection must happen in init, before doWorkSafely touches any injected service.
     */
    init {
        if (appContext is OneTouchRevealApplication) {
            appContext.startupComponent.inject(this)
        }
    }

    /**
     * Called when there is a range or test-goal difference without a meal-tagging mismatch on a
     * Vue or Select Plus 2 meter. It fills outputMap with the values the prompt needs and returns
     * FAILURE whenever a prompt is required, so the worker result signals that the user must
     * decide.
     */
    private fun updateForRange(oneTouchDevice: OneTouchDevice, deviceInfo: OneTouchDeviceInfo, appRange: GlucoseRange): Int {
        val isReflectMeter = oneTouchDevice.type.isReflectMeter
        val uom = deviceInfo.unitOfMeasure
        val appTargetRange = mRangeService.getCurrentRange()

        // Meal-tag fields are compared for an active Reflect meter (not in basic mode) or for a
        // Vue or Select Plus 2 meter with tagging switched on.
        val isMealTaggingNeeded = isReflectMeterActive(isReflectMeter) || isMealTagCapable(oneTouchDevice, deviceInfo)
        val meterRange = buildRange(isMealTaggingNeeded, deviceInfo)
        val isTestGoalChanged = isTestGoalUpdateNeeded(isReflectMeter)
        // Compares only the four meal bounds when tagging is needed; otherwise it compares only
        // the overall high and low.
        val isTargetRangeUpdateNeeded2 = hasRangeDifference(isMealTaggingNeeded, meterRange, appRange)
        val isBothTargetHasDifference: Boolean = isTargetRangeUpdateNeeded2 && isTestGoalChanged
        val isUserAppTaggingEnabled = mUserSettingsService.isTrackingEnabled
        val promptType: Int?
        val defaultRangeFromDevice = buildDeviceRange()
        val deviceTestGoal = getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET)
        // An app goal of -1 is treated as 0 here, matching the comparison in
        // isTestGoalUpdateNeeded.
        val appTestGoal: Int = if (mUserSettingsService.bgTestsGoal == -1) 0 else mUserSettingsService.bgTestsGoal

        var blockingCall: Int
        outputMap[OUTPUT_IS_SUPPORT_MEAL_TAGGING_KEY] = isMealTaggingNeeded
        // Starts as true and is cleared only in the final else branch, where nothing differs.
        outputMap[OUTPUT_UPDATE_REQUIRED_KEY] = true

        // The branch order matches computePromptType, so the data written here lines up with the
        // prompt type chosen below. A tagging-capable meter whose app tracking is off takes
        // priority over any range difference.
        if (isMealTaggingNeeded && !isUserAppTaggingEnabled) {
            putDefaultRange(defaultRangeFromDevice)
            // uom is force-unwrapped in each prompt branch, so a null unitOfMeasure in the device
            // info throws here.
            putUnitOfMeasure(uom!!)
            putIsMgdl()
            if (isReflectMeter && !isBasicMode() && isTestGoalChanged) putTestGoals(deviceTestGoal, appTestGoal)
            blockingCall = FAILURE
        } else if (isReflectMeter && !isBasicMode() && isBothTargetHasDifference) {
            // getCurrentRange is force-unwrapped in both range-prompt branches; a null current
            // range throws only when one of these branches is taken.
            putConvertedRange(appTargetRange!!)
            putMeterRange(meterRange)
            putUnitOfMeasure(uom!!)
            putIsMgdl()
            putTestGoals(deviceTestGoal, appTestGoal)
            blockingCall = FAILURE
        } else if (isReflectMeter && !isBasicMode() && isTestGoalChanged) {
            putTestGoals(deviceTestGoal, appTestGoal)
            blockingCall = FAILURE
        } else if (isTargetRangeUpdateNeeded2) {
            putConvertedRange(appTargetRange!!)
            putMeterRange(meterRange)
            putUnitOfMeasure(uom!!)
            putIsMgdl()
            blockingCall = FAILURE
        } else {
            blockingCall = SUCCESS
            outputMap[OUTPUT_UPDATE_REQUIRED_KEY] = false
        }

        // These two error keys are written on every path, including the SUCCESS one, so readers
        // should check the worker result before trusting them.
        outputMap[KEY_ONETOUCH_ERROR] = OneTouchError.INVALID_PARAMETER.ordinal
        outputMap[KEY_ERROR_TYPE] = VALIDATE_TARGET_RANGE_ERROR_CONFLICT_RANGES_KEY

        // Recomputes the prompt from the same flags; a null result (no difference) leaves the
        // prompt key absent, so the companion readers fall back to 0.
        promptType = computePromptType(oneTouchDevice, isTestGoalChanged, isBothTargetHasDifference, isTargetRangeUpdateNeeded2, deviceInfo)
        if (promptType != null) {
            outputMap[OUTPUT_PROMPT_TYPE_KEY] = promptType
        }
        return blockingCall
    }

    /**
     * Settles a tagging mismatch on a Vue or Select Plus 2 meter. If the meter has tagging off
     * while the app tracks, the app range is pushed to the meter. If the meter has tagging on
     * while the app does not track, tracking is enabled and the meter range is copied into the
     * app. Returns SUCCESS whatever the meter writes return.
     */
    private fun updateMealTagging(oneTouchDevice: OneTouchDevice, oneTouchDeviceInfo: OneTouchDeviceInfo, deviceRangeToSet: GlucoseRange): Int {
        val isUserAppTaggingDisabled = isMealTagDisabled(oneTouchDevice, oneTouchDeviceInfo)
        val isUserAppTaggingEnabled = getMealTagEnabled(oneTouchDevice, oneTouchDeviceInfo)
        val isReflectMeter = oneTouchDevice.type.isReflectMeter
        val isMealTagNeeded = needsMealTagging(isReflectMeter, oneTouchDevice, oneTouchDeviceInfo)
        val meterBgTarget = buildRange(isMealTagNeeded, oneTouchDeviceInfo)
        // Set unconditionally because this path is reached only for meters that isMealTagDisabled
        // or getMealTagEnabled already matched.
        outputMap[OUTPUT_IS_SUPPORT_MEAL_TAGGING_KEY] = true
        if (isUserAppTaggingDisabled) {
            applyAppRangeToMeter(deviceRangeToSet, oneTouchDeviceInfo, oneTouchDevice)
        } else if (isUserAppTaggingEnabled) {
            applyConflictRanges(oneTouchDeviceInfo, meterBgTarget)
        }
        return SUCCESS
    }

    /**
     * True for an active Reflect meter, or for a Vue or Select Plus 2 meter whose device info
     * reports tagging enabled.
     */
    private fun needsMealTagging(isReflectMeter: Boolean, oneTouchDevice: OneTouchDevice, oneTouchDeviceInfo: OneTouchDeviceInfo): Boolean {
        return isReflectMeterActive(isReflectMeter) || isMealTagCapable(oneTouchDevice, oneTouchDeviceInfo)
    }

    /**
     * A goal change counts only for a Reflect meter not in basic mode, with goals not OFF and test
     * goals in BOTH_ON sync. The meter goal must also differ from the app goal, where -1 is taken
     * as 0. Example: app goal -1 and meter goal 0 give no update.
     */
    private fun isTestGoalUpdateNeeded(isReflectMeter: Boolean): Boolean {
        var shouldUpdate = false
        if (isReflectMeter && !isBasicMode()) {
            val appGoal = if (mUserSettingsService.bgTestsGoal == -1) 0 else mUserSettingsService.bgTestsGoal
            //Update only if Sync flow is BOTH_ON
            if (mUserSettingsService.settings.goalsOn != SyncMode.OFF
                && mUserSettingsService.settings.testGoalsOn == SyncMode.BOTH_ON &&
                getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET) != appGoal) {
                shouldUpdate = true
            }
        }
        return shouldUpdate
    }

    /**
     * Reads the basic-mode tool value that a previous worker stored in inputData.
     */
    private fun isBasicMode(): Boolean {
        return getInputParam(OneTouchUserParam.BASIC_MODE_TOOL) == BASIC_MODE_TOOLS
    }

    private fun isReflectMeterActive(isReflectMeter: Boolean): Boolean {
        return isReflectMeter && !isBasicMode()
    }

    /**
     * Unlike isMealTagDisabled and getMealTagEnabled, this ignores the app's tracking setting and
     * looks only at the meter's own flag.
     */
    private fun isMealTagCapable(oneTouchDevice: OneTouchDevice, oneTouchDeviceInfo: OneTouchDeviceInfo): Boolean {
        return (oneTouchDevice.type.isVueMeter || oneTouchDevice.type.isSelectPlus2Meter)
            && oneTouchDeviceInfo.isMealTagEnable
    }

    /**
     * The order matters. A needed and confirmed update is applied first. With nothing to change,
     * prompt type 0 and METER_UPDATED false are reported. Every other case, including a confirmed
     * run with only a tagging mismatch, goes through updateRangeOnDevice.
     */
    private fun handleRangeUpdate(oneTouchDevice: OneTouchDevice, oneTouchDeviceInfo: OneTouchDeviceInfo, appRange: GlucoseRange,
                                  confirmUpdate: Boolean, mustUpdateTargetRange: Boolean, mustUpdateMealTagging: Boolean): Any {
        return if (mustUpdateTargetRange && confirmUpdate) {
            applyConfirmedUpdate(oneTouchDevice, oneTouchDeviceInfo, appRange)
        } else if (!mustUpdateTargetRange && !mustUpdateMealTagging) {
            outputMap[OUTPUT_PROMPT_TYPE_KEY] = 0
            outputMap[OUTPUT_METERRANGE_UPDATED_KEY] = false
            SUCCESS
        } else {
            updateRangeOnDevice(oneTouchDevice, oneTouchDeviceInfo, appRange, mustUpdateMealTagging)
        }
    }

    /**
     * A meal-tagging mismatch is resolved directly and takes precedence over building a range
     * prompt.
     */
    private fun updateRangeOnDevice(oneTouchDevice: OneTouchDevice, oneTouchDeviceInfo: OneTouchDeviceInfo, appRange: GlucoseRange,
                                    mustUpdateMealTagging: Boolean): Int {
        return if (mustUpdateMealTagging) {
            updateMealTagging(oneTouchDevice, oneTouchDeviceInfo, appRange)
        } else {
            updateForRange(oneTouchDevice, oneTouchDeviceInfo, appRange)
        }
    }

    /**
     * Runs after the user confirms. It recomputes the same flags as the first pass to find which
     * prompt was shown, then applies the updateType bits the caller sent. A null prompt means the
     * difference has vanished, which is reported as INVALID_PARAMETER with FAILURE. A null
     * dispatch result means no meter write ran, which counts as SUCCESS.
     */
    private fun applyConfirmedUpdate(oneTouchDevice: OneTouchDevice, oneTouchDeviceInfo: OneTouchDeviceInfo, appRange: GlucoseRange): Int {
        // Missing update-type data reads as 0, so no flag helper matches and nothing is saved or
        // written.
        val updateType = inputData.getInt(VALIDATE_TARGET_RANGE_UPDATE_TYPE_KEY, 0)
        val isReflectMeter = oneTouchDevice.type.isReflectMeter
        val isMealTaggingNeeded = needsMealTagging(isReflectMeter, oneTouchDevice, oneTouchDeviceInfo)
        val isTestGoalChanged = isTestGoalUpdateNeeded(isReflectMeter)
        val isTargetRangeUpdateNeeded = hasRangeDifference(isMealTaggingNeeded, buildRange(isMealTaggingNeeded, oneTouchDeviceInfo), appRange)
        val promptType = computePromptType(oneTouchDevice, isTestGoalChanged, isTargetRangeUpdateNeeded && isTestGoalChanged,
                isTargetRangeUpdateNeeded, oneTouchDeviceInfo)
        if (promptType == null) {
            outputMap[KEY_ONETOUCH_ERROR] = OneTouchError.INVALID_PARAMETER.ordinal
            return FAILURE
        }
        return dispatchUpdate(promptType, updateType, oneTouchDevice, oneTouchDeviceInfo, isMealTaggingNeeded) ?: SUCCESS
    }

    /**
     * Bits are tested in the order MEALTAG, BOTH_TARGETS, TEST_GOAL, RANGE, so a combined prompt
     * of 5 is handled only by the meal-tag branch. The RANGE bit is handled by
     * handleMealTagUpdate.
     */
    private fun dispatchUpdate(validationType: Int, updateType: Int, oneTouchDevice: OneTouchDevice,
                               oneTouchDeviceInfo: OneTouchDeviceInfo, isMeterSupportMealTagging: Boolean): Int? {
        return if (mealTagBitSet(validationType)) {
            // The meal-tag case uses the range from buildDeviceRange and turns app tracking on
            // before any flag is applied.
            val defaultRange = buildDeviceRange()
            mUserSettingsService.setTrackingEnabled(true)
            handleDefaultRangeUpdate(updateType, oneTouchDevice, oneTouchDeviceInfo, defaultRange)
        } else if (bothTargetsBitSet(validationType)) {
            handleBothTargetUpdate(updateType, oneTouchDevice, oneTouchDeviceInfo, isMeterSupportMealTagging)
        } else if (testGoalBitSet(validationType)) {
            handleTestGoalUpdate(updateType, oneTouchDevice)
        } else if (rangeBitSet(validationType)) {
            handleMealTagUpdate(updateType, oneTouchDevice, oneTouchDeviceInfo, isMeterSupportMealTagging)
        } else {
            outputMap[KEY_ONETOUCH_ERROR] = OneTouchError.INVALID_PARAMETER.ordinal
            FAILURE
        }
    }

    /**
     * Writes the app goal to the meter only when it differs from the meter value; otherwise the
     * list stays empty and setToolValues gets no parameters.
     */
    private fun updateDailyTestGoal(oneTouchDevice: OneTouchDevice): Int {
        val appGoal = mUserSettingsService.bgTestsGoal
        val oneTouchToolValues = mutableListOf<OneTouchUserParam>()

        // Infix xor binds tighter than !=, so this reads as (meter xor app) != 0, which is true
        // only when the two differ; for example, 4 xor 4 is 0, so nothing is queued.
        if (getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET) xor appGoal != 0) {
            oneTouchToolValues.add(OneTouchUserParam.DAILY_TEST_MODE_TARGET.withValue(appGoal))
        }
        // The app goal is sent as stored, so a -1 goal is written as -1, unlike the 0 used in the
        // comparisons above.
        return setReflectToolStatus(oneTouchDevice, oneTouchToolValues)
    }

    /**
     * Blocks the worker thread until the meter answers. Both callbacks pass SUCCESS to
     * AppUtils.emitValue, so this method returns SUCCESS whether or not the meter accepted the
     * values.
     */
    private fun setReflectToolStatus(meter: OneTouchDevice, oneTouchToolValues: MutableList<OneTouchUserParam>): Int {
        return runBlocking(workerContext) {
            suspendCancellableCoroutine { cont ->
                currentTask = cont
                meter.operations().setToolValues(applicationContext, oneTouchToolValues, object : CompletionListener<OneTouchToolStatus>() {
                    override fun onFailure(error: OneTouchError) {
                        AppUtils.emitValue(cont, SUCCESS)
                    }

                    override fun onSuccess(meter2: OneTouchDevice, result: OneTouchToolStatus) {
                        AppUtils.emitValue(cont, SUCCESS)
                    }
                })
            }
        }
    }

    /**
     * Maps the APP_TEST_GOAL bit: copy the meter's daily goal into the app.
     */
    private fun hasTestGoalFlag(updateType: Int): Boolean {
        return (updateType and UPDATE_TYPE_APP_TEST_GOAL) == UPDATE_TYPE_APP_TEST_GOAL
    }

    /**
     * Maps the APP_RANGE bit: save a range into the app.
     */
    private fun hasDefaultRangeFlag(updateType: Int): Boolean {
        return (updateType and UPDATE_TYPE_APP_RANGE) == UPDATE_TYPE_APP_RANGE
    }

    /**
     * Maps the METER_TEST_GOAL bit: write the app goal to the meter through updateDailyTestGoal.
     */
    private fun hasToolFlag(updateType: Int): Boolean {
        return (updateType and UPDATE_TYPE_METER_TEST_GOAL) == UPDATE_TYPE_METER_TEST_GOAL
    }

    /**
     * Maps the METER_RANGE bit: write a target range to the meter through writeTargetRange.
     */
    private fun hasMealTagFlag(updateType: Int): Boolean {
        return (updateType and UPDATE_TYPE_METER_RANGE) == UPDATE_TYPE_METER_RANGE
    }

    private fun hasSkipFlag(updateType: Int): Boolean {
        return (updateType and UPDATE_TYPE_SKIP) == UPDATE_TYPE_SKIP
    }

    /**
     * Tool values come from inputData in the format ReadMeterToolsWorker uses, not from a fresh
     * meter read.
     */
    private fun getInputParam(param: OneTouchUserParam): Int {
        return ReadMeterToolsWorker.getToolValue(inputData, param)
    }

    private fun syncMealTaggingStatus(oneTouchDevice: OneTouchDevice): Int {
        return setMealTaggingStatus(oneTouchDevice)
    }

    /**
     * Sends 1 when app tracking is on and 0 otherwise. Both callbacks report SUCCESS, so a failed
     * meter write does not stop the caller from writing the target range next.
     */
    private fun setMealTaggingStatus(oneTouchDevice: OneTouchDevice): Int = runBlocking(workerContext) {
        suspendCancellableCoroutine { cont ->
            currentTask = cont
            val isTaggingMode = if (mUserSettingsService.isTrackingEnabled) 1 else 0
            oneTouchDevice.operations().setMealTaggingStatus(applicationContext, isTaggingMode, object : CompletionListener<Int>() {
                override fun onFailure(error: OneTouchError) {
                    super.onFailure(error)
                    AppUtils.emitValue(cont, SUCCESS)
                    // to call next step in chain
                }

                override fun onSuccess(device: OneTouchDevice) {
                    super.onSuccess(device)
                    AppUtils.emitValue(cont, SUCCESS)
                }
            })
        }
    }

    /**
     * Bounds are cut to Int by toInt, which truncates toward zero, so 5.9f becomes 5. Any meal-tag
     * condition sends the four meal bounds; otherwise only the overall HIGH and LOW are sent, so
     * the map always holds 2 or 4 entries.
     */
    private fun writeTargetRange(oneTouchDevice: OneTouchDevice, deviceRangeToSet: GlucoseRange, deviceInfo: OneTouchDeviceInfo): Int {
        val targetRangeHigh = deviceRangeToSet.rangeHigh.toInt()
        val targetRangeLow = deviceRangeToSet.rangeLow.toInt()
        val targetRangeMealLow = deviceRangeToSet.rangeLowBeforeMeal.toInt()
        val targetRangeMealHigh = deviceRangeToSet.rangeHighBeforeMeal.toInt()
        val targetRangeMealDinnerLow = deviceRangeToSet.rangeLowAfterMeal.toInt()
        val targetRangeMealDinnerHigh = deviceRangeToSet.rangeHighAfterMeal.toInt()
        val updateTargetRangeList = HashMap<BloodGlucoseTargetType, Int>()
        // The two mismatch checks are included so a Vue meter whose tagging is about to change
        // still gets meal bounds.
        if (isReflectMeterActive(oneTouchDevice.type.isReflectMeter)
                || isMealTagCapable(oneTouchDevice, deviceInfo)
                || isMealTagDisabled(oneTouchDevice, deviceInfo) || getMealTagEnabled(oneTouchDevice, deviceInfo)) {
            updateTargetRangeList[BloodGlucoseTargetType.BEFORE_MEAL_LOW] = targetRangeMealLow
            updateTargetRangeList[BloodGlucoseTargetType.BEFORE_MEAL_HIGH] = targetRangeMealHigh
            updateTargetRangeList[BloodGlucoseTargetType.AFTER_MEAL_LOW] = targetRangeMealDinnerLow
            updateTargetRangeList[BloodGlucoseTargetType.AFTER_MEAL_HIGH] = targetRangeMealDinnerHigh
        } else {
            updateTargetRangeList[BloodGlucoseTargetType.HIGH] = targetRangeHigh
            updateTargetRangeList[BloodGlucoseTargetType.LOW] = targetRangeLow
        }

        return writeGlucoseTarget(oneTouchDevice, updateTargetRangeList)
    }

    /**
     * Sends one target per map entry, each through its own blocking callback, in HashMap iteration
     * order. The loop stops at the first failure. The result is the last callback's value, and an
     * empty map would leave it FAILURE.
     */
    private fun writeGlucoseTarget(oneTouchDevice: OneTouchDevice, updateTargetRangeList: Map<BloodGlucoseTargetType, Int>): Int {
        var returnValue: Int = FAILURE
        runBlocking(workerContext) {
            for ((targetType, _) in updateTargetRangeList) {
                returnValue = suspendCancellableCoroutine { cont ->
                    currentTask = cont
                    oneTouchDevice.operations().setBloodGlucoseTarget(applicationContext, targetType, updateTargetRangeList[targetType]
                            ?: 0, object : CompletionListener<Int>() {
                        override fun onFailure(oneTouchError: OneTouchError) {
                            // A failing write records its own error ordinal, replacing any earlier
                            // INVALID_PARAMETER value in outputMap.
                            outputMap[KEY_ONETOUCH_ERROR] = oneTouchError.ordinal
                            AppUtils.emitValue(cont, FAILURE)
                        }

                        override fun onSuccess(meter: OneTouchDevice) {
                            // Set after the first successful write, so it can be true even if a
                            // later bound fails.
                            outputMap[OUTPUT_METERRANGE_UPDATED_KEY] = true
                            AppUtils.emitValue(cont, SUCCESS)
                        }
                    })
                }

                if (returnValue == FAILURE) {
                    // breaking out of loop on first BG target failure. returnValue is the method return Value which decides the flow
                    break
                }
            }
        }
        return returnValue
    }

    /**
     * True only for Vue or Select Plus 2 when the meter has tagging off but the app tracks; every
     * other meter gives false.
     */
    private fun isMealTagDisabled(meter: OneTouchDevice, deviceInfo: OneTouchDeviceInfo): Boolean {
        return if (meter.type.isVueMeter || meter.type.isSelectPlus2Meter) {
            deviceInfo.isMealTagEnable.not() && mUserSettingsService.isTrackingEnabled
        } else {
            false
        }
    }

    /**
     * The mirror case: the meter has tagging on while app tracking is off, again only for Vue or
     * Select Plus 2.
     */
    private fun getMealTagEnabled(meter: OneTouchDevice, deviceInfo: OneTouchDeviceInfo): Boolean {
        return if (meter.type.isVueMeter || meter.type.isSelectPlus2Meter) {
            mUserSettingsService.isTrackingEnabled.not() && deviceInfo.isMealTagEnable
        } else {
            false
        }
    }

    /**
     * Decides whether anything needs the user's attention. A meal-tag-capable setup also counts
     * app tracking being off, and an active Reflect meter also counts a changed test goal.
     */
    private fun needsRangeUpdate(meter: OneTouchDevice, deviceInfo: OneTouchDeviceInfo, appRange: GlucoseRange): Boolean {
        var isTargetRangeUpdateNeeded = false

        // Side effect: in METER_ON test-goal sync, the meter goal is copied into the app before
        // any comparison, so later checks see matching goals.
        if (mUserSettingsService.settings.goalsOn != SyncMode.OFF && mUserSettingsService.settings.testGoalsOn == SyncMode.METER_ON) {
            mUserSettingsService.setBgTestsGoal(getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET))
        }

        val isReflectMeter = meter.type.isReflectMeter

        val isMealTaggingNeeded = isReflectMeterActive(isReflectMeter) || isMealTagCapable(meter, deviceInfo)
        val meterRange = buildRange(isMealTaggingNeeded, deviceInfo)

        isTargetRangeUpdateNeeded = hasRangeDifference(isMealTaggingNeeded, meterRange, appRange)
        if (isMealTaggingNeeded) {
            //Consider user tagging disabled in the app also in addition to target range is meter/app different
            isTargetRangeUpdateNeeded = isTargetRangeUpdateNeeded || !mUserSettingsService.isTrackingEnabled
        }
        if (isReflectMeterActive(isReflectMeter)) {
            isTargetRangeUpdateNeeded = isTargetRangeUpdateNeeded || isTestGoalUpdateNeeded(isReflectMeter)
        }
        return isTargetRangeUpdateNeeded
    }

    /**
     * Float fields are compared exactly; the meter values come from Int targets, so an app value
     * of 70.5f differs from a meter value of 70.
     */
    private fun hasRangeDifference(isMealTaggingNeeded: Boolean, meterRange: GlucoseRange, appRange: GlucoseRange): Boolean {
        return if (isMealTaggingNeeded) {
            meterRange.rangeHighAfterMeal != appRange.rangeHighAfterMeal ||
                    meterRange.rangeLowAfterMeal != appRange.rangeLowAfterMeal ||
                    meterRange.rangeHighBeforeMeal != appRange.rangeHighBeforeMeal ||
                    meterRange.rangeLowBeforeMeal != appRange.rangeLowBeforeMeal
        } else {
            meterRange.rangeHigh != appRange.rangeHigh ||
                    meterRange.rangeLow != appRange.rangeLow
        }
    }

    /**
     * Precedence: a tagging mismatch first (with TEST_GOAL added for an active Reflect meter whose
     * goal changed), then both targets, then goal only, then range only. Null means nothing
     * differs. dispatchUpdate tests the same bits in the same order.
     */
    private fun computePromptType(meter: OneTouchDevice, isTestGoalUpdateNeeded: Boolean,
                                  isBothTargetHasDifference: Boolean, isTargetRangeUpdateNeeded: Boolean,
                                  deviceInfo: OneTouchDeviceInfo): Int? {
        val isReflectMeter = meter.type.isReflectMeter
        val isUserAppTaggingEnabled = mUserSettingsService.isTrackingEnabled
        val isMealTaggingNeeded = isReflectMeterActive(isReflectMeter) || isMealTagCapable(meter, deviceInfo)

        return if (isMealTaggingNeeded && !isUserAppTaggingEnabled) {
            if (isReflectMeter && !isBasicMode() && isTestGoalUpdateNeeded) {
                PROMPT_TYPE_MEALTAG or PROMPT_TYPE_TEST_GOAL
            } else {
                PROMPT_TYPE_MEALTAG
            }
        } else if (isReflectMeter && !isBasicMode() && isBothTargetHasDifference) {
            //Handle both Target difference along with test goal
            PROMPT_TYPE_BOTH_TARGETS
        } else if (isReflectMeter && !isBasicMode() && isTestGoalUpdateNeeded) {
            PROMPT_TYPE_TEST_GOAL
        } else if (isTargetRangeUpdateNeeded) {
            PROMPT_TYPE_RANGE
        } else {
            null
        }
    }

    override fun doWorkSafely(): ListenableWorker.Result {

        // Without a device, the worker fails at once with invalid-parameter data and runs no
        // checks.
        val device = device ?: return ListenableWorker.Result.failure(invalidParameterData())

        val oneTouchDeviceInfo = GetDeviceInfoWorker.parseDeviceInfo(inputData)
        // The app's default range is force-unwrapped, so a missing range throws before any
        // comparison runs.
        val appRange = mRangeService.getDefaultRange()!!

        val isTargetRangeUpdateNeeded = needsRangeUpdate(device, oneTouchDeviceInfo, appRange)
        // A confirmation counts only if the device id stored with it matches this run's device, so
        // an answer given for another meter is treated as unconfirmed.
        val updateConfirmed = inputData.getBoolean(VALIDATE_TARGET_RANGE_UPDATE_CONFIRMED_KEY, false) &&
                OneTouchRevealWorker.getDeviceIdentifier(inputData) == inputData.getString(VALIDATE_TARGET_RANGE_UPDATE_DEVICE_ID_KEY)

        // The last argument is true for a Vue or Select Plus 2 meter whose tagging setting
        // disagrees with the app's tracking in either direction.
        val blockingCall = handleRangeUpdate(device, oneTouchDeviceInfo, appRange, updateConfirmed, isTargetRangeUpdateNeeded,
                isMealTagDisabled(device, oneTouchDeviceInfo) || getMealTagEnabled(device, oneTouchDeviceInfo))
        // While the app is in the background, the worker always reports success, even when a
        // prompt or failed write produced FAILURE, but outputMap is still attached.
        val result = if (ForegroundTracker.isBackground) SUCCESS else blockingCall
        val outputData = withData(outputMap)
        return if (result == SUCCESS) {
            ListenableWorker.Result.success(outputData)
        } else {
            ListenableWorker.Result.failure(outputData)
        }
    }

    companion object {
        @JvmStatic
        fun createInputData(deviceId: String?, confirmUpdate: Boolean, updateType: Int): Data {
            val inputData = Data.Builder().put(VALIDATE_TARGET_RANGE_UPDATE_CONFIRMED_KEY, confirmUpdate)
                    .put(VALIDATE_TARGET_RANGE_UPDATE_TYPE_KEY, updateType)
                    .put(VALIDATE_TARGET_RANGE_UPDATE_DEVICE_ID_KEY, deviceId)
                    .build()
            return inputData
        }

        /**
         * Absent keys give false or 0 in every reader below, so output from a worker that ended
         * before writing a key reads as no update and no prompt.
         */
        fun isUpdateRequired(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_UPDATE_REQUIRED_KEY, false)
        }

        fun isTestGoalPrompt(outputData: Data): Boolean {
            return testGoalBitSet(outputData.getInt(OUTPUT_PROMPT_TYPE_KEY, 0))
        }

        fun isRangePrompt(outputData: Data): Boolean {
            return rangeBitSet(outputData.getInt(OUTPUT_PROMPT_TYPE_KEY, 0))
        }

        fun isBothTargetsPrompt(outputData: Data): Boolean {
            return bothTargetsBitSet(outputData.getInt(OUTPUT_PROMPT_TYPE_KEY, 0))
        }

        fun isMealTagPrompt(outputData: Data): Boolean {
            return mealTagBitSet(outputData.getInt(OUTPUT_PROMPT_TYPE_KEY, 0))
        }

        fun isMealTaggingAppUpdated(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_MEALTAGGING_APP_UPDATED_KEY, false)
        }

        fun getAppRange(outputData: Data): GlucoseRange {
            return readRange(outputData, OUTPUT_APP_RANGE_KEY)
        }

        fun getAppTestGoal(outputData: Data): Int {
            // Returns -1 when no test goals were written, which happens on every path except the
            // test-goal prompts.
            return outputData.getInt(OUTPUT_APP_TEST_GOAL_KEY, -1)
        }

        fun getConvertedRange(outputData: Data): GlucoseRange {
            return readRange(outputData, OUTPUT_METER_CONVERTED_RANGE_KEY)
        }

        fun getDefaultRange(outputData: Data): GlucoseRange {
            return readRange(outputData, OUTPUT_DEFAULT_RANGE_KEY)
        }

        fun isSupportMealTagging(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_IS_SUPPORT_MEAL_TAGGING_KEY, false)
        }

        fun isMgdl(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_IS_MGDL, false)
        }

        fun isMealTaggingMeterUpdated(outputData: Data): Boolean {
            return outputData.getBoolean(OUTPUT_MEALTAGGING_METER_UPDATED_KEY, false)
        }

        fun getMeterRange(outputData: Data): GlucoseRange {
            return readRange(outputData, OUTPUT_METERRANGE_KEY)
        }

        fun getMeterTestGoal(outputData: Data): Int {
            return outputData.getInt(OUTPUT_METER_TEST_GOAL_KEY, -1)
        }

        /**
         * A missing key gives null; otherwise the stored ordinal is turned back into a
         * UnitOfMeasure, so the enum order must match between writer and reader.
         */
        fun readUnitOfMeasure(outputData: Data): UnitOfMeasure? {
            val unitOfMeasure = outputData.getInt(OUTPUT_UOM_KEY, -1)
            return if (unitOfMeasure != -1) UnitOfMeasure.values()[unitOfMeasure] else null
        }

        /**
         * Combines one bit per choice; with nothing selected the result is 0, which matches none
         * of the flag helpers.
         */
        fun buildUpdateType(updateAppRange: Boolean, updateMeterRange: Boolean, updateAppTestGoal: Boolean, updateMeterTestGoal: Boolean, updateSkip: Boolean): Int {
            var updateType = if (updateAppRange) UPDATE_TYPE_APP_RANGE else 0
            updateType = updateType or if (updateMeterRange) UPDATE_TYPE_METER_RANGE else 0
            updateType = updateType or if (updateAppTestGoal) UPDATE_TYPE_APP_TEST_GOAL else 0
            updateType = updateType or if (updateMeterTestGoal) UPDATE_TYPE_METER_TEST_GOAL else 0
            updateType = updateType or if (updateSkip) UPDATE_TYPE_SKIP else 0
            return updateType
        }

        private fun testGoalBitSet(flags: Int): Boolean {
            return (flags and PROMPT_TYPE_TEST_GOAL) == PROMPT_TYPE_TEST_GOAL
        }

        private fun rangeBitSet(flags: Int): Boolean {
            return (flags and PROMPT_TYPE_RANGE) == PROMPT_TYPE_RANGE
        }

        private fun mealTagBitSet(flags: Int): Boolean {
            return (flags and PROMPT_TYPE_MEALTAG) == PROMPT_TYPE_MEALTAG
        }

        private fun bothTargetsBitSet(flags: Int): Boolean {
            return (flags and PROMPT_TYPE_BOTH_TARGETS) == PROMPT_TYPE_BOTH_TARGETS
        }

        /**
         * Reverses putRangeValues: each field is read from the prefix plus the bound's ordinal,
         * and any missing key gives 0.0f.
         */
        private fun readRange(outputData: Data, keyPrefix: String): GlucoseRange {
            val range = GlucoseRange()
            for(boundType in RangeBound.values()) {
                if (boundType == RangeBound.BEFORE_MEAL_LOW)
                    range.rangeLowBeforeMeal = outputData.getFloat(keyPrefix + boundType.ordinal, 0.0f)
                else if (boundType == RangeBound.BEFORE_MEAL_HIGH)
                    range.rangeHighBeforeMeal = outputData.getFloat(keyPrefix + boundType.ordinal, 0.0f)
                else if (boundType == RangeBound.AFTER_MEAL_LOW)
                    range.rangeLowAfterMeal = outputData.getFloat(keyPrefix + boundType.ordinal, 0.0f)
                else if (boundType == RangeBound.AFTER_MEAL_HIGH)
                    range.rangeHighAfterMeal = outputData.getFloat(keyPrefix + boundType.ordinal, 0.0f)
                else if (boundType == RangeBound.OVERALL_LOW)
                    range.rangeLow = outputData.getFloat(keyPrefix + boundType.ordinal, 0.0f)
                else if (boundType == RangeBound.OVERALL_HIGH)
                    range.rangeHigh = outputData.getFloat(keyPrefix + boundType.ordinal, 0.0f)

            }
            return range
        }
    }

    /**
     * Reads targets from the device info map, where a missing key becomes 0f. The meal fields are
     * filled only when tagging is requested; otherwise they keep what GlucoseRange() sets.
     */
    private fun buildRange(isMealTagging: Boolean, deviceInfo: OneTouchDeviceInfo): GlucoseRange {
        val range = GlucoseRange()
        range.rangeHigh = deviceInfo.bloodGlucoseTargets[BloodGlucoseTargetType.HIGH]?.toFloat() ?: 0f
        range.rangeLow = deviceInfo.bloodGlucoseTargets[BloodGlucoseTargetType.LOW]?.toFloat() ?: 0f

        if (isMealTagging) {
            range.rangeHighBeforeMeal = deviceInfo.bloodGlucoseTargets[BloodGlucoseTargetType.BEFORE_MEAL_HIGH]?.toFloat() ?: 0f
            range.rangeLowBeforeMeal = deviceInfo.bloodGlucoseTargets[BloodGlucoseTargetType.BEFORE_MEAL_LOW]?.toFloat() ?: 0f
            range.rangeHighAfterMeal = deviceInfo.bloodGlucoseTargets[BloodGlucoseTargetType.AFTER_MEAL_HIGH]?.toFloat() ?: 0f
            range.rangeLowAfterMeal = deviceInfo.bloodGlucoseTargets[BloodGlucoseTargetType.AFTER_MEAL_LOW]?.toFloat() ?: 0f
        }
        return range
    }

    /**
     * Meal-tag confirmation. The supplied range may first be saved in the app, and then written to
     * the meter. If that write did not fail, the meter goal is copied into the app and then the
     * app goal is pushed to the meter. Null means none of the meter-write flags were set.
     */
    private fun handleDefaultRangeUpdate(updateType: Int, oneTouchDevice: OneTouchDevice, deviceInfo: OneTouchDeviceInfo, deviceBgTarget: GlucoseRange): Int? {
        applyDefaultRangeFlag(updateType, deviceBgTarget)
        var blockingCall: Int? = null
        if (hasMealTagFlag(updateType)) {
            blockingCall = writeTargetRange(oneTouchDevice, deviceBgTarget, deviceInfo)
        }
        // Null means no meter write ran yet, which counts as not failed, so the goal steps still
        // run.
        if (blockingCall == null || blockingCall != FAILURE) {
            //Continue to update BG flag
            if (hasTestGoalFlag(updateType)) {
                mUserSettingsService.setBgTestsGoal(getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET))
            }
        }
        if (blockingCall == null || blockingCall != FAILURE) {
            //Continue to update Tools
            if (hasToolFlag(updateType)) {
                blockingCall = updateDailyTestGoal(oneTouchDevice)
            }
        }
        return blockingCall
    }

    private fun applyDefaultRangeFlag(updateType: Int, deviceBgHighTarget: GlucoseRange) {
        if (hasDefaultRangeFlag(updateType)) {
            saveRange(deviceBgHighTarget)
        }
    }

    /**
     * Both-targets confirmation. APP_RANGE copies the meter goal and meter range into the app.
     * METER_RANGE writes the app goal and the app's default range to the meter. Only the range
     * write decides the result, and the SKIP bit overrides it with SUCCESS.
     */
    private fun handleBothTargetUpdate(updateType: Int, oneTouchDevice: OneTouchDevice, deviceInfo: OneTouchDeviceInfo, isMeterSupportMealTagging: Boolean): Int? {
        if (hasDefaultRangeFlag(updateType)) {
            mUserSettingsService.setBgTestsGoal(getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET))
            saveRange(buildRange(isMeterSupportMealTagging, deviceInfo))
        }
        var blockingCall: Int? = null
        if (hasMealTagFlag(updateType)) {
            // Re-read after any save above, so when APP_RANGE and METER_RANGE are both set, the
            // meter gets back the range just copied from it.
            val range = mRangeService.getDefaultRange()
            updateDailyTestGoal(oneTouchDevice)
            blockingCall = writeTargetRange(oneTouchDevice, range!!, deviceInfo)
        }
        return if (hasSkipFlag(updateType)) SUCCESS else blockingCall
    }

    /**
     * Goal-only confirmation: the app copies the meter goal, the meter gets the app goal, or both,
     * depending on the bits. The goal is copied before it is sent, so with both bits set the meter
     * receives its own value.
     */
    private fun handleTestGoalUpdate(updateType: Int, oneTouchDevice: OneTouchDevice): Int? {
        if (hasTestGoalFlag(updateType)) {
            mUserSettingsService.setBgTestsGoal(getInputParam(OneTouchUserParam.DAILY_TEST_MODE_TARGET))
        }
        val blockingCall = if (hasToolFlag(updateType)) updateDailyTestGoal(oneTouchDevice) else null
        return if (hasSkipFlag(updateType)) SUCCESS else blockingCall
    }

    /**
     * Range-only confirmation, reached through the RANGE prompt bit; it saves the meter range to
     * the app and/or writes the app default range to the meter. Unlike its siblings, it ignores
     * the SKIP bit.
     */
    private fun handleMealTagUpdate(updateType: Int, oneTouchDevice: OneTouchDevice, deviceInfo: OneTouchDeviceInfo, isMealTaggingNeeded: Boolean): Int? {
        if (hasDefaultRangeFlag(updateType)) {
            saveRange(buildRange(isMealTaggingNeeded, deviceInfo))
        }
        var blockingCall: Int? = null
        if (hasMealTagFlag(updateType)) {
            val range = mRangeService.getDefaultRange()
            blockingCall = writeTargetRange(oneTouchDevice, range!!, deviceInfo)
        }
        return blockingCall
    }

    /**
     * Meter has tagging on and app tracking off: tracking is turned on, and the meter range is
     * reported and saved as the app range. The INVALID_PARAMETER error is written for the caller
     * to read, although updateMealTagging still returns SUCCESS.
     */
    private fun applyConflictRanges(oneTouchDeviceInfo: OneTouchDeviceInfo, bgHighTarget: GlucoseRange) {
        //Enable tagging and sync changes between app/device
        mUserSettingsService.setTrackingEnabled(true)
        putMealTagAppUpdated(true)
        putAppRange(bgHighTarget)
        putIsMgdl()
        val uom = oneTouchDeviceInfo.unitOfMeasure
        putUnitOfMeasure(uom)
        outputMap[KEY_ONETOUCH_ERROR] = OneTouchError.INVALID_PARAMETER.ordinal
        outputMap[KEY_ERROR_TYPE] = VALIDATE_TARGET_RANGE_ERROR_CONFLICT_RANGES_KEY
        saveRange(bgHighTarget)
    }

    /**
     * Meter has tagging off and app tracking on: the app range is reported as the meter range. The
     * meter's tagging flag is then set from app tracking before the target range is written. Both
     * write results are ignored.
     */
    private fun applyAppRangeToMeter(bgHighTarget: GlucoseRange, deviceInfo: OneTouchDeviceInfo, oneTouchDevice: OneTouchDevice) {
        putMeterRange(bgHighTarget)
        putMealTagMeterUpdated(true)
        putIsMgdl()
        val uom = deviceInfo.unitOfMeasure
        putUnitOfMeasure(uom)
        outputMap[KEY_ONETOUCH_ERROR] = OneTouchError.INVALID_PARAMETER.ordinal
        outputMap[KEY_ERROR_TYPE] = VALIDATE_TARGET_RANGE_ERROR_CONFLICT_RANGES_KEY

        //Trigger Meal Tagging sync and then update meter target range
        syncMealTaggingStatus(oneTouchDevice)
        writeTargetRange(oneTouchDevice, bgHighTarget, deviceInfo)
    }

    private fun putMealTagAppUpdated(isUpdateApp: Boolean) {
        outputMap[OUTPUT_MEALTAGGING_APP_UPDATED_KEY] = isUpdateApp
    }

    private fun putAppRange(appRange: GlucoseRange) {
        putRangeValues(OUTPUT_APP_RANGE_KEY, appRange)
    }

    /**
     * Writes one float per RangeBound under key plus ordinal; for the bound with ordinal 0 the key
     * is the prefix followed by "0". The exhaustive when makes a new RangeBound value fail to
     * compile until it is mapped here.
     */
    private fun putRangeValues(key: String, bgHighTarget: GlucoseRange) {
        for (boundType in RangeBound.values()) {
            val keyBound = key + boundType.ordinal
            val value : Float = when(boundType) {
                RangeBound.BEFORE_MEAL_HIGH -> bgHighTarget.rangeHighBeforeMeal
                RangeBound.BEFORE_MEAL_LOW -> bgHighTarget.rangeLowBeforeMeal
                RangeBound.AFTER_MEAL_HIGH -> bgHighTarget.rangeHighAfterMeal
                RangeBound.AFTER_MEAL_LOW -> bgHighTarget.rangeLowAfterMeal
                RangeBound.OVERALL_HIGH -> bgHighTarget.rangeHigh
                RangeBound.OVERALL_LOW -> bgHighTarget.rangeLow
            }
            outputMap.put(keyBound, value)
        }
    }

    private fun putMeterRange(meterRangeData: GlucoseRange) {
        putRangeValues(OUTPUT_METERRANGE_KEY, meterRangeData)
    }

    /**
     * Saves the range with false as the second argument and then raises the flag preference read
     * elsewhere for a server update.
     */
    private fun saveRange(deviceBgHighTarget: GlucoseRange) {
        mRangeService.saveRange(deviceBgHighTarget, false)
        mShouldUpdateRangeOnServerPref.value = true
    }

    private fun putConvertedRange(convertedRange: GlucoseRange) {
        putRangeValues(OUTPUT_METER_CONVERTED_RANGE_KEY, convertedRange)
    }

    private fun putMealTagMeterUpdated(isUpdateMeter: Boolean) {
        outputMap[OUTPUT_MEALTAGGING_METER_UPDATED_KEY] = isUpdateMeter
    }

    /**
     * Builds a range from the remote flag values. The meal bounds go through GlucoseRange helpers
     * with the display-unit factor of 1 unit, while the overall bounds are set unscaled.
     */
    private fun buildDeviceRange(): GlucoseRange {
        val targetRange = mLocalizationService.getActiveFlags()
        val deviceRangeToSet = GlucoseRange()
        val multiplier = mGlobalSettingsService.toDisplayUnitValue(1f)
        deviceRangeToSet.addHighMealReading(targetRange.beforeMealLow.toFloat(), multiplier)
        deviceRangeToSet.addLowReading(targetRange.beforeMealHigh.toFloat(), multiplier)
        deviceRangeToSet.addLowMealReading(targetRange.afterMealLow.toFloat(), multiplier)
        deviceRangeToSet.addHighReading(targetRange.afterMealHigh.toFloat(), multiplier)
        deviceRangeToSet.setRangeLow(targetRange.overallLow.toFloat())
        deviceRangeToSet.setRangeHigh(targetRange.overallHigh.toFloat())
        return deviceRangeToSet
    }

    private fun putDefaultRange(defaultRange: GlucoseRange) {
        putRangeValues(OUTPUT_DEFAULT_RANGE_KEY, defaultRange)
    }

    private fun putIsMgdl() {
        // Records whether the app shows mg/dL, which the prompt needs to format the ranges
        // reported alongside it.
        outputMap[OUTPUT_IS_MGDL] = mGlobalSettingsService.isMgDl()
    }

    private fun putTestGoals(deviceTestGoal: Int, appTestGoal: Int) {
        outputMap[OUTPUT_APP_TEST_GOAL_KEY] = appTestGoal
        outputMap[OUTPUT_METER_TEST_GOAL_KEY] = deviceTestGoal
    }

    private fun putUnitOfMeasure(uom: UnitOfMeasure) {
        // Stored as an ordinal, which readUnitOfMeasure turns back into the enum.
        outputMap[OUTPUT_UOM_KEY] = uom.ordinal
    }

}
