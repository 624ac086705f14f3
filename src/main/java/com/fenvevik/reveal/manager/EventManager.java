/*
 * Base class for event-row managers that holds the context, dialog references, picker indices and
 * validation flags that subclasses read and write. It shows and hides the soft keyboard together
 * with an optional toolbar found in the root view. It builds a revert/OK alert and a number-picker
 * type dialog whose listener writes the chosen index back into mActivityType or mInsulinType. The
 * static validateLengthWithComma, called from subclass text watchers, limits decimal input in an
 * EditText. Subclasses call super.mapUI before mapping their own views.
 */
package com.fenvevik.reveal.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.component.GlucoseEventManagerEditText;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;

import java.text.ParseException;
import java.util.Locale;

/**
 *
 * This manager deals with the logic of the managers that handle each event
 */
public abstract class EventManager {
    /******************************************************
     * Static
     ****************************************************/
    private static final String TAG = EventManager.class.getSimpleName();
    
    /**
     * Passed to showTypeDialog to choose the title, the index field the picker reads and writes,
     * and the dialog field that keeps the instance.
     */
    public static final int ACTIVITY_DIALOG = 0;
    public static final int INSULIN_DIALOG = 1;
    
    /**
     * Filter that does not allow the input of comma or a period.
     */
    public static final InputFilter filterGlucoseMGDL = new InputFilter() {
        // Returns "" to drop an insertion whose text appears within ",." and null to keep the
        // source as typed; a multi-character paste such as "1.5" is not found within ",." and
        // passes.
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            String blockCharacterSet = ",.";
            return (src != null && blockCharacterSet.contains(("" + src))) ? "" : null;
        }
    };
    
    /******************************************************
     * Attributes
     ****************************************************/
    
    protected float mLastValidValue = 0;
    
    /**
     * Set by the subclass constructor before mapUI, since every keyboard, dialog and resource call
     * here uses it.
     */
    protected Context mContext;
    
    /**
     * May be null when the root view has no toolbar; the show and hide helpers check for this.
     */
    protected LinearLayout mKeyboardTopBar;

    /**
     * May be null as well; subclasses null-check it before clearing its focus.
     */
    protected EditText mTopSectionInput;

    /**
     * Each holds the most recent dialog of its kind, so callers can dismiss it later.
     */
    protected Dialog mActivityDialog;
    protected Dialog mInsulinDialog;
    
    /**
     * Kept from the subclass constructor; nothing in this class calls it.
     */
    protected View.OnClickListener mCallPicker;
    
    /**
     * Written by subclass focus listeners.
     */
    protected boolean mIsLast = false;
    
    /** Last item selected by the User through the Picker */
    protected String mPickerCurrentItem = null;
    
    /* Flag that keeps track of the correct visibility of any line */
    protected boolean mIsVisible = false;
    /**
     * Current picker positions for each dialog type, read when a dialog opens and updated as the
     * wheel turns.
     */
    protected int mInsulinType = 0;
    protected int mActivityType = 0;
    /**
     * Subclasses use this flag to gate opening the type dialog.
     */
    protected boolean mIsValueValidated = false;
    /**
     * Recorded by setNotesVisibility; the insulin picker callback reads it to decide whether to
     * reveal the description.
     */
    protected boolean mIsNotesVisible = true;
    
    /******************************************************
     * Public methods
     ****************************************************/
    /**
     * Check whether the content of the box is used or not (i.e. valid) .
     */
    public boolean isLineUsed(EditText toDoView) {
        // A line counts as used whenever its text is non-empty, whatever that text holds.
        return !toDoView.getText().toString().equals("");
    }
    
    /******************************************************
     * Protected Methods
     ****************************************************/
    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, and the focus request afterwards ties the
        // input to the given view.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        view.requestFocus();
        showKeyboardTopBar();
    }
    
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        hideKeyboardTopBar();
    }
    
    /**
     * The dialog cannot be cancelled, so the user must press either the negative (revert) or the
     * positive (OK) button, each with its own listener.
     */
    public void showDialog(String message, DialogInterface.OnClickListener dialogListener,
            DialogInterface.OnClickListener dialogOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.alerts_wrong_value_title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.app_common_revert_value, dialogListener);
        builder.setPositiveButton(R.string.app_common_ok, dialogOk);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * The caller's callback goes on the positive button; it reads the chosen index from the field
     * that the change listener updates, not from the picker.
     */
    public void showTypeDialog(final int type, Context context, View.OnClickListener callback, int[] content) {
        final Dialog mtDialog = new Dialog(context);
        mtDialog.setContentView(R.layout.dialog_event_custom);
        mtDialog.setTitle(type == ACTIVITY_DIALOG ? context.getString(R.string.activity_type) : context
                .getString(R.string.insulin_insulin_type));
        mtDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        NumberPicker np = (NumberPicker)mtDialog.findViewById(R.id.dialog_number_picker);
        Button tda = (Button)mtDialog.findViewById(R.id.button_positive);
        String[] values = new String[content.length];
        
        for (int i = 0; i < values.length; i++) {
            values[i] = context.getString(content[i]);
        }
        
        tda.setOnClickListener(callback);
        // Picker positions run from 0 to length-1, one per resource id; for 4 ids that is 0..3.
        np.setMaxValue(values.length - 1);
        np.setMinValue(0);
        np.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // raising the keyboard.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (type == ACTIVITY_DIALOG) {
            np.setValue(mActivityType);
        } else if (type == INSULIN_DIALOG) {
            np.setValue(mInsulinType);
        }
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (type == ACTIVITY_DIALOG) {
                    mActivityType = picker.getValue();
                } else if (type == INSULIN_DIALOG) {
                    mInsulinType = picker.getValue();
                }
            }
        });
        // Set after the range, with exactly length labels, so the label count matches the number
        // of positions.
        np.setDisplayedValues(values);
        
        // Storing the instance lets the callback and closePickerDialog dismiss it.
        if (type == ACTIVITY_DIALOG) {
            mActivityDialog = mtDialog;
            mActivityDialog.show();
        } else if (type == INSULIN_DIALOG) {
            mInsulinDialog = mtDialog;
            mInsulinDialog.show();
        }
    }
    
    protected void showKeyboardTopBar() {
        if(mKeyboardTopBar != null)
            mKeyboardTopBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * needs to be invisible when user ends introducing the events.
     */
    protected void hideKeyboardTopBar() {
        if(mKeyboardTopBar != null)
            mKeyboardTopBar.setVisibility(View.GONE);
    }
    
    /**
     * Shows or hides the keyboard top bar depending on the focus.
     */
    protected void showHideKeyBoardOnFocusChange(View v, boolean hasFocus) {
        // Keeps the toolbar tied to focus: shown while the view has focus, hidden once it loses
        // it.
        if(hasFocus)
            showKeyboardTopBar();
        else
            hideKeyboardTopBar();
    }
    
    /**
     * Map the specific component of each manager that is present in the {@code rootView}.
     * 
     * @param rootView
     */
    protected void mapUI(View rootView) {
        // Either lookup can yield null; the toolbar starts hidden until a field shows the
        // keyboard.
        mKeyboardTopBar = (LinearLayout) rootView.findViewById(R.id.my_toolbar);
        mTopSectionInput = (EditText) rootView.findViewById(R.id.recent_events_addNote);
        if(mKeyboardTopBar != null){
            mKeyboardTopBar.setVisibility(View.GONE);
            RLog.i("mKeyboardTopBar != null");
        }else{
            RLog.i("mKeyboardTopBar == null");
        }
        
    }
    
    /**
     * Returns the cursor index to restore when a typed character was removed, else -1. With the
     * mg/dL setting on a glucose field, it only installs filters that block separators and cap
     * length at 3.
     */
    public static int validateLengthWithComma(Context context, EditText toDoView,
            TextWatcher watcher, String beforeTextChanded) {
        // Cursor position to restore after a character was removed, or -1
        int cursorLocation = -1;
        String newText = toDoView.getText().toString();
        if (BuildSettingsGlobals.getInstance(context).isMGDL()
                && toDoView instanceof GlucoseEventManagerEditText) {
            toDoView.setFilters(new InputFilter[] {
                    filterGlucoseMGDL, new InputFilter.LengthFilter(3)
            });
        } else {
            if (!newText.isEmpty()) {
                // The watcher is detached so the setText calls below do not re-enter
                // afterTextChanged, and it is re-attached at the end.
                toDoView.removeTextChangedListener(watcher);
                
                // The index of the character just typed, one before the cursor.
                int selectionStart = toDoView.getSelectionStart() - 1;
                // A longer text than the snapshot means an insertion; deletions fall to the else
                // branch, where they only matter when the cursor is at 0.
                if (selectionStart >= 0 && (newText.length() > beforeTextChanded.length())) {
                    String accionado = String.valueOf(newText.charAt(selectionStart));
                    StringBuilder builder = new StringBuilder(newText);
                    // A second separator is dropped: typing "," into "2.5" removes the new comma
                    // and puts the cursor back where it stood.
                    if (((accionado.equals(".")) || (accionado.equals(",")))
                            && ((beforeTextChanded.contains(".")) || (beforeTextChanded
                                    .contains(",")))) {
                        builder.deleteCharAt(selectionStart);
                        newText = builder.toString();
                        toDoView.setText(newText);
                        cursorLocation = selectionStart;
                    } else {
                        if (newText.contains(".") || newText.contains(",")) {
                            String letra = newText.contains(".") ? "." : ",";
                            int posicionLetra = newText.lastIndexOf(letra);
                            String decimales = newText.substring(posicionLetra,
                                    newText.length());
                            // Counts digits after the last separator; inserting into "2.5" to make
                            // "2.53" gives 2 digits, so the typed character is removed, keeping
                            // one decimal place.
                            int posicionPrecision = decimales.length() - 1;
                            
                            if ((((posicionPrecision) > 1))) {
                                builder.deleteCharAt(selectionStart);
                                newText = builder.toString();
                                toDoView.setText(newText);
                                cursorLocation = selectionStart;
                            }
                        }
                    }
                } else {
                    // With the cursor at position 0 and text other than the hi/lo labels, the
                    // value is reparsed and rewritten with one decimal in the default locale, for
                    // example "7" becomes "7.0".
                    if ((selectionStart <= -1) && (!newText.equals(context.getResources().getString(R.string.app_common_hi))) && (!newText.equals(context.getResources().getString(R.string.app_common_lo)))) {
                        try {
                            float cantidad = CommonUtil.parseFloatLocaleSensitive(toDoView
                                    .getText().toString());
                            toDoView.setText(String.format(Locale.getDefault(), "%.1f", (cantidad)));
                        } catch (ParseException e) {
                            RLog.e(TAG, "" + e.getLocalizedMessage());
                        }
                    }
                }
                
                toDoView.addTextChangedListener(watcher);
            }
        }
        return cursorLocation;
    }
    
    /**
     * Hiding the notes also empties the field and drops its focus, so a hidden description carries
     * no text; the flag is recorded in both cases.
     */
    protected void setNotesVisibility(EditText desc, boolean visible) {
        if (!visible) {
            desc.setVisibility(View.INVISIBLE);
            desc.setText("");
            desc.clearFocus();
        }
        this.mIsNotesVisible = visible;
    }
    
    /**
     * GONE removes the separator from the layout instead of leaving a blank gap.
     */
    public void hideTopSeparator(View mSeparator) {
        mSeparator.setVisibility(View.GONE);
    }

}
