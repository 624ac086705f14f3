/*
 * Edits one row of a target blood-glucose schedule: the left field holds the target value, the
 * right field the allowed variation, alongside the time handled by TimeValueRowView. setData loads
 * a TargetBgRange into the fields, and the data getter writes the edited values back into that
 * same object. Range checks use fixed mg/dL limits, converted to mmol when the settings service is
 * not in mg/dL. setGlobalSettingsService must run before any validation that shows a dialog, since
 * it fills the lateinit limit strings used in the messages.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.TargetBgRange
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.InputValidator
import logging.Logger

class BloodGlucoseRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TimeValueRowView(context, attrs, defStyleAttr) {

    val mContext: Context

    /**
     * Entry last passed to setData; null until then, in which case data builds a new
     * TargetBgRange.
     */
    private var entry: TargetBgRange? = null

    /**
     * The four converted* strings are the formatted limits shown in error dialogs; they are
     * assigned only in setGlobalSettingsService.
     */
    private lateinit var convertedTargetBGMin: String
    private lateinit var convertedTargetBGMax: String
    private lateinit var convertedVariationMin: String
    private lateinit var convertedVariationMax: String

    /**
     * Time range of the loaded entry, or (-1, -1) when none has been set.
     */
    private val eventTime: Pair<Int, Int>
        get() {
            var start = -1
            var end = -1
            if (entry != null) {
                start = entry!!.timeRangeStart
                end = entry!!.timeRangeEnd
            }
            return Pair(start, end)
        }

    /**
     * Target and variation of the loaded entry, or (0, 0) when none has been set.
     */
    private val eventValue: Pair<Float, Float>
        get() {
            var bgTarget = 0f
            var bgRange = 0f
            if (entry != null) {
                bgTarget = entry!!.bgTarget
                bgRange = entry!!.bgRange
            }
            return Pair(bgTarget, bgRange)
        }

    /**
     * Allowed target is 70 to 200 mg/dL; in mmol mode both ends go through mgDlToMmol and are then
     * rounded to one decimal, so the check compares against the rounded figures.
     */
    private val targetBGMinMaxValues: Pair<Float, Float>
        get() {
            var minValue = 70f
            var maxValue = 200f

            if (!mGlobalSettingsService.isMgDl()) {
                minValue = mGlobalSettingsService.mgDlToMmol(minValue)
                maxValue = mGlobalSettingsService.mgDlToMmol(maxValue)
            }

            return Pair(AppUtils2.roundToOneDecimal(minValue), AppUtils2.roundToOneDecimal(maxValue))
        }

    /**
     * Allowed variation is 0 to 50 mg/dL, converted and rounded the same way as the target limits.
     */
    private val variationMinMaxValues: Pair<Float, Float>
        get() {
            var minValue = 0f
            var maxValue = 50f

            if (!mGlobalSettingsService.isMgDl()) {
                minValue = mGlobalSettingsService.mgDlToMmol(minValue)
                maxValue = mGlobalSettingsService.mgDlToMmol(maxValue)
            }

            return Pair(AppUtils2.roundToOneDecimal(minValue), AppUtils2.roundToOneDecimal(maxValue))
        }

    private val isLeftValueEmpty: Boolean
        get() = InputValidator.isBlank(mLeftValue.text.toString())

    private val isRightValueEmpty: Boolean
        get() = InputValidator.isBlank(mRightValue.text.toString())

    /**
     * Validates only when a field loses focus; if the value passes, the error background set by
     * the range check is replaced with a transparent one.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            return@OnFocusChangeListener
        }
        when (v!!.id) {
            // validate* returns true for an out-of-range value, so the negation here means the
            // value passed.
            R.id.htcConfigurationLeftValue -> if (!validateLeftValue(true)) {
                mLeftValue.setBackgroundResource(android.R.color.transparent)
            }
            R.id.htcConfigurationRightValue -> if (!validateRightValue(true)) {
                mRightValue.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    /**
     * On Done in the variation field, an invalid value consumes the action so focus and keyboard
     * stay put; a valid one clears the error background, drops focus and hides the keyboard.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (v!!.id == R.id.htcConfigurationRightValue && actionId == EditorInfo.IME_ACTION_DONE) {

            if (validateRightValue(true)) {
                return@OnEditorActionListener true
            }
            mRightValue.setBackgroundResource(android.R.color.transparent)
            v.clearFocus()
            AppUtils.hideKeyboard(context, v)
        }
        // Returning false lets the default editor action run as well.
        false
    }

    /**
     * Parses the current text of both fields as (target, variation); a NumberFormatException is
     * logged and leaves that half at 0.
     */
    val value: Pair<Float, Float>
        get() {
            var bgTarget = 0f
            var bgRange = 0f
            val stringBgTarget: String
            try {
                stringBgTarget = mLeftValue.text.toString()
                bgTarget = AppUtils2.parseFloatOrDefault(stringBgTarget, 0f)
            } catch (exception: NumberFormatException) {
                Logger.LogInstance.log("Unable to parse TargetBG value")
            }

            val stringBgRange: String
            try {
                stringBgRange = mRightValue.text.toString()
                bgRange = AppUtils2.parseFloatOrDefault(stringBgRange, 0f)
            } catch (exception: NumberFormatException) {
                Logger.LogInstance.log("Unable to parse TargetBG variation value")
            }

            return Pair(bgTarget, bgRange)
        }

    /**
     * Mutates and returns the loaded entry when there is one, so the caller gets the same object;
     * only timeRangeStart is written from the time field, timeRangeEnd is left as it was.
     */
    val data: TargetBgRange
        get() {
            val targetBg = value
            val bgTarget = targetBg.first
            val bgRange = targetBg.second
            var range = entry
            if (range == null) {
                range = TargetBgRange()
            }
            range.timeRangeStart = getTime()
            range.bgTarget = bgTarget
            range.bgRange = bgRange
            return range
        }

    init {
        mContext = context
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_target_bg_row, this)
        bindViews()

        setOnValueFocusChangeListener(focusChangeListener)
        setOnEditorActionListener(editorActionListener)
    }

    fun setData(rangeEntry: TargetBgRange) {
        // Watchers are removed first so that filling the fields below does not count as a user
        // edit; stored tags and watchers are restored afterwards.
        removeValueWatchers()
        rangeEntry?.let {
            this.entry = it
            setTime(it.timeRangeStart)
            mLeftValue.setText(
                mGlobalSettingsService.formatNumber(it.bgTarget, true, false)
            )
            mRightValue.setText(
                mGlobalSettingsService.formatNumber(it.bgRange, true, false)
            )
        }

        storeValueTags()
        addValueWatchers()
    }

    /**
     * An edited target counts as unsaved data, not as an invalid value, despite the name.
     */
    private fun hasLeftError(): Boolean {
        return hasLeftValueChanged()
    }

    private fun hasVariationError(): Boolean {
        return hasRightValueChanged()
    }

    /**
     * Inclusive check: with mg/dL limits, 200 passes, while 201 fails and, when shouldMarkIt is
     * true, turns the target field red.
     */
    private fun isTargetBGInRange(shouldMarkIt: Boolean): Boolean {
        val minMaxValues = targetBGMinMaxValues
        val min = minMaxValues.first
        val max = minMaxValues.second
        val targetBGValue = value.first
        var valid = false
        if (min <= targetBGValue && targetBGValue <= max) {
            valid = true
        }
        if (!valid && shouldMarkIt) {
            mLeftValue.setBackgroundResource(R.drawable.error_row)
        }
        return valid
    }

    private fun isVariationInRange(shouldMarkIt: Boolean): Boolean {
        val minMaxValues = variationMinMaxValues
        val min = minMaxValues.first
        val max = minMaxValues.second
        val variationValue = value.second
        var valid = false
        if (min <= variationValue && variationValue <= max) {
            valid = true
        }
        if (!valid && shouldMarkIt) {
            mRightValue.setBackgroundResource(R.drawable.error_row)
        }
        return valid
    }

    // Returns true when the entered target is out of range
    private fun validateLeftValue(showDialog: Boolean): Boolean {
        var valid = true
        if (!isLeftValueEmpty) {
            if (!isTargetBGInRange(true)) {
                valid = false
            }
        }
        if (!valid) {
            if (showDialog && !mIsDeleting) {
                val errorMsg = context.getString(
                    R.string.enter_range_message,
                    convertedTargetBGMin, convertedTargetBGMax
                )
                DialogUtils.showAlertDialog(context, errorMsg)
                // Posted so the refocus runs after the current focus change or editor action has
                // finished, not inside the listener.
                mLeftValue.post { focusLeftValue(this@BloodGlucoseRangeView) }
            }
            return true
        }
        return false
    }

    // Returns true when the entered variation is out of range
    private fun validateRightValue(showDialog: Boolean): Boolean {
        var valid = true
        if (!isRightValueEmpty) {
            if (!isVariationInRange(true)) {
                valid = false
            }
        }
        if (!valid) {
            if (showDialog && !mIsDeleting) {
                val errorMsg = context.getString(
                    R.string.enter_range_message,
                    convertedVariationMin, convertedVariationMax
                )
                DialogUtils.showAlertDialog(context, errorMsg)
                mRightValue.post { focusRightValue(this@BloodGlucoseRangeView) }
            }
            return true
        }
        return false
    }

    override fun checkAndShowDialog(showDialog: Boolean): Boolean {
        // The target is checked first; if it fails, the variation is not checked, so at most one
        // dialog appears.
        return if (!validateLeftValue(showDialog)) {
            validateRightValue(showDialog)
        } else {
            true
        }
    }

    override fun hasUnsavedData(): Boolean {
        return hasLeftError() || hasVariationError() || hasTimeChanged()
    }

    override fun hasInvalidInput(): Boolean {
        // An all-day row always reports invalid input, as does a no-time or duration row with both
        // fields empty and time 0.
        return isAllDayType() ||
                (isLeftValueEmpty && isRightValueEmpty &&
                        (isNoTimeType() || isDurationType()) && getTime() == 0)
    }

    override fun isValid(shouldMarkIt: Boolean, ignoreTimeField: Boolean): Boolean {
        // An all-day row returns true here before hasInvalidInput is consulted, even though
        // hasInvalidInput would report it.
        return isAllDayType() || (!hasInvalidInput() && isValidValue(shouldMarkIt, ignoreTimeField))
    }

    override fun isValidValue(shouldMarkIt: Boolean, ignoreTimeField: Boolean): Boolean {
        // No-time rows need both values in range; duration rows also need a non-zero time unless
        // ignoreTimeField is set; all other types pass. The && short-circuits, so a failing target
        // leaves the variation field unmarked.
        return if (isNoTimeType()) {
            isTargetBGInRange(shouldMarkIt) && isVariationInRange(shouldMarkIt)
        } else if (!isDurationType()) {
            true
        } else {
            (isTargetBGInRange(shouldMarkIt) && isVariationInRange(shouldMarkIt)
                    && (ignoreTimeField || getTime() != 0))
        }
    }

    override fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter) {
        // Assigned first because the min/max getters below read mGlobalSettingsService.
        mGlobalSettingsService = globalSettingsService

        val targetBg = targetBGMinMaxValues
        val targetBgMin = targetBg.first
        val targetBgMax = targetBg.second
        val variation = variationMinMaxValues
        val variationMin = variation.first
        val variationMax = variation.second

        convertedTargetBGMin = globalSettingsService.formatNumber(targetBgMin, true, false)
        convertedTargetBGMax = globalSettingsService.formatNumber(targetBgMax, true, false)
        convertedVariationMin = globalSettingsService.formatNumber(variationMin, true, false)
        convertedVariationMax = globalSettingsService.formatNumber(variationMax, true, false)

        // mg/dL fields accept integers only; mmol fields accept decimals.
        if (globalSettingsService.isMgDl()) {
            mLeftValue.setIntegerInput()
            mRightValue.setIntegerInput()
        } else {
            mLeftValue.setDecimalInputAlt()
            mRightValue.setDecimalInputAlt()
        }
    }

    companion object {

        private fun focusRightValue(rangeView: BloodGlucoseRangeView) {
            rangeView.mRightValue.requestFocus()
            rangeView.mRightValue.performClick()
        }

        private fun focusLeftValue(rangeView: BloodGlucoseRangeView) {
            rangeView.mLeftValue.requestFocus()
            rangeView.mLeftValue.performClick()
        }
    }
}
