/*
 * Drives one glucose entry row in an event form: it finds the row's views under a root view, wires
 * input, focus, editor and button listeners, and reports the entered value as an EventGlucose. The
 * constructor must call mapUI before initUI, because initUI registers listeners on the views that
 * mapUI looks up. As the user types, the text watcher range-checks the value and updates
 * mIsValueValidated and the row's visibility. When the input loses focus, validate runs and shows
 * a range dialog for a rejected value. The Hi and Lo shortcut strings are accepted wherever a
 * number is expected. The meal tag picker is only active when the shared preference flag
 * AFTER_BEFORE_ON is set.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.component.GlucoseEventManagerEditText;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;

import java.text.ParseException;

/**
 * Handler glucose entry in the view
 *
 */
public class EventGlucoseManager extends EventManager {

    /**
     * Meal tag codes held in mMealSelected and copied into EventGlucose.pickerValue; TAG_NO_MEAL
     * is the starting value and is restored whenever the input is cleared.
     */
    public static final int TAG_AFTER_MEAL = 0;
    public static final int TAG_BEFORE_MEAL = 1;
    public static final int TAG_NO_MEAL = 2;
    private static final String TAG = EventGlucoseManager.class.getSimpleName();
    /**
     * Localized Hi and Lo strings read in the constructor; input equal to either one skips numeric
     * parsing in every validation path.
     */
    private String mHi;
    private String mLo;
    private LinearLayout mAfterMealItem;
    private LinearLayout mBeforeMealItem;
    private LinearLayout mNoMealItem;
    /**
     * The popup and its three item layouts are only looked up when includeMealTag is true, so
     * otherwise these four fields stay null.
     */
    private LinearLayout mRelativeMealTag;
    private SharedPreferences mSharedPreference;
    private RelativeLayout mGlucoseContainer;
    private GlucoseEventManagerEditText mGlucoseInput;
    private EditText mGlucoseDescription;
    private LinearLayout mGlucoseSelector;
    private ImageView mGlucoseSelectorImage;
    private View mGlucoseSeparator;
    private RelativeLayout mKeyBoardHiLow;
    private Button mBtnHi;
    private Button mBtnLow;
    /**
     * Set to true just before a focus change that must keep the meal popup open; every focus
     * change resets it to false, and while it is false the focus listener hides the popup.
     */
    private boolean isToShowMealTag = false;

    private int mMealSelected = TAG_NO_MEAL;
    private boolean mIncludeMealTag;
    private BuildSettingsGlobals mInstanceSettings;

    /**
     * Last text that validate accepted (Hi, Lo or an in-range number); mDialogListener puts it
     * back into the input.
     */
    private String mLastValidStrValue;
    /**
     * Snapshot taken before each edit and passed to validateLengthWithComma for comparison with
     * the new text.
     */
    private String mBeforeTextChanded;

    private View.OnClickListener mMealSelectorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If a view with none of the three ids calls this listener, tag stays 0 and
            // mMealSelected keeps its previous value.
            int tag = 0;
            switch (v.getId()) {
                case R.id.linear_before_meal:
                    mMealSelected = TAG_BEFORE_MEAL;
                    tag = R.drawable.icon_before_meal;
                    break;
                case R.id.linear_after_meal:
                    mMealSelected = TAG_AFTER_MEAL;
                    tag = R.drawable.icon_after_meal;
                    break;
                case R.id.linear_no_meal:
                    mMealSelected = TAG_NO_MEAL;
                    tag = R.drawable.icon_gray_beforemeal;
                    break;
            }
            mGlucoseSelectorImage.setImageResource(tag);
            mRelativeMealTag.setVisibility(View.INVISIBLE);
            if (mIsNotesVisible) {
                mGlucoseDescription.setVisibility(View.VISIBLE);
                mGlucoseDescription.requestFocus();
            }
        }
    };

    /**
     * Passed to showDialog together with mDialogOkListener. It replaces the rejected text with
     * mLastValidStrValue, or clears the input and hides the picker when nothing was ever accepted.
     */
    private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mLastValidStrValue != null && !mLastValidStrValue.equals(""))
                mGlucoseInput.setText(mLastValidStrValue);
            else {
                mGlucoseInput.setText("");
                mGlucoseSelectorImage.setVisibility(View.INVISIBLE);
            }
            mGlucoseInput.requestFocus();
            // With meal tags enabled, focus is cleared from the picker image; otherwise it is
            // cleared from the notes field, so the refocused input is the only field holding
            // focus.
            if (mSharedPreference.getBoolean("AFTER_BEFORE_ON", false))
                mGlucoseSelectorImage.clearFocus();
            else
                mGlucoseDescription.clearFocus();

            dialog.dismiss();
        }
    };

    /**
     * Unlike mDialogListener, this keeps whatever text is in the input and only refocuses it and
     * hides the meal popup.
     */
    private DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mGlucoseInput.requestFocus();
            mRelativeMealTag.setVisibility(View.INVISIBLE);
            if (mSharedPreference.getBoolean("AFTER_BEFORE_ON", false))
                mGlucoseSelectorImage.clearFocus();
            else
                mGlucoseDescription.clearFocus();
            dialog.dismiss();
        }
    };

    private TextView.OnEditorActionListener mInputActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only IME Next with non-empty text is consumed (true is returned). Any other action,
            // or Next on empty input, returns false so the framework's default handling still
            // runs.
            boolean result = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Set before clearFocus below, so the focus listener fired by that call leaves the
                // meal popup open instead of hiding it.
                isToShowMealTag = true;
                if (!v.getText().toString().equals("")) {
                    if (mSharedPreference.getBoolean("AFTER_BEFORE_ON", false)) {
                        mGlucoseSelectorImage.performClick();
                        mKeyBoardHiLow.setVisibility(View.INVISIBLE);
                        mGlucoseInput.clearFocus();
                    } else {
                        // The preference test repeats the outer else condition and always holds
                        // here, so only mIsNotesVisible chooses between moving to notes and hiding
                        // the keyboard.
                        if (mIsNotesVisible && !mSharedPreference.getBoolean("AFTER_BEFORE_ON", false)) {
                            mGlucoseDescription.setVisibility(View.VISIBLE);
                            mGlucoseDescription.requestFocus();
                        } else
                            hideKeyboard(mGlucoseDescription);

                        mKeyBoardHiLow.setVisibility(View.INVISIBLE);
                        mGlucoseInput.clearFocus();
                    }
                    result = true;
                }
            }
            return result;
        }
    };

    /**
     * One listener is shared by the input, the notes field and the meal selector, so every branch
     * dispatches on the id of the view whose focus changed.
     */
    private View.OnFocusChangeListener mFocusListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Recomputed on every focus change, so mIsLast is true only when the event
                    // came from the notes field.
                    mIsLast = v.getId() == R.id.events_view_glucose_description;
                    if (v.getId() == R.id.events_view_glucose_input && !hasFocus) {
                        // Leaving the input is the only place this class calls validate without
                        // testMode, which may open the range dialog.
                        validate(false);
                        if (mKeyBoardHiLow != null)
                            mKeyBoardHiLow.setVisibility(View.INVISIBLE);
                    } else if (v.getId() == R.id.events_view_glucose_input) {
                        if (mKeyBoardHiLow != null)
                            mKeyBoardHiLow.setVisibility(View.VISIBLE);
                        RLog.d(mGlucoseInput.getText() + " == " + mHi);
                        mGlucoseDescription.clearFocus();
                    }

                    else if (v.getId() == R.id.events_view_glucose_picker && hasFocus) {
                        // The meal popup opens only after a value has passed validation; otherwise
                        // focusing the picker does nothing in this branch.
                        if (mIsValueValidated) {
                            hideKeyboard(mGlucoseDescription);
                            hideKeyboard(mGlucoseInput);
                            mGlucoseInput.clearFocus();
                            mGlucoseDescription.clearFocus();
                            mRelativeMealTag.setVisibility(View.VISIBLE);
                            mGlucoseSelectorImage.requestFocus();
                            isToShowMealTag = true;
                        }
                    } else if (v.getId() == R.id.events_view_glucose_description && hasFocus) {
                        if (mIsNotesVisible)
                            showKeyboard(mGlucoseDescription);
                        mGlucoseInput.clearFocus();
                    }
                    // Both alternatives require isToShowMealTag to be false, so the popup is
                    // hidden exactly when that flag is false, whichever view fired.
                    if (mRelativeMealTag != null && ((v.getId() != R.id.events_view_glucose_picker && mRelativeMealTag.isShown()
                            && !isToShowMealTag) || !isToShowMealTag)) {
                        mRelativeMealTag.setVisibility(View.INVISIBLE);
                    }
                    // Reset so that a single request to show the popup covers only the focus
                    // change that follows it.
                    isToShowMealTag = false;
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
            // Clears the input when its whole text is one character taken from the first or second
            // position of the Hi or Lo string, so a partly deleted shortcut cannot stay as input.
            // The setText call re-enters this watcher with empty text. charAt(1) requires both
            // strings to have at least two characters.
            if (s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_hi).charAt(0)))
                    || s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_hi).charAt(1)))
                    || s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_lo).charAt(0)))
                    || s.toString().equals(String.valueOf(mContext.getString(R.string.app_common_lo).charAt(1)))) {
                mGlucoseInput.setText("");
            } else
                mGlucoseInput.setCustomSelectionActionModeCallback(null);

            // Empty input resets the row: picker and notes hidden, meal tag back to TAG_NO_MEAL,
            // and the value marked as not validated.
            if (mGlucoseInput.getText().toString().equals("")) {
                mGlucoseSelectorImage.setVisibility(View.INVISIBLE);
                mGlucoseDescription.setVisibility(View.INVISIBLE);
                mIsValueValidated = false;
                mGlucoseSelectorImage.setImageResource(R.drawable.icon_gray_beforemeal);
                mRelativeMealTag.setVisibility(View.INVISIBLE);
                mMealSelected = TAG_NO_MEAL;
            } else {
                if (mSharedPreference.getBoolean("AFTER_BEFORE_ON", false))
                    mGlucoseSelectorImage.setVisibility(View.VISIBLE);
                if (mIsNotesVisible && !mSharedPreference.getBoolean("AFTER_BEFORE_ON", false))
                    mGlucoseDescription.setVisibility(View.VISIBLE);

                // Captured before the length and comma checks below, which may change the text;
                // the Hi/Lo comparison at the end uses this snapshot.
                String value = mGlucoseInput.getText().toString();
                validateGlucoseTextView(mContext, mGlucoseInput, mInstanceSettings.isMGDL());

                // A non-negative return value is used as the cursor position to restore after the
                // length check; -1 leaves the cursor unchanged.
                int indexPressed = validateLengthWithComma(mContext, mGlucoseInput, this, mBeforeTextChanded);
                if (indexPressed > -1) {
                    mGlucoseInput.setSelection(indexPressed);
                }

                // Live range check with no dialog; a parse failure marks the value invalid. The
                // dialog only appears from validate, when focus is lost.
                if (!value.equals(mHi) && !value.equals(mLo)) {
                    Float number = 0f;
                    try {
                        number = CommonUtil.parseFloatLocaleSensitive(mGlucoseInput.getText().toString());
                        mIsValueValidated = !(number < mInstanceSettings.getMedicalMinLowLimit() || number > mInstanceSettings.getMedicalMaxHighLimit());
                    } catch (Exception e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                        mIsValueValidated = false;
                    }
                } else
                    mIsValueValidated = true;
            }
        }
    };

    /**
     * setText runs the text watcher before the two-character length filter is set, so this filter
     * replaces any filter the watcher applied. setSelection(2) places the cursor at the end of a
     * two-character value.
     */
    private View.OnClickListener mBtnHiListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mGlucoseInput.setText(mHi);
            mGlucoseInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            mGlucoseInput.setSelection(2);
            // The input itself is attached as the selection action mode callback. afterTextChanged
            // detaches it again once the text stops being a single shortcut character.
            mGlucoseInput.setCustomSelectionActionModeCallback(mGlucoseInput);
        }
    };

    /**
     * Same as the Hi button, but with mLo.
     */
    private View.OnClickListener mBtnLowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mGlucoseInput.setText(mLo);
            mGlucoseInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            mGlucoseInput.setSelection(2);
            mGlucoseInput.setCustomSelectionActionModeCallback(mGlucoseInput);
        }
    };

    private GlucoseEventManagerEditText.OnKeyPreImeListener mOnKeyPreImeListener = new GlucoseEventManagerEditText.OnKeyPreImeListener() {
        @Override
        public boolean onKeyPreIme(View view, int keyCode, KeyEvent event) {
            // The strip is hidden only on the key release. Returning false lets the back key
            // continue to its normal handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP)
                    mKeyBoardHiLow.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    };

    private View.OnClickListener mGlucoseInputOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap brings back the Hi/Lo strip that focus loss or the back key hid.
            if (mKeyBoardHiLow != null && mKeyBoardHiLow.getVisibility() == View.INVISIBLE)
                mKeyBoardHiLow.setVisibility(View.VISIBLE);

            // For Hi or Lo text, the cursor goes to position 2, the end of a two-character value.
            if (mGlucoseInput.getText().toString().equals(mContext.getString(R.string.app_common_hi))
                    || mGlucoseInput.getText().toString().equals(mContext.getString(R.string.app_common_lo))) {
                mGlucoseInput.setSelection(2);
            }
        }
    };

    /**
     * mContext and mIncludeMealTag are assigned before mapUI, because mapUI reads both to set the
     * unit label and decide whether to look up the meal views.
     */
    public EventGlucoseManager(Context ctx, View root, boolean visible, boolean includeMealTag) {
        mHi = ctx.getString(R.string.app_common_hi);
        mLo = ctx.getString(R.string.app_common_lo);
        mContext = ctx;
        mIsVisible = visible;
        mIncludeMealTag = includeMealTag;
        // All reads of the AFTER_BEFORE_ON flag in this class use this preferences file, with
        // false as the default.
        mSharedPreference = ctx.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
        mInstanceSettings = BuildSettingsGlobals.getInstance(ctx);
        mapUI(root);
        initUI();
    }

    /**
     * This method restricts glucose input
     */
    public static void validateGlucoseTextView(Context appCtx, EditText textView, boolean isMGDL) {
        // A length filter is set only when CommonUtil accepts the current text: 3 characters for
        // mg/dL, 4 otherwise. For text it rejects, the existing filters stay.
        String textViewValue = textView.getText().toString();
        if (CommonUtil.isValidGlucoseStringValue(appCtx, textViewValue, isMGDL)) {
            if (isMGDL)
                textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            else
                textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    //toggles the visibility of notes box
    public void setNotesVisibility(boolean isVisible) {
        // The base class toggles the notes field. It is then shown only if a value is present,
        // which keeps the watcher's rule that empty input hides notes.
        setNotesVisibility(mGlucoseDescription, isVisible);
        if (isVisible && !mGlucoseInput.getText().toString().equals(""))
            mGlucoseDescription.setVisibility(View.VISIBLE);
    }

    public EventGlucose getInfo() {
        // Returns null for empty input. pickerValue stays -1 when the picker is not on screen, and
        // description stays "" when notes are hidden; isShown also checks that parent views are
        // visible.
        EventGlucose info = null;
        String input = mGlucoseInput.getText().toString();

        if (!input.equals("")) {
            // EventGlucose is an inner class bound to this manager, because setInput reads mHi,
            // mLo and mInstanceSettings.
            info = this.new EventGlucose();
            info.setInput(input, mInstanceSettings);

            if (mGlucoseSelectorImage.isShown())
                info.pickerValue = mMealSelected;
            if (mGlucoseDescription.isShown())
                info.description = mGlucoseDescription.getText().toString();
        }
        return info;
    }

    public boolean isLineUsed() {
        return super.isLineUsed(mGlucoseInput);
    }

    private void setGlucoseVisibility() {
        // GONE removes both the container and the separator from the layout, rather than only
        // making them invisible.
        int visibility = mIsVisible ? View.VISIBLE : View.GONE;
        mGlucoseContainer.setVisibility(visibility);
        mGlucoseSeparator.setVisibility(visibility);
    }

    @Override
    protected void mapUI(View root) {
        // Runs the base class mapping first; mContext is already set by the constructor at this
        // point.
        super.mapUI(root);
        if (mIncludeMealTag) {
            mRelativeMealTag = (LinearLayout) root.findViewById(R.id.meal_tag);
            mAfterMealItem = (LinearLayout) root.findViewById(R.id.linear_after_meal);
            mBeforeMealItem = (LinearLayout) root.findViewById(R.id.linear_before_meal);
            mNoMealItem = (LinearLayout) root.findViewById(R.id.linear_no_meal);
        }
        mGlucoseContainer = (RelativeLayout) root.findViewById(R.id.events_glucose_box);
        // The label is filled with the unit of measure reported by BuildSettingsGlobals.
        TextView mTextMetric = (TextView) mGlucoseContainer.findViewById(R.id.events_view_glucose_label);
        mTextMetric.setText(BuildSettingsGlobals.getInstance(mContext).getUOM());

        mGlucoseInput = (GlucoseEventManagerEditText) root.findViewById(R.id.events_view_glucose_input);
        mGlucoseDescription = (EditText) root.findViewById(R.id.events_view_glucose_description);
        mGlucoseSelector = (LinearLayout) root.findViewById(R.id.events_view_glucose_selector);
        mGlucoseSelectorImage = (ImageView) root.findViewById(R.id.events_view_glucose_picker);
        mGlucoseSeparator = root.findViewById(R.id.events_view_glucose_separator);

        // The Hi/Lo strip and its buttons may not exist in a layout; the null checks elsewhere in
        // this class allow for that.
        mKeyBoardHiLow = (RelativeLayout) root.findViewById(R.id.layout_keyboard_hi_low);
        mBtnHi = (Button) root.findViewById(R.id.btn_hi);
        mBtnLow = (Button) root.findViewById(R.id.btn_low);
    }

    private void initUI() {

        if (mKeyBoardHiLow != null)
            mKeyBoardHiLow.setVisibility(View.INVISIBLE);
        // Selector listeners are wired only when meal tags are enabled. Otherwise the picker image
        // starts hidden, and the text watcher never makes it visible.
        if (mSharedPreference.getBoolean("AFTER_BEFORE_ON", false)) {
            mGlucoseSelector.setOnFocusChangeListener(mFocusListener);
            mGlucoseSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the popup so its left edge sits at the picker image's horizontal
                    // center.
                    mRelativeMealTag.setX(mGlucoseSelectorImage.getX() + mGlucoseSelectorImage.getWidth() / 2);
                    mRelativeMealTag.setVisibility(View.VISIBLE);
                    isToShowMealTag = true;
                }
            });
        } else
            mGlucoseSelectorImage.setVisibility(View.INVISIBLE);

        mGlucoseInput.addTextChangedListener(mInputWatcher);
        mGlucoseInput.setOnEditorActionListener(mInputActionListener);
        mGlucoseInput.setOnFocusChangeListener(mFocusListener);
        mGlucoseInput.setOnKeyPreImeListener(mOnKeyPreImeListener);
        mGlucoseInput.setOnClickListener(mGlucoseInputOnClickListener);
        mGlucoseDescription.setOnFocusChangeListener(mFocusListener);

        if (mIncludeMealTag) {
            mAfterMealItem.setOnClickListener(mMealSelectorListener);
            mBeforeMealItem.setOnClickListener(mMealSelectorListener);
            mNoMealItem.setOnClickListener(mMealSelectorListener);
        }

        // The Hi and Lo listeners are attached only when both buttons exist.
        if (mBtnHi != null && mBtnLow != null) {
            mBtnHi.setOnClickListener(mBtnHiListener);
            mBtnLow.setOnClickListener(mBtnLowListener);
        }

        // set visibility for glucose elements according to mIsVisible field value
        setGlucoseVisibility();
    }

    /**
     * Hi, Lo and empty text all count as valid, but empty text does not update mLastValidStrValue.
     * With limits of 20 and 600, the text 700 fails the range test, sets mIsValueValidated to
     * false and opens the dialog showing both limits in local units; 120 is stored as the last
     * valid value.
     */
    public void validate(boolean testMode) {
        float lowLimit = mInstanceSettings.getMedicalMinLowLimit();
        float highLimit = mInstanceSettings.getMedicalMaxHighLimit();
        float number = 0;

        String text = mGlucoseInput.getText().toString();
        if (text.equals(mHi) || text.equals(mLo)) {
            mIsValueValidated = true;
            mLastValidStrValue = text;
        } else if (text.equals("")) {
            mIsValueValidated = true;
        } else {
            // A parse failure shows the same range dialog and returns early, so the range test
            // below never runs on an unparsed value.
            try {
                if (text.equals(""))
                    number = 0;
                else
                    number = CommonUtil.parseFloatLocaleSensitive(text);
            } catch (Exception e) {
               mIsValueValidated = false;
                showDialog(mContext.getString(R.string.add_note_value_range,
                        mInstanceSettings.convertFloatToStrUOMLocal(lowLimit, true, false),
                        mInstanceSettings.convertFloatToStrUOMLocal(highLimit, true, false)),
                        mDialogListener, mDialogOkListener);
                RLog.e(TAG, "" + e.getLocalizedMessage());
                return;
            }
            if (number < lowLimit || number > highLimit) {
                mIsValueValidated = false;
                showDialog(mContext.getString(R.string.add_note_value_range,
                                mInstanceSettings.convertFloatToStrUOMLocal(lowLimit, true, false),
                                mInstanceSettings.convertFloatToStrUOMLocal(highLimit, true, false)),
                        mDialogListener, mDialogOkListener);
            } else {
                mLastValidStrValue = text;
                mIsValueValidated = true;
                // In test mode, an accepted value also clicks the picker image.
                if (testMode)
                    mGlucoseSelectorImage.performClick();
            }
        }
    }

    /**
     * Range check with no side effects: no dialog and no field changes. Unlike validate, empty
     * text is parsed as 0 and so is valid only if 0 lies within the limits; a ParseException also
     * leaves the number at 0.
     */
    public boolean isValidValues() {
        boolean valid = true;

        float lowLimit = mInstanceSettings.getMedicalMinLowLimit();
        float highLimit = mInstanceSettings.getMedicalMaxHighLimit();

        String text = mGlucoseInput.getText().toString();
        if (text.equals(mHi) || text.equals(mLo)) {

        } else {
            float number = 0;
            if (text.equals(""))
                number = 0;
            else {
                try {
                    number = CommonUtil.parseFloatLocaleSensitive(text);
                } catch (ParseException e) {
                    RLog.e(TAG, "" + e.getLocalizedMessage());
                }
            }
            if (number >= lowLimit && number <= highLimit)
                valid = true;
            else
                valid = false;
        }
        return valid;
    }

    /**
     * Snapshot of one glucose entry built by getInfo; input holds a number in local units, with Hi
     * and Lo mapped to values just outside the limits.
     */
    public class EventGlucose {
        public String description;
        public int pickerValue;
        private float input;

        public EventGlucose() {
            description = "";
            // -1 marks an entry recorded without a meal tag.
            pickerValue = -1;
            input = 0;
        }

        @Override
        public String toString() {
            return "EventInsulin[input:" + input + " - pickerValue:" + pickerValue + " - description:" + description + "]";
        }

        public void setInput(String strInput, BuildSettingsGlobals instanceSettings) {
            // Adds one unit, converted to local units, beyond the limits. If that conversion gives
            // 1 and the high limit is 600, Hi is stored as 601; Lo is stored the same distance
            // below the low limit.
            float numberOutRange = mInstanceSettings.convertToUOMLocal(1);
            if (strInput.equals(mHi)) {
                input = instanceSettings.getMedicalMaxHighLimit() + numberOutRange;
            } else if (strInput.equals(mLo)) {
                input = instanceSettings.getMedicalMinLowLimit() - numberOutRange;
            } else {
                try {
                    // Empty or unparsable text is stored as 0, not rejected.
                    if (strInput.equals(""))
                        input = 0.0f;
                    else
                        input = CommonUtil.parseFloatLocaleSensitive(strInput);
                } catch (Exception e) {
                    input = 0.0f;
                    RLog.e(TAG, "" + e.getLocalizedMessage());
                }
            }
        }

        /**
         * Hi and Lo come back as these out-of-range numbers, not as strings.
         */
        public float getInput() {
            return input;
        }
    }
}
