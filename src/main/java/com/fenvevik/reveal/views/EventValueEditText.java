/*
 * Numeric EditText whose input rules come from regular expressions. Each configure method sets a
 * number input type, replaces all input filters with a PatternInputFilter built for a maximum
 * digit count and a decimal flag, and installs a DigitsKeyListener that accepts the characters in
 * a string resource. Every edit is checked by rebuilding the proposed text and matching it against
 * the pattern. Key events are reported to an optional listener before the IME handles them, and
 * the ActionMode.Callback methods all return false or do nothing.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class EventValueEditText extends CustomEditText implements ActionMode.Callback {

    /**
     * With a limit of 3 this accepts "123", "12.5" and "12,". It rejects "1234", "1.25", the empty
     * string and a lone ".". The lookahead rules out text that is empty or just a dot.
     */
    private static String decimalPattern = "^(?!\\.?$)\\d{0,%d}([\\.\\,]\\d{0,1})?$";
    /**
     * The lazy quantifier has no effect once the pattern is anchored, so this accepts 1 to n
     * digits and nothing else.
     */
    private static String integerPattern = "^(?!\\.?$)\\d{0,%d}?$";
    private KeyboardPressListener keyboardListener;

    public EventValueEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    static String getDecimalPattern() {
        return decimalPattern;
    }

    static String getIntegerPattern() {
        return integerPattern;
    }

    /**
     * setFilters replaces all existing filters, including a LengthFilter from setTwoDigitLimit or
     * the field's own filters.
     */
    public void configureInput(int maxDigit, boolean allowDecimal) {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.setFilters(new InputFilter[] { new PatternInputFilter(maxDigit, allowDecimal) });
        this.setKeyListener(DigitsKeyListener.getInstance(this.getContext().getString(2132018013)));
    }

    /**
     * Replaces any pattern filter with a plain limit of two characters, so the digit pattern no
     * longer applies.
     */
    public void setTwoDigitLimit() {
        this.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
    }

    /**
     * Allows three integer digits plus one decimal digit after '.' or ','.
     */
    public void setDecimalInput() {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.setFilters(new InputFilter[] { new PatternInputFilter(3, true) });
        this.setKeyListener(DigitsKeyListener.getInstance(this.getContext().getString(2132018013)));
    }

    /**
     * Allows up to three digits with no separator, although the decimal input-type flag is still
     * set.
     */
    public void setIntegerInput() {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.setFilters(new InputFilter[] { new PatternInputFilter(3, false) });
        this.setKeyListener(DigitsKeyListener.getInstance(this.getContext().getString(2132018013)));
    }

    /**
     * Applies exactly the same configuration as setDecimalInput.
     */
    public void setDecimalInputAlt() {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.setFilters(new InputFilter[] { new PatternInputFilter(3, true) });
        this.setKeyListener(DigitsKeyListener.getInstance(this.getContext().getString(2132018013)));
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    /**
     * Returning false from onCreateActionMode tells the framework not to start the action mode
     * this callback is given to.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * The listener sees each key event before the IME and the superclass. It does not consume the
     * event, because the superclass result is returned.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyboardListener != null && event != null) {
            keyboardListener.onKeyPress(event);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public void setOnKeyboardPressListener(KeyboardPressListener listener) {
        keyboardListener = listener;
    }

    /**
     * An inner class, so each filter holds a reference to its EditText. The pattern is fixed when
     * the filter is created.
     */
    private class PatternInputFilter implements InputFilter {
        private Pattern pattern;

        public PatternInputFilter(int maxDigit, boolean allowDecimal) {
            // Locale.ENGLISH formats the digit count with ASCII digits, so the regex quantifier
            // stays valid in every locale.
            String regex = String.format(Locale.ENGLISH,
                                         allowDecimal ? decimalPattern : integerPattern,
                                         maxDigit);

            try {
                pattern = Pattern.compile(regex);
            } catch (PatternSyntaxException e) {
                // With no pattern, filter returns "" for every edit, so no inserted text is
                // accepted.
                pattern = null;
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would be after the edit. For example, dest "12" with "5"
            // inserted at position 2 gives "125". Returning null keeps the edit and returning ""
            // drops the inserted text. A deletion already has an empty source, so it goes through
            // either way.
            String result = String.format("%s%s%s", dest.subSequence(0, dstart), source, dest.subSequence(dend, dest.length()));

            return pattern != null && pattern.matcher(result).matches() ? null : "";
        }
    }

    public interface KeyboardPressListener {
        void onKeyPress(@NonNull KeyEvent event);
    }

}
