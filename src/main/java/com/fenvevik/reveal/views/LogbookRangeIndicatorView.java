/*
 * Splits a horizontal row into three bands whose layout weights come from two thresholds and a
 * total.
 */
package com.fenvevik.reveal.views;

import app.databinding.ToolbarRowBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class LogbookRangeIndicatorView extends LinearLayout {

    public LogbookRangeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    private ToolbarRowBinding binding;

    private void initBinding() {
        binding = ToolbarRowBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * The first weight is (total - low) / total, the second is high / total, and the third takes
     * whatever remains of 1.0. total must not be zero; a zero total gives weights that are not
     * finite.
     */
    public void updateWeights(float lowThreshold, float highThreshold, float total) {
        LayoutParams lowParams =
                (LayoutParams) binding.firstView.getLayoutParams();
        lowParams.weight = (total - lowThreshold) / total;
        binding.firstView.setLayoutParams(lowParams);
        LayoutParams targetParams =
                (LayoutParams) binding.secondView.getLayoutParams();
        targetParams.weight = highThreshold / total;
        binding.secondView.setLayoutParams(targetParams);
        LayoutParams highParams =
                (LayoutParams) binding.thirdView.getLayoutParams();
        highParams.weight = 1.0f - lowParams.weight - targetParams.weight;
        binding.thirdView.setLayoutParams(highParams);
    }

}
