/*
 * Shows one carbohydrate entry row in grams: a swipe-to-remove wrapper around an editable value
 * field, an add button and a forward arrow, inflated at construction and wired up by bindViews
 * from init. Typed text passes through the text watcher into valueText, which getValue parses and
 * isValueInRange checks, and each edit reports validity to the BaseEventListener, so
 * setBaseEventListener must be called before the user edits. setEvent and updateFromEvent copy a
 * stored GlucoseEntry into the field. setEventViewType switches between 4098, where the field is
 * editable, and 4097, where the field is disabled and the arrow is shown. Taps on the add button
 * or the arrow go to the CarbsEventListener, and the delete view reports to the
 * SwipeActionListener once the row is swiped open.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.swipereveal.SwipeRevealLayout
import app.content.TrendCategory
import listeners.BaseEventListener
import listeners.CarbsEventListener
import listeners.SwipeActionListener
import logging.Logger

class CarbsEventEntryView(
    mContext: Context,
    mAttrs: AttributeSet? = null,
    mDefAttrStyle: Int = 0,
) : EventEntryView(mContext, mAttrs, mDefAttrStyle), View.OnClickListener {

    private lateinit var mSwipeToRemoveView: SwipeRevealLayout
    private lateinit var mAddCarbImageView: ImageView
    private lateinit var mEventIconImageView: ImageView
    private lateinit var mForwardArrowImageView: ImageView
    private lateinit var mRemoveValueView: CustomTextView
    /**
     * Starts at 4098, the mode in which edits update valueText and report validity;
     * setEventViewType and setEvent change it.
     */
    private var eventViewType = 4098

    private lateinit var mUnitOfMeasure: CustomTextView
    private lateinit var mEventValueEditText: EventValueEditText
    /**
     * Last text taken from the field; getValue parses it, and setEventViewType writes it back into
     * the field when leaving 4097.
     */
    private var valueText = ""
    /**
     * Text shown in the field while in 4097; setSummedValue sets it, and switching back or
     * clearEvent empties it.
     */
    private var summedValue = ""

    private var swipeActionListener: SwipeActionListener? = null
    private var carbsEventListener: CarbsEventListener? = null
    private lateinit var mBaseEventListener: BaseEventListener

    /**
     * Set by setReadOnly; it makes isValueInRange pass whatever the value.
     */
    private var locked = false
    /**
     * Kept so afterTextChanged can reapply the add button's visibility after each edit.
     */
    private var addCarbShown = false

    /**
     * Inflating with this view as root attaches the layout during construction, before init runs
     * bindViews.
     */
    private val inflatedView: View =
        LayoutInflater.from(mContext).inflate(R.layout.carbs_event_view, this)

    private fun bindViews() {
        mSwipeToRemoveView = inflatedView.findViewById(R.id.swipe_remove_value_view) as SwipeRevealLayout
        mRemoveValueView = inflatedView.findViewById(R.id.delete_view) as CustomTextView
        mRemoveValueView.setOnClickListener(removeClickListener)

        mEventIconImageView = inflatedView.findViewById(R.id.eventIconImageView) as ImageView

        mUnitOfMeasure = inflatedView.findViewById(R.id.unitOfMeasureView) as CustomTextView
        mEventValueEditText = inflatedView.findViewById(R.id.bgValueEditText) as EventValueEditText
        mAddCarbImageView = inflatedView.findViewById(R.id.add_carb_image_view) as ImageView
        mForwardArrowImageView = findViewById(R.id.forward_arrow_image_view) as ImageView

        mUnitOfMeasure.setText(R.string.unit_grams)

        mAddCarbImageView.setOnClickListener(this)
        mForwardArrowImageView.setOnClickListener(this)

        mEventIconImageView.setImageResource(TrendCategory.CARBS.iconRes)

        mEventValueEditText.addTextChangedListener(textWatcher)
        mEventValueEditText.setOnFocusChangeListener(focusChangeListener)
        mEventValueEditText.setOnEditorActionListener(editorActionListener)
        mEventValueEditText.setOnKeyboardPressListener(keyboardPressListener)

        // Dragging starts locked while the field is empty; the text watcher and setEvent unlock it
        // once text is present.
        mSwipeToRemoveView.setLockDrag(true)
    }

    /**
     * True when there is no unedited stored event, or the entered value is in range and differs from it.
     */
    override fun isValid(): Boolean {
        val baseEvent = getEvent()
        return if (baseEvent != null && (!baseEvent.isEdited)) {
            // For example, with stored value "30" the field "30" is invalid because nothing
            // changed, "45" is valid, and "1200" fails the range check unless locked.
            isValueInRange() && mEventValueEditText.getText().toString() != baseEvent.formatGlucose()
        } else {
            true
        }
    }

    override fun isEmpty(): Boolean {
        // True only when the field is blank.
        return InputValidator.isBlank(mEventValueEditText.getText().toString())
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When a finger lifts outside the value field's on-screen bounds in 4098, the row clicks
        // itself, which runs clickListener to validate and dismiss the keyboard; the event is
        // still dispatched to the children afterward.
        if (ev.action == MotionEvent.ACTION_UP) {
            val outRect = Rect()
            mEventValueEditText.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                if (eventViewType == 4098) {
                    performClick()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Unlike isValid, this ignores the stored event: a blank field is invalid here, and non-blank
     * text must parse into range.
     */
    override fun isEventValid(): Boolean {
        return !isEmpty() && isValueInRange()
    }

    override fun getEventType(): TrendCategory = TrendCategory.CARBS

    override fun getValidationErrorMessage(): String = getContext().getString(R.string.fix_errors_before_saving)

    override fun getValue(): Float {
        try {
            // The fallback -1 lies below the 0 to 999 range, so a failed parse reads as out of
            // range unless the entry is locked.
            return AppUtils2.parseFloatOrDefault(valueText, -1.0F)
        } catch (e: Exception) {
            Logger.LogInstance.d(e)
        }
        return -1.0F
    }

    override fun onClick(view: View) {
        val id = view.id
        // The add button and the forward arrow both lead to the same onCarbsClicked callback;
        // without a listener the tap does nothing.
        if (id == R.id.add_carb_image_view || id == R.id.forward_arrow_image_view) {
            if (carbsEventListener != null) {
                carbsEventListener!!.onCarbsClicked()
            }
        }
    }

    fun setBaseEventListener(baseEventListener: BaseEventListener) {
        mBaseEventListener = baseEventListener
    }

    fun setCarbsEventListener(carbsEventListener: CarbsEventListener) {
        this.carbsEventListener = carbsEventListener
    }

    override fun getEvent(): GlucoseEntry? = mEvent

    /**
     * Resets to 4098 and re-enables the field before loading, so a row that was in 4097 becomes
     * editable again; the drag lock then follows whether the loaded value left the field blank.
     */
    override fun setEvent(event: GlucoseEntry?) {
        mEvent = event

        eventViewType = 4098

        mEventValueEditText.isEnabled = true

        updateFromEvent()
        mSwipeToRemoveView.setLockDrag(isEmpty())
    }

    /**
     * Pulls the values from the stored Event into the views.
     */
    fun updateFromEvent() {
        // The watcher is detached while loading so writing the stored text is not treated as a
        // user edit and fires no validity callback; valueText is set directly instead.
        mEventValueEditText.removeTextChangedListener(textWatcher)
        getEvent()?.let {
            val localTime = it.localTime
            setEventDateTime(localTime)
            mEventValueEditText.setText(it.formatGlucose())
            valueText = it.formatGlucose()
        }
        mEventValueEditText.addTextChangedListener(textWatcher)
    }

    fun setAddButtonVisible(isVisible: Boolean) {
        addCarbShown = isVisible
        if (isVisible) {
            mAddCarbImageView.setVisibility(View.VISIBLE)
        } else {
            mAddCarbImageView.setVisibility(GONE)
        }
    }

    fun setEventViewType(viewType: Int) {
        eventViewType = viewType
        // In 4097 the field becomes display-only, and its input filters are dropped so text
        // written by setSummedValue is not cut to four characters; the current text is saved in
        // valueText to restore later.
        if (viewType == 4097) {
            mForwardArrowImageView.setVisibility(View.VISIBLE)
            mEventValueEditText.setEnabled(false)
            mEventValueEditText.setFilters(arrayOfNulls<InputFilter>(0))
            valueText = mEventValueEditText.getText().toString()
            summedValue = valueText
            mRemoveValueView.setText(R.string.clear)
        } else {
            // Leaving 4097 restores the text saved in valueText and caps input at four characters,
            // so 1234 fits but 12345 cannot be typed.
            summedValue = ""
            mEventValueEditText.setText(valueText)
            mEventValueEditText.isEnabled = true
            mEventValueEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            mForwardArrowImageView.visibility = GONE
            mRemoveValueView.setText(R.string.Remove)
        }
        setAddButtonVisible(true)
    }

    fun setSummedValue(sum: Int) {
        // Saves the typed text first so setEventViewType can restore it; the sum is posted to the
        // message queue, so it is written after this call returns.
        valueText = mEventValueEditText.getText().toString()
        summedValue = sum.toString()
        post { mEventValueEditText.setText(summedValue) }
    }

    override fun setSwipeActionListener(swipeActionListener: SwipeActionListener?) {
        this.swipeActionListener = swipeActionListener
    }

    private fun notifyValueChanged() {
        mBaseEventListener.onValidityChanged(isEventValid())
    }

    /**
     * Evaluates the current value in the EditText to see if it is within an acceptable range.
     *
     * @return `true` if the value is between 0 and 999 or the entry is locked
     */
    private fun isValueInRange(): Boolean {
        val value = getValue().toDouble()
        // For example, 0 and 45 pass, while 999.5 and the parse fallback -1 fail.
        return (value in 0.0..999.0) || (locked)
    }

    fun setValueEditTextFont(isManual: Boolean) {
        val fontStyle = GlucoseUnitFormatter.getFontStyle(isManual)
        val typeFace = fontStyle.getIndex()
        mEventValueEditText.setTypeface(typeFace)
    }

    // region -- TextWatcher Callbacks --
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Each change locks dragging again once the field becomes blank, so an empty row
            // cannot be swiped to remove.
            mSwipeToRemoveView.setLockDrag(isEmpty())
        }

        override fun afterTextChanged(editable: Editable) {
            // Edits are tracked and reported only in 4098; in other modes, text written by
            // setSummedValue leaves valueText untouched.
            if (eventViewType == 4098) {
                valueText = editable.toString()
                notifyValueChanged()
                if (!addCarbShown) {
                    mAddCarbImageView.visibility = View.GONE
                } else {
                    mAddCarbImageView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Validates the EditText when it loses its focus.
     */
    private val focusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // A non-blank invalid value keeps focus: the error is raised and focus is
                // requested again in a posted call, so it runs after the current focus change has
                // finished.
                if (!isEmpty() && !isEventValid()) {
                    mBaseEventListener.onValidationError(getValidationErrorMessage())
                    mEventValueEditText.post { mEventValueEditText.requestFocus() }
                }
            }
        }

    private val clickListener =
        View.OnClickListener { v ->
            if (!isEventValid() && !isEmpty()) {
                mBaseEventListener.onValidationError(getValidationErrorMessage())
            } else {
                if (mEventValueEditText.hasFocus()) {
                    hideKeyboard(v!!)
                    mEventValueEditText.clearFocus()
                    requestFocus()
                }
            }
        }

    private val editorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!isEventValid() && !isEmpty()) {
                    mBaseEventListener.onValidationError(getValidationErrorMessage())
                    // Returning true consumes Done, so the keyboard stays up on an invalid value;
                    // returning false lets the default Done handling go on.
                    return@OnEditorActionListener true
                }
                if (mEventValueEditText.hasFocus()) {
                    hideKeyboard(v!!)
                    mEventValueEditText.clearFocus()
                    requestFocus()
                }
            }
            return@OnEditorActionListener false
        }

    /**
     * A Back key press while editing drops focus, which makes focusChangeListener run its
     * validation.
     */
    private val keyboardPressListener =
        com.fenvevik.reveal.views.EventValueEditText.KeyboardPressListener { event: KeyEvent ->
            if (mEventValueEditText.hasFocus()
                && (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN)
            ) {
                mEventValueEditText.clearFocus()
            }
        }

    private val removeClickListener =
        View.OnClickListener { v ->
            if (mSwipeToRemoveView.isOpened()) {
                swipeActionListener?.onSwipeAction(this)
            }
        }
    // endregion

    init {
        // Init sits after the listener properties because Kotlin initializes properties and init
        // blocks in declaration order; placed higher, bindViews would register listeners that are
        // not yet set.
        setFocusable(true)
        setFocusableInTouchMode(true)
        setOnClickListener(clickListener)
        bindViews()
    }

    override fun getEventValueEditText(): EventValueEditText {
        return mEventValueEditText
    }

    override fun clearEvent() {
        // Both text copies are cleared before setEvent so no stale value is restored;
        // setText(null) runs with the watcher attached in 4098, so it reports an invalid, blank
        // entry to the BaseEventListener.
        setValueEditTextFont(true)
        summedValue = ""
        valueText = ""
        setEvent(null)
        mEventValueEditText.setText(null)
        updateFromEvent()
    }

    override fun resetSwipe() {
        mSwipeToRemoveView.close(true)
    }

    fun setReadOnly() {
        // Locking makes isValueInRange pass, so the validity reported here depends only on whether
        // the field is blank.
        locked = true
        mEventValueEditText.isEnabled = false
        mSwipeToRemoveView.setLockDrag(true)
        mForwardArrowImageView.isEnabled = false
        mAddCarbImageView.setVisibility(GONE)
        mBaseEventListener.onValidityChanged(isEventValid())
    }

    companion object
}
