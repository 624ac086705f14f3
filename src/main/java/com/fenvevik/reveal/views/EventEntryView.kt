/*
 * An abstract row view for a single glucose entry. Subclasses supply the event binding, validation
 * and swipe handling, and this base class keeps the event's date-time and dismisses the keyboard.
 * eventDateTime starts as the construction time until setEventDateTime replaces it.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import app.content.TrendCategory
import com.fenvevik.reveal.entities.GlucoseEntry
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import listeners.SwipeActionListener

abstract class EventEntryView : LinearLayout {
    protected var mEvent: GlucoseEntry? = null
    /**
     * Defaults to the moment the view was constructed.
     */
    private var eventDateTime = DateTime.now()

    constructor(
        mContext: Context,
        mAttrs: AttributeSet?,
        mDefStyleAttr: Int
    ) : super(
        mContext,
        mAttrs,
        mDefStyleAttr
    )

    abstract fun setEvent(event: GlucoseEntry?)

    abstract fun getEvent(): GlucoseEntry?

    abstract fun getValue(): Float

    abstract fun setSwipeActionListener(swipeActionListener: SwipeActionListener?)

    abstract fun isValid(): Boolean

    abstract fun getValidationErrorMessage(): String

    abstract fun getEventType(): TrendCategory

    abstract fun resetSwipe()

    abstract fun isEventValid(): Boolean

    abstract fun isEmpty(): Boolean

    abstract fun clearEvent()

    fun setEventDateTime(eventDateTime: DateTime) {
        this.eventDateTime = eventDateTime
    }

    private fun getEventDateTime(): DateTime {
        // withZoneRetainFields keeps the wall-clock fields and relabels only the zone: 10:00
        // stored in UTC becomes 10:00 in the device zone, which can be a different instant.
        return eventDateTime.withZoneRetainFields(DateTimeZone.getDefault())
    }

    fun getDateTime(): DateTime {
        return getEventDateTime()
    }

    /**
     * The base class has no value field, so dismissKeyboard does nothing unless a subclass
     * overrides this.
     */
    protected open fun getEventValueEditText(): EditText? {
        return null
    }

    protected fun hideKeyboard(view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun dismissKeyboard() {
        val editText = getEventValueEditText()
        // The keyboard is hidden only when the value field currently has focus.
        if (editText != null && editText.hasFocus()) {
            hideKeyboard(editText)
        }
    }

    fun getNotes(): String? {
        // Returns the event's source field, or null when no event is set.
        return mEvent?.source
    }
}
