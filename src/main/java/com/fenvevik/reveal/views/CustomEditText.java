/*
 * An edit text that applies an optional XML font style through FontCache. Both constructors run
 * the same attribute step, so subclasses that pass a default style attribute get the same
 * handling.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenvevik.reveal.utils.FontCache;

import app.styleable.StyleableAttrIds;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    public CustomEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadAttributes(attributeSet);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Reads index 2 of CUSTOM_TEXT, the same index CustomTextView reads its font style
            // from.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.CUSTOM_TEXT);

            int fontStyle = a.getInt(2, Integer.MIN_VALUE);

            if (fontStyle != Integer.MIN_VALUE) {
                setTypeface(fontStyle);
            }

            a.recycle();
        }
    }

    /**
     * Takes a style code, which FontCache turns into a Typeface.
     */
    public void setTypeface(int typeface) {
        setTypeface(FontCache.loadTypeface(getContext(), typeface));
    }
}
