/*
 * Edits one carbohydrate-ratio row: the right field holds the carb amount, while the left field
 * shows the entry's bolus value, which is written back as 1 on every read. The data setter loads a
 * CarbRatio into the fields, and the getter writes the values back into that same object.
 * Validation looks only at the right field, which must lie between 1 and 100, and its error dialog
 * uses the labels assigned in setGlobalSettingsService.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.CarbRatio
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.InputValidator
import logging.Logger

class CarbRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TimeValueRowView(context, attrs, defStyleAttr) {

    val mContext: Context

    /**
     * Entry last given to the data setter; null until then.
     */
    private var entry: CarbRatio? = null

    private lateinit var convertedCarbRatioMin: String
    private lateinit var convertedCarbRatioMax: String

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

    private val eventValue: Float
        get() {
            var carbsValue = 0f
            if (entry != null) {
                carbsValue = entry!!.carb
            }
            return carbsValue
        }

    private val isLeftValueEmpty: Boolean
        get() = InputValidator.isBlank(mLeftValue.text.toString())

    private val isRightValueEmpty: Boolean
        get() = InputValidator.isBlank(mRightValue.text.toString())

    /**
     * Only the carb field is checked on focus loss; leaving the bolus field runs no validation.
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            return@OnFocusChangeListener
        }
        if (v!!.id == R.id.htcConfigurationRightValue) {
            if (!checkAndShowDialog(true)) {
                mRightValue.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    /**
     * On Done, an invalid carb value consumes the action to keep focus; a valid one clears the
     * error background, drops focus and hides the keyboard.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (v!!.id == R.id.htcConfigurationRightValue && actionId == EditorInfo.IME_ACTION_DONE) {
            if (checkAndShowDialog(true)) {
                return@OnEditorActionListener true
            }
            mRightValue.setBackgroundResource(android.R.color.transparent)
            v.clearFocus()
            AppUtils.hideKeyboard(context, v)
        }
        false
    }

    /**
     * Parses the right field only; a NumberFormatException is logged and yields 0.
     */
    val value: Float
        get() {
            var carbs = 0f
            try {
                val valueStr = mRightValue.text.toString()
                carbs = AppUtils2.parseFloatOrDefault(valueStr, 0f)
            } catch (exception: NumberFormatException) {
                Logger.LogInstance.log("Unable to parse carb ratio value")
            }

            return carbs
        }

    /**
     * The getter always sets bolus to 1, whatever the left field shows, and reuses the loaded
     * entry when present.
     */
    var data: CarbRatio
        get() {
            var carbRatio = entry
            if (carbRatio == null) {
                carbRatio = CarbRatio()
            }
            carbRatio.timeRangeStart = getTime()
            carbRatio.bolus = 1f
            carbRatio.carb = value
            return carbRatio
        }
        set(carbRatio) {
            // Watchers are removed while the fields are filled so the load does not register as an
            // edit.
            removeValueWatchers()
            carbRatio?.let {
                entry = it
                setTime(it.timeRangeStart)
                leftValueText(it.bolus)
                mRightValue.setText(AppUtils2.decimalFormat.format(it.carb))
            }

            storeValueTags()
            addValueWatchers()
        }

    init {
        mContext = context
        // Reuses the target-BG row layout, so the same field ids the listeners check apply here.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_target_bg_row, this)
        bindViews()

        setOnValueFocusChangeListener(focusChangeListener)
        setOnEditorActionListener(editorActionListener)
    }

    private fun leftValueText(bolus: Float) {
        mLeftValue.setText(AppUtils2.decimalFormat.format(bolus))
    }

    private fun hasLeftError(): Boolean {
        return hasLeftValueChanged()
    }

    private fun hasRangeError(): Boolean {
        return hasRightValueChanged()
    }

    /**
     * An empty right field is never an error here. Returns true only for a non-empty value that
     * fails isValidValue.
     */
    override fun checkAndShowDialog(showDialog: Boolean): Boolean {
        if (!isRightValueEmpty) {
            if (!isValidValue(true)) {
                if (showDialog && !mIsDeleting) {
                    val errorMsg = context.getString(
                        R.string.enter_range_message,
                        convertedCarbRatioMin, convertedCarbRatioMax
                    )
                    DialogUtils.showAlertDialog(context, errorMsg)
                    mRightValue.post {
                        mRightValue.requestFocus()
                        mRightValue.performClick()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * A change to the bolus field, the carb field or the time counts as unsaved data.
     */
    override fun hasUnsavedData(): Boolean {
        return hasLeftError() || hasRangeError()
                || hasTimeChanged()
    }

    override fun hasInvalidInput(): Boolean {
        // Only the carb field is considered: an all-day row always reports invalid input, as does
        // an empty carb field on a no-time or duration row whose time is 0.
        return isAllDayType() || (isRightValueEmpty && (isNoTimeType() || isDurationType()) && getTime() == 0)
    }

    /**
     * Inclusive range check that ignores row type and time: 1 and 100 pass, while 0.5 fails and,
     * when shouldMarkIt is true, marks the carb field red.
     */
    override fun isValidValue(shouldMarkIt: Boolean, ignoreTimeField: Boolean): Boolean {
        val rangeValue = value
        var valid = false
        if (1.0 <= rangeValue && rangeValue <= 100.0) {
            valid = true
        }
        if (!valid && shouldMarkIt) {
            mRightValue.setBackgroundResource(R.drawable.error_row)
        }
        return valid
    }

    override fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter) {
        mGlobalSettingsService = globalSettingsService

        // Limits are fixed labels, not unit-converted, matching the fixed 1 to 100 check above.
        convertedCarbRatioMin = "1.0"
        convertedCarbRatioMax = "100.0"

        mLeftValue.configureInput(3, false)
        mRightValue.configureInput(3, false)
    }

    companion object
}
