package com.fenvevik.reveal.dialog;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The time picker of the legacy event and reminder screens.
 */
public class OneTouchTimePickerDialog extends TimePickerDialog {

    public OneTouchTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
