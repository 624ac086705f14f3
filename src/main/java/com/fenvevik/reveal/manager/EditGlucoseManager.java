/*
 * Manages the edit screen for one glucose reading. It wires a measurement field, a note field,
 * Hi/Lo shortcut buttons and a delete button, and keeps the measurement within the medical limits
 * from the build settings. The constructor stores the views, reads the range and the meal-tagging
 * preference, and attaches listeners; the measurement listeners are attached only for manually
 * entered readings. Focus, click and back-key events toggle the Hi/Lo keyboard and the description
 * layout, and move the delete button's bottom margin between 60dp and 15dp. Losing focus on the
 * measurement runs validate(), whose dialog handlers return focus to the field and may restore the
 * last accepted text.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.component.GlucoseEventManagerEditText;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;

/**
 * This class will handle and control all EDIT GLUCOSE related events.
 */
public class EditGlucoseManager extends EventManager {
    private static final String TAG = EditGlucoseManager.class.getSimpleName();

    private GlucoseEventManagerEditText mGlucoseInput;
    /**
     * Set by validate(): true after Hi, Lo or an in-range number, and false after an out-of-range
     * or unparseable entry.
     */
    protected boolean mIsValueValidated = false;
    private Range mRange;
    private int mMealTag;
    /**
     * mLastValidStrValue holds the last text accepted by validate(), starting from the formatted
     * initial value, and is what the dialog handler puts back. mBeforeTextChanged holds the field
     * text just before each edit.
     */
    private String mLastValidStrValue, mBeforeTextChanged;
    /**
     * Chosen by the caller. The measurement field gets its listeners only when this is true, and
     * both back-key handlers act only when it is true.
     */
    private boolean isGlucoseManual = false;
    private Button mDelete;
    private RelativeLayout mKeyBoardHiLow;
    private LinearLayout mDescriptionLayout;
    /**
     * Bottom margins of the delete button in dp. The large one is used while the description or
     * Hi/Lo keyboard is shown, and the small one while the note is being edited.
     */
    private static final int DELETE_BOTTOM_MARGIN_LARGE = 60, DELETE_BOTTOM_MARGIN_SMALL = 15;
    /**
     * Read from shared preferences in the constructor and passed to every color lookup together
     * with the meal tag and range.
     */
    private boolean mMealTaggingOn = false;
    private BuildSettingsGlobals mInstanceSettings;

    private TextWatcher mInputWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Keeps the text as it was before the change, so it can be restored if the new text is rejected.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            mBeforeTextChanged = s.toString();

        }

        public void afterTextChanged(Editable s) {
            // A single typed character equal to the first or second character of the Hi or Lo
            // label is cleared at once, so only a full label put there by its button stays in the
            // field.
            if (s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_hi).charAt(0))) || s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_hi).charAt(1)))
                    || s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_lo).charAt(0))) || s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_lo).charAt(1)))) {
                // Setting the text again fires this watcher once more; the empty string then takes
                // the else branch.
                mGlucoseInput.setText("");
            } else {
                // Any other text drops the selection callback installed by the Hi/Lo buttons and
                // turns the text dark gray until a color is applied on the back key or an editor
                // action.
                mGlucoseInput.setCustomSelectionActionModeCallback(null);
                mGlucoseInput.setTextColor(Color.DKGRAY);
                EventGlucoseManager.validateGlucoseTextView(mContext, mGlucoseInput, mInstanceSettings.isMGDL());

                // Checks the length of the new text against the text before the change.
                int position = validateLengthWithComma(mContext, mGlucoseInput, this, mBeforeTextChanged);
                // A negative position leaves the cursor where it is; otherwise the cursor is moved
                // to the returned index.
                if (position > -1) {
                    mGlucoseInput.setSelection(position);
                }
            }
        }
    };

    private GlucoseEventManagerEditText.OnKeyPreImeListener mOnKeyPreImeNoteListener = new GlucoseEventManagerEditText.OnKeyPreImeListener() {
        @Override
        public boolean onKeyPreIme(View view, int keyCode, KeyEvent event) {
            // Reacts only on release of the back key while the note has focus, and changes the
            // layout only for manual readings.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (isGlucoseManual) {
                    mDescriptionLayout.setVisibility(View.VISIBLE);
                    setDeleteBottomMargin(DELETE_BOTTOM_MARGIN_LARGE);
                }

            }
            // Returning false leaves the event unconsumed, so the back key still reaches the input
            // method as usual.
            return false;
        }
    };

    /**
     * Back-key handler for the measurement field. Besides restoring the description and the large
     * margin, it hides the Hi/Lo keyboard and colors a non-empty value using the meal tag, range
     * and tagging setting.
     */
    private GlucoseEventManagerEditText.OnKeyPreImeListener mOnKeyPreImeListener = new GlucoseEventManagerEditText.OnKeyPreImeListener() {
        @Override
        public boolean onKeyPreIme(View view, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (isGlucoseManual) {
                    mKeyBoardHiLow.setVisibility(View.INVISIBLE);
                    mDescriptionLayout.setVisibility(View.VISIBLE);
                    setDeleteBottomMargin(DELETE_BOTTOM_MARGIN_LARGE);
                    if (mGlucoseInput.getText().toString().length() > 0) {
                        mGlucoseInput.setTextColor(CommonUtil.getGlucoseColor(mContext, mGlucoseInput.getText().toString(), mMealTag, mRange, mMealTaggingOn, true));
                    }
                }

            }
            return false;
        }
    };

    /**
     * Private Handler for the custom keyboard events
     * for EditGlucoseManager
     */
    private View.OnClickListener mGlucoseInputOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //-- Making the Keyboard reappear when focused again.
            if (mKeyBoardHiLow.getVisibility() == View.INVISIBLE) {
                // Tapping the field after the back key hid the keyboard shows the keyboard again
                // with the large margin.
                mKeyBoardHiLow.setVisibility(View.VISIBLE);
                setDeleteBottomMargin(DELETE_BOTTOM_MARGIN_LARGE);
            }
            if (mGlucoseInput.getText().toString().equals(mContext.getString(R.string.app_common_hi)) || mGlucoseInput.getText().toString().equals(mContext.getString(R.string.app_common_lo))) {
                // The buttons limit Hi and Lo to two characters, so index 2 puts the cursor after
                // the label.
                int endPosition = 2;
                mGlucoseInput.setSelection(endPosition);
            }
        }
    };

    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Enter or the Next action colors a non-empty value in the same way as the back key
            // does.
            if (((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || (actionId == EditorInfo.IME_ACTION_NEXT)) && mGlucoseInput.getText().toString().length() > 0) {
                mGlucoseInput.setTextColor(CommonUtil.getGlucoseColor(mContext, mGlucoseInput.getText().toString(), mMealTag, mRange, mMealTaggingOn, true));
            }

            // A delete key event while the field holds the whole Hi or Lo label clears it in one
            // step.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (mGlucoseInput.getText().toString().equals(mContext.getString(R.string.app_common_hi)) || mGlucoseInput.getText().toString().equals(mContext.getString(R.string.app_common_lo))) {
                    mGlucoseInput.setText("");
                }
            }
            // Returning true reports every editor action as handled.
            return true;
        }
    };

    /**
     * tag is the initial meal tag, and value is the initial reading, formatted to seed
     * mLastValidStrValue. The note field gets its listeners whether or not the reading is manual.
     */
    public EditGlucoseManager(Context context, View parentView, GlucoseEventManagerEditText mGlucoseInput, GlucoseEventManagerEditText mGlucoseNote, Button mDelete, boolean isGlucoseManual, int tag, float value) {
        mContext = context;
        this.mGlucoseInput = mGlucoseInput;
        this.mDelete = mDelete;
        this.isGlucoseManual = isGlucoseManual;
        this.mMealTag = tag;
        mLastValidStrValue = CommonUtil.getGlucoseTextValue(context, value, false, false);

        mInstanceSettings = BuildSettingsGlobals.getInstance(context);

        // Shared by the note field and, for manual readings, the measurement field; the two are
        // told apart by view id.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                switch (v.getId()) {
                    case R.id.editglucose_measurement:
                        if (hasFocus) {
                            mKeyBoardHiLow.setVisibility(View.VISIBLE);
                            setDeleteBottomMargin(DELETE_BOTTOM_MARGIN_LARGE);
                            mDescriptionLayout.setVisibility(View.INVISIBLE);
                        } else {
                            // Leaving the measurement field runs validate(), which may open the
                            // range dialog.
                            validate();
                        }
                        break;
                    case R.id.editglucose_notes:
                        if (hasFocus) {
                            mDescriptionLayout.setVisibility(View.INVISIBLE);
                            // While the note is focused, the delete button uses the small margin
                            // and the Hi/Lo keyboard, if present, is hidden.
                            setDeleteBottomMargin(DELETE_BOTTOM_MARGIN_SMALL);
                            if (mKeyBoardHiLow != null) {
                                mKeyBoardHiLow.setVisibility(View.INVISIBLE);
                            }
                        }
                    default:
                        break;
                }
            }
        };

        // Range used for every color lookup in this class, loaded once here.
        mRange = new RangeDao(mContext).get(true);
        // Meal tagging defaults to off when the preference has never been written.
        mMealTaggingOn = mContext.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS).getBoolean("AFTER_BEFORE_ON", false);

        mDescriptionLayout = (LinearLayout) parentView.findViewById(R.id.editglucose_message_layout);

        mGlucoseNote.setOnFocusChangeListener(focusListener);

        Button btnHiKey = (Button) parentView.findViewById(R.id.btn_hi);
        Button btnLowKey = (Button) parentView.findViewById(R.id.btn_low);

        // Starts hidden; it appears only when the measurement field gains focus or is tapped.
        mKeyBoardHiLow = (RelativeLayout) parentView.findViewById(R.id.layout_keyboard_hi_low);
        if (mKeyBoardHiLow != null) {
            mKeyBoardHiLow.setVisibility(View.INVISIBLE);
        }
        // The shortcut buttons are wired only when the layout contains both of them.
        if (btnHiKey != null && btnLowKey != null) {
            btnHiKey.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mGlucoseInput.setText(mContext.getString(R.string.app_common_hi));
                    mGlucoseInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    mGlucoseInput.setSelection(2);
                    // The callback is set after setText, because the watcher run by setText clears
                    // it.
                    mGlucoseInput.setCustomSelectionActionModeCallback(mGlucoseInput);
                }
            });

            btnLowKey.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same steps as the Hi button, using the Lo label.
                    mGlucoseInput.setText(mContext.getString(R.string.app_common_lo));
                    mGlucoseInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    mGlucoseInput.setSelection(2);
                    mGlucoseInput.setCustomSelectionActionModeCallback(mGlucoseInput);
                }
            });
        }

        mGlucoseNote.setOnKeyPreImeListener(mOnKeyPreImeNoteListener);
        // Tapping the note applies the note layout even when it already has focus, because the
        // focus listener fires only on a change.
        mGlucoseNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDescriptionLayout.setVisibility(View.INVISIBLE);
                setDeleteBottomMargin(DELETE_BOTTOM_MARGIN_SMALL);
            }
        });

        // For a reading not entered manually, the measurement field is neither validated on focus
        // loss nor colored here, except through setReadingColor.
        if (isGlucoseManual) {
            mGlucoseInput.setOnFocusChangeListener(focusListener);
            mGlucoseInput.setOnKeyPreImeListener(mOnKeyPreImeListener);
            mGlucoseInput.setOnClickListener(mGlucoseInputOnClickListener);
            mGlucoseInput.addTextChangedListener(mInputWatcher);
            mGlucoseInput.setOnEditorActionListener(mEditorActionListener);
        }
    }

    /**
     * This method will be used to validate the value within range of medical range
     *
     * @return true if valid, else false
     */
    public boolean validate() {
        // The limits are shown in the user's unit in the error dialog.
        final float medLow = mInstanceSettings.getMedicalMinLowLimit();
        final float medHigh = mInstanceSettings.getMedicalMaxHighLimit();
        final String strValue = mGlucoseInput.getText().toString();

        // Hi and Lo labels are accepted without parsing and become the new last valid text.
        if (strValue.equals(mContext.getString(R.string.app_common_hi)) ||
                strValue.equals(mContext.getString(R.string.app_common_lo))) {
            mIsValueValidated = true;
            mLastValidStrValue = strValue;
        } else {
            try {
                // An empty input is checked as zero
                float floatValue = strValue.equals("") ? 0.0F : CommonUtil.parseFloatLocaleSensitive(strValue);
                // Both bounds are inclusive. Example: with limits 20 and 600, "700" or an empty
                // field (read as 0) fails, opens the dialog and leaves mLastValidStrValue
                // unchanged, while "120" passes and is stored.
                if (floatValue < medLow || floatValue > medHigh) {
                    mIsValueValidated = false;
                    showDialog(mContext.getString(R.string.add_note_value_range, mInstanceSettings.convertFloatToStrUOMLocal(medLow, true, false), mInstanceSettings.convertFloatToStrUOMLocal(medHigh, true, false)),
                            mDialogListener, mDialogOkListener);
                } else {
                    // Validation succeeded
                    mLastValidStrValue = strValue;
                    mIsValueValidated = true;
                }
            } catch (Exception e) {
                // Text that cannot be parsed gets the same dialog and is logged; the previous
                // valid text is kept.
                mIsValueValidated = false;
                showDialog(String.format(mContext.getString(R.string.add_note_value_range),
                        mInstanceSettings.convertFloatToStrUOMLocal(medLow, true, false),
                        mInstanceSettings.convertFloatToStrUOMLocal(medHigh, true, false)),
                        mDialogListener, mDialogOkListener);
                RLog.e(TAG, "" + e.getLocalizedMessage());
            }
        }

        return mIsValueValidated;
    }

    /**
     * This method will handle the color of the glucose value
     *
     * @param tag meal tag used to pick the color
     */
    public void setReadingColor(int tag) {
        // Stores the new tag so that later color updates from keys and editor actions use it too.
        // An empty field keeps its current color.
        mMealTag = tag;
        String glucoseValue = mGlucoseInput.getText().toString();
        if (!"".equals(glucoseValue)) {
            mGlucoseInput.setTextColor(CommonUtil.getGlucoseColor(mContext, glucoseValue, tag, mRange, mMealTaggingOn, true));
        }
    }

    /**
     * This handler will handle dialog close / OK button actions
     */
    private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Restores the last accepted text, or empties the field when there is none, then
            // focuses the field so the user can correct it.
            if (mLastValidStrValue != null && !mLastValidStrValue.equals("")) {
                mGlucoseInput.setText(mLastValidStrValue);
            } else {
                mGlucoseInput.setText("");
            }
            mGlucoseInput.requestFocus();
            dialog.dismiss();
        }
    };

    /**
     * Leaves the rejected text in place and only returns focus to the field.
     */
    private DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            mGlucoseInput.requestFocus();
            dialog.dismiss();
        }
    };

    private void setDeleteBottomMargin(int bottom) {
        // Replaces the button's layout params with new LinearLayout params, so any earlier width,
        // height or margins are discarded.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources r = mContext.getResources();
        int defaultPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
        // Values are converted from dp to pixels and truncated. At density 2.0, a call with 60
        // gives 30px on the left, top and right and 120px at the bottom.
        int bottomPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, bottom, r.getDisplayMetrics());
        params.setMargins(defaultPx, defaultPx, defaultPx, bottomPx);
        mDelete.setLayoutParams(params);
    }
}
