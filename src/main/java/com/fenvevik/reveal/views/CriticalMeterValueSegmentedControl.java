/*
 * Two-segment selector for the HIGH and LOW glucose levels, built from an inflated binding. A
 * click, or setValue, marks the segment with the matching id as selected, clears the other, and
 * tells the listener which level was picked. clear only removes the selection and does not call
 * the listener.
 */
package com.fenvevik.reveal.views;

import app.content.GlucoseLevel;

import app.databinding.ValueTextsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;

import java.util.HashMap;
import java.util.Map;

public final class CriticalMeterValueSegmentedControl extends LinearLayout {

    public interface SegmentedControlListener {
        void onStateChanged(@NonNull GlucoseLevel glucoseLevel);
    }

    /**
     * Maps each level to its segment view; setValue looks segments up here.
     */
    private final Map<GlucoseLevel, View> buttonViews = new HashMap<>();
    private SegmentedControlListener listener;

    public CriticalMeterValueSegmentedControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflated without a parent, then added as the single child.
        ValueTextsBinding viewBinding = ValueTextsBinding.inflate(LayoutInflater.from(getContext()));
        addView(viewBinding.getRoot());

        buttonViews.put(GlucoseLevel.HIGH, viewBinding.firstText);
        buttonViews.put(GlucoseLevel.LOW, viewBinding.secondText);

        viewBinding.firstText.setOnClickListener(this::onSegmentClick);
        viewBinding.secondText.setOnClickListener(this::onSegmentClick);
    }

    /**
     * Selection compares view ids, so the two segments need distinct ids. Any id other than the
     * first segment's is reported as LOW.
     */
    protected void onSegmentClick(View view) {
        if (view == null) {
            return;
        }

        for (View viewItem : buttonViews.values()) {
            if (viewItem != null) {
                // Matching is by view id, not by object identity.
                viewItem.setSelected(viewItem.getId() == view.getId());
            }
        }

        if (listener != null) {
            listener.onStateChanged(view.getId() == R.id.first_text ? GlucoseLevel.HIGH : GlucoseLevel.LOW);
        }
    }

    public void clear() {
        for (View viewItem : buttonViews.values()) {
            viewItem.setSelected(false);
        }
    }

    public void setOnSegmentedControlStateChange(SegmentedControlListener listener) {
        this.listener = listener;
    }

    public void setValue(GlucoseLevel glucoseLevel) {
        // A level with no entry gives null, which onSegmentClick ignores, so nothing changes and
        // the listener is not called.
        onSegmentClick(buttonViews.get(glucoseLevel));
    }
}
