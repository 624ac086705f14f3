/*
 * Text span that swaps the paint's typeface for its own, both when drawing and when measuring, so
 * measured and drawn widths agree. Any bold or italic the previous typeface had and the new one
 * lacks is imitated with fake bold or a skew.
 */
package com.fenvevik.reveal.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span applying the given typeface.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        final Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        final int oldStyle = old == null ? 0 : old.getStyle();

        // Styles the old typeface had but the new one lacks are emulated.
        final int fakeStyle = oldStyle & ~tf.getStyle();

        // Example: old BOLD_ITALIC and new NORMAL leave both bits set, so fake bold and a -0.25
        // skew are applied; old BOLD and new BOLD leave 0.
        if ((fakeStyle & android.graphics.Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & android.graphics.Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
