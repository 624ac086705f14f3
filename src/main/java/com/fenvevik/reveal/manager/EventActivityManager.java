/*
 * Manages the activity row of an event form: a minutes field, a type selector that opens a choice
 * dialog, and an optional notes field. Focus changes and the keyboard "next" action drive
 * validation, and a valid value (0 to 1440) unlocks the type dialog. The chosen type then reveals
 * the notes field when notes are enabled. State is shared with the EventManager base: the last
 * valid value, the validated flag, the picked type index and the current picker label. The
 * listeners are attached in initUI after mapUI has found the views. getInfo reads the row back as
 * an EventActivity, or null when the minutes field is empty.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.Constants;

public class EventActivityManager extends EventManager {

    private View mContainer, mSeparator;
    private EditText mActivityInput;
    private EditText mActivityDescription;
    private TextView mActivitySelector;
    private boolean mIsTypeSelected = false;
    /**
     * Resource ids of the type labels; the selected type index from the base class indexes this
     * array.
     */
    private int[] mContent = Constants.ACTIVITY_TYPE_STRINGS;

    /**
     * Handler for the out-of-range alert. It puts back the last accepted value if it is above
     * zero; otherwise it empties the field and hides the selector. Focus then returns to the
     * minutes field.
     */
    private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mLastValidValue > 0) {
                mActivityInput.setText(String.valueOf((int) mLastValidValue));
            } else {
                mActivityInput.setText(String.valueOf(""));
                mActivitySelector.setVisibility(View.INVISIBLE);
            }
            mActivityInput.requestFocus();
            mActivitySelector.clearFocus();
            if (mTopSectionInput != null) {
                mTopSectionInput.clearFocus();
            }
            dialog.dismiss();
        }
    };



    /**
     * The alert's other button keeps the rejected text as typed and only moves focus back to the
     * minutes field.
     */
    private DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mActivityInput.requestFocus();
            mActivitySelector.clearFocus();
            if (mTopSectionInput != null) {
                mTopSectionInput.clearFocus();
            }
            dialog.dismiss();
        }
    };

    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            showHideKeyBoardOnFocusChange(v, hasFocus);

            // Set on every focus change, so it is true only while the latest event, gaining or
            // losing focus, came from the notes field.
            mIsLast = v.getId() == R.id.events_view_activity_description;

            // Leaving the minutes field validates it without opening the dialog. Entering the
            // selector opens the type dialog only once a value has passed validation.
            if (v.getId() == R.id.events_view_activity_input && !hasFocus) {
                validate(false);
            } else if (v.getId() == R.id.events_view_activity_picker && hasFocus) {
                if (mIsValueValidated) {
                    hideKeyboard(mActivityDescription);
                    hideKeyboard(mActivityInput);
                    openPickerDialog();
                    mActivityInput.clearFocus();
                    mActivityDescription.clearFocus();
                }
            } else if (v.getId() == R.id.events_view_activity_description && hasFocus) {
                mActivitySelector.clearFocus();
                mActivityInput.clearFocus();
                showKeyboard(mActivityDescription);
            }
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
            // An emptied minutes field resets the whole row: the selector and notes are hidden,
            // and the type, the last valid value and the picker label are cleared. A later entry
            // therefore starts again from "no type chosen".
            if (mActivityInput.getText().toString().equals("")) {
                mActivitySelector.setVisibility(View.INVISIBLE);
                mActivityDescription.setVisibility(View.INVISIBLE);
                mActivitySelector.setText(R.string.add_event_type);
                mActivitySelector.setBackgroundResource(0);

                mIsTypeSelected = false;
                mIsValueValidated = false;
                mActivityType = 0;
                mLastValidValue = 0;
                mPickerCurrentItem = null;

            } else {
                mActivitySelector.setVisibility(View.VISIBLE);
                // Uses the last value accepted by validate, not the text just typed. Typing alone
                // therefore never sets the flag for a new out-of-range number.
                mIsValueValidated = !(mLastValidValue < 0) && !(mLastValidValue > 1440);
                if (mIsValueValidated) {
                    mActivitySelector.setBackgroundResource(0);
                }
            }
        }
    };

    private TextView.OnEditorActionListener mInputNext = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Always returns true, which consumes the action. On a non-empty "next",
            // validate(true) may already open the dialog through performClick before focus moves
            // to the selector.
            if (actionId == EditorInfo.IME_ACTION_NEXT && !v.getText().toString().equals("")) {
                validate(true);
                mActivitySelector.requestFocus();
            }
            return true;
        }
    };

    public EventActivityManager(Context context, View root, View.OnClickListener listener) {
        mContext = context;
        mCallPicker = listener;
        // mapUI must run first because initUI attaches listeners to the views it looks up.
        mapUI(root);
        initUI();
    }

    public void hideTopSeparator() {
        hideTopSeparator(mSeparator);
    }

    public void setVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        mContainer.setVisibility(visibility);
        mSeparator.setVisibility(visibility);
    }

    public void setNotesVisibility(boolean isVisible) {
        setNotesVisibility(mActivityDescription, isVisible);
        // Showing notes reveals the notes field only when minutes are entered, matching what the
        // text watcher does.
        if (isVisible) {
            if (!mActivityInput.getText().toString().equals("")) {
                mActivityDescription.setVisibility(View.VISIBLE);
            }
        }
    }

    public EventActivity getInfo() {
        EventActivity info = null;
        String input = mActivityInput.getText().toString();
        if (!input.equals("")) {
            info = new EventActivity();
            info.input = Integer.valueOf(input);
            // pickerValue stays -1 unless a type was chosen while the selector is on screen.
            // Otherwise it is the zero-based index plus one, so index 0 becomes 1.
            if (mActivitySelector.isShown() && mIsTypeSelected) {
                info.pickerValue = mActivityType + 1;
            }
            if (mActivityDescription.isShown()) {
                info.description = mActivityDescription.getText().toString();
            }
        }
        return info;
    }

    public class EventActivity {

        public String description = "";
        public int pickerValue = -1;
        public int input = 0;

        @Override
        public String toString() {
            return "EventActivity[" +
                    "input:" + input +
                    " - pickerValue:" + pickerValue +
                    " - description:" + description +
                    "]";
        }
    }

    public boolean isLineUsed() {
        return super.isLineUsed(mActivityInput);
    }

    public void openPickerDialog() {
        callTypeDialog();
    }

    public void closePickerDialog() {
        if (mActivityDialog != null) {
            mActivityDialog.dismiss();
        }
    }

    public boolean isTypeSelected() {
        return mIsTypeSelected;
    }

    @Override
    protected void mapUI(View root) {
        super.mapUI(root);

        mContainer = root.findViewById(R.id.events_activity_box);
        mSeparator = root.findViewById(R.id.events_insulin_box_separator);
        mActivityInput = (EditText) root.findViewById(R.id.events_view_activity_input);
        mActivityDescription = (EditText) root.findViewById(R.id.events_view_activity_description);
        mActivitySelector = (TextView) root.findViewById(R.id.events_view_activity_picker);
    }

    private void initUI() {
        mActivityInput.addTextChangedListener(mInputWatcher);
        mActivityInput.setOnFocusChangeListener(mFocusListener);
        mActivityInput.setOnEditorActionListener(mInputNext);
        mActivityDescription.setOnFocusChangeListener(mFocusListener);
        mActivitySelector.setOnFocusChangeListener(mFocusListener);

        mActivitySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeDialog();
            }
        });
    }

    /**
     * Accepts 0 to 1440 inclusive; an empty field counts as 0. For example, "90" is stored as the
     * last valid value and, with before true, the selector is clicked to open the type dialog.
     * "1500" clears the flag and shows the alert.
     */
    public void validate(boolean before) {
        String text = mActivityInput.getText().toString();
        int value = text.equals("") ? 0 : Integer.valueOf(text);

        if (value >= 0 && value <= 1440) {
            mIsValueValidated = true;
            mLastValidValue = value;
            if (before) {
                mActivitySelector.performClick();
            }
        } else {
            mIsValueValidated = false;
            this.showDialog(mContext.getString(R.string.activity_time_alert_message), mDialogListener, mDialogOkListener);
        }
    }

    /**
     * Opening the dialog needs a validated value. Otherwise validation runs instead, which either
     * shows the alert or sets the flag without opening anything.
     */
    private void callTypeDialog() {
        if (mIsValueValidated) {
            hideKeyboard(mActivityDescription);
            showTypeDialog(0, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label comes from mContent at the selected index. For index 2, it is the
                    // string behind mContent[2].
                    mPickerCurrentItem = mContext.getString(mContent[mActivityType]);
                    mActivitySelector.setText(mPickerCurrentItem);
                    if (mIsNotesVisible) {
                        mActivityDescription.setVisibility(View.VISIBLE);
                    }
                    mActivitySelector.setBackgroundResource(0);
                    mIsTypeSelected = true;

                    if (mActivityDialog != null) {
                        mActivityInput.clearFocus();
                        mActivitySelector.clearFocus();
                        if (mIsNotesVisible) {
                            // When notes are enabled, the soft keyboard is toggled and focus moves
                            // to the notes field before the dialog closes, so typing can go
                            // straight on.
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            mActivityDescription.requestFocus();
                        }
                        mActivityDialog.dismiss();
                    }
                }
            }, mContent);
        } else {
            this.validate(false);
        }
    }

    public void setTypeBorder() {
        mActivitySelector.setBackgroundResource(R.drawable.border_insulin_picker);
    }

    /**
     * Recomputes from the current text instead of the stored flag, so it is correct even before
     * any focus change has run validate.
     */
    public boolean isValidValues() {
        String text = mActivityInput.getText().toString();
        int value = text.equals("") ? 0 : Integer.valueOf(text);
        return !(value < 0 || value > 1440);
    }

}
