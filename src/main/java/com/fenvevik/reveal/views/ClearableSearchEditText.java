/*
 * An edit text with a search icon on the left and, while it holds text, a clear icon on the right;
 * tapping the clear area empties the field and calls an optional listener. Text and focus changes
 * both go through updateClearIcon, which swaps the right compound drawable and keeps clearVisible
 * in step. isClearTapped reads that flag, so a tap only counts while the icon is meant to show.
 * Whether the icon is showing is carried across state saves by a small Parcelable subclass.
 */
package com.fenvevik.reveal.views;

import app.listener.OnDrawableClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.styleable.StyleableAttrIds;

public class ClearableSearchEditText extends CustomEditText implements TextWatcher {

    private Drawable searchIcon;
    private Drawable clearIcon;
    private boolean clearVisible = false;
    /**
     * Read from styled attribute index 0, default true; when set, the clear icon only shows while
     * the field has focus.
     */
    private boolean clearOnFocusOnly = true;
    private OnDrawableClickListener clickListener;

    public ClearableSearchEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public ClearableSearchEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadAttributes(attributeSet, defStyleAttr);
    }

    private void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Indices 1 and 2 of the styleable array hold the clear and search drawables; setCallback
        // lets each drawable invalidate this view when it changes.
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.CLEARABLE_SEARCH_EDIT_TEXT, defStyleAttr, 0);
        if (a.hasValue(1)) {
            clearIcon = a.getDrawable(1);
            if (clearIcon != null) {
                clearIcon.setCallback(this);
            }
        }

        if (a.hasValue(2)) {
            searchIcon = a.getDrawable(2);
            if (searchIcon != null) {
                searchIcon.setCallback(this);
            }
        }

        clearOnFocusOnly = a.getBoolean(0, true);

        a.recycle();

        // Starts with only the search icon; updateClearIcon adds the clear icon later.
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
    }

    // The clear icon sits in the right compound padding area
    private boolean isClearTapped(MotionEvent event) {
        // Any touch at or to the right of the right compound padding counts, e.g. width 400 and
        // right padding 60 gives x >= 340, with x truncated to int first.
        return clearVisible && ((int) event.getX() >= getWidth() - getCompoundPaddingRight());
    }

    private void updateClearIcon(boolean showClear) {
        // The drawables are only swapped when a search icon exists, but clearVisible is updated
        // either way.
        if (searchIcon != null) {
            if (showClear && clearIcon != null) {
                setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
            }
        }
        clearVisible = showClear;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only reacts while focused, so text set on an unfocused field leaves the icon as it is.
        if (hasFocus()) {
            updateClearIcon(!TextUtils.isEmpty(charSequence));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Shown when the field has text and either focus is gained or clearOnFocusOnly is off;
        // e.g. losing focus with clearOnFocusOnly true hides it.
        updateClearIcon((!clearOnFocusOnly || focused) && !TextUtils.isEmpty(this.getText().toString()));

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // Wraps the state only while the icon shows; an unwrapped state takes the plain branch on
        // restore and leaves clearVisible untouched.
        return clearVisible ? new ClearIconSavedState(state, true) : state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ClearIconSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ClearIconSavedState savedState = (ClearIconSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        clearVisible = savedState.isClearIconVisible();
        updateClearIcon(clearVisible);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // A clear tap is swallowed: the text is emptied, the action becomes ACTION_CANCEL, super
        // is not called, and false is returned.
        boolean cleared = isClearTapped(event);
        if (cleared) {
            // Clear it up and erase the icon
            this.setText(null);

            // Cancel touch event
            event.setAction(MotionEvent.ACTION_CANCEL);
            updateClearIcon(false);
            if (clickListener != null) {
                clickListener.onDrawableClick();
            }
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableClickListener(OnDrawableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Adds only the clear-icon flag on top of the view state, stored as one byte after the super
     * state; the write and the Parcel constructor must keep the same order.
     */
    protected static class ClearIconSavedState extends BaseSavedState {

        private final boolean hasClearIcon;

        boolean isClearIconVisible() {
            return this.hasClearIcon;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (hasClearIcon ? 1 : 0));
        }

        private ClearIconSavedState(Parcel in) {
            super(in);
            this.hasClearIcon = (in.readByte() != 0);
        }

        ClearIconSavedState(Parcelable superState, boolean hasClearIcon) {
            super(superState);
            this.hasClearIcon = hasClearIcon;
        }

        /**
         * The framework uses this creator to rebuild the saved state from a parcel.
         */
        public static final Parcelable.Creator<ClearableSearchEditText.ClearIconSavedState> CREATOR = new Parcelable.Creator<ClearableSearchEditText.ClearIconSavedState>() {
            @Override
            public ClearableSearchEditText.ClearIconSavedState createFromParcel(Parcel in) {
                return new ClearableSearchEditText.ClearIconSavedState(in);
            }

            @Override
            public ClearableSearchEditText.ClearIconSavedState[] newArray(int size) {
                return new ClearableSearchEditText.ClearIconSavedState[size];
            }
        };
    }
}
