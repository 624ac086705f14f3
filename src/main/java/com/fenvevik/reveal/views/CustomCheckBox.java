/*
 * A check box whose optional XML font style is turned into a typeface through FontCache; without
 * attributes, or without that attribute, the inherited typeface is kept.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvevik.reveal.utils.FontCache;

import app.styleable.StyleableAttrIds;

public final class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.CUSTOM_CHECK_BOX);

            // Integer.MIN_VALUE stands for an absent attribute and leaves the default typeface.
            int fontStyle = a.getInt(0, Integer.MIN_VALUE);

            if (fontStyle != Integer.MIN_VALUE) {
                setTypeface(fontStyle);
            }

            a.recycle();
        }
    }

    /**
     * Takes a font style code rather than a Typeface; FontCache resolves the code.
     */
    public void setTypeface(int typeface) {
        setTypeface(FontCache.loadTypeface(getContext(), typeface));
    }
}
