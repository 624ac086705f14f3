/*
 * Shows a TimePicker whose minute column moves in fixed intervals and whose time is kept between a
 * minimum and a maximum in minutes of the day. The factory sets each value on the instance;
 * onCreateView then reshapes the inner number pickers, places the initial time and starts
 * listening for changes. The minute column holds an index rather than minutes: index times
 * minuteInterval gives the minutes, and onTimeChanged clamps the result and stores it in
 * selectedHour and selectedMinutes. The unit label confirms by passing those stored values to the
 * listener and closing; the value label only closes.
 */
package com.fenvevik.reveal.dialogs;

import app.databinding.TimePickerBinding;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.utils.TimePickerUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimePickerFragment extends DialogFragment
        implements TimePicker.OnTimeChangedListener {

    /**
     * Minute step. With a divisor of 60 the index range and label count agree: 15 gives indexes 0
     * to 3 and labels 00, 15, 30, 45. Zero makes the divisions in this class throw
     * ArithmeticException.
     */
    private int minuteInterval;
    /**
     * minMinutes and maxMinutes are inclusive bounds in minutes since midnight, applied only in
     * onTimeChanged.
     */
    private int minMinutes;
    private int maxMinutes;
    private int initialHour;
    private int initialMinute;
    private int selectedHour;
    private int selectedMinutes;
    private boolean is24Hour;

    private TimePickerDialog.OnTimeSetListener timeSetListener;

    private TimePickerBinding binding;

    public TimePickerFragment() {
        super();
    }

    public static TimePickerFragment newInstance(int initialHour,
                                                 int initialMinute,
                                                 int minMinute,
                                                 int maxMinute,
                                                 int interval,
                                                 boolean is24Hour,
                                                 TimePickerDialog.OnTimeSetListener listener) {
        TimePickerFragment _picker = new TimePickerFragment();
        _picker.setInitialHour(initialHour);
        _picker.setInitialMinute(initialMinute);
        _picker.setMinMinutes(minMinute);
        _picker.setMaxMinutes(maxMinute);
        _picker.setMinuteInterval(interval);
        _picker.setTimeSetListener(listener);
        _picker.setIs24Hour(is24Hour);
        return _picker;
    }

    /**
     * minute is an interval index, not a minute count; selectedMinutes stores real minutes, so
     * index 2 with interval 15 stores 30.
     */
    private void setTime(int hour, int minute) {
        selectedHour = hour;
        selectedMinutes = minute * minuteInterval;
        binding.picker.setHour(hour);
        binding.picker.setMinute(minute);
    }

    /**
     * Takes the inner number pickers from TimePickerUtils, disables text input on the first, and
     * turns the second into an index column with two-digit labels. Any exception is logged and
     * reported to Crashlytics instead of propagating, leaving the pickers as they were.
     */
    private void configurePickers() {
        try {
            NumberPicker[] pickerList = TimePickerUtils.getNumberPickers(binding.picker);
            if (pickerList.length >= 2) {
                NumberPicker minPicker = pickerList[0];
                NumberPicker secPicker = pickerList[1];
                if (minPicker != null) {
                    TimePickerUtils.disableNumberPickerInput(minPicker);
                }
                if (secPicker != null) {
                    secPicker.setMinValue(0);
                    // The index range runs from 0 to 60/interval - 1, for example 0 to 3 for
                    // 15-minute steps.
                    secPicker.setMaxValue(60 / minuteInterval - 1);
                    List<String> displayedValues = new ArrayList<>();

                    for (int i = 0; i < 60; i += minuteInterval) {
                        displayedValues.add(String.format(Locale.getDefault(), "%02d", i));
                    }

                    secPicker.setDisplayedValues(
                            displayedValues.toArray(new String[displayedValues.size()]));
                    TimePickerUtils.disableNumberPickerInput(secPicker);
                }
            }

            // In 12-hour mode TimePickerUtils also disables input on the whole TimePicker.
            if (!is24Hour) {
                TimePickerUtils.disableTimePickerInput(binding.picker);
            }

        } catch (Exception e) {
            Logger.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    protected void cancelDialog() {
        dismiss();
    }

    /**
     * Reports the last stored time, not a fresh read of the picker; without any change that is the
     * initial time set in onCreateView.
     */
    protected void confirmSelection() {
        if (timeSetListener != null) {
            timeSetListener.onTimeSet(binding.picker, selectedHour, selectedMinutes);
        }

        dismiss();
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public void setMaxMinutes(int maxMinutes) {
        this.maxMinutes = maxMinutes;
    }

    public void setMinMinutes(int minMinutes) {
        this.minMinutes = minMinutes;
    }

    public void setMinuteInterval(int minuteInterval) {
        this.minuteInterval = minuteInterval;
    }

    public void setInitialHour(int initialHour) {
        this.initialHour = initialHour;
    }

    public void setInitialMinute(int initialMinute) {
        this.initialMinute = initialMinute;
    }

    public void setTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TimePickerBinding.inflate(inflater, container, false);

        configurePickers();
        // The initial minute is truncated to an index, so 37 with interval 15 becomes index 2,
        // shown as 30.
        setTime(initialHour, initialMinute / minuteInterval);
        binding.picker.setIs24HourView(is24Hour);
        binding.picker.setOnTimeChangedListener(this);

        // The value label acts as cancel and the unit label as confirm.
        binding.valueLabel.setOnClickListener(this::onCancelClicked);

        binding.unitLabel.setOnClickListener(this::onConfirmClicked);

        return binding.getRoot();
    }

    private void onCancelClicked(View view) {
        cancelDialog();
    }

    private void onConfirmClicked(final View view) {
        confirmSelection();
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // Minutes of the day: 8 o'clock with index 1 and an interval of 15 gives 495. When
        // clamped to the maximum, the minute index is truncated, and when clamped to the minimum
        // it is rounded up. A maximum of 1430 with an interval of 15 becomes 23:45.
        int selectedMinute = hourOfDay * 60 + minute * minuteInterval;

        if (selectedMinute < minMinutes) {
            // Rounds the minimum up to the next step: 482 with 15 gives (482 + 14) / 15 * 15 =
            // 495.
            selectedMinute = (minMinutes + minuteInterval - 1) / minuteInterval * minuteInterval;
            hourOfDay = selectedMinute / 60;
            minute = (selectedMinute % 60) / minuteInterval;

        } else if (selectedMinute > maxMinutes) {
            selectedMinute = maxMinutes;
            hourOfDay = selectedMinute / 60;
            minute = (selectedMinute % 60) / minuteInterval;
        }

        // Stores and shows the result; a time already within the bounds is kept as picked.
        setTime(hourOfDay, minute);
    }
}
