package com.fenvevik.reveal.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fills a CircleFillView from its current value to the given one over the animation's duration.
 */
public class CircleFillAnimation extends Animation {

    private final CircleFillView view;
    private final int from;
    private final int to;

    public CircleFillAnimation(CircleFillView view, int to) {
        this.view = view;
        this.from = view.getValue();
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.setValue(Math.round(from + (to - from) * interpolatedTime));
    }
}
