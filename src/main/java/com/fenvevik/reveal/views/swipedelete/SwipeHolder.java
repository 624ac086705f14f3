package com.fenvevik.reveal.views.swipedelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of a swipe-to-delete row. A swipe slides its content aside; reset puts the content back
 * in place, as after a cancelled or finished removal.
 */
public class SwipeHolder extends FrameLayout {

    public SwipeHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setTranslationX(0f);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(0f);
            if (child instanceof HideContentHolder) {
                ((HideContentHolder) child).setShowPixel(0);
            }
        }
    }
}
