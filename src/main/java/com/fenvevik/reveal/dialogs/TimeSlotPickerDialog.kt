/*
 * Lets the user pick a time from evenly spaced minute offsets on a NumberPicker wheel, then
 * reports the chosen minute count or a cancel. Building the options fills minuteValues in step
 * with the displayed labels, so a picker index maps straight to a minute value. Confirming clears
 * isCancelPending before dismissing, and onDismiss reports onCancel for every other way the dialog
 * closes.
 */
package com.fenvevik.reveal.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.databinding.TimePickerDialogBinding
import java.text.DateFormat
import java.util.Date
import com.fenvevik.reveal.utils.DateTimeUtils

class TimeSlotPickerDialog(
    private val startTimeInMinute: Int,
    private val endTimeInMinute: Int,
    private val minuteInterval: Int,
    private val selectedMinute: Int?,
    private val buttonClickListener: TimePickerDialogListener
) : DialogFragment() {

    /**
     * Stays true unless confirmSelection runs, so back presses, outside taps and the valueLabel
     * click all end as onCancel.
     */
    private var isCancelPending: Boolean = true

    private lateinit var picker: NumberPicker

    private val minuteValues = mutableListOf<Int>()

    private fun buildTimeOptions(): Array<String> {
        val list = mutableListOf<String>()
        // For example, start 480, end 600 and interval 30 yield 480, 510, 540, 570 and 600. A
        // non-positive interval makes step throw IllegalArgumentException.
        for (minute in startTimeInMinute..endTimeInMinute step minuteInterval) {
            minuteValues.add(minute)
            list.add(formatTime(minute))
        }
        return list.toTypedArray()
    }

    private fun formatTime(timeInMinutes: Int): String {
        // Treats the minute count as an offset from the epoch and formats that instant in
        // DateTimeUtils.TIME_ZONE with the locale's short time style.
        val timeInMillis = timeInMinutes * DateUtils.MINUTE_IN_MILLIS
        val simpleDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        simpleDateFormat.timeZone = DateTimeUtils.TIME_ZONE
        return simpleDateFormat.format(Date(timeInMillis))
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onConfirmClicked(v: View) {
        confirmSelection()
    }

    private fun confirmSelection() {
        // Must be cleared before dismiss() so onDismiss does not also report onCancel.
        isCancelPending = false
        buttonClickListener.onTimeSelected(minuteValues[picker.value])
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TimePickerDialogBinding.inflate(inflater, container, false)
        picker = binding.picker
        val unitSymbols: Array<String> = buildTimeOptions()
        binding.picker.displayedValues = buildTimeOptions()
        // The picker value is an index into minuteValues, so the range 0 to size-1 keeps the
        // lookup in confirmSelection in bounds.
        binding.picker.minValue = 0
        binding.picker.maxValue = unitSymbols.size - 1
        binding.picker.value = 0
        binding.picker.wrapSelectorWheel = false
        selectCurrentValue()
        binding.valueLabel.setOnClickListener { v: View -> onCancelClicked(v) }
        binding.unitLabel.setOnClickListener { v: View -> onConfirmClicked(v) }
        return binding.root
    }

    private fun selectCurrentValue() {
        selectedMinute?.let {
            val index = minuteValues.indexOf(it)
            // A null selection leaves index 0, and a minute that is not among the options also
            // falls back to 0. With the list above, 540 gives index 2.
            picker.value = if (index == -1) 0 else index
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCancelPending) buttonClickListener.onCancel()
    }

    interface TimePickerDialogListener {
        fun onTimeSelected(selectedTimeInMinutes: Int)
        fun onCancel()
    }

    companion object
}
