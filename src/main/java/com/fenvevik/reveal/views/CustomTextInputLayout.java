/*
 * A text input layout that shows a neutral, success or error state on its edit text through a text
 * color and an end icon, both read from XML attributes along with a font style. setState records
 * the state, sets activated for errors, and swaps the color and the icon. After attach, when a
 * font style was given, the layout and the edit text get the typeface. The edit text also gets a
 * touch listener that, on a tap over the error icon, empties the text and resets the state to
 * neutral.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvevik.reveal.activities.BaseSignupActivity;
import com.fenvevik.reveal.utils.FontCache;

import app.styleable.StyleableAttrIds;

public final class CustomTextInputLayout extends TextInputLayout {

    public enum InputState {
        NEUTRAL, SUCCESS, ERROR
    }

    /**
     * Null until setState is first called, so getState can return null.
     */
    private InputState state;

    private ColorStateList textColors;

    private Drawable errorIcon;
    private Drawable successIcon;

    private Typeface typeface;

    public CustomTextInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.CUSTOM_TEXT_INPUT_LAYOUT);

            int fontStyle = a.getInt(2, Integer.MIN_VALUE);
            if (fontStyle != Integer.MIN_VALUE) {
                typeface = FontCache.loadTypeface(getContext(), fontStyle);
            }

            textColors = a.getColorStateList(0);

            errorIcon = a.getDrawable(1);

            successIcon = a.getDrawable(3);

            a.recycle();
        }
    }

    public void setDateClearListener(BaseSignupActivity.SignupFormListener signupFormListener) {
    }

    public void clearInvalidText() {
        if (getEditText() != null && state == InputState.ERROR) {
            getEditText().setText("");
        }
    }

    public InputState getState() {
        return state;
    }

    public void setState(InputState state) {
        boolean isError = state == InputState.ERROR;
        this.state = state;
        // Activation is set before the color lookup, so getDrawableState already reflects the
        // error when the color list is read.
        setActivated(isError);

        if (getEditText() != null) {
            if (textColors != null) {
                // The fallback, red for errors and black otherwise, is used only when the color
                // list has no entry for the current state.
                getEditText().setTextColor(textColors.getColorForState(this.getDrawableState(), getContext().getResources().getColor(isError ? android.R.color.holo_red_light : android.R.color.black)));
            }

            Drawable icon = null;

            switch (state) {
                case NEUTRAL:
                    break;
                case ERROR:
                    icon = errorIcon;
                    break;
                case SUCCESS:
                    icon = successIcon;
                    break;
            }

            // Replaces all compound drawables on the edit text with just the end icon; NEUTRAL
            // leaves none.
            getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The touch listener is only installed when a font style attribute was set.
        if (typeface != null) {
            this.setTypeface(typeface);
            if (getEditText() != null) {
                getEditText().setTypeface(typeface);
                getEditText().setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (state == InputState.ERROR && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            Drawable endIcon = getEditText().getCompoundDrawables()[2];
                            // The tap counts when x falls within the icon's width of the view's
                            // right edge, e.g. a 300-wide view with a 48-wide icon needs x >= 252.
                            if (endIcon != null && motionEvent.getX() >= view.getWidth() - endIcon.getBounds().width()) {
                                clearInvalidText();
                                setError("");
                                // Focus is cleared and focusability switched off while the state
                                // resets, then both focus modes are turned back on.
                                getEditText().clearFocus();
                                getEditText().setFocusable(false);
                                setState(InputState.NEUTRAL);
                                getEditText().setFocusable(true);
                                getEditText().setFocusableInTouchMode(true);
                                view.performClick();
                            }
                        }
                        // Returning false lets the edit text also handle the touch normally.
                        return false;
                    }
                });
            }
        }
    }
}
