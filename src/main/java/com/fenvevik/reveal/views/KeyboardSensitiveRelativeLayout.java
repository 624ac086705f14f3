/*
 * A RelativeLayout that infers keyboard visibility from height changes. Each measure pass compares
 * the offered height with the current one, reporting a shrink as keyboard shown and a growth as
 * keyboard hidden.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardSensitiveRelativeLayout extends RelativeLayout {

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    private KeyboardListener keyboardListener;
    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compared before super.onMeasure, so getHeight still holds the last laid-out height; e.g.
        // 1800 to 1100 reports true, and the first pass, from 0, reports false.
        int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int currentHeight = getHeight();

        if(currentHeight != newHeight) {
            if(keyboardListener != null) {
                if(currentHeight > newHeight) {
                    keyboardListener.onKeyboardVisibilityChanged(true);
                } else {
                    keyboardListener.onKeyboardVisibilityChanged(false);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
