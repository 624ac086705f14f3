/*
 * A settings row for a correction factor: the user edits a glucose value in the right field, and
 * the left field holds the bolus, which is always saved as 1. setGlobalSettingsService must run
 * before any range check, because it stores the unit service and the formatted limits that the
 * range message uses. setData loads a CorrectionFactor with the text watchers detached, and
 * getData writes the field values back into that same object. When the right field loses focus or
 * the user presses Done, checkAndShowDialog checks the value against an inclusive range that
 * depends on the unit.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.CorrectionFactor
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.InputValidator
import logging.Logger

class CorrectionFactorView : TimeValueRowView {
    /**
     * Holds the object passed to setData; getData mutates and returns this same instance when it
     * is set.
     */
    private var eventData: CorrectionFactor? = null
    /**
     * Both limit strings are assigned only in setGlobalSettingsService; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mConvertedCorrectionFactorMin: String
    private lateinit var mConvertedCorrectionFactorMax: String
    val mContext: Context

    /**
     * Validates only on focus loss, and only for the right-hand value field; gaining focus is
     * ignored.
     */
    private val focusListener: View.OnFocusChangeListener = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                return@OnFocusChangeListener
            }
            // When checkAndShowDialog reports no range problem (returns false), the background is
            // reset to transparent, which removes any red outline.
            if (v!!.id == R.id.htcConfigurationRightValue) {
                val isValid = this.checkAndShowDialog(true)
                if (!isValid) {
                    this.mRightValue.setBackgroundResource(android.R.color.transparent)
                }
            }
    }

    /**
     * Handles only the Done action on the right field; every other field or action returns false,
     * so it is left to default handling.
     */
    private val editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
        if (v!!.id == R.id.htcConfigurationRightValue) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // With no range problem, the field loses focus, the keyboard is hidden and false
                // is returned. With a problem, true consumes the action, so the keyboard stays up
                // while the dialog is shown.
                val isValid = this.checkAndShowDialog(true)
                if (!isValid) {
                    this.mRightValue.setBackgroundResource(android.R.color.transparent)
                    v.clearFocus()
                    AppUtils.hideKeyboard(this.mContext, v)
                    return@OnEditorActionListener false
                }
                return@OnEditorActionListener true
            }
        }
        false
    }

    constructor(
        mContext: Context, mAttrs: AttributeSet? = null, mDefStyleAttr: Int = 0
    ) : super(mContext, mAttrs, mDefStyleAttr) {
        this.mContext = mContext
        val inflater = LayoutInflater.from(getContext())
        // Inflating with this as the root attaches the layout directly to this view; bindViews
        // runs afterwards so that the inflated children exist.
        mRootView = inflater.inflate(R.layout.view_correction_factor, this)
        bindViews()
        setOnValueFocusChangeListener(focusListener)
        setOnEditorActionListener(editorActionListener)
    }

    /**
     * Delegates to InputValidator.isBlank on the right field's text; the range checks below use it
     * as the "field is empty" test.
     */
    private fun hasValidValue(): Boolean {
        val value = mRightValue.getText().toString()
        return InputValidator.isBlank(value)
    }

    private fun hasBlockingState(): Boolean {
        return hasRightValueChanged()
    }

    private fun hasPendingConflict(): Boolean {
        return hasLeftValueChanged()
    }

    /**
     * Any change to the left value, the right value or the time counts as unsaved.
     */
    public override fun hasUnsavedData(): Boolean {
        return hasPendingConflict() || hasBlockingState() || hasTimeChanged()
    }

    override fun hasInvalidInput(): Boolean {
        // All-day rows always count as invalid. No-time and duration rows count as invalid only
        // when the value is blank and the time is 0.
        return isAllDayType() || (hasValidValue() && (isNoTimeType() || isDurationType()) && getTime() == 0)
    }

    override fun isValidValue(shouldMarkIt: Boolean, ignoreTimeField: Boolean): Boolean {
        val (first, second) = correctionFactorMinMax
        val value = getValue()
        // Both bounds are inclusive: in mg/dL a value of 200 passes and 250 fails, and the failing
        // field gets a red outline when shouldMarkIt is true.
        val isValid = first <= value && value <= second
        if (!isValid && shouldMarkIt) {
            mRightValue.setBackgroundResource(R.drawable.round_red_outline)
        }
        return isValid
    }

    private val correctionFactorMinMax: Pair<Float, Float>
        get() {
            // Limits are 1 and 200 mg/dL. In any other unit the service converts them before both
            // are rounded to one decimal.
            val minThreshold = if (mGlobalSettingsService.isMgDl()) 1f else mGlobalSettingsService.mgDlToMmol(1f)
            val maxThreshold =
                if (mGlobalSettingsService.isMgDl()) 200f else mGlobalSettingsService.mgDlToMmol(200f)
            val min = AppUtils2.roundToOneDecimal(minThreshold)
            val max = AppUtils2.roundToOneDecimal(maxThreshold)
            return min to max
        }

    fun getData(): CorrectionFactor {
        val data = eventData ?: CorrectionFactor()
        data.timeRangeStart = getTime()
        // The bolus is fixed at 1.0 whatever the left field shows, so the saved object relates
        // bgValue to one unit of bolus.
        data.bolus = 1.0f
        data.bgValue = getValue()
        return data
    }

    fun getValue(): Float {
        var result = 0f
        try {
            val value = mRightValue.getText().toString()
            // Text that cannot be parsed yields 0, and if a NumberFormatException still escapes it
            // is logged and result stays 0.
            result = AppUtils2.parseFloatOrDefault(value, 0f)
        }
        catch (e: NumberFormatException) {
            Logger.LogInstance.log("Unable to parse correction factor value")
        }
        return result
    }

    fun setData(data: CorrectionFactor) {
        // Detaches the watchers while the texts are set programmatically, then stores tags from
        // the new values before reattaching them.
        removeValueWatchers()
        eventData = data
        if (data != null) {
            setTime(data.timeRangeStart)
            mLeftValue.setText(AppUtils2.decimalFormat.format(data.bolus))
            mRightValue.setText(
                mGlobalSettingsService.formatNumber(data.bgValue, true, false)
            )
        }
        storeValueTags()
        addValueWatchers()
    }

    override fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter) {
        mGlobalSettingsService = globalSettingsService
        val (first, second) = correctionFactorMinMax
        // Computed after mGlobalSettingsService is assigned, since correctionFactorMinMax reads
        // it; these strings fill the range message.
        mConvertedCorrectionFactorMin = globalSettingsService.formatNumber(first, true, false)
        mConvertedCorrectionFactorMax = globalSettingsService.formatNumber(second, true, false)
        // mg/dL switches both fields to integer input; other units switch them to decimal input.
        if (globalSettingsService.isMgDl()) {
            mLeftValue.setIntegerInput()
            mRightValue.setIntegerInput()
        }
        else {
            mLeftValue.setDecimalInputAlt()
            mRightValue.setDecimalInputAlt()
        }
    }

    private val eventTime: Pair<Int, Int>
        get() {
            // -1 for both ends means no event has been loaded.
            var start = -1
            var end = -1
            eventData?.let {
                start = it.timeRangeStart
                end = it.timeRangeEnd
            }
            return start to end
        }

    private val eventValue: Float
        get() = if (eventData != null) eventData!!.bgValue else 0f

    /**
     * Returns true when a non-empty value is out of range, optionally showing the allowed range.
     */
    override fun checkAndShowDialog(shouldShowDialog: Boolean): Boolean {
        // Only a non-empty value that falls outside the range returns true; blank input is never
        // reported here.
        if (!hasValidValue() && !this.isValidValue(true)) {
            // While a row is being deleted, the dialog is suppressed but true is still returned.
            if (shouldShowDialog && !mIsDeleting) {
                val convertedMessage = mContext.getString(
                        R.string.correction_factor_required_range, mConvertedCorrectionFactorMin, mConvertedCorrectionFactorMax
                    )
                DialogUtils.showAlertDialog(mContext, convertedMessage)
                // Posting defers the refocus until after the current event and the dialog are
                // handled, which returns the user to the bad value.
                mRightValue.post { requestFocusAndClick() }
            }
            return true
        }
        return false
    }

    private fun requestFocusAndClick() {
        mRightValue.requestFocus()
        mRightValue.performClick()
    }

    companion object
}
