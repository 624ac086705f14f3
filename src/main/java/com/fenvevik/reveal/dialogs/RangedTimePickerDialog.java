/*
 * Time picker dialog that limits the choice to minutes on a fixed interval and to a range of
 * minutes since midnight. Its minute wheel shows only multiples of the interval, so the picker's
 * minute value is an index, not a minute. updateTime stores the real time in selectedHour and
 * selectedMinute and sets the index on the widget. onTimeChanged clamps each change into
 * minTime..maxTime, and onTimeSelected hands the stored time to the listener. The range, interval,
 * start time and 24-hour flag are kept through the saved state.
 */
package com.fenvevik.reveal.dialogs;

import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.TimePickerUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialog that will show the user a time picker control allowing them to select a time within a range.
 */
public class RangedTimePickerDialog extends DialogFragment
        implements TimePicker.OnTimeChangedListener {

    /**
     * minTime and maxTime are minutes since midnight and interval is in minutes; initialMinute is
     * a real minute and is rounded down to the interval when the view is built.
     */
    public static RangedTimePickerDialog newInstance(int initialHour, int initialMinute,
                                                     int minTime, int maxTime,
                                                     int interval, boolean is24Hour,
                                                     TimePickerDialog.OnTimeSetListener listener) {
        RangedTimePickerDialog dialog = new RangedTimePickerDialog();
        dialog.setInitialHour(initialHour);
        dialog.setInitialMinute(initialMinute);
        dialog.setMinTime(minTime);
        dialog.setMaxTime(maxTime);
        dialog.setMinuteInterval(interval);
        dialog.setListener(listener);
        dialog.setIs24Hour(is24Hour);
        return dialog;
    }

    TimePicker mTimePicker;

    private TimePickerDialog.OnTimeSetListener listener;
    private int initialHour;
    private int initialMinute;
    private int minTime;
    private int maxTime;
    private int minuteInterval;
    private boolean is24Hour;
    /**
     * Last accepted time in real minutes, which is what onTimeSelected reports; only updateTime
     * writes these.
     */
    private int selectedHour;
    private int selectedMinute;

    protected void onCancel(){
        dismiss();
    }

    @SuppressWarnings("deprecation")
    private void updateTime(int hour, int minute){
        selectedHour = hour;
        selectedMinute = minute * minuteInterval;

        // setHour and setMinute exist from API level 23; older devices use the deprecated setters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mTimePicker.setCurrentHour(hour);
            mTimePicker.setCurrentMinute(minute);
        } else {
            mTimePicker.setHour(hour);
            mTimePicker.setMinute(minute);
        }
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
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

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        // Checks to see where it is in range.  If it's out of range, snap back to nearest in range.
        int totalTime = hour * 60 + minuteInterval * minute;
        if(totalTime < minTime){
            hour = minTime / 60;
            minute = (minTime % 60) / minuteInterval;
        } else if(totalTime > maxTime){
            hour = maxTime / 60;
            minute = (maxTime % 60) / minuteInterval;
        }

        updateTime(hour, minute);
    }

    /**
     * Reports whatever updateTime last stored, and dismisses even when no listener is set.
     */
    protected void onTimeSelected(){
        if (listener != null) {
            listener.onTimeSet(mTimePicker, selectedHour, selectedMinute);
        }
        dismiss();
    }

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the initial time is restored and onCreateView starts from it, so a recreated dialog
        // opens at the initial time, not the last selection.
        if (savedInstanceState != null) {
            initialHour = savedInstanceState.getInt("initialHour", initialHour);
            initialMinute = savedInstanceState.getInt("initialMinute", initialMinute);
            minTime = savedInstanceState.getInt("minTime", minTime);
            maxTime = savedInstanceState.getInt("maxTime", maxTime);
            minuteInterval = savedInstanceState.getInt("minuteInterval", minuteInterval);
            is24Hour = savedInstanceState.getBoolean("is24Hour", is24Hour);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("initialHour", initialHour);
        outState.putInt("initialMinute", initialMinute);
        outState.putInt("minTime", minTime);
        outState.putInt("maxTime", maxTime);
        outState.putInt("minuteInterval", minuteInterval);
        outState.putBoolean("is24Hour", is24Hour);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_ranged_time_picker, container);
        ButterKnife.bind(this, rootView);

        try {
            NumberPicker[] pickers = TimePickerUtils.getNumberPickers(mTimePicker);
            // The wheels are reshaped only when at least an hour and a minute picker were found;
            // otherwise the widget keeps its stock wheels.
            if (pickers.length >= 2) {
                // For hours
                NumberPicker picker = pickers[0];
                if (picker != null) {
                    TimePickerUtils.disableNumberPickerInput(picker);
                }

                picker = pickers[1];
                if (picker != null) {
                    // Set the limits of the minutes
                    picker.setMinValue(0);
                    // For interval 15 this gives 3, matching the four labels 00, 15, 30 and 45
                    // built below.
                    int maxValue = (60 / minuteInterval) - 1;
                    picker.setMaxValue(maxValue);

                    // Build the array
                    List<String> minutes = new ArrayList<>();
                    for(int minute = 0; minute < 60; minute += minuteInterval){
                        minutes.add(String.format(Locale.getDefault(), "%02d", minute));
                    }

                    String[] minuteDisplay = new String[minutes.size()];
                    minutes.toArray(minuteDisplay);
                            // The wheel then shows these labels in place of its raw index values.
                            picker.setDisplayedValues(minuteDisplay);

                    TimePickerUtils.disableNumberPickerInput(picker);
                }
            }

            if (!is24Hour) {
                TimePickerUtils.disableTimePickerInput(mTimePicker);
            }
        } catch (Exception e) {
            Logger.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Sets the start time before the listener is attached, so this first update is not clamped
        // by onTimeChanged.
        updateTime(initialHour, initialMinute / minuteInterval);
        mTimePicker.setIs24HourView(is24Hour);
        mTimePicker.setOnTimeChangedListener(this);
        return rootView;
    }
}
