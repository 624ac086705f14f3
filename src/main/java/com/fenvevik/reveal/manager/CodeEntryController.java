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

import androidx.annotation.NonNull;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.UiLabel;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CodeFieldEditText;

import java.util.Locale;

/**
 * Controller for CodeEntry screen
 */
public class CodeEntryController implements CodeFieldEditText.CodeFieldListener {
    /**
     * Mode 0 is idle, 1 is edit and 2 is verify, as read by isIdle, isEditMode and
     * updateBackground.
     */
    private int mode = 0;
    // 4097 or 4098, selects which background is shown in verify mode
    private int inputType = 4097;
    private AnalyticsTracker tracker;

    private CodeFieldEditText codeField1 = null;
    private CodeFieldEditText codeField2 = null;
    private CodeFieldEditText codeField3 = null;
    private CodeFieldEditText codeField4 = null;
    private CodeFieldEditText codeField5 = null;
    private CodeFieldEditText codeField6 = null;

    /**
     * ID of the field that last gained focus. It stays 0 until any field is focused, and
     * moveFocusToNext does nothing while it is 0.
     */
    private int focusedFieldId = 0;

    /**
     * Callbacks to the related view.
     */
    private CodeEntryListener listener = null;

    private InputMethodManager inputMethodManager = null;
    private Context context = null;
    private String allowedPattern = "[a-zA-Z]";
    // 10 converts letters to upper case, 11 keeps them as typed
    private int caseMode = 10;

    /**
     * Listener for state change events.
     */
    public interface CodeEntryListener {
        void onCompletionChanged(boolean complete);
        void searchOffice();
        void onEditRequested();
    }

    /**
     * The six fields are bound before the input method service is fetched. reset() needs that
     * service to show the keyboard.
     */
    public CodeEntryController(Context context, View containerView, CodeEntryListener listener) {
        this.listener = listener;
        bindViews(containerView);
        this.context = context;
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Associate codes entry text views with the corresponding view IDs and
     * set view event listeners.
     * @param containerView container view where the code fields reside.
     */
    private void bindViews(View containerView) {
        codeField1 = containerView.findViewById(R.id.codeFieldOne);
        // Each field holds at most one character, so getCode returns at most six characters.
        codeField1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        codeField1.setListener(this);
        codeField1.setOnFocusChangeListener(focusListener);
        codeField1.setOnTouchListener(touchListener);

        codeField2 = containerView.findViewById(R.id.codeFieldTwo);
        codeField2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        codeField2.setListener(this);
        codeField2.setOnFocusChangeListener(focusListener);
        codeField2.setOnTouchListener(touchListener);

        codeField3 = containerView.findViewById(R.id.codeFieldThree);
        codeField3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        codeField3.setListener(this);
        codeField3.setOnFocusChangeListener(focusListener);
        codeField3.setOnTouchListener(touchListener);

        codeField4 = containerView.findViewById(R.id.codeFieldFour);
        codeField4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        codeField4.setListener(this);
        codeField4.setOnFocusChangeListener(focusListener);
        codeField4.setOnTouchListener(touchListener);

        codeField5 = containerView.findViewById(R.id.codeFieldFive);
        codeField5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        codeField5.setListener(this);
        codeField5.setOnFocusChangeListener(focusListener);
        codeField5.setOnTouchListener(touchListener);

        codeField6 = containerView.findViewById(R.id.codeFieldSix);
        codeField6.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        codeField6.setListener(this);
        codeField6.setOnFocusChangeListener(focusListener);
        codeField6.setOnTouchListener(touchListener);
        codeField6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView text, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed, and only when a listener exists. Every other
                // action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    if (tracker != null) {
                        tracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_OFFICE_SEARCH_BUTTON_KEYBOARD);
                    }
                    listener.searchOffice();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onTextChanged(String text, CodeFieldEditText field) {
        // Empty text, such as after a deletion, only re-checks completion. Focus never moves back
        // to the previous field.
        if (!text.isEmpty()) {
            // matches() needs the whole text to fit the pattern. With the default "[a-zA-Z]",
            // typing "a" rewrites the field to "A", and focus advances only once the field already
            // holds "A". A character that fails the pattern clears the field.
            if (caseMode == 10 && text.matches(allowedPattern)) {
                if (!field.getText().toString().equals(text.toUpperCase(Locale.ROOT))) {
                    field.setText(text.toUpperCase(Locale.ROOT));
                } else {
                    moveFocusToNext();
                    updateCompletionState();
                }
            } else if (caseMode == 11 && text.matches(allowedPattern)) {
                if (!field.getText().toString().equals(text)) {
                    field.setText(text);
                } else {
                    moveFocusToNext();
                    updateCompletionState();
                }
            } else {
                field.setText("");
            }
        } else {
            updateCompletionState();
        }
    }

    /**
     * Enter edit mode and make the code fields non-focusable.
     */
    public void enterEditMode() {
        // The fields become non-focusable so nothing can be typed in edit mode. Mode 1 selects the
        // highlighted background.
        setBoxesFocusable(false);
        mode = 1;
        updateBackground();
    }

    /**
     * Enter verify mode.
     */
    public void enterVerifyMode() {
        // The mode must be 2 before updateBackground runs so a verify background is chosen. The
        // fields end up focusable again.
        mode = 2;
        setBoxesFocusable(false);
        updateBackground();
        setBoxesFocusable(true);
    }

    /**
     * Get entered code.
     * @return the code entered in the six code fields
     */
    public String getCode() {
        // Empty fields add nothing, so an incomplete code is shorter than six characters.
        return codeField1.getText().toString() + codeField2.getText().toString() +
                codeField3.getText().toString() + codeField4.getText().toString() +
                codeField5.getText().toString() + codeField6.getText().toString();
    }

    /**
     * Restore controller to idle state.
     */
    public void reset() {
        // The fields must be focusable again before requestFocus below, because a non-focusable
        // view cannot take focus.
        setBoxesFocusable(true);
        mode = 0;
        updateBackground();
        codeField1.setText("");
        codeField2.setText("");
        codeField3.setText("");
        codeField4.setText("");
        codeField5.setText("");
        codeField6.setText("");
        codeField1.requestFocus();
        inputMethodManager.showSoftInput(codeField1, 0);
    }

    /**
     * Whether controller is in idle state.
     * @return true if controller is in the idle state, false otherwise
     */
    public boolean isIdle() {
        return mode == 0;
    }

    /**
     * Whether controller is in edit mode.
     * @return true if controller is in edit mode, false otherwise
     */
    public boolean isEditMode() {
        return mode == 1;
    }

    /**
     * Keep letters as typed instead of converting them to upper case.
     */
    public void allowLowerCase() {
        // The allowed pattern is still applied; only upper-casing is skipped.
        caseMode = 11;
    }

    /**
     * Set metrics tracker.
     * @param tracker metrics tracker
     */
    public void setTracker(AnalyticsTracker tracker) {this.tracker = tracker; }

    /**
     * Delegate the edit code box touch event.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On release in verify mode, the controller drops back to idle and asks the listener
            // for editing. Returning false lets the field handle the touch itself.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(mode == 2) {
                    mode = 0;
                    updateBackground();
                    if (listener != null) {
                        listener.onEditRequested();
                    }
                }
                final EditText field = (EditText)v;
                // The selection is posted so it runs after the field's own touch handling has
                // placed the cursor, which leaves the caret at the end.
                field.post(new Runnable() {
                    @Override
                    public void run() {
                        field.setSelection(field.length());
                    }
                });
            }
            return false;
        }
    };

    /**
     * Delegate the edit code box focus change event.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only focus gains are recorded; losing focus keeps the previous ID.
            if(hasFocus) {
                EditText focusField = (EditText)v;
                focusedFieldId = focusField.getId();
            }
        }
    };

    /**
     * Move focus to the next code field.
     */
    private void moveFocusToNext() {
        // Advances one field per accepted character. The last field keeps focus and only moves its
        // caret to the end.
        switch (focusedFieldId) {
            case R.id.codeFieldOne:
                codeField1.clearFocus();
                codeField2.requestFocus();
                break;
            case R.id.codeFieldTwo:
                codeField2.clearFocus();
                codeField3.requestFocus();
                break;
            case R.id.codeFieldThree:
                codeField3.clearFocus();
                codeField4.requestFocus();
                break;
            case R.id.codeFieldFour:
                codeField4.clearFocus();
                codeField5.requestFocus();
                break;
            case R.id.codeFieldFive:
                codeField5.clearFocus();
                codeField6.requestFocus();
                break;
            case R.id.codeFieldSix:
                codeField6.setSelection(codeField6.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * Update code fields focusable state to the given value.
     * @param focusable true to make code fields focusable, false otherwise
     */
    private void setBoxesFocusable(boolean focusable) {
        setFocusableState(codeField1, focusable);
        setFocusableState(codeField2, focusable);
        setFocusableState(codeField3, focusable);
        setFocusableState(codeField4, focusable);
        setFocusableState(codeField5, focusable);
        setFocusableState(codeField6, focusable);
    }

    /**
     * Set focusable and focusableInTouchMode states of the given text field to the given value.
     * @param field text view to be modified
     * @param focusable true to enable focus on the given view, false otherwise
     */
    private void setFocusableState(EditText field, boolean focusable) {
        field.setFocusable(focusable);
        field.setFocusableInTouchMode(focusable);
    }

    /**
     * Notify the listener whether all code fields are filled.
     */
    private void updateCompletionState() {
        // The code counts as complete only when all six fields are non-empty. The listener is told
        // on every check, even if the state did not change.
        boolean complete = !codeField1.getText().toString().isEmpty() &&
                !codeField2.getText().toString().isEmpty() &&
                !codeField3.getText().toString().isEmpty() &&
                !codeField4.getText().toString().isEmpty() &&
                !codeField5.getText().toString().isEmpty() &&
                !codeField6.getText().toString().isEmpty();

        if (listener != null) {
            listener.onCompletionChanged(complete);
        }
    }

    /**
     * Update the appearance of the controller for given state.
     */
    private void updateBackground() {
        // Mode 1 gets the selected background and mode 2 gets a verify background chosen by
        // inputType. Any other mode gets the plain one.
        int resId = mode == 1 ? R.drawable.code_controls_background_selected : R.drawable.code_controls_background;

        if (mode == 2 && inputType == 4097) {
            resId = R.drawable.code_controls_background_verify;
        } else if (mode == 2 && inputType == 4098) {
            resId = R.drawable.code_controls_background_verify_inverted;
        }

        codeField1.setBackgroundResource(resId);
        codeField2.setBackgroundResource(resId);
        codeField3.setBackgroundResource(resId);
        codeField4.setBackgroundResource(resId);
        codeField5.setBackgroundResource(resId);
        codeField6.setBackgroundResource(resId);
    }

    /**
     * Use the alternative background in verify mode.
     */
    public void switchInputType() {
        // This is one-way, since nothing sets inputType back to 4097. It takes effect at the next
        // background update.
        inputType = 4098;
    }

    /**
     * Set pattern that a field shall match. All fields share the same pattern.
     * @param pattern pattern that controller's input should match
     */
    public void setAllowedPattern(@NonNull String pattern) {
        // The pattern is tested against the whole one-character text, e.g. "[0-9]" allows single
        // digits. Characters already entered are not re-checked.
        allowedPattern = pattern;
    }
}
