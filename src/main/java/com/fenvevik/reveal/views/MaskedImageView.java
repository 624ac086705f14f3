/*
 * Shows a goal image over a CircleFillView whose fill reflects the goal's progress. init inflates
 * the layout and sizes it from a styled attribute; setGoalTypeValue picks the image and, once a
 * view model is set, reads progress from it. The first progress value, from either updateValue or
 * setProgressPercentage, animates the fill over 1000 ms; later updateValue calls set it directly,
 * and later setProgressPercentage calls are ignored.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvevik.reveal.R;

import app.dashboard.DashboardViewModel;

import u5.AttrStyleables;

import app.content.FieldType;

/**
 * View that displays a goal with corresponding progress
 */

public class MaskedImageView extends FrameLayout {
    private CircleFillView circleView;
    private ImageView imageView;

    private FrameLayout frameLayout;
    private DashboardViewModel viewModel;
    private FieldType goalType;
    /**
     * Shared by updateValue and setProgressPercentage so that only the first value is animated.
     */
    private boolean initialized = false;

    public MaskedImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaskedImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }


    private void animateFill(int to) {
        // Clears any running animation before starting a new one toward the target value.
        circleView.clearAnimation();
        Animation animation = new CircleFillAnimation(circleView, to);
        animation.setDuration(1000);
        circleView.startAnimation(animation);
    }

    private void updateValue() {
        if (viewModel != null) {
            int val = viewModel.getProgress(goalType);
            if (!initialized) {
                animateFill(val);
                initialized = true;
            } else {
                circleView.setValue(val);
            }
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, AttrStyleables.GOAL_IMAGE_VIEW, 0, 0);

        LayoutInflater.from(context).inflate(R.layout.goal_image_view, this, true);
        frameLayout = findViewById(R.id.frameLayout);
        circleView = findViewById(R.id.circleFillView);
        imageView = findViewById(R.id.src_image);


        int size = 0;
        try {
            // Size defaults to 0 pixels when attribute index 1 is absent.
            size = a.getDimensionPixelOffset(1, size);
        } finally {
            a.recycle();
        }
        // The circle view's own LayoutParams object receives the size and is then assigned to
        // frameLayout, so both views hold the same instance.
        ViewGroup.LayoutParams layoutParams = circleView.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width= size;
        frameLayout.setLayoutParams(layoutParams);
        requestLayout();
    }

    @Override
    public void setAlpha(float alpha) {
        frameLayout.setAlpha(alpha);
    }

    public void setGoalCardViewModel (DashboardViewModel goalCardViewModel) {
        viewModel = goalCardViewModel;
    }

    /**
     * Call setGoalCardViewModel first; with no view model, updateValue reads no progress and
     * leaves the fill unchanged.
     */
    public void setGoalTypeValue(int value) {
        goalType = FieldType.fromValue(value);
        imageView.setImageResource(goalType.getResId());
        updateValue();
    }

    public void setProgressPercentage(int percentage) {
        if (!initialized) {
            animateFill(percentage);
            initialized = true;
        }
    }
}
