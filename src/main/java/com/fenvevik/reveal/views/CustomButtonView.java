/*
 * A button that reads a font style, two icons with their tints, and its initial text from XML
 * attributes. A font style, when given, is turned into a typeface through FontCache.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvevik.reveal.utils.FontCache;

import app.styleable.StyleableAttrIds;

public final class CustomButtonView extends AppCompatButton {

    private Drawable leftIcon;
    private Drawable rightIcon;

    private ColorStateList leftIconTint;
    private ColorStateList rightIconTint;

    private CharSequence originalText;

    public CustomButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.CUSTOM_BUTTON_VIEW);

            // Integer.MIN_VALUE marks an absent attribute; in that case no typeface is applied and
            // the inherited one stays.
            int fontStyle = a.getInt(4, Integer.MIN_VALUE);

            leftIcon = a.getDrawable(1);
            leftIconTint = a.getColorStateList(0);

            rightIcon = a.getDrawable(2);
            rightIconTint = a.getColorStateList(3);

            if (fontStyle != Integer.MIN_VALUE) {
                setTypeface(fontStyle);
            }

            // Captured after the attributes are read, so it holds the text set in XML.
            originalText = getText();

            a.recycle();
        }
    }

    public void setTypeface(int tf) {
        setTypeface(FontCache.loadTypeface(getContext(), tf));
    }
}
