/*
 * Provides a LinearLayout form for typing one blood glucose value, checking it against low and
 * high limits, and passing a built entry to a listener on save or cancel. The init block binds
 * child views and attaches the text watcher and the focus, editor-action and key listeners.
 * setGlobalSettingsService must run before the user types, since it supplies the limits, unit
 * label and input mode. setRangeService must also run first, since colouring asks it for a status.
 * Each text change re-validates and recolours the field. Picking a critical segment while the
 * field is focused writes that segment's title into it and sets criticalValue, which skips the
 * range check until the user edits the text again.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import app.content.TrendCategory
import app.content.GlucoseLevel
import app.model.Measurement
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.GlucoseEntry
import listeners.BaseEventListener
import listeners.BloodGlucoseEventListener
import logging.Logger
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.InputValidator
import org.joda.time.DateTime

class AddBloodSugarView @JvmOverloads constructor(
    mContext: Context,
    mAttrs: AttributeSet? = null,
    mDefStyleAttr: Int = 0
) : LinearLayout(mContext, mAttrs, mDefStyleAttr) {

    /**
     * Lateinit, so a cancel or save click before setAddBloodSugarListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addBloodSugarListener: AddBloodSugarListener

    private lateinit var valueEditText: EventValueEditText
    /**
     * Read only by criticalMeterListener.calculateColor when recolouring text that has no critical
     * value.
     */
    private lateinit var rangeService: ReadingRangeManager
    private lateinit var unitTextView: CustomTextView
    private lateinit var errorTextView: CustomTextView
    private lateinit var cancelButton: CustomButtonView
    private lateinit var saveButton: CustomButtonView
    private lateinit var criticalMeterControl: CriticalMeterValueSegmentedControl
    /**
     * Needed by updateInputMode, which clearValue also calls, so it must be set before any
     * critical value is cleared.
     */
    private lateinit var globalSettingsService: GlucoseUnitFormatter
    private val contentView: View = LayoutInflater.from(mContext).inflate(R.layout.view_blood_sugar_entry, this)

    // Set while a critical value is written into the field, so the text watcher does not clear it again.
    private var updatingValue = false
    /**
     * Resource id passed to ContextCompat.getColor after each text change.
     */
    private var textColorRes: Int = 0
    /**
     * Inclusive bounds for isValueInRange; both stay 0 until setGlobalSettingsService copies the
     * limits.
     */
    private var minValue = 0f
    private var maxValue = 0f
    /**
     * Non-null means the field shows a segment title: range checks pass, colour comes from its
     * colorRes, and input uses the two-digit limit.
     */
    private var criticalValue: GlucoseLevel? = null
    /**
     * Formatted bounds inserted into the range error message.
     */
    private var minText = ""
    private var maxText = ""

    private val validationListener = object : BaseEventListener {

        // Error text is written only when visibility actually flips, so an existing message stays
        // while the value remains invalid. The save button follows validity on every call.
        override fun onValidityChanged(isValueValid: Boolean) {
            if (isValueValid)
                if (errorTextView.visibility != View.GONE) {
                    errorTextView.visibility = View.GONE
                    errorTextView.text = ""
                }
            if (!isValueValid) {
                if (errorTextView.visibility != View.VISIBLE) {
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = validationErrorMessage
                }
            }
            saveButton.isEnabled = isValueValid
        }

        // Shows a specific message without touching the save button's enabled state.
        override fun onValidationError(errorMessage: String) {
            errorTextView.visibility = View.VISIBLE
            errorTextView.text = errorMessage
        }

        override fun onEventClick(eventView: EventView) {}
        override fun onDeleteRequested(eventView: EventView) {}
        override fun onInsulinInfoRequested(eventView: EventView) {}
    }

    /**
     * Acts only while the field is focused with a visible cursor. updatingValue stays true around
     * setText so beforeTextChanged does not treat this write as a user edit and clear the new
     * critical value.
     */
    private val criticalChangeListener = CriticalMeterValueSegmentedControl.SegmentedControlListener { bloodGlucoseCriticalValue ->
        if (valueEditText.isFocused
            && valueEditText.isCursorVisible){
            criticalValue = bloodGlucoseCriticalValue
            updatingValue = true
            valueEditText.setTwoDigitLimit()
            valueEditText.setText(context.getText(bloodGlucoseCriticalValue.titleRes))
            // Moves the cursor to the end; a null text gives position 0.
            valueEditText.setSelection(valueEditText.text?.length ?: 0)
            updatingValue = false
        }
    }

    fun setAddBloodSugarListener(addBloodSugarListener: AddBloodSugarListener) {
        this.addBloodSugarListener = addBloodSugarListener
    }

    /**
     * Views are already bound by init, so the unit label can be set here; the input mode is then
     * refreshed for mg/dL or the other unit.
     */
    fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter) {
        this.globalSettingsService = globalSettingsService
        unitTextView.text = globalSettingsService.unitLabel
        minValue = globalSettingsService.lowLimit
        maxValue = globalSettingsService.highLimit
        minText = globalSettingsService.formatNumber(minValue, true, false)
        maxText = globalSettingsService.formatNumber(maxValue, true, false)
        updateInputMode()
    }

    fun setRangeService(rangeService: ReadingRangeManager) {
        this.rangeService = rangeService
    }

    private val validationErrorMessage: String
        get() = context.getString(R.string.user_bloodsugar_range_validation_message, minText, maxText)

    /**
     * onSave receives the built entry plus the selected critical segment, or null.
     */
    interface AddBloodSugarListener {
        fun onCancel()
        fun onSave(event: GlucoseEntry, criticalValue: GlucoseLevel?)
    }

    private val isValueAcceptable: Boolean
        get() = !isValueEmpty && isValueInRange

    /**
     * Example: with min 3.9 and max 10.0, text "12.5" gives false and "7" gives true. Unparseable
     * text becomes -1, which fails unless min is at most -1.
     */
    private val isValueInRange: Boolean
        get() {
            if (criticalValue != null)
                return true
            val min = minValue
            val max = maxValue
            val value = value
            return value in min..max
        }

    /**
     * A new Measurement is built on each read, stamped with the current time, meal tag NOT_SET, an
     * empty comment and the parsed value.
     */
    private val bloodGlucoseReading: Measurement
        get() {
            val builder = Measurement.newBuilder()
            builder.setTimestamp(DateTime.now().millis)
            builder.setMealTag(Measurement.MealTag.NOT_SET)
            builder.setComment("")
            builder.setValue(value)
            return builder.build()
        }

    /**
     * Parsing falls back to -1 for text that is not a number; any exception is logged and also
     * gives -1.
     */
    private val value: Float
        get() {
            try {
                return AppUtils2.parseFloatOrDefault(valueEditText.text.toString(), -1f)
            } catch (e: Exception) {
                Logger.LogInstance.d(e)
            }
            return -1f
        }

    /**
     * Must run first in init, because the other setup steps use these lateinit fields.
     */
    private fun bindViews(){
        valueEditText = contentView.findViewById(R.id.blood_glucose_value_edit_text)
        unitTextView = contentView.findViewById(R.id.blood_sugar_unit_text_view)
        errorTextView = contentView.findViewById(R.id.blood_glucose_warning_text_view)
        cancelButton = contentView.findViewById(R.id.discard_blood_sugar_value_button)
        saveButton = contentView.findViewById(R.id.save_blood_sugar_value_button)
        criticalMeterControl = contentView.findViewById(R.id.blood_sugar_critical_value_control)
    }

    private fun setupValueEditText(){
        valueEditText.setTypeface(GlucoseUnitFormatter.getFontStyle(true).index)
        valueEditText.addTextChangedListener(valueTextWatcher)
        valueEditText.onFocusChangeListener = focusListener
        valueEditText.setOnEditorActionListener(editorListener)
        valueEditText.setOnKeyboardPressListener(keyboardListener)
    }

    private fun addUIListeners(){
        criticalMeterControl.setOnSegmentedControlStateChange(criticalChangeListener)
        cancelButton.setOnClickListener { addBloodSugarListener.onCancel() }
        // The entry is built at click time from whatever text the field holds then.
        saveButton.setOnClickListener { addBloodSugarListener.onSave(buildGlucoseEvent(), criticalValue) }
    }

    private val valueTextWatcher = object : TextWatcher {

        // Re-checks the value after every change, so the save button tracks validity keystroke by
        // keystroke.
        override fun afterTextChanged(editable: Editable) {
            validationListener.onValidityChanged(isValueAcceptable)
        }

        // When a critical title is shown and the user edits it, clearValue drops the critical
        // state, restores the unit-based input mode, empties the field and clears the segment
        // selection.
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (criticalValue != null && !TextUtils.isEmpty(charSequence) && !updatingValue)
                clearValue()
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Default text color resource, replaced by the range color below
            textColorRes = 2131099733
            updateRangeColor()
            valueEditText.setTextColor(ContextCompat.getColor(context, textColorRes))
        }
    }

    private val criticalMeterListener = object : BloodGlucoseEventListener {
        override fun calculateColor(value: Float, mealTag: Measurement.MealTag): Int {
            // The status code from the current range is stored in textColorRes and used as a
            // colour resource id.
            return rangeService.getStatusCode(value, rangeService.getCurrentRange(), mealTag)
        }

        override fun setChangeListener(helpKeyboardStateObserver: BloodGlucoseEventListener.BloodGlucoseChangeListener) {
            // Do nothing.
        }

        // A segment is selected only when the control is being shown and a critical value exists;
        // otherwise the selection is cleared.
        override fun setCriticalVisibility(visibility: Int, bloodGlucoseCriticalValue: GlucoseLevel?) {
            criticalMeterControl.visibility = visibility
            if (bloodGlucoseCriticalValue != null && visibility == View.VISIBLE)
                criticalMeterControl.setValue(bloodGlucoseCriticalValue)
            else
                criticalMeterControl.clear()
        }

        override fun clear() {
            criticalMeterControl.clear()
        }

        override fun onValueChanged(hasFocus: Boolean) {
            // Do nothing.
        }
    }

    /**
     * Gaining focus shows the critical control with the current selection, and losing focus hides
     * it. On leaving, empty text is accepted silently, while unacceptable text shows the range
     * message.
     */
    private val focusListener =
            View.OnFocusChangeListener { _, hasFocus ->
                criticalMeterListener.setCriticalVisibility(if (hasFocus) View.VISIBLE else View.GONE, criticalValue)
                if (!hasFocus && isValueEmpty) return@OnFocusChangeListener
                if (!hasFocus && !isValueAcceptable) validationListener.onValidationError(validationErrorMessage)
            }

    /**
     * Pressing Done on invalid non-empty text shows the error and returns true, consuming the
     * action so editing continues. Otherwise the keyboard is hidden and focus moves to this
     * layout. Returning false lets default handling proceed.
     */
    private val editorListener = OnEditorActionListener { textView, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!isValueAcceptable && !isValueEmpty) {
                validationListener.onValidationError(validationErrorMessage)
                return@OnEditorActionListener true
            } else if (valueEditText.hasFocus()) {
                hideKeyboard(textView)
                valueEditText.clearFocus()
                requestFocus()
            }
        }
        false
    }

    /**
     * Pressing Back while focused clears focus, which runs focusListener: the control is hidden
     * and an error may be shown.
     */
    private val keyboardListener =
            EventValueEditText.KeyboardPressListener { event ->
                if (valueEditText.hasFocus()) {
                    if (event.keyCode == KeyEvent.KEYCODE_BACK &&
                            event.action == KeyEvent.ACTION_DOWN)
                        valueEditText.clearFocus()
                }
            }

    /**
     * Placed after all listener properties, since initializers run in textual order. Moving it
     * higher would attach listeners that are still null.
     */
    init {
        bindViews()
        setupValueEditText()
        addUIListeners()
    }

    /**
     * criticalValue is nulled first, so updateInputMode picks the unit-based mode and the
     * beforeTextChanged fired by setText(null) does not call clearValue again.
     */
    private fun clearValue() {
        criticalValue = null
        updateInputMode()
        valueEditText.setText(null)
        valueEditText.setTextColor(ContextCompat.getColor(context, 2131099733))
        criticalMeterListener.clear()
    }

    /**
     * A critical value forces the two-digit limit; otherwise mg/dL uses integer input and the
     * other unit uses decimal input.
     */
    private fun updateInputMode() {
        if (criticalValue == null)
            if (!globalSettingsService.isMgDl)
                valueEditText.setDecimalInputAlt()
            else
                valueEditText.setIntegerInput()
        else
            valueEditText.setTwoDigitLimit()
    }

    /**
     * Copies the measurement into a new active GlucoseEntry typed as glucose, with the activity
     * type taken from the meal tag's code.
     */
    private fun buildGlucoseEvent(): GlucoseEntry {
        val reading = bloodGlucoseReading
        val bloodGlucoseEvent = GlucoseEntry()
        bloodGlucoseEvent.active = true
        bloodGlucoseEvent.type = TrendCategory.GLUCOSE.code
        bloodGlucoseEvent.source = ""
        bloodGlucoseEvent.timestamp = reading.dateTime.millis
        bloodGlucoseEvent.activityType = reading.mealTag.code
        bloodGlucoseEvent.glucose = reading.value
        bloodGlucoseEvent.quantity = reading.sequence
        return bloodGlucoseEvent
    }

    /**
     * A critical value's own colour takes priority over the range-based status.
     */
    private fun updateRangeColor() {
        textColorRes = if (criticalValue != null) {
            criticalValue!!.colorRes
        } else {
            criticalMeterListener.calculateColor(value, Measurement.MealTag.NOT_SET)
        }
    }

    private fun hideKeyboard(view: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }

    /**
     * Blank text counts as empty, which makes the value unacceptable and suppresses the focus-loss
     * and Done error messages.
     */
    private val isValueEmpty: Boolean
        get() = InputValidator.isBlank(valueEditText.text.toString())
}
