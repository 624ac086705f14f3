/*
 * A read-only progress bar that animates toward a target and marks going past its maximum.
 * setRange stores the maximum and the target, then either animates from the last shown value or
 * jumps straight to the target. Every animation frame goes through setValue, which picks drawables
 * and reports the value. When an animation first reaches the maximum it stops there and calls
 * onAnimationFinished, so the owner can run its own effect before calling animateToTarget to carry
 * on past the maximum.
 */
package com.fenvevik.reveal.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

public class GoalSeekBar extends AppCompatSeekBar {

    public interface GoalSeekBarListener {
        void onAnimationFinished();
        void onValueChanged(int value);
    }

    private Context context;
    private ValueAnimator animator;
    private GoalSeekBarListener listener;
    /**
     * Last value passed to setValue, used as the start of the next animation.
     */
    private int currentValue;
    private int targetValue;
    private int maxValue;
    private boolean defaultAnimation;
    /**
     * False while the first run toward the maximum is still due to stop there; true once it has
     * stopped, or when no animation is used.
     */
    private boolean animationDone;

    public GoalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultAnimation = false;
        animationDone = false;
        this.context = context;

        // Consume all touches so the user cannot drag the thumb
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Any running animation is cancelled, so only one drives setValue at a time; each runs
     * linearly for one second, matching getDuration.
     */
    private void animateProgress(int start, int end) {
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                int animatedValue = (int) updatedAnimation.getAnimatedValue();
                setValue(animatedValue);
            }
        });
        animator.start();
    }

    private boolean needsAnimation() {
        return (defaultAnimation && currentValue != targetValue);
    }

    private void setValue(int value) {
        currentValue = value;

        // At or past a non-zero maximum, the bar's max grows to the value while progress stays at
        // the old maximum; e.g. maximum 100 and value 150 show 100 of 150.
        if (value >= maxValue && maxValue != 0) {
            setProgress(maxValue);
            setMax(value);

            if (!animationDone) {
                // The first arrival stops the animation at the maximum; without a listener, the
                // bar continues to the target by itself.
                value = maxValue;

                if (animator != null) {
                    animator.cancel();
                    animationDone = true;

                    if (listener != null) {
                        listener.onAnimationFinished();
                    } else
                        animateToTarget();
                }
            } else {
                setProgressDrawable(ContextCompat.getDrawable(context, 2131231363));
                setThumb(ContextCompat.getDrawable(context, 2131231366));
            }
        } else {
            setProgressDrawable(ContextCompat.getDrawable(context, 2131231361));
            setThumb(ContextCompat.getDrawable(context, 2131231365));
            setProgress(value);
        }

        // Reaching the maximum exactly, including the stop above, gets its own drawable.
        if (value == maxValue) {
            setProgressDrawable(ContextCompat.getDrawable(context, 2131231362));
            setThumb(ContextCompat.getDrawable(context, 2131231365));
        }

        if (listener != null)
            listener.onValueChanged(value);
    }

    public void animateToTarget() {
        animateProgress(maxValue, targetValue);
    }

    public void setRange(int maxVal, int targetVal) {
        this.maxValue = maxVal;
        this.targetValue = targetVal;

        setMax(maxVal);

        if (getVisibility() != GONE) {
            if (needsAnimation()) {
                // Stop at the lower of the two values first, unless already there or past it
                int target = (targetValue > maxValue) ? maxValue : targetValue;
                int start = currentValue;

                if (start > maxValue && start > targetValue)
                    target = targetValue;

                if (target == start || (start > maxVal && targetValue > start))
                    target = targetValue;

                // Starting below the maximum re-arms the stop in setValue.
                if (start < maxValue)
                    animationDone = false;

                animateProgress(start, target);
            } else {
                // Without animation, the value is applied at once and the stop at the maximum is
                // skipped.
                animationDone = true;
                setValue(targetVal);
            }
        }
    }

    public int getDuration() {
        return 1000;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.defaultAnimation = defaultAnimation;
    }

    /**
     * Overloads rather than overrides the framework method, since it takes a GoalSeekBarListener.
     */
    public void setOnSeekBarChangeListener(GoalSeekBarListener listener) {
        this.listener = listener;
    }
}
