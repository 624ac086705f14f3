/*
 * Manages the carbohydrate row of an event form: a number field and an optional notes field.
 * Losing focus on the number field runs validate, which accepts 0 to 999 and otherwise shows an
 * alert whose buttons put the number field back in focus. The text watcher shows the notes field
 * when the number field is non-empty and notes are enabled, and hides it when the field is
 * emptied. getInfo builds an EventCarbs from the visible fields, or returns null when no number is
 * entered.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenvevik.reveal.R;

public class EventCarbsManager extends EventManager {

    private EditText mCarbsInput;
    private EditText mCarbsDescription;
    private View mContainer, mSeparator;

    /**
     * Alert handler that restores the last accepted value if it is above zero. Otherwise it
     * empties the field and hides the notes field, then gives focus and the keyboard back to the
     * number field.
     */
    private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mLastValidValue > 0) {
                mCarbsInput.setText(String.valueOf((int) mLastValidValue));
            } else {
                mCarbsInput.setText(String.valueOf(""));
                mCarbsDescription.setVisibility(View.INVISIBLE);
            }
            mCarbsDescription.clearFocus();
            mCarbsInput.requestFocus();
            showKeyboard(mCarbsInput);
            dialog.dismiss();
        }
    };

    private DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            mCarbsDescription.clearFocus();
            mCarbsInput.requestFocus();
            showKeyboard(mCarbsInput);
            dialogInterface.dismiss();
        }
    };

    private View.OnFocusChangeListener mInputFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                validate();
            }
        }
    };

    private View.OnFocusChangeListener mDescriptionFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Tracks whether the notes field currently holds focus.
            mIsLast = hasFocus;
        }
    };

    private TextWatcher mInputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mCarbsInput.getText().toString().equals("")) {
                mCarbsDescription.setVisibility(View.INVISIBLE);
                // Clearing the field also forgets the last accepted value, so a later alert cannot
                // restore an old number.
                mLastValidValue = 0;
            } else {
                if (mIsNotesVisible) {
                    mCarbsDescription.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public EventCarbsManager(Context context, View root) {
        mContext = context;
        // Views must be looked up before initUI attaches listeners to them.
        mapUI(root);
        initUI();
    }

    public void setVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        mContainer.setVisibility(visibility);
        mSeparator.setVisibility(visibility);
    }

    public void hideTopSeparator() {
        hideTopSeparator(mSeparator);
    }

    public void setNotesVisibility(boolean isVisible) {
        setNotesVisibility(mCarbsDescription, isVisible);
        if (isVisible) {
            if (!mCarbsInput.getText().toString().equals("")) {
                mCarbsDescription.setVisibility(View.VISIBLE);
            }
        }
    }

    public class EventCarbs {

        public String description = "";
        public int input = 0;

        @Override
        public String toString() {
            return "EventCarbs[" +
                    "input:" + input +
                    " - description:" + description +
                    "]";
        }
    }

    public EventCarbs getInfo() {

        EventCarbs info = null;
        String input = mCarbsInput.getText().toString();
        if (!input.equals("")) {
            info = new EventCarbs();
            info.input = Integer.valueOf(input);

            // The description is taken only while the notes field is actually on screen; otherwise
            // it stays "".
            if (mCarbsDescription.isShown()) {
                info.description = mCarbsDescription.getText().toString();
            }
        }
        return info;
    }


    public boolean isLineUsed() {
        return super.isLineUsed(mCarbsInput);
    }

    @Override
    protected void mapUI(View root) {
        super.mapUI(root);

        mContainer = root.findViewById(R.id.events_carbs_box);
        mSeparator = root.findViewById(R.id.events_view_glucose_separator);
        mCarbsInput = (EditText) root.findViewById(R.id.events_view_carbs_input);
        mCarbsDescription = (EditText) root.findViewById(R.id.events_view_carbs_description);
    }

    private void initUI() {
        mCarbsInput.setOnFocusChangeListener(mInputFocusListener);
        mCarbsInput.addTextChangedListener(mInputWatcher);
        mCarbsDescription.setOnFocusChangeListener(mDescriptionFocusListener);
    }

    public void validate() {
        String text = mCarbsInput.getText().toString();
        int value = text.equals("") ? 0 : Integer.valueOf(text);

        // Range is 0 to 999 inclusive, with empty text counted as 0. For example, "120" is
        // accepted and stored, while "1000" shows the alert and clears the flag.
        if (value >= 0 && value <= 999) {
            mLastValidValue = value;
            mIsValueValidated = true;
        } else {
            this.showDialog(mContext.getString(R.string.carbs_value_alert_message), mDialogListener, mDialogOkListener);
            mIsValueValidated = false;
        }
    }

    /**
     * Reports the result of the last validate call, which runs when the number field loses focus.
     * Text typed since then is not checked here.
     */
    public boolean isValidValues() {
        return mIsValueValidated;
    }

}
