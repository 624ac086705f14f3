/*
 * Turns a finished target-range validation work result into a chain of non-cancelable AlertDialogs
 * that ask the user which glucose target range or test goal to keep, then starts a sync.
 * processWorkInfos picks one finished WorkInfo. On the validate path it copies the output data
 * into fields with extractResultData, then handleValidateResult picks a dialog. On the
 * meal-tagging update path, handleRangeResult reads only the unit and one range and shows a
 * one-button dialog. Each button sets choice flags and calls completeValidation, which folds the
 * flags into an update type, calls syncStarter and clears the flags. The fields are shared between
 * dispatch and the later button callbacks, so they must be filled before any dialog text is built.
 */
package workhandler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MeterEvent
import com.fenvevik.devicesync.enumeration.UnitOfMeasure
import com.fenvevik.devicesync.model.BloodGlucoseValue
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.entities.GlucoseRange
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.workers.OneTouchRevealWorker
import com.fenvevik.reveal.workers.ValidateTargetRangeWorker
import java.util.Locale

/**
 * The activity supplies strings, dialogs and layout inflation and is also handed to
 * WorkInfoHandler. syncStarter is called once per finished dialog flow with the pending message,
 * true and the update type.
 */
class TargetRangeSyncHandler(
    private val mOneTouchRevealActivity: SyncBaseActivity,
    private val mAnalyticsService: AnalyticsTracker,
    private val syncStarter: (String, Boolean, Int) -> Unit
) : WorkInfoHandler(mOneTouchRevealActivity) {

    // --- Work tags and result data ---

    override val workTags: Array<String> = arrayOf("WORK_SYNC_VALIDATE_TARGET_RANGE_TAG")

    /**
     * Copied from isSupportMealTagging. It picks the 12-value meal-tag message and the custom view
     * in the range result dialog, and makes that dialog's buttons finish at once.
     */
    private var mIsConverted = false
    /**
     * Read only by showDefaultRangeDialog. The lateinit range and unit fields below throw
     * UninitializedPropertyAccessException if a builder reads them before extractResultData or
     * handleRangeResult has assigned them.
     */
    private lateinit var mDefaultRange: GlucoseRange
    private lateinit var mUnit: UnitOfMeasure
    private var mIsMgdl = false
    private lateinit var mMeterRange: GlucoseRange
    /**
     * Assigned only on the app-range branch of handleRangeResult.
     */
    private lateinit var mAppRange: GlucoseRange
    private lateinit var mConvertedRange: GlucoseRange
    /**
     * Holds the meter test goal, and mUpperBound holds the app test goal. The mismatch messages
     * print them in that order.
     */
    private var mLowerBound = 0
    private var mUpperBound = 0
    /**
     * Device identifier from the last validate result, or "" when absent. It becomes the first
     * argument of syncStarter.
     */
    private var mPendingMessage = ""

    // --- User choice flags (reset after completion) ---

    private var mMeterRangeChosen = false
    /**
     * The five flags below are set only by dialog buttons. completeValidation reads all five
     * together and then clears them, so flags set earlier in a chained flow still count.
     */
    private var mMeterRangeSet = false
    private var mDefaultRangeChosen = false
    private var mMeterTransferFlag = false
    private var mRetryFlag = false

    // --- Range display format: "%.0f" for mg/dL, "%.1f" for mmol/L ---

    /**
     * Read from mIsMgdl each time, so each result's dialogs follow that result's unit.
     */
    private val mRangeFormat: String
        get() = if (mIsMgdl) "%.0f" else "%.1f"

    // --- Message builders ---

    private fun buildRangeMessage(templateRes: Int, bounds: GlucoseRange, unit: UnitOfMeasure, isMgdl: Boolean): String {
        // Chosen per call from the argument, not from mIsMgdl. With Locale.getDefault(), 99.6
        // mg/dL prints "100", and 5.55 mmol/L prints "5.6", or "5,6" in a comma-decimal locale.
        val fmt = if (isMgdl) "%.0f" else "%.1f"
        // Placeholders are filled in order: before-meal low, high, unit label, after-meal low,
        // high, unit label. Each bound has any fraction dropped by toInt() before
        // BloodGlucoseValue converts it to the requested unit.
        return mOneTouchRevealActivity.getString(
            templateRes,
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeLowBeforeMeal.toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeHighBeforeMeal.toInt()).getValue(unit)),
            getUnitLabel(unit),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeLowAfterMeal.toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeHighAfterMeal.toInt()).getValue(unit)),
            getUnitLabel(unit)
        )
    }

    /**
     * Builds the same six arguments as buildRangeMessage, but always into the default-range
     * template.
     */
    private fun buildDefaultRangeMessage(bounds: GlucoseRange, unit: UnitOfMeasure, isMgdl: Boolean): String {
        val fmt = if (isMgdl) "%.0f" else "%.1f"
        return mOneTouchRevealActivity.getString(
            R.string.default_range_dialog_message,
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeLowBeforeMeal.toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeHighBeforeMeal.toInt()).getValue(unit)),
            getUnitLabel(unit),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeLowAfterMeal.toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(bounds.rangeHighAfterMeal.toInt()).getValue(unit)),
            getUnitLabel(unit)
        )
    }

    /**
     * Fills a 16-argument template. First come the meter's meal ranges, converted through
     * BloodGlucoseValue in mUnit, then mLowerBound, then the converted range's stored values
     * formatted as they are, then mUpperBound. The format comes from mRangeFormat, so it follows
     * mIsMgdl and not the unit argument.
     */
    private fun buildMeterRangeMessage(): String {
        return mOneTouchRevealActivity.getString(
            R.string.not_match_range_message,
            // Meter's own range
            String.format(Locale.getDefault(), mRangeFormat, BloodGlucoseValue(mMeterRange.rangeLowBeforeMeal.toInt()).getValue(mUnit)),
            String.format(Locale.getDefault(), mRangeFormat, BloodGlucoseValue(mMeterRange.rangeHighBeforeMeal.toInt()).getValue(mUnit)),
            getUnitLabel(mUnit),
            String.format(Locale.getDefault(), mRangeFormat, BloodGlucoseValue(mMeterRange.rangeLowAfterMeal.toInt()).getValue(mUnit)),
            String.format(Locale.getDefault(), mRangeFormat, BloodGlucoseValue(mMeterRange.rangeHighAfterMeal.toInt()).getValue(mUnit)),
            getUnitLabel(mUnit),
            // Converted range
            mLowerBound.toString(),
            String.format(Locale.getDefault(), mRangeFormat, mConvertedRange.getRangeLowBeforeMeal()),
            String.format(Locale.getDefault(), mRangeFormat, mConvertedRange.getRangeHighBeforeMeal()),
            getUnitLabel(mUnit),
            String.format(Locale.getDefault(), mRangeFormat, mConvertedRange.getRangeLowAfterMeal()),
            String.format(Locale.getDefault(), mRangeFormat, mConvertedRange.getRangeHighAfterMeal()),
            getUnitLabel(mUnit),
            mUpperBound.toString()
        )
    }

    /**
     * Twelve arguments: the meter's before-meal and after-meal pairs go through BloodGlucoseValue
     * in the given unit, while the app-side pairs are formatted straight from the stored range.
     */
    private fun buildConvertedRangeMessage(fmt: String, meterRange: GlucoseRange, appRange: GlucoseRange, unit: UnitOfMeasure): String {
        return mOneTouchRevealActivity.getString(
            R.string.target_range_dialog_message,
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(meterRange.getRangeLowBeforeMeal().toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(meterRange.getRangeHighBeforeMeal().toInt()).getValue(unit)),
            getUnitLabel(unit),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(meterRange.getRangeLowAfterMeal().toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(meterRange.getRangeHighAfterMeal().toInt()).getValue(unit)),
            getUnitLabel(unit),
            String.format(Locale.getDefault(), fmt, appRange.getRangeLowBeforeMeal()),
            String.format(Locale.getDefault(), fmt, appRange.getRangeHighBeforeMeal()),
            getUnitLabel(unit),
            String.format(Locale.getDefault(), fmt, appRange.getRangeLowAfterMeal()),
            String.format(Locale.getDefault(), fmt, appRange.getRangeHighAfterMeal()),
            getUnitLabel(unit)
        )
    }

    /**
     * Six arguments using the overall rangeLow and rangeHigh instead of the meal-split bounds.
     * Only the meter side is passed through BloodGlucoseValue.
     */
    private fun buildAppRangeMessage(fmt: String, meterRange: GlucoseRange, appRange: GlucoseRange, unit: UnitOfMeasure): String {
        return mOneTouchRevealActivity.getString(
            R.string.target_range_update_dialog_message,
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(meterRange.rangeLow.toInt()).getValue(unit)),
            String.format(Locale.getDefault(), fmt, BloodGlucoseValue(meterRange.rangeHigh.toInt()).getValue(unit)),
            getUnitLabel(unit),
            String.format(Locale.getDefault(), fmt, appRange.getRangeLow()),
            String.format(Locale.getDefault(), fmt, appRange.getRangeHigh()),
            getUnitLabel(unit)
        )
    }

    /**
     * In both modes the app side shown is mConvertedRange. Only the template and the number of
     * values differ.
     */
    private fun getRangeMessage(): String {
        return if (mIsConverted) {
            buildConvertedRangeMessage(mRangeFormat, mMeterRange, mConvertedRange, mUnit)
        } else {
            buildAppRangeMessage(mRangeFormat, mMeterRange, mConvertedRange, mUnit)
        }
    }

    /**
     * Only MGDL and MMOLL have labels. A null or any other unit throws IllegalStateException,
     * which ends the dialog flow before any dialog is shown.
     */
    private fun getUnitLabel(unit: UnitOfMeasure?): String {
        val labelRes = when (unit) {
            UnitOfMeasure.MGDL -> R.string.target_range_mg_dl
            UnitOfMeasure.MMOLL -> R.string.target_range_mmol_l
            else -> throw IllegalStateException("Invalid state received")
        }
        return mOneTouchRevealActivity.getString(labelRes)
    }

    /**
     * Example: with meter goal 4 and app goal 6, the template receives "4" and then "6".
     */
    private fun getMeterMismatchMessage(): String {
        return mOneTouchRevealActivity.getString(
            R.string.not_match_range_message_message,
            mLowerBound.toString(),
            mUpperBound.toString()
        )
    }

    // --- Decision: should this WorkInfo be handled? ---

    private fun shouldHandleResult(workInfo: WorkInfo): Boolean {
        // Both checks require isSupportMealTagging, so a result without meal-tagging support never
        // takes this route.
        return isMeterRangeUpdate(workInfo) || isAppRangeUpdate(workInfo)
    }

    private fun isMeterRangeUpdate(workInfo: WorkInfo): Boolean {
        val data = workInfo.outputData
        return ValidateTargetRangeWorker.isMealTaggingMeterUpdated(data) &&
            ValidateTargetRangeWorker.isSupportMealTagging(data)
    }

    private fun isAppRangeUpdate(workInfo: WorkInfo): Boolean {
        val data = workInfo.outputData
        return ValidateTargetRangeWorker.isMealTaggingAppUpdated(data) &&
            ValidateTargetRangeWorker.isSupportMealTagging(data)
    }

    // --- Extract result data from the WorkInfo output data ---

    private fun extractResultData(workInfo: WorkInfo) {
        // Every value comes from one output Data, so all dialogs in this flow describe the same
        // result until the next one overwrites them.
        val data = workInfo.outputData
        mIsConverted = ValidateTargetRangeWorker.isSupportMealTagging(data)
        mDefaultRange = ValidateTargetRangeWorker.getDefaultRange(data)
        // If readUnitOfMeasure returns null, !! throws NullPointerException here. inProgress has
        // already been set to true by the caller at that point.
        mUnit = ValidateTargetRangeWorker.readUnitOfMeasure(data)!!
        mIsMgdl = ValidateTargetRangeWorker.isMgdl(data)
        mMeterRange = ValidateTargetRangeWorker.getMeterRange(data)
        mConvertedRange = ValidateTargetRangeWorker.getConvertedRange(data)
        // These names are kept as they stand: the lower field takes the meter goal and the upper
        // field takes the app goal.
        mLowerBound = ValidateTargetRangeWorker.getMeterTestGoal(data)
        mUpperBound = ValidateTargetRangeWorker.getAppTestGoal(data)
        // orEmpty turns a missing identifier into "", so syncStarter always receives a non-null
        // string.
        mPendingMessage = OneTouchRevealWorker.getDeviceIdentifier(data).orEmpty()
    }

    // --- Route to the appropriate dialog based on the WorkInfo output data ---

    private fun handleRangeResult(workInfo: WorkInfo) {
        // The meter check comes first, so a result flagged both meter-updated and app-updated
        // takes the meter branch. The else branch is reached only when the app check holds,
        // because processWorkInfos calls this method only after shouldHandleResult.
        if (isMeterRangeUpdate(workInfo)) {
            val data = workInfo.outputData
            // Only the unit fields and the one range the dialog needs are refreshed on this path.
            // The other fields keep older values.
            mIsMgdl = ValidateTargetRangeWorker.isMgdl(data)
            mUnit = ValidateTargetRangeWorker.readUnitOfMeasure(data)!!
            mMeterRange = ValidateTargetRangeWorker.getMeterRange(data)
            showRangeChoiceDialog(R.string.target_range_dialog_message_meter, mMeterRange, mUnit, mIsMgdl, workInfo)
        } else { // App range update
            val data = workInfo.outputData
            mIsMgdl = ValidateTargetRangeWorker.isMgdl(data)
            mUnit = ValidateTargetRangeWorker.readUnitOfMeasure(data)!!
            mAppRange = ValidateTargetRangeWorker.getAppRange(data)
            showRangeChoiceDialog(R.string.default_range_dialog_message, mAppRange, mUnit, mIsMgdl, workInfo)
        }
    }

    // --- Dialog flow helpers ---

    private fun showRangeResultDialog() {
        // In converted mode each button records its choice and finishes. Otherwise each opens a
        // follow-up dialog whose Skip returns here, so the flow loops until a finishing button is
        // pressed.
        showTargetRangeDialog(getRangeMessage(), object : DialogUtils.ButtonCallbacks() {
            // Converted mode records the meter choice and finishes. Otherwise it shows the meter
            // range details, whose Skip reopens this dialog.
            override fun onPositive() {
                if (mIsConverted) {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.MealTagRangeMeterPreference)
                    mMeterRangeSet = true
                    completeValidation()
                } else {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.OverallTargetRangeMeterPreference)
                    showMeterRangeDialog()
                }
            }

            // Converted mode sets mMeterRangeChosen and finishes. Otherwise it opens the
            // converted-range dialog.
            override fun onNegative() {
                if (mIsConverted) {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.MealTagRangeAppPreference)
                    mMeterRangeChosen = true
                    completeValidation()
                } else {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.OverallTargetRangeAppPreference)
                    showConvertedRangeDialog()
                }
            }

            override fun onNeutral() {
                if (mIsConverted) {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.MealTagRangePopupSkipped)
                } else {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.OverallTargetRangePopupSkipped)
                }
                // Skip counts as a retry in both modes, so buildUpdateType receives retry true
                // with every other flag false.
                mRetryFlag = true
                completeValidation()
            }
        })
    }

    /**
     * Shows the overall meter range as label, low, dash, high and unit. For example, with mg/dL
     * the "%.0f" format yields label, "70-180" and then the unit label.
     */
    private fun showMeterRangeDialog() {
        val bgTestLabel = mOneTouchRevealActivity.getString(R.string.test_in_bg_test)
        val meterPart1 = String.format(
            Locale.getDefault(),
            mRangeFormat,
            BloodGlucoseValue(mMeterRange.rangeLow.toInt()).getValue(mUnit)
        )
        val meterPart2 = String.format(
            Locale.getDefault(),
            mRangeFormat,
            BloodGlucoseValue(mMeterRange.rangeHigh.toInt()).getValue(mUnit)
        )
        val message = String.format(
            Locale.getDefault(),
            "%s %s-%s %s",
            bgTestLabel,
            meterPart1,
            meterPart2,
            getUnitLabel(mUnit)
        )
        // The neutral label is null, so this dialog has only two buttons.
        showAlert(message, null, R.string.range_settings_title, R.string.use_current_settings, null, object : DialogUtils.ButtonCallbacks() {
            override fun onPositive() {
                mAnalyticsService.trackAction(AnalyticsCategory.CATEGORY_METER_TRANSFER, AnalyticsAction.ACTION_SELECT_TARGET_RANGE_USE_METER)
                mMeterRangeSet = true
                completeValidation()
            }

            override fun onNegative() {
                mAnalyticsService.trackAction(AnalyticsCategory.CATEGORY_METER_TRANSFER, AnalyticsAction.ACTION_SELECT_TARGET_RANGE_SKIP)
                // Flags are unchanged here, so returning to the result dialog starts the choice
                // over without completing.
                showRangeResultDialog()
            }
        })
    }

    /**
     * Formats mConvertedRange's overall low and high as stored, without BloodGlucoseValue.
     */
    private fun showConvertedRangeDialog() {
        val meterRangeLabel = mOneTouchRevealActivity.getString(R.string.save_meter_in_app)
        val rangePart1 = String.format(
            Locale.getDefault(),
            mRangeFormat,
            mConvertedRange.getRangeLow()
        )
        val rangePart2 = String.format(
            Locale.getDefault(),
            mRangeFormat,
            mConvertedRange.getRangeHigh()
        )
        // The unit label is taken from mIsMgdl rather than mUnit, so the label always matches the
        // number format chosen by mRangeFormat.
        val unit = if (mIsMgdl) UnitOfMeasure.MGDL else UnitOfMeasure.MMOLL
        val message = String.format(
            Locale.getDefault(),
            "%s %s-%s %s",
            meterRangeLabel,
            rangePart1,
            rangePart2,
            getUnitLabel(unit)
        )
        showAlert(message, null, R.string.range_settings_title, R.string.use_current_settings, null, object : DialogUtils.ButtonCallbacks() {
            override fun onPositive() {
                mAnalyticsService.trackAction(AnalyticsCategory.CATEGORY_METER_TRANSFER, AnalyticsAction.ACTION_SELECT_TARGET_RANGE_USE_APP)
                mMeterRangeChosen = true
                completeValidation()
            }

            override fun onNegative() {
                mAnalyticsService.trackAction(AnalyticsCategory.CATEGORY_METER_TRANSFER, AnalyticsAction.ACTION_SELECT_TARGET_RANGE_SKIP)
                // Skip loops back to the range result dialog without setting any flag.
                showRangeResultDialog()
            }
        })
    }

    /**
     * A single OK dialog. Its one button must both record the choice and finish the flow.
     */
    private fun showRangeChoiceDialog(
        messageRes: Int,
        bounds: GlucoseRange,
        unit: UnitOfMeasure,
        isMgdl: Boolean,
        workInfo: WorkInfo
    ) {
        val message = buildRangeMessage(messageRes, bounds, unit, isMgdl)
        showSimpleDialog(message, object : DialogUtils.ButtonCallbacks() {
            override fun onPositive() {
                mAnalyticsService.trackAction(AnalyticsCategory.CATEGORY_METER_TRANSFER, AnalyticsAction.ACTION_SELECT_TARGET_RANGE_USE_APP)
                // The workInfo captured here is the one handleRangeResult branched on, so this
                // check repeats that branch. A meter update sets mMeterRangeChosen, and an app
                // update sets mMeterRangeSet.
                if (isMeterRangeUpdate(workInfo)) {
                    mMeterRangeChosen = true
                } else {
                    mMeterRangeSet = true
                }
                completeValidation()
            }
        })
    }

    private fun showTargetRangeDialog(message: String, listener: DialogUtils.ButtonCallbacks) {
        val primaryLabel = R.string.target_range_positive
        val secondaryLabel = R.string.bg_test_next_reminder
        val cancelLabel = R.string.range_dialog_skip

        // In converted mode the text travels inside the inflated view. showAlert then skips
        // setMessage, so it is not shown twice.
        if (mIsConverted) {
            showAlert(message, createMessageView(message), primaryLabel, secondaryLabel, cancelLabel, listener)
        } else {
            showAlert(message, null, primaryLabel, secondaryLabel, cancelLabel, listener)
        }
    }

    /**
     * A null label leaves that button out. The same callbacks object is registered for every
     * button that is added.
     */
    private fun showAlert(
        message: String,
        view: View?,
        positiveLabel: Int?,
        negativeLabel: Int?,
        neutralLabel: Int?,
        listener: DialogUtils.ButtonCallbacks
    ) {
        val builder = AlertDialog.Builder(mOneTouchRevealActivity)
        // With cancel disabled, back presses and outside touches cannot dismiss the dialog, so the
        // flow ends only through a button and completeValidation.
        builder.setCancelable(false)
        // If a custom view is provided, try to set it; otherwise use plain message
        if (view == null || builder.setView(view) == null) {
            // AlertDialog.Builder.setView returns the builder, so a non-null view always replaces
            // the plain message. The message text is used only when view is null.
            builder.setMessage(message)
        }
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, listener)
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, listener)
        }
        if (neutralLabel != null) {
            builder.setNeutralButton(neutralLabel, listener)
        }
        builder.create().show()
    }

    /**
     * Callers pass the text only through the view, so the empty message is never displayed.
     */
    private fun showDialogWithView(message: String, listener: DialogUtils.ButtonCallbacks) {
        showAlert(
            "",
            createMessageView(message),
            R.string.use_meter_in_bg_test,
            R.string.use_app_range_bg,
            R.string.range_dialog_skip,
            listener
        )
    }

    private fun showSimpleDialog(message: String, listener: DialogUtils.ButtonCallbacks) {
        // Only the positive OK button is added.
        showAlert(message, null, R.string.ok, null, null, listener)
    }

    // --- Meter choice dialog ---

    private fun showMeterChoiceDialog() {
        // Three-way choice between the meter goal and the app goal. Each button sets a different
        // flag or retry before completing.
        val message = getMeterMismatchMessage()
        showDialogWithView(message, object : DialogUtils.ButtonCallbacks() {
            override fun onPositive() {
                mAnalyticsService.trackAnalyticEvent(MeterEvent.GoalSelectionBgTestMeterPreference)
                // In a flow chained from showDefaultRangeDialog, this adds to the two range flags
                // already set. That flow yields buildUpdateType(true, true, true, false, false).
                mMeterTransferFlag = true
                completeValidation()
            }

            override fun onNegative() {
                mAnalyticsService.trackAnalyticEvent(MeterEvent.GoalSelectionBgTestAppPreference)
                mDefaultRangeChosen = true
                completeValidation()
            }

            override fun onNeutral() {
                mAnalyticsService.trackAnalyticEvent(MeterEvent.BgTestGoalPopupSkipped)
                mRetryFlag = true
                completeValidation()
            }
        })
    }

    // --- Meter range mismatch dialog ---

    private fun showMeterRangeMismatchDialog() {
        // The meal-tag mismatch dialog uses a custom view with three buttons, each ending the
        // flow.
        val message = buildMeterRangeMessage()
        showAlert(
            "",
            createMessageView(message),
            R.string.meal_tag_range_positive,
            R.string.meal_tag_range_negative,
            R.string.range_dialog_skip,
            object : DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.ChooseBgTestMealTagAppPreference)
                    // The positive button records the app event but sets mMeterRangeSet, and the
                    // negative button mirrors this. The flag pairing is kept as the code has it.
                    mMeterRangeSet = true
                    completeValidation()
                }

                override fun onNegative() {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.ChooseBgTestMealTagMeterPreference)
                    mMeterRangeChosen = true
                    completeValidation()
                }

                override fun onNeutral() {
                    mAnalyticsService.trackAnalyticEvent(MeterEvent.BgTestMealTagPopupSkipped)
                    mRetryFlag = true
                    completeValidation()
                }
            }
        )
    }

    // --- Dispatch: route WorkInfo to the right handler ---

    private fun handleValidateResult(workInfo: WorkInfo) {
        // The first matching prompt wins, in the order meal tag, both targets, test goal, range.
        // If none matches, no dialog is shown.
        val data = workInfo.outputData
        when {
            ValidateTargetRangeWorker.isMealTagPrompt(data) -> {
                // Only this branch can show a second dialog, through the test-goal chain in
                // showDefaultRangeDialog.
                showDefaultRangeDialog(workInfo)
            }
            ValidateTargetRangeWorker.isBothTargetsPrompt(data) -> {
                showMeterRangeMismatchDialog()
            }
            ValidateTargetRangeWorker.isTestGoalPrompt(data) -> {
                showMeterChoiceDialog()
            }
            ValidateTargetRangeWorker.isRangePrompt(data) -> {
                showRangeResultDialog()
            }
        }
    }

    // --- Default range confirmation dialog ---

    private fun showDefaultRangeDialog(workInfo: WorkInfo) {
        // Uses the default range and unit copied by extractResultData, which always runs before
        // this path.
        val message = buildDefaultRangeMessage(mDefaultRange, mUnit, mIsMgdl)
        showSimpleDialog(message, object : DialogUtils.ButtonCallbacks() {
            override fun onPositive() {
                mAnalyticsService.trackAction(AnalyticsCategory.CATEGORY_METER_TRANSFER, AnalyticsAction.ACTION_SELECT_TARGET_RANGE_USE_APP)
                // Both range flags are set before any chaining, so they survive into the meter
                // choice dialog. completeValidation is not reached until that dialog's button is
                // pressed.
                mMeterRangeSet = true
                mMeterRangeChosen = true
                // The prompt flags come from the same output data, so a result marked both
                // meal-tag and test-goal shows two dialogs in sequence.
                if (ValidateTargetRangeWorker.isTestGoalPrompt(workInfo.outputData)) {
                    // Chain to meter choice dialog
                    showMeterChoiceDialog()
                } else {
                    completeValidation()
                }
            }
        })
    }

    // --- Completion: reset state, start sync, and clean up ---

    private fun completeValidation() {
        // Clears the flag set in processWorkInfos before the sync starts.
        inProgress().set(false)

        // The flags must be read before the reset below. Reversing these steps would always pass
        // five false values.
        val updateType = ValidateTargetRangeWorker.buildUpdateType(
            mMeterRangeSet,
            mMeterRangeChosen,
            mMeterTransferFlag,
            mDefaultRangeChosen,
            mRetryFlag
        )

        // The second argument is always true on this path.
        syncStarter(mPendingMessage, true, updateType)

        // Reset all state flags
        mMeterRangeChosen = false
        mMeterRangeSet = false
        mDefaultRangeChosen = false
        mMeterTransferFlag = false
        mRetryFlag = false
        // Range, unit, bound and mode fields are not reset here. They stay until the next result
        // overwrites them.
        mPendingMessage = ""
    }

    // --- Custom view for dialogs ---

    private fun createMessageView(message: String): View {
        // Inflate a view with the message set in its body TextView
        val rootView = mOneTouchRevealActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Inflating against the content root with attachToRoot false resolves layout params
        // without adding the view. The dialog then takes the view through setView.
        val view = mOneTouchRevealActivity.layoutInflater.inflate(R.layout.attach_image_layout, rootView, false)
        val textView = view.findViewById<TextView>(R.id.text)
        // If the layout has no view with id text, !! throws NullPointerException before any dialog
        // appears.
        textView!!.text = message
        return view
    }

    // --- WorkInfoHandler implementation ---

    override fun processWorkInfos(vararg workInfosList: WorkInfo) {
        // Pick the first WorkInfo with SUCCEEDED or FAILED state; skip all others
        val workInfo = workInfosList.asList().stream()
            .filter { w: WorkInfo ->
                listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED).contains(w.state)
            }
            .findFirst()
            .orElse(null)

        // No SUCCEEDED or FAILED WorkInfo found - nothing to handle
        if (workInfo == null) {
            // Running, enqueued or blocked infos are ignored. The flow runs only once some info in
            // the vararg has finished, and the first finished one in argument order is used.
            return
        }

        // Route: ValidateTargetRange result
        if (ValidateTargetRangeWorker.isUpdateRequired(workInfo.outputData)) {
            // The in-progress flag stays true while dialogs are open, until a button reaches
            // completeValidation.
            inProgress().set(true)
            // Fields must be filled before handleValidateResult, because every dialog builder
            // there reads them.
            extractResultData(workInfo)
            handleValidateResult(workInfo)
        } else if (shouldHandleResult(workInfo)) {
            // Route: Meter transfer target range update
            inProgress().set(true)
            // extractResultData is not called on this path. mIsConverted, mConvertedRange,
            // mDefaultRange and the bounds keep values from the last validate result. mPendingMessage
            // is "" here unless a validate result set it.
            handleRangeResult(workInfo)
        }
    }
}
