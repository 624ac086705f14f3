/*
 * Drives the insulin row of an event-entry screen: an amount field, a type selector that opens a
 * picker dialog, and an optional description field. Typing in the amount field shows the selector,
 * and clearing it resets all row state. Leaving the field, or pressing Next, checks that the
 * amount lies in the 0–250 range; an out-of-range value raises an alert whose revert button
 * restores the last accepted amount. Once the amount passes, the inherited number-picker dialog
 * writes the chosen index into mInsulinType, and the callback shows the label and reveals the
 * description. getInfo gathers the row into an EventInsulin, and the constructor must map the
 * views before it wires the listeners.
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
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.Constants;

import java.text.ParseException;

public class EventInsulinManager extends EventManager {
    
    /**
     * Plain holder returned by getInfo; pickerValue stays -1 and description stays "" when no type
     * was chosen or the description field is hidden.
     */
    public class EventInsulin {
        
        public float input;
        public int pickerValue;
        public String description;
        
        public EventInsulin() {
            description = "";
            pickerValue = -1;
            input = 0;
        }
        
        @Override
        public String toString() {
            return "EventInsulin[" + "input:" + input + " - pickerValue:" + pickerValue + " - description:"
                    + description + "]";
        }
        
    }
    
    /******************************************************
     * Attributes
     ****************************************************/
    private static final String TAG = EventInsulinManager.class.getSimpleName();
    
    private View mContainer;
    private View mSeparator;
    
    private EditText mInsulinInput;
    private EditText mInsulinDescription;
    private TextView mInsulinSelector;
    
    /**
     * String resource ids shown in the type picker; an index here is the same index the picker and
     * mInsulinType use.
     */
    private int[] mContent = Constants.INSULIN_TYPE_STRINGS;
    
    /**
     * Snapshot of the amount text taken before each edit, passed to validateLengthWithComma so it
     * can tell an insertion from a deletion.
     */
    private String mBeforeTextChanded;
    
    /**
     * Becomes true only in the picker's confirm callback and returns to false when the amount
     * field is emptied.
     */
    private boolean mIsTypeSelected = false;
    
    /******************************************************
     * Listeners
     ****************************************************/
    private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        
        // Revert button of the out-of-range alert: it puts back the last accepted amount, or
        // empties the field (which triggers the watcher's full reset) when none was accepted yet.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            
            if (mLastValidValue > 0) {
                // String.valueOf on a float always yields a decimal point, so 12 comes back as
                // "12.0".
                mInsulinInput.setText(String.valueOf(mLastValidValue));
            } else {
                mInsulinInput.setText(String.valueOf(""));
                mInsulinSelector.setVisibility(View.INVISIBLE);
            }
            mInsulinInput.requestFocus();
            mInsulinSelector.clearFocus();
            mInsulinSelector.setBackgroundResource(0);
            if (mTopSectionInput!=null) {
                mTopSectionInput.clearFocus();
            }
            dialog.dismiss();
        }
    };
    
    /**
     * OK button of the alert: it keeps the rejected text, and because mIsValueValidated stays
     * false the picker will not open until the amount is corrected.
     */
    private DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mInsulinInput.requestFocus();
            mInsulinSelector.clearFocus();
            mInsulinSelector.setBackgroundResource(0);
            if (mTopSectionInput!=null) {
                mTopSectionInput.clearFocus();
            }
            dialog.dismiss();
        }
    };
    
    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Set from whichever view fires, on gain or loss, so it is true only while the last
            // focus event came from the description field.
            mIsLast = v.getId() == R.id.events_view_insulin_description;
    
            if ((v.getId() == R.id.events_view_insulin_input)) {
                // Leaving the amount field runs the range check; when no type has been picked yet,
                // the selector gets a highlight border as a prompt.
                if (!hasFocus) {
                    validate(false);
                    if (!mIsTypeSelected) {
                        mInsulinSelector.setBackgroundResource(R.drawable.border_insulin_picker);
                    }
                }
            } else if ((v.getId() == R.id.events_view_insulin_picker) && hasFocus) {
                // The picker opens on focus only after an accepted amount, and the keyboard is
                // hidden first so it does not cover the dialog.
                if (mIsValueValidated) {
                    hideKeyboard(mInsulinDescription);
                    hideKeyboard(mInsulinInput);
                    openPickerDialog();
                    mInsulinInput.clearFocus();
                    mInsulinDescription.clearFocus();
                }
            } else if (v.getId() == R.id.events_view_insulin_description && hasFocus) {
                mInsulinSelector.clearFocus();
                mInsulinInput.clearFocus();
                showKeyboard(mInsulinDescription);
            }
        }
    };
    
    private TextWatcher mInputWatcher = new TextWatcher() {
                
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBeforeTextChanded = s.toString();
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // An emptied amount clears the type, label, last accepted value and picker index, so
            // the next entry starts with no type selected.
            if (s.toString().equals("")) {
                mInsulinSelector.setVisibility(View.INVISIBLE);
                mInsulinDescription.setVisibility(View.INVISIBLE);
                mInsulinSelector.setText(R.string.add_event_type);
                mInsulinSelector.setBackgroundResource(0);
                mIsValueValidated = false;
                mIsTypeSelected = false;
                mInsulinType = 0;
                mLastValidValue = 0;
                mPickerCurrentItem = null;
            } else {
                // The helper detaches and re-attaches this watcher around its own setText calls
                // and returns the index of a character it removed, or -1; for example, typing "3"
                // after "2.5" gives "2.5" with the cursor at 3.
                int location = EventManager.validateLengthWithComma(mContext, mInsulinInput, this, mBeforeTextChanded);
                if(location > -1){
                   mInsulinInput.setSelection(location); 
                }
                // Any non-empty text counts as accepted here; the 0–250 range is checked later in
                // validate.
                mIsValueValidated = true;
                mInsulinSelector.setVisibility(View.VISIBLE);
                mInsulinSelector.setBackgroundResource(0);
            }
        }
    };
    
    private TextView.OnEditorActionListener mInputNext = new TextView.OnEditorActionListener() {
        
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean result = false;
            // Next on a non-empty amount validates with sameLine true, which clicks the selector
            // when the value is in range; returning true consumes the action so the keyboard does
            // not move focus itself.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!v.getText().toString().equals("")) {
                    validate(true);
                    result = true;
                    mInsulinSelector.requestFocus();
                }
            }
            return result;
        }
    };
    
    /******************************************************
     * Constructors
     ****************************************************/
    public EventInsulinManager(Context context, View rootView, View.OnClickListener listener) {
        mContext = context;
        mCallPicker = listener;
        
        // mapUI must run first, because initUI attaches listeners to the views it finds.
        mapUI(rootView);
        initUI();
    }
    
    /******************************************************
     * Public Methods
     ****************************************************/
    public void setVisible(boolean visible) {
        // GONE instead of INVISIBLE, so a hidden row takes no space in the layout.
        int tempVisibility = visible ? View.VISIBLE : View.GONE;
        mContainer.setVisibility(tempVisibility);
        mSeparator.setVisibility(tempVisibility);
    }
    
    /**
     * The base method hides and clears the description when notes are off; when they are on, it
     * reappears only if an amount is already entered.
     */
    public void setNotesVisibility(boolean visible) {
        setNotesVisibility(mInsulinDescription, visible);
        if (visible) {
            if (!mInsulinInput.getText().toString().equals("")) {
                mInsulinDescription.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public void hideTopSeparator() {
        hideTopSeparator(mSeparator);
    }
    
    /**
     * Returns null when the amount is empty. If parsing fails, the error is logged and the object
     * is returned with input 0 and its default type and description.
     */
    public EventInsulin getInfo() {
        EventInsulin ret = null;
        
        String value = mInsulinInput.getText().toString();
        if (!value.equals("")) {
            ret = new EventInsulin();
            try {
                ret.input = CommonUtil.parseFloatLocaleSensitive(value);
                
                // The type is reported only when the selector is on screen and a choice was
                // confirmed; otherwise pickerValue keeps -1.
                if (mInsulinSelector.isShown()) {
                    if (mIsTypeSelected) {
                        ret.pickerValue = mInsulinType;
                    }
                }
                
                if (mInsulinDescription.isShown()) {
                    ret.description = mInsulinDescription.getText().toString();
                }
            } catch (ParseException e) {
                RLog.e(TAG, "" + e.getLocalizedMessage());
            }
        }
        return ret;
    }
    
    /**
     * Check whether the content of the box is used or not (i.e. valid) .
     */
    public boolean isLineUsed() {
        return super.isLineUsed(mInsulinInput);
    }
    
    public void openPickerDialog() {
        callTypeDialog();
    }
    
    /**
     * Dismisses the insulin dialog that showTypeDialog stored, if one was ever shown.
     */
    public void closePickerDialog() {
        if (mInsulinDialog != null)
            mInsulinDialog.dismiss();
    }
    
    public boolean isTypeSelected() {
        return mIsTypeSelected;
    }
    
    /******************************************************
     * Protected methods
     ****************************************************/
    @Override
    protected void mapUI(View rootView) {
        // The base maps the shared keyboard top bar and top note field before the row's own views
        // are looked up.
        super.mapUI(rootView);
        
        mContainer = rootView.findViewById(R.id.events_insulin_box);
        mSeparator = rootView.findViewById(R.id.events_carbs_box_separator);
        
        mInsulinInput = (EditText)rootView.findViewById(R.id.events_view_insulin_input);
        mInsulinDescription = (EditText)rootView.findViewById(R.id.events_view_insulin_description);
        mInsulinSelector = (TextView)rootView.findViewById(R.id.events_view_insulin_picker);
    }
    
    private void initUI() {
        mInsulinInput.addTextChangedListener(mInputWatcher);
        mInsulinInput.setOnFocusChangeListener(mFocusListener);
        mInsulinInput.setOnEditorActionListener(mInputNext);
        
        mInsulinDescription.setOnFocusChangeListener(mFocusListener);
        
        mInsulinSelector.setOnFocusChangeListener(mFocusListener);
        
        // Clicking the selector goes through the same accepted-amount gate as the focus path.
        mInsulinSelector.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                callTypeDialog();
            }
        });
        
    }
    
    /**
     * Accepts 0 through 250 inclusive; "300" fails and raises the alert, while "12.5" is stored in
     * mLastValidValue. A parse failure only logs and returns the previous flag unchanged.
     */
    public boolean validate(boolean sameLine) {
        try {
            float value = CommonUtil.parseFloatLocaleSensitive(mInsulinInput.getText().toString());
            if ((value < 0) || (value > 250)) {
                mIsValueValidated = false;
                showDialog(mContext.getString(R.string.insulin_value_alert_message), mDialogListener, mDialogOkListener);
                
            } else {
                mIsValueValidated = true;
                mLastValidValue = value;
                if (sameLine) {
                    // The click runs callTypeDialog, which now passes its gate and opens the
                    // picker.
                    mInsulinSelector.performClick();
                }
            }
        } catch (ParseException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
        }
        return mIsValueValidated;
    }
    
    /**
     * Without an accepted amount this runs validate instead, which either shows the alert or marks
     * the amount accepted without opening the dialog on this call.
     */
    private void callTypeDialog() {
        if (mIsValueValidated) {
            hideKeyboard(mInsulinDescription);
            showTypeDialog(INSULIN_DIALOG, mContext, new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // mInsulinType is kept current by the picker's change listener in the base; if
                    // the user never scrolls, it keeps its earlier value, 0 at first.
                    mPickerCurrentItem = mContext.getString(mContent[mInsulinType]);
                    mInsulinSelector.setText(mPickerCurrentItem);
                    if (mIsNotesVisible) {
                        mInsulinDescription.setVisibility(View.VISIBLE);
                    }
                    mInsulinSelector.setBackgroundResource(0);
                    mIsTypeSelected = true;
                    if (mInsulinDialog != null) {
                        mInsulinInput.clearFocus();
                        mInsulinSelector.clearFocus();
                        if (mIsNotesVisible) {
                            // The keyboard is forced up for the description field, since the
                            // dialog took focus from the amount field.
                            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            mInsulinDescription.requestFocus();
                        } 
                        mInsulinDialog.dismiss();
                    }
                }
            }, mContent);
        } else {
            validate(false);
        }
    }
    
    public void setTypeBorder() {
        mInsulinSelector.setBackgroundResource(R.drawable.border_insulin_picker);
    }
    
    /**
     * Short-circuit: validate, and any alert it shows, runs only once a type has been selected.
     */
    public boolean isValidValues() {
        return mIsTypeSelected && validate(false);
    }
}
