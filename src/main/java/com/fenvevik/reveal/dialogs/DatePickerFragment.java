/*
 * Shows a date picker dialog that opens on a given year, month and day and reports the chosen date
 * as a Joda LocalDate. The three int fields follow the picker as the user changes it and are saved
 * to and read back from the instance state, so a recreated dialog reopens on the last shown date.
 * The callback and dismiss listener are held only on the instance and have to be set again through
 * the setters after recreation. Month is zero-based throughout, as DatePicker uses it.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.DialogUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class DatePickerFragment extends DialogFragment {
    /**
     * year, month and day hold the picker's current date; month runs from 0 to 11.
     */
    private int year;
    private int month;
    private int day;
    private DatePicker datePicker;
    private DialogUtils.DateSelectionListener callback;
    private DialogInterface.OnDismissListener dismissListener;

    public static DatePickerFragment newInstance (int year, int month, int day, DialogUtils.DateSelectionListener callback, DialogInterface.OnDismissListener dismissListener) {
        DatePickerFragment instance = new DatePickerFragment();
        instance.year = year;
        instance.month = month;
        instance.day = day;
        instance.callback = callback;
        instance.dismissListener = dismissListener;
        return instance;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_date_picker, null);
        datePicker = (DatePicker) view.findViewById(R.id.alert_date_picker);
        // Dates run from 125 years ago up to the current moment plus one second, so future days
        // can't be chosen.
        datePicker.setMaxDate(new DateTime().plusSeconds(1).toDate().getTime());
        datePicker.setMinDate(new DateTime().minusYears(125).toDate().getTime());
        // Blocking focus on the picker's children keeps its fields from taking focus, so the date
        // can't be typed in.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // Saved values win over those passed to newInstance; each falls back to the current field
        // when its key is absent.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year", year);
            month = savedInstanceState.getInt("month", month);
            day = savedInstanceState.getInt("day", day);
        }
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged (DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DatePickerFragment.this.year = year;
                DatePickerFragment.this.month = monthOfYear;
                DatePickerFragment.this.day = dayOfMonth;
            }
        });
        builder.setView(view).setPositiveButton(R.string.set_date, new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                // month + 1 converts to Joda's 1-based month: picker month 0 with day 15 gives
                // January 15. The time of day taken from new DateTime() is dropped by toLocalDate.
                DateTime result = new DateTime().withDate(year, month + 1, day);
                LocalDate date = result.toLocalDate();
                if (callback != null) {
                    callback.onDateSelected(date);
                }
            }
        }).setNegativeButton(2132017381, null);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", year);
        outState.putInt("month", month);
        outState.putInt("day", day);
    }

    public void setCallback (DialogUtils.DateSelectionListener callback) {
        this.callback = callback;
    }

    public void setDismissListener (DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss listener is only called when one has been supplied.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
