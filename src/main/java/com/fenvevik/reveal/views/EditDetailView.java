/*
 * Compound form field made of a title, an EditText, an error subtitle, a right-hand icon and a
 * help icon, all inflated through SearchInputBinding. The constructor inflates the binding first
 * and then fills it from styled XML attributes. Focus changes on the input run an optional
 * ValidationListener. When focus leaves and the listener returns a non-zero string resource id,
 * the field enters an error state with error colour, message and icon. Otherwise the error is
 * cleared. While in error, tapping the right icon clears the text and the error.
 */
package com.fenvevik.reveal.views;

import app.databinding.SearchInputBinding;

import app.content.HelpTopicId;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.activities.HelpActivity;
import com.fenvevik.reveal.manager.CountryLanguageManager;

import app.styleable.StyleableAttrIds;

public class EditDetailView extends LinearLayout {
    /**
     * True only between setError and clearError. It decides whether a tap on the right icon clears
     * the field.
     */
    boolean hasError;
    /**
     * Colour resource id that clearError restores.
     */
    int defaultTextColor = 2131099688;

    /**
     * Both icons come from XML attributes and may be null when an attribute is absent. setError
     * and clearError swap between them.
     */
    Drawable normalIcon;
    Drawable errorIcon;

    private SearchInputBinding binding;
    private ValidationListener validator;

    public EditDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first, because the attribute code below writes into the binding.
        setupListeners();

        // recycle() in the finally block releases the TypedArray even if reading an attribute
        // throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrIds.editDetailViewAttrs, 0, 0);

        try {
            String title = attributes.getString(9);
            String initText = attributes.getString(1);
            String hintText = attributes.getString(8);
            // When the attributes are absent, these defaults apply: IME action Next and plain text
            // input.
            int imeOption = attributes.getInt(4, EditorInfo.IME_ACTION_NEXT);
            int inputType = attributes.getInt(3, InputType.TYPE_CLASS_TEXT);
            normalIcon = attributes.getDrawable(5);
            errorIcon = attributes.getDrawable(6);

            binding.titleText.setText(title);
            binding.inputField.setText(initText);
            binding.inputField.setHint(hintText);
            binding.inputField.setImeOptions(imeOption);
            binding.inputField.setInputType(inputType);
            setRightDrawable(normalIcon);

            // A non-editable field keeps its text but cannot take focus or open the long-press
            // menu.
            boolean isEditable = attributes.getBoolean(7, true);
            if (!isEditable) {
                binding.inputField.setFocusable(false);
                binding.inputField.setFocusableInTouchMode(false);
                binding.inputField.setLongClickable(false);
            }

            // The default 0 means no limit. A positive value replaces the field's filters with a
            // single LengthFilter.
            int maxLength = attributes.getInt(2, 0);
            if (maxLength > 0) {
                binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        } finally {
            attributes.recycle();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        binding = SearchInputBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.inputField.setOnTouchListener((v, event) -> handleTouch(v, event));
        binding.inputField.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));
    }

    /**
     * Only an ACTION_UP in the error state is acted on. The tap zone is the rightmost strip as
     * wide as the right icon: with a 600 px field and a 48 px icon, x >= 552 clears. Returning
     * false lets the EditText handle the touch normally.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (hasError) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // a tap on the right drawable clears the field
                if (event.getX() >= binding.inputField.getWidth() - binding.inputField.getCompoundDrawables()[2].getBounds().width()) {
                    binding.inputField.setText("");
                    clearError();
                }
            }
        }
        return false;
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        validateField(hasFocus, view);
    }

    /**
     * Opens the help screen for the topic that matches the current language key.
     */
    private void onHelpClick(View view) {
        CountryLanguageManager manager = CountryLanguageManager.getInstance(getContext());

        HelpActivity.start(getContext(), HelpTopicId.NHI_HELP_FILE.getTopicIdForLanguage(manager.getLanguageKey()));
    }

    private void setRightDrawable(Drawable icon) {
        binding.inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public void clearError() {
        hasError = false;
        // Restores the default colour, hides the message and shows the normal icon, undoing each
        // step of setError.
        binding.inputField.setTextColor(ContextCompat.getColor(getContext(), defaultTextColor));
        binding.subtitleText.setVisibility(GONE);
        setRightDrawable(normalIcon);
    }

    public String getValue() {
        // Surrounding whitespace is trimmed, so "  ab " gives "ab".
        return binding.inputField.getText().toString().trim();
    }

    /**
     * The validator returns a string resource id, or 0 when the value is valid. An error is shown
     * only when focus is lost. Gaining focus always clears the error, and with no validator
     * nothing changes.
     */
    protected void validateField(boolean hasFocus, View view) {
        if (validator != null) {
            int foundErrorMessageResId = validator.validate(EditDetailView.this);
            if (!hasFocus && foundErrorMessageResId != 0) {
                setError(foundErrorMessageResId);
            } else {
                clearError();
            }
        }
    }

    /**
     * The help icon does nothing until this is called.
     */
    public void setupHelpButton() {
        binding.searchIcon.setOnClickListener(this::onHelpClick);
    }

    public void setMultiLine() {
        binding.inputField.setSingleLine(false);
    }

    public void setErrorColor() {
        binding.inputField.setTextColor(ContextCompat.getColor(getContext(), 2131099742));
    }

    /**
     * Removes every compound drawable, including the right icon, until the next setError or
     * clearError sets one again.
     */
    public void setDisableDateTextColor(Context context) {
        binding.inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setEditInfoVisibility(int visibility) {
        binding.searchIcon.setVisibility(visibility);
    }

    public void setError(int foundErrorMessageResId) {
        setError(getResources().getString(foundErrorMessageResId));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        binding.inputField.setOnClickListener(listener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        binding.inputField.setOnFocusChangeListener(listener);
    }

    public void setValidationListener(ValidationListener listener) {
        validator = listener;
    }

    public void setValue(String initText) {
        binding.inputField.setText(initText);
    }

    /**
     * setError(int) resolves the string resource and ends up here.
     */
    public void setError(String message) {
        hasError = true;
        binding.inputField.setTextColor(ContextCompat.getColor(getContext(), 2131099742));
        binding.subtitleText.setText(message);
        binding.subtitleText.setVisibility(VISIBLE);
        setRightDrawable(errorIcon);
    }

    /**
     * validate returns 0 for a valid value, or the string resource id of the error to show.
     */
    public interface ValidationListener {
        int validate(EditDetailView nhiNumber);
    }
}
