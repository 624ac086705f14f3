/*
 * Implements one row of a glucose entry list: a value field that holds either a typed number or
 * the title text of a critical level (such as high or low), with a meal icon, notes icon, colour
 * ribbon and swipe-to-remove action. A text watcher, a focus listener, an editor action listener
 * and a click handler send each edit through range checks and report validity or errors to the
 * BaseEventListener. The BloodGlucoseEventListener supplies colours and critical-level choices,
 * and it receives clear and value-changed notifications. The critical value, meal tag, colour
 * resource and numeric range are shared by binding, validation and highlighting. The listener and
 * GlucoseUnitFormatter setters must run before any text or focus change and before setEvent,
 * because those lateinit fields are read without checks.
 */
package com.fenvevik.reveal.views

import listeners.BaseEventListener
import listeners.BloodGlucoseEventListener
import listeners.HiLoListener
import listeners.SwipeActionListener
import app.model.Measurement
import app.model.Measurement.MealTag
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.swipereveal.SwipeRevealLayout
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.content.GlucoseLevel
import app.content.TrendCategory
import logging.Logger
import org.joda.time.DateTime

class BloodGlucoseEventEntryView(
    mContext: Context,
    mAttrs: AttributeSet? = null,
    mDefStyleAttr: Int = 0
) : EventEntryView(mContext, mAttrs, mDefStyleAttr) {
    /**
     * When true, the forward arrow and any swipe-open raise the hi/lo alert instead of acting, and
     * updateEnabledState keeps the value field disabled.
     */
    private var disabled = false
    /**
     * While non-null, the field shows this level's title text, isValueInRange passes whatever the
     * number is, and the ribbon is shown.
     */
    var mBloodGlucoseCriticalValue: GlucoseLevel? = null
    private lateinit var mEventIconImageView: ImageView
    private lateinit var mUnitOfMeasure: CustomTextView
    private lateinit var mMealImageView: ImageView
    private lateinit var mNotesImageView: ImageView
    private lateinit var mForwardArrowImageView: ImageView
    private lateinit var mEventValueEditText: EventValueEditText
    private lateinit var mRemoveValueView: CustomTextView
    private lateinit var mSwipeToRemoveView: SwipeRevealLayout
    private lateinit var mRibbonView: View
    private lateinit var mActionLayout: LinearLayout
    private lateinit var mGlobalSettingsService: GlucoseUnitFormatter
    private lateinit var mBloodGlucoseEventListener: BloodGlucoseEventListener
    private lateinit var mBaseEventListener: BaseEventListener
    private var swipeActionListener: SwipeActionListener? = null
    /**
     * Set only by setBloodGlucoseCriticalValue and never cleared by clearValue, so
     * isValueUnchanged can still compare the text with the level the event was bound with.
     */
    private var lastCriticalValue: GlucoseLevel? = null
    private var hiLoListener: HiLoListener? = null
    /**
     * Raised around programmatic setText calls so that beforeTextChanged does not treat them as
     * user typing and wipe the value being written.
     */
    private var updatingText = false
    /**
     * Holds a colour resource id, not a resolved colour; every use passes it through
     * ContextCompat.getColor.
     */
    private var colorValue = 0
    /**
     * Both bounds start at 0, so until setValueRange is called, only input that parses to exactly
     * 0 passes isValueInRange.
     */
    private var minimumValue = 0f
    private var maximumValue = 0f
    private val rootView: View = LayoutInflater.from(mContext).inflate(
        R.layout.blood_glucose_view2,  /* root= */
        this
    )
    /**
     * These strings appear only in the validation error message; they are kept apart from the
     * numeric bounds that the checks use.
     */
    private var convertedMinimumValue = ""
    private var convertedMaximumValue = ""
    var mSelectedMealType: MealTag = MealTag.NOT_SET
    private fun notifyValidityChanged() {
        mBaseEventListener.onValidityChanged(isEventValid())
    }

    /**
     * Acts only while the field is focused with a visible cursor. It stores the chosen level,
     * switches to two-digit input, writes the level's title and moves the cursor to the end;
     * updatingText stops the watcher from clearing this write.
     */
    private val bloodGlucoseChangeListener =
        BloodGlucoseEventListener.BloodGlucoseChangeListener {
            if (mEventValueEditText.isFocused()) {
                if (mEventValueEditText.isCursorVisible()) {
                    mBloodGlucoseCriticalValue = it
                    updatingText = true
                    mEventValueEditText.setTwoDigitLimit()
                    mEventValueEditText.setText(context.getText(it!!.getTitleRes()))
                    mEventValueEditText.setSelection(mEventValueEditText.text?.length ?: 0)
                    updatingText = false
                }
            }
        }
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            notifyValidityChanged()
        }

        // When a critical label is shown and the user edits it (non-empty text, not a programmatic
        // write), the whole value is cleared, so typing replaces the label instead of mixing
        // digits into it.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (mBloodGlucoseCriticalValue != null && !TextUtils.isEmpty(s) && !updatingText) {
                clearValue()
            }
        }

        // The colour is reset to green and then recomputed, so a stale colour never survives an
        // edit. Dragging is locked while the field is empty, so an empty row cannot be swiped to
        // remove.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            colorValue = R.color.common_green
            updateColorFromCriticalValue()
            mEventValueEditText.setTextColor(ContextCompat.getColor(context, colorValue))
            mSwipeToRemoveView.setLockDrag(isEmpty())
            updateRangeHighlight()
        }
    }

    /**
     * The critical value is nulled before updateEditTextFont so the input mode returns to integer
     * or decimal instead of the two-digit limit; the listener is then told the value was cleared.
     */
    private fun clearValue() {
        mBloodGlucoseCriticalValue = null
        updateEditTextFont()
        mEventValueEditText.setText(null)
        mEventValueEditText.setTextColor(ContextCompat.getColor(context, R.color.common_green))
        mBloodGlucoseEventListener.clear()
    }

    /**
     * A critical level's own colour wins; otherwise the listener grades the parsed number (which
     * is -1 for unparsable text) against the selected meal tag.
     */
    private fun updateColorFromCriticalValue() {
        colorValue = if (mBloodGlucoseCriticalValue != null) {
            mBloodGlucoseCriticalValue!!.getColorRes()
        } else {
            mBloodGlucoseEventListener.calculateColor(getValue(), mSelectedMealType)
        }
    }

    /**
     * Uses the same formatNumber flags as userValue so the two strings can be compared directly in
     * isValueUnchanged.
     */
    private fun formatEventValue(bloodGlucose: GlucoseEntry): String {
        return mGlobalSettingsService.formatNumber(bloodGlucose.getGlucose(), true, false)
    }

    private fun hideRibbon() {
        mRibbonView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mRibbonView.visibility = GONE
    }

    /**
     * Runs once from init. It wires all field listeners, starts with swipe drag locked and the
     * ribbon hidden, and shows the glucose trend icon.
     */
    private fun bindViews() {
        mSwipeToRemoveView = rootView.findViewById<SwipeRevealLayout>(R.id.swipe_remove_layout)
        mRemoveValueView = rootView.findViewById<CustomTextView>(R.id.swipe_delete_button)
        mRemoveValueView.setOnClickListener(removeClickListener)
        mEventIconImageView = rootView.findViewById<ImageView>(R.id.eventIconImageView)
        mUnitOfMeasure = rootView.findViewById<CustomTextView>(R.id.unitOfMeasureTextView)
        mMealImageView = rootView.findViewById<ImageView>(R.id.mealImageView)
        mNotesImageView = rootView.findViewById<ImageView>(R.id.notesImageView)
        mEventValueEditText = rootView.findViewById<EventValueEditText>(R.id.eventValueTextView)
        mRibbonView = getRootView().findViewById<View>(R.id.ribbonView)
        mActionLayout = getRootView().findViewById<LinearLayout>(R.id.actionLayout)
        mForwardArrowImageView = findViewById<ImageView>(R.id.forwardArrowImageView)
        // The arrow does nothing unless the row is disabled, and then it only raises the hi/lo
        // alert.
        mForwardArrowImageView.setOnClickListener(View.OnClickListener {
            if (disabled) {
                hiLoListener?.onHiLoAlert()
            }
        })
        mEventIconImageView.setImageResource(TrendCategory.GLUCOSE.getIconRes())
        mEventValueEditText.addTextChangedListener(textWatcher)
        mEventValueEditText.setOnFocusChangeListener(focusChangeListener)
        mEventValueEditText.setOnEditorActionListener(editorActionListener)
        mEventValueEditText.setOnKeyboardPressListener(keyPressListener)
        mSwipeToRemoveView.setLockDrag(true)
        mSwipeToRemoveView.setSwipeListener(swipeListenerHolder)
        hideRibbon()
    }

    /**
     * Reformats the parsed input instead of using the raw text, so typed differences that
     * formatNumber removes do not count as a change.
     */
    private val userValue: String
        get() {
            return mGlobalSettingsService.formatNumber(getValue(), true, false)
        }

    /**
     * Switches between a grey action area with only the forward arrow and a coloured action area
     * with the remove button.
     */
    fun setDisabled(disable: Boolean) {
        disabled = disable
        if (disable) {
            mActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_grey_background))
            mRemoveValueView.visibility = GONE
            mForwardArrowImageView.visibility = VISIBLE
        } else {
            mActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.low_value))
            mRemoveValueView.visibility = VISIBLE
            mForwardArrowImageView.visibility = GONE
        }
    }

    /**
     * Does not set the disabled flag, so a later bindEvent or setEvent runs updateEnabledState,
     * which may enable the field again.
     */
    fun setReadOnly() {
        mEventValueEditText.setEnabled(false)
        mSwipeToRemoveView.setLockDrag(true)
        mForwardArrowImageView.visibility = GONE
    }

    /**
     * The watcher is detached while the field is filled, so the programmatic setText does not
     * clear a critical value, recolour the text or send a validity callback; it is attached again
     * at the end.
     */
    fun bindEvent() {
        mEventValueEditText.removeTextChangedListener(textWatcher)
        updateEnabledState()
        updateEditTextFont()
        val mEvent = mEvent
        if (mEvent != null) {
            val time: DateTime = mEvent.localTime
            setEventDateTime(time)
            mSelectedMealType = MealTag.fromCode(mEvent.getActivityType())
            // Uses whatever colour resource was last set through setColorValue or the watcher,
            // because the watcher is detached here and cannot recompute it.
            mEventValueEditText.setTextColor(ContextCompat.getColor(context, colorValue))
            // The notes icon is shown only when the event's source text is non-empty.
            mNotesImageView.visibility = if (!TextUtils.isEmpty(mEvent.source)) VISIBLE else GONE
            if (mBloodGlucoseCriticalValue != null) {
                mEventValueEditText.setText(mBloodGlucoseCriticalValue!!.getTitleRes())
            } else {
                // Any critical label was written just above; otherwise the stored reading is
                // written in the current unit format.
                mEventValueEditText.setText(formatEventValue(mEvent))
            }
            updateRangeHighlight()
        }
        updateMealIcon()
        mEventValueEditText.addTextChangedListener(textWatcher)
    }

    fun setConvertedRange(convertedMinimumValue: String, convertedMaximumValue: String) {
        this.convertedMinimumValue = convertedMinimumValue
        this.convertedMaximumValue = convertedMaximumValue
    }

    /**
     * A critical label allows two characters; otherwise mg/dL takes integers and any other unit
     * takes decimals. When the critical value is null, the formatter must already be set.
     */
    private fun updateEditTextFont() {
        if (mBloodGlucoseCriticalValue == null) {
            if (!mGlobalSettingsService.isMgDl()) {
                mEventValueEditText.setDecimalInputAlt()
            } else {
                mEventValueEditText.setIntegerInput()
            }
        } else {
            mEventValueEditText.setTwoDigitLimit()
        }
    }

    /**
     * A row with no event is a new entry and always editable; a disabled row is locked; otherwise
     * the event's active flag decides.
     */
    fun updateEnabledState() {
        val mEvent = mEvent
        if (mEvent == null) {
            mEventValueEditText.setEnabled(true)
        } else if (disabled) {
            mEventValueEditText.setEnabled(false)
        } else {
            mEventValueEditText.setEnabled(this.mEvent!!.isActive())
        }
    }

    fun setValueRange(minimumValue: Float, maximumValue: Float) {
        this.minimumValue = minimumValue
        this.maximumValue = maximumValue
    }

    /**
     * The meal icon is shown only for the BEFORE and AFTER tags; all other tags hide it.
     */
    private fun updateMealIcon() {
        mMealImageView.setImageResource(mSelectedMealType.getIconRes())
        mMealImageView.visibility =
            if (mSelectedMealType == MealTag.AFTER || mSelectedMealType == MealTag.BEFORE) VISIBLE else GONE
    }

    /**
     * With a critical level, the ribbon takes colorValue, the text turns off-white, and the hi/lo
     * listener shows the high or low limit, matched by title resource. Without one, the ribbon and
     * limits are cleared.
     */
    private fun updateRangeHighlight() {
        val color = ContextCompat.getColor(context, colorValue)
        if (mBloodGlucoseCriticalValue != null) {
            showRibbon()
            mEventValueEditText.setTextColor(ContextCompat.getColor(context, R.color.off_white))
            if (hiLoListener != null) {
                if (mBloodGlucoseCriticalValue!!.getTitleRes() == GlucoseLevel.HIGH.getTitleRes()) {
                    hiLoListener!!.showHighLimit(mGlobalSettingsService.getHighDisplay(), color)
                } else if (mBloodGlucoseCriticalValue!!.getTitleRes() == GlucoseLevel.LOW.getTitleRes()) {
                    hiLoListener!!.showLowLimit(mGlobalSettingsService.getLowDisplay(), color)
                }
            }
        } else {
            hideRibbon()
            hiLoListener?.clear()
        }
    }

    private fun showRibbon() {
        mRibbonView.setBackgroundColor(ContextCompat.getColor(context, colorValue))
        mRibbonView.visibility = VISIBLE
    }

    /**
     * The && binds tighter than ||. Example: with a range of 20 to 600, "15" fails, "120" passes,
     * and empty text parses to -1 and fails; a set critical level passes anyway.
     */
    private fun isValueInRange(): Boolean {
        return (mBloodGlucoseCriticalValue != null || minimumValue <= getValue()
                && getValue() <= maximumValue)
    }

    // True when the entered value is in range and differs from the stored event.
    override fun isValid(): Boolean {
        val mEvent = mEvent
        // A missing event or an event already marked edited skips the checks. Otherwise the value
        // must be in range, and the value or the meal tag must differ from the stored entry.
        val isEventValid = if (mEvent == null || mEvent.isEdited()) {
            true
        } else {
            isValueInRange() && !(isValueUnchanged(mEvent) && isMealTypeUnchanged(mEvent))
        }
        return isEventValid
    }

    /**
     * Counts as unchanged when there is no critical level and the formatted input equals the
     * formatted stored reading, or when the text equals the title of the last level set through
     * setBloodGlucoseCriticalValue.
     */
    private fun isValueUnchanged(bloodGlucose: GlucoseEntry): Boolean {
        val criticalValue = lastCriticalValue
        val matchesCriticalValue = if (criticalValue != null) {
            mEventValueEditText.text.toString() == context.getText(criticalValue.getTitleRes())
        } else {
            false
        }
        return (mBloodGlucoseCriticalValue == null && userValue == formatEventValue(bloodGlucose)) || matchesCriticalValue
    }

    private fun isMealTypeUnchanged(bloodGlucose: GlucoseEntry): Boolean {
        return mSelectedMealType.getCode() == bloodGlucose.getActivityType()
    }

    /**
     * Unlike isValid, this ignores the stored event and checks only the current input. Focus loss,
     * the Done action, row clicks and each text change use it.
     */
    override fun isEventValid(): Boolean = !isEmpty() && isValueInRange()

    private val swipeListenerHolder =
        object : SwipeRevealLayout.SwipeListener {
            // Opening the swipe on a disabled row snaps it shut with animation and raises the
            // hi/lo alert instead of showing remove.
            override fun onSwipeOpened(view: SwipeRevealLayout) {
                if (disabled) {
                    view.close(true)
                    hiLoListener?.onHiLoAlert()
                }
            }

            override fun onSwipeSlide(
                view: SwipeRevealLayout,
                slideOffset: Float
            ) {
            }

            override fun onSwipeClosed(view: SwipeRevealLayout) {
            }
        }

    /**
     * Registering the change listener here lets the critical-level choices made in the listener
     * flow back into this field.
     */
    fun setBloodGlucoseEventListener(bloodGlucoseEventListener: BloodGlucoseEventListener) {
        this.mBloodGlucoseEventListener = bloodGlucoseEventListener
        this.mBloodGlucoseEventListener.setChangeListener(bloodGlucoseChangeListener)
    }

    /**
     * Sets the current and the last-bound level together and updates the input mode, but does not
     * rewrite the text; bindEvent writes the label.
     */
    fun setBloodGlucoseCriticalValue(bloodGlucoseCriticalValue: GlucoseLevel?) {
        this.mBloodGlucoseCriticalValue = bloodGlucoseCriticalValue
        lastCriticalValue = bloodGlucoseCriticalValue
        updateEditTextFont()
    }

    fun setBaseEventListener(baseEventListener: BaseEventListener) {
        this.mBaseEventListener = baseEventListener
    }

    fun setHiLowBloodGlucoseListener(hiLoBloodGlucoseListener: HiLoListener) {
        hiLoListener = hiLoBloodGlucoseListener
    }

    fun setColorValue(colorValue: Int) {
        this.colorValue = colorValue
    }

    override fun setSwipeActionListener(swipeActionListener: SwipeActionListener?) {
        this.swipeActionListener = swipeActionListener
    }

    /**
     * On finger lift outside the value field's visible rectangle, performClick runs clickListener,
     * which validates and drops focus. The event still goes to super, so child views receive it as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            val outRect = Rect()
            mEventValueEditText.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.getRawX().toInt(), ev.getRawY().toInt())) {
                performClick()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun resetSwipe() {
        mSwipeToRemoveView.close(true)
    }

    private val clickListener = View.OnClickListener {

        // Invalid non-empty input reports the error and keeps focus. Otherwise the keyboard is
        // hidden and focus moves to this row, which init made focusable in touch mode.
        if (!isEventValid() && !isEmpty()) {
            mBaseEventListener.onValidationError(getValidationErrorMessage())
        } else if (mEventValueEditText.hasFocus()) {
            hideKeyboard(it)
            mEventValueEditText.clearFocus()
            requestFocus()
        }
    }
    private val focusChangeListener: View.OnFocusChangeListener =
        object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The critical-level option is shown only while the field has focus, and it is
                // given the current level.
                mBloodGlucoseEventListener.setCriticalVisibility(
                    if (hasFocus) View.VISIBLE else View.INVISIBLE,
                    mBloodGlucoseCriticalValue
                )

                if (hasFocus) {
                    AppUtils.showKeyboard(context, v)
                }
                // Leaving an empty field returns early, so onValueChanged is not sent for it.
                if (!hasFocus && isEmpty()) {
                    return
                }
                if (!hasFocus && !isEventValid()) {
                    mBaseEventListener.onValidationError(getValidationErrorMessage())
                    // The refocus is posted so that it runs after the current focus change
                    // finishes. Example: with a range of 20 to 600, leaving "700" shows the error
                    // and returns focus, and onValueChanged(false) is still sent.
                    mEventValueEditText.post { mEventValueEditText.requestFocus() }
                }
                mBloodGlucoseEventListener.onValueChanged(hasFocus)
            }
        }


    override fun isEmpty(): Boolean {
        return InputValidator.isBlank(mEventValueEditText.getText().toString())
    }

    val bloodGlucoseReading: Measurement
        get() {
            // The timestamp and the sync time come from the same instant. The value is getValue,
            // which is -1 for text that does not parse as a number.
            val time = getDateTime().millis
            return Measurement.newBuilder()
                .setTimestamp(time)
                .setSyncTime(time)
                .setMealTag(mSelectedMealType)
                .setComment(getNotes())
                .setValue(getValue())
                .build()
        }
    override fun clearEvent() {
        // The critical value is cleared before setEvent(null) so the bind takes the numeric path.
        // The second bindEvent runs after the meal tag is reset, so the meal icon shows NOT_SET;
        // setText(null) here runs with the watcher attached and sends a validity callback.
        setValueEditTextFont(true)
        setBloodGlucoseCriticalValue(null)
        setEvent(null)
        mSelectedMealType = MealTag.NOT_SET
        mNotesImageView.visibility = GONE
        mEventValueEditText.setText(null)
        bindEvent()

        val dateTime = DateTime.now()

        setEventDateTime(dateTime)
    }

    override fun getEvent(): GlucoseEntry? = mEvent

    override fun setEvent(bloodGlucose: GlucoseEntry?) {
        this.mEvent = bloodGlucose
        bindEvent()
        // The drag lock is set after binding so that it reflects the text just written.
        mSwipeToRemoveView.setLockDrag(isEmpty())
    }

    override fun getValue(): Float {
        // Empty or non-numeric text gives -1. Example: "" gives -1 and "5.6" gives 5.6; any
        // exception is logged and leaves -1.
        var `val` = -1f
        try {
            `val` = AppUtils2.parseFloatOrDefault(mEventValueEditText.getText().toString(), -1f)
        } catch (e: Exception) {
            Logger.d(e)
        }
        return `val`
    }

    override fun getEventType(): TrendCategory = TrendCategory.GLUCOSE

    override fun getEventValueEditText(): EventValueEditText {
        return mEventValueEditText
    }

    override fun getValidationErrorMessage(): String = context.getString(
            R.string.validation_error_message_edittext,
            convertedMinimumValue,
            convertedMaximumValue
        )

    fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter) {
        this.mGlobalSettingsService = globalSettingsService
        // The unit label is refreshed with the formatter, and the input mode is recomputed because
        // mg/dL changes integer versus decimal entry.
        mUnitOfMeasure.text = globalSettingsService.unitLabel
        updateEditTextFont()
    }

    fun setValueEditTextFont(isManual: Boolean) {
        mEventValueEditText.setTypeface(
            GlucoseUnitFormatter.getFontStyle(isManual).getIndex())
    }

    private val removeClickListener = View.OnClickListener {
        // Remove fires only while the swipe layout is open, so a click on the hidden button does
        // nothing.
        if (mSwipeToRemoveView.isOpened) {
            if (swipeActionListener != null) {
                swipeActionListener!!.onSwipeAction(this@BloodGlucoseEventEntryView)
            }
        }
    }

    private val editorActionListener: TextView.OnEditorActionListener =
        object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // On Done, invalid non-empty input consumes the action (returns true) and keeps
                // the keyboard up. Otherwise false is returned, so default IME handling also runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!isEventValid() && !isEmpty()) {
                        mBaseEventListener.onValidationError(getValidationErrorMessage())
                        return true
                    } else if (mEventValueEditText.hasFocus()) {
                        hideKeyboard(v)
                        mEventValueEditText.clearFocus()
                        requestFocus()
                    }
                }
                return false
            }
        }

    /**
     * Clears focus from the value field on a back key-down.
     */
    private val keyPressListener =
        object : EventValueEditText.KeyboardPressListener {
            override fun onKeyPress(event: KeyEvent) {
                if (mEventValueEditText.hasFocus() && (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN)) {
                    mEventValueEditText.clearFocus()
                }
            }
        }

    /**
     * Properties initialize in declaration order, so this block must stay after the listener
     * properties; bindViews registers them and would get null if it ran first.
     */
    init {
        setFocusable(true)
        setFocusableInTouchMode(true)
        setOnClickListener(clickListener)
        bindViews()
    }
}
