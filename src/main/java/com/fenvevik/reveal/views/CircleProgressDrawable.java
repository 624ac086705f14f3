/*
 * Drives the base ring with its own repeating linear animator instead of the base class animation.
 * On each frame, the animator's value from 0 to 1 becomes the progress rotation, and the host view
 * is invalidated so the ring is redrawn.
 */
package com.fenvevik.reveal.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Progress ring shown in the given view: a three-quarter arc that turns once per duration until
 * stopped.
 */
public class CircleProgressDrawable extends CircularProgressDrawable {

    private final View view;
    private final ValueAnimator turn = ValueAnimator.ofFloat(0f, 1f);

    public CircleProgressDrawable(Context context, View view) {
        super(context);
        this.view = view;
        setStartEndTrim(0f, 0.75f);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        turn.addUpdateListener(a -> {
            // A value of 1 is one full turn, so each animator cycle is one revolution.
            setProgressRotation((float) a.getAnimatedValue());
            view.invalidate();
        });
    }

    public void setColor(int color) {
        setColorSchemeColors(color);
    }

    /** The time of one turn, in milliseconds. */
    public void setDuration(long millis) {
        turn.setDuration(millis);
    }

    @Override
    public void start() {
        turn.start();
    }

    @Override
    public void stop() {
        // cancel stops the ring where it is.
        turn.cancel();
    }

    @Override
    public boolean isRunning() {
        return turn.isRunning();
    }
}
