package com.fenvevik.reveal.entity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Widens or narrows a view from the width it has when the animation is built to the given width.
 */
public class ResizeWidthAnimation extends Animation {
    private final View view;
    private final int startWidth;
    private final int targetWidth;

    public ResizeWidthAnimation(View view, int targetWidth) {
        this.view = view;
        this.startWidth = view.getWidth();
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
