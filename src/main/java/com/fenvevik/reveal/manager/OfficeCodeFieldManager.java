/*
 * Drives a six-box code entry where each box holds one letter. Typed text is filtered in
 * onTextChanged: a non-letter is cleared, and a letter is upper-cased and then moves focus to the
 * next box. After each letter, the listener is told whether all six boxes are filled. Focus
 * changes record the focused box's view id, which moveToNextField switches on. A normal, success
 * or error state picks one background for all boxes. Touching a box in the error state resets it
 * and calls onCleanField, and the search key on the sixth box calls onSearch. getCode joins the
 * six boxes in order.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.views.CodeFieldEditText;

public class OfficeCodeFieldManager implements CodeFieldEditText.CodeFieldListener {

    private CodeFieldEditText mCodeField1 = null;
    private CodeFieldEditText mCodeField2 = null;
    private CodeFieldEditText mCodeField3 = null;
    private CodeFieldEditText mCodeField4 = null;
    private CodeFieldEditText mCodeField5 = null;
    private CodeFieldEditText mCodeField6 = null;
    /**
     * Holds the view id of the box that last gained focus. It stays 0 until a box is focused, and
     * 0 matches no case in moveToNextField.
     */
    private int mCurrentFocus = 0;
    private OfficeCodeFieldListener mListener = null;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;
    /**
     * Only updateFieldsByState reads this to pick the background; the touch listener also checks
     * it for STATE_ERROR.
     */
    private int mState = STATE_NORMAL;
    private InputMethodManager mInputManager = null;
    private Context mContext = null;

    public interface OfficeCodeFieldListener {
        public void onAllFilled(boolean isAll);
        public void onSearch();
        public void onCleanField();
    }

    /**
     * initUI runs before mContext is set. That works because mContext is only read by
     * sendAnalytics, which fires later from the search action.
     */
    public OfficeCodeFieldManager(final Context context, final View view, final OfficeCodeFieldListener listener) {
        mListener = listener;
        initUI(view);
        mContext = context;
        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Map UI and set codefield listeners.
     * @param view
     */
    private void initUI(final View view) {

        mCodeField1 = (CodeFieldEditText) view.findViewById(R.id.add_an_office_field1);
        // Each box allows at most one character; onTextChanged then narrows it to a single letter.
        mCodeField1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        mCodeField1.setListener(this);
        mCodeField1.setOnFocusChangeListener(mFocusListener);
        mCodeField1.setOnTouchListener(mOnTouchListener);

        mCodeField2 = (CodeFieldEditText) view.findViewById(R.id.add_an_office_field2);
        mCodeField2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        mCodeField2.setListener(this);
        mCodeField2.setOnFocusChangeListener(mFocusListener);
        mCodeField2.setOnTouchListener(mOnTouchListener);

        mCodeField3 = (CodeFieldEditText) view.findViewById(R.id.add_an_office_field3);
        mCodeField3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        mCodeField3.setListener(this);
        mCodeField3.setOnFocusChangeListener(mFocusListener);
        mCodeField3.setOnTouchListener(mOnTouchListener);

        mCodeField4 = (CodeFieldEditText) view.findViewById(R.id.add_an_office_field4);
        mCodeField4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        mCodeField4.setListener(this);
        mCodeField4.setOnFocusChangeListener(mFocusListener);
        mCodeField4.setOnTouchListener(mOnTouchListener);

        mCodeField5 = (CodeFieldEditText) view.findViewById(R.id.add_an_office_field5);
        mCodeField5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        mCodeField5.setListener(this);
        mCodeField5.setOnFocusChangeListener(mFocusListener);
        mCodeField5.setOnTouchListener(mOnTouchListener);

        mCodeField6 = (CodeFieldEditText) view.findViewById(R.id.add_an_office_field6);
        mCodeField6.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        mCodeField6.setListener(this);
        mCodeField6.setOnFocusChangeListener(mFocusListener);
        mCodeField6.setOnTouchListener(mOnTouchListener);
        // Only the last box reacts to the keyboard's search action. It reports the action as
        // handled only when a listener exists, so without one the default editor handling still
        // runs.
        mCodeField6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mListener != null) {
                        sendAnalytics(
                                "UI Action",
                                "Button Click",
                                "OfficeSearchButtonKeyboard"
                                );

                        mListener.onSearch();
                        handled = true;
                    }
                }
                return handled;
            };
        });
    }

    /**
     * If a field has text, move focus to the next field.
     */
    private void moveToNextField() {

        // The switch is on view ids, so a box advances only if it was the last one recorded by
        // mFocusListener.
        switch (mCurrentFocus) {
        case R.id.add_an_office_field1:
            mCodeField1.clearFocus();
            mCodeField2.requestFocus();
            break;

        case R.id.add_an_office_field2:
            mCodeField2.clearFocus();
            mCodeField3.requestFocus();
            break;

        case R.id.add_an_office_field3:
            mCodeField3.clearFocus();
            mCodeField4.requestFocus();
            break;

        case R.id.add_an_office_field4:
            mCodeField4.clearFocus();
            mCodeField5.requestFocus();
            break;

        case R.id.add_an_office_field5:
            mCodeField5.clearFocus();
            mCodeField6.requestFocus();
            break;
        // The sixth box has no successor, so the cursor is just placed after its text.
        case R.id.add_an_office_field6:
            mCodeField6.setSelection(mCodeField6.getText().toString().length());
            break;
        default:
            break;
        }
    }

    /**
     * If all the fields are filled, inform to listener.
     */
    private void isAllFieldFilled() {
        // A single empty box makes this false. The listener is told either way, so it learns when
        // the code goes from complete back to incomplete.
        boolean isAll = true;

        if (mCodeField1.getText().toString().isEmpty() ||
                mCodeField2.getText().toString().isEmpty() ||
                mCodeField3.getText().toString().isEmpty() ||
                mCodeField4.getText().toString().isEmpty() ||
                mCodeField5.getText().toString().isEmpty() ||
                mCodeField6.getText().toString().isEmpty())
        {
            isAll = false;
        }

        if (mListener != null) {
            mListener.onAllFilled(isAll);
        }
    }

    /**
     * Do a CodeField focusable.
     * @param isEnabled - true or false
     */
    private void enableFields(final boolean isEnabled) {
        setFocusEnable(mCodeField1, isEnabled);
        setFocusEnable(mCodeField2, isEnabled);
        setFocusEnable(mCodeField3, isEnabled);
        setFocusEnable(mCodeField4, isEnabled);
        setFocusEnable(mCodeField5, isEnabled);
        setFocusEnable(mCodeField6, isEnabled);
    }

    /**
     * Both flags are set so the box accepts or refuses focus from keys and from touch alike.
     */
    private void setFocusEnable(final EditText field, final boolean status) {
        field.setFocusable(status);
        field.setFocusableInTouchMode(status);
    }

    /**
     * matches needs the whole string to fit, so only one ASCII letter passes; "5" or "é" is
     * cleared. Focus advances only when the box already holds the upper-case letter. So a
     * lowercase "a" is first replaced by "A" and does not advance in that same call.
     */
    @Override
    public void onTextChanged(String text, CodeFieldEditText view) {

        if (!text.isEmpty()) {
            if (text.matches("[a-zA-Z]")) {

                if (!view.getText().toString().equals(text.toUpperCase())) {
                    view.setText(text.toUpperCase());
                } else {
                    moveToNextField();
                }
                isAllFieldFilled();

            } else {
                view.setText("");
            }

        } else {
            isAllFieldFilled();  // Used to inform button coloring.
        }
    }

    /**
     * Clean all the fields, used after an error.
     */
    public void cleanFields() {
        // Resets the boxes to focusable with the normal background and empty text, then focuses
        // the first box and asks for the soft keyboard.
        enableFields(true);

        mState = STATE_NORMAL;
        updateFieldsByState();

        mCodeField1.setText("");
        mCodeField2.setText("");
        mCodeField3.setText("");
        mCodeField4.setText("");
        mCodeField5.setText("");
        mCodeField6.setText("");

        mCodeField1.requestFocus();
        mInputManager.showSoftInput(mCodeField1, 0);
    }


    /**
     * Return the string concatenating text inside fields.
     */
    public String getCode() {
        // The result can be shorter than six characters if boxes are empty; no check is made here.
        return mCodeField1.getText().toString() +
                mCodeField2.getText().toString() +
                mCodeField3.getText().toString() +
                mCodeField4.getText().toString() +
                mCodeField5.getText().toString() +
                mCodeField6.getText().toString();
    }


    /**
     * Set the background of the field to display error, after if fails the REST communication.
     */
    public void setError() {
        // Focus is switched off while the error background is applied and then switched back on,
        // so the user can retype straight away.
        enableFields(false);

        mState = STATE_ERROR;
        updateFieldsByState();

        enableFields(true);

    }

    /**
     * Set the background of the field to display success, after if successes the REST communication.
     */
    public void setSuccess() {
        // Unlike setError, the boxes stay non-focusable afterwards; only cleanFields enables them
        // again.
        enableFields(false);

        mState = STATE_SUCCESS;
        updateFieldsByState();
    }

    /**
     * Update fields by the state of communication, set to background border to display the state.
     */
    private void updateFieldsByState() {
        // The normal drawable is the fallback for any state other than error or success. The
        // chosen drawable is applied to all six boxes.
        int field = R.drawable.shape_add_an_office_field;

        if (mState == STATE_ERROR) {
            field = R.drawable.shape_add_an_office_field_error;

        } else if (mState == STATE_SUCCESS) {
            field = R.drawable.shape_add_an_office_field_success;

        }

        mCodeField1.setBackgroundResource(field);
        mCodeField2.setBackgroundResource(field);
        mCodeField3.setBackgroundResource(field);
        mCodeField4.setBackgroundResource(field);
        mCodeField5.setBackgroundResource(field);
        mCodeField6.setBackgroundResource(field);

    }


    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus leaves mCurrentFocus unchanged, so it always names the last box that
            // gained focus.
            if (hasFocus) {
                mCurrentFocus = v.getId();
            }
        }
    };

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {

            // On finger-up, an error state clears back to normal first, so the red borders vanish
            // as soon as the user touches a box.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (mState == STATE_ERROR) {
                    mState = STATE_NORMAL;
                    updateFieldsByState();

                    if (mListener != null) {
                        mListener.onCleanField();
                    }
                }

                final EditText editText = ((EditText) v);
                // The cursor move is posted so it runs after the EditText's own touch handling,
                // which would otherwise set the cursor where the user tapped.
                editText.post(new Runnable() {
                    public void run() {
                        editText.setSelection(editText.length());
                    }
                });
            }
            // Returning false lets the EditText still take focus and open the keyboard for the
            // touch.
            return false;
        }
    };


    private void sendAnalytics(final String category, final String action, final String label) {
        Analytics.recordEvent(mContext, category, action, label);
    }
}
