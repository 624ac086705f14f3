/*
 * A text view that applies an optional XML font style and, when a font style is set, draws each
 * registered-sign character as a smaller superscript. setText wraps incoming text in a
 * SpannableString and rebuilds the spans if the text holds the sign. ActiveHtmlTextView instances
 * skip this and pass text straight through.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvevik.reveal.utils.FontCache;

import app.styleable.StyleableAttrIds;

public class CustomTextView extends AppCompatTextView {

    /**
     * Holds the style code from XML or from setTypeface; setText treats Integer.MIN_VALUE as no
     * style.
     */
    private int fontStyle;
    private boolean allCaps;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.CUSTOM_TEXT);
            fontStyle = a.getInt(2, Integer.MIN_VALUE);
            allCaps = a.getBoolean(1, false);
            if (fontStyle != Integer.MIN_VALUE) {
                setTypeface(fontStyle);
            }
            a.recycle();
        }
    }

    private SpannableString applySuperscript(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Each occurrence gets its own raise and 60% size spans over one character, e.g. "ab®"
        // marks only index 2.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00ae') {
                SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                spannableString.setSpan(superscriptSpan, i, i + 1, 0);
                spannableString.setSpan(new RelativeSizeSpan(0.6f), i, i + 1, 0);
            }
        }
        return spannableString;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (this instanceof ActiveHtmlTextView) {
            super.setText(text, type);
        } else {
            SpannableString spannableString = null;
            if (text != null) {
                spannableString = new SpannableString(text);
            }

            if(fontStyle != Integer.MIN_VALUE && spannableString != null && text.toString().contains(Character.toString('\u00ae'))) {
                if (allCaps) {
                    // With all caps on, the caps transformation is removed and the text is
                    // upper-cased here instead, before the spans are placed.
                    setTransformationMethod(null);
                }

                String lowerCased = text.toString();

                spannableString = applySuperscript(allCaps ? lowerCased.toUpperCase() : lowerCased);
            }

            super.setText(spannableString, type);
        }
    }

    public void setTypeface(int typeface) {
        // Stored so that setText knows a font style is set.
        fontStyle = typeface;
        setTypeface(FontCache.loadTypeface(getContext(), typeface));
    }
}
