/*
 * Builds a horizontal bar of the given dimension height from pairs of views. Each add call appends
 * a colored view weighted by a ratio and a blank filler weighted by one minus that ratio, so each
 * pair sums to weight 1. With n pairs added, each colored part spans ratio/n of the width; one
 * call with ratio 0.5 fills half the bar. The ratio comes from thresholds on an index or a value,
 * and for intensity the color from the reading level.
 */
package com.fenvevik.reveal.views;

import app.model.IndexedReading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A view containing segments that have varying colors.
 */
public final class SegmentBarView extends LinearLayout {

    public SegmentBarView(Context context) {
        this(context, null);
    }

    public SegmentBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int height = getContext().getResources().getDimensionPixelOffset(2131166262);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
    }

    // Public methods

    public void addIntensitySegment(@NonNull IndexedReading result, boolean isFinalIndex) {
        int resultReading = result.getIndex();
        float segRatio;
        // Ranges overlap at 30, which takes the first branch: 30 gives one third, 31 or 60 give
        // one half, and 61 or any negative index give the full weight.
        if (resultReading >= 0 && resultReading <= 30) {
            segRatio = 0.33333334f;
        } else if (resultReading >= 30 && resultReading <= 60) {
            segRatio = 0.5f;
        } else {
            segRatio = 1.0f;
        }

        View segment = addSegment(segRatio, isFinalIndex);

        int colorResId;
        // Any other reading uses the default drawable.
        switch (result.getReading()) {
            case LIGHT:
                colorResId = 2131230935;
                break;

            case INTENSE:
                colorResId = 2131230936;
                break;

            case MODERATE:
                colorResId = 2131230937;
                break;

            default:
                colorResId = 2131230934;
                break;
        }

        segment.setBackground(ContextCompat.getDrawable(getContext(), colorResId));
        invalidate();
    }

    public void addValueSegment(float value, boolean isFinalIndex) {
        float segRatio;
        // 50 gives one third, 75 gives one half, and 120 or a negative value give 1.0; every value
        // segment uses the same drawable.
        if (value >= 0 && value <= 50) {
            segRatio = 0.33333334f;
        } else if (value >= 50 && value <= 100) {
            segRatio = 0.5f;
        } else {
            segRatio = 1.0f;
        }

        View segment = addSegment(segRatio, isFinalIndex);
        segment.setBackground(ContextCompat.getDrawable(getContext(), 2131230937));
    }

    // Private methods

    private View addSegment(float segmentRatio, boolean isFinalIndex) {
        // Width 0 lets the weights alone decide each part's share of the bar.
        LinearLayout.LayoutParams firstSegmentParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, segmentRatio);
        LinearLayout.LayoutParams secondSegmentParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1 - segmentRatio);

        // Create segments.
        View firstSegmentResult = new View(getContext());
        firstSegmentResult.setLayoutParams(firstSegmentParams);

        View secondSegmentResult = new View(getContext());
        secondSegmentResult.setLayoutParams(secondSegmentParams);

        this.addView(firstSegmentResult);
        this.addView(secondSegmentResult);
        // The bottom margin goes on the bar's own layout params, which the cast expects to be the
        // LinearLayout.LayoutParams set in the constructor.
        if (!isFinalIndex) {
            ((LinearLayout.LayoutParams) this.getLayoutParams()).setMargins(0, 0, 0,
                    getResources().getDimensionPixelSize(2131166266));
        }
        return firstSegmentResult;
    }
}
