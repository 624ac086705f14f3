/*
 * Walks a TimePicker's child views by fixed child positions to fetch its hour and minute
 * NumberPickers, and stops their text fields from taking focus. Every lookup goes through
 * getChildViewAt, so a layout of another shape yields null entries or no change instead of an
 * exception.
 */
package com.fenvevik.reveal.utils

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TimePicker

object TimePickerUtils {

    @JvmStatic
    fun getNumberPickers(timePicker: TimePicker): Array<NumberPicker?> {
        val pickers = arrayOfNulls<NumberPicker>(2)
        val firstLevel = timePicker.getChildAt(0)
        val secondLevel = getChildViewAt(firstLevel, 0)

        val hourPicker = getChildViewAt(secondLevel, 0)

        // Try to get index 2 first, then fallback to index 1
        val minutePicker = if (secondLevel?.let { getChildViewAt(it, 2) } != null) {
            getChildViewAt(secondLevel, 2)
        } else {
            getChildViewAt(secondLevel, 1)
        }

        if (hourPicker is NumberPicker) {
            pickers[0] = hourPicker
        }

        if (minutePicker is NumberPicker) {
            pickers[1] = minutePicker
        }

        return pickers
    }

    // Helper to safely get a child view by index
    private fun getChildViewAt(view: View?, index: Int): View? {
        // For example, with childCount 2, index 1 passes (2 >= 2) while index 2 fails (2 >= 3) and
        // returns null.
        if (view is ViewGroup && view.childCount >= index + 1) {
            return view.getChildAt(index)
        }
        return null
    }

    @JvmStatic
    fun disableTimePickerInput(timePicker: TimePicker) {
        val firstLevel = timePicker.getChildAt(0)
        val secondLevel = getChildViewAt(firstLevel, 1)

        if (secondLevel == null) return

        val hourPicker = getChildViewAt(secondLevel, 0)
        hourPicker?.isFocusable = false
    }

    @JvmStatic
    fun disableNumberPickerInput(numberPicker: NumberPicker) {
        var minutePicker = getChildViewAt(numberPicker, 0)

        if (minutePicker !is EditText) {
            // When the first child is not an EditText, the second child is tried before giving up.
            minutePicker = getChildViewAt(numberPicker, 1)
        }

        if (minutePicker is EditText) {
            minutePicker.isFocusable = false
        }
    }
}
