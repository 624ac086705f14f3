/*
 * A two-segment toggle for marking a reading as before or after a meal, with the choice reported
 * to a listener. Both segments send taps to onSegmentClicked, which deselects the other segment,
 * toggles the tapped one, tints both icons again and reports BEFORE, AFTER or NOT_SET. setMealType
 * goes through the same path, so it also notifies the listener.
 */
package com.fenvevik.reveal.views;

import app.databinding.ImageRowBinding;

import app.model.Measurement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;

import java.util.HashMap;
import java.util.Map;

public final class MealTypeSegmentedControlView extends LinearLayout {

    public MealTypeSegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Maps each segment layout to its icon, so the icons can be tinted again after every selection
     * change.
     */
    private final Map<View, ImageView> iconsByView = new HashMap<>();
    /**
     * Lets setMealType find the segment for a tag; NOT_SET has no entry.
     */
    private final Map<Measurement.MealTag, View> viewsByMealType = new HashMap<>();
    private ImageRowBinding binding;

    private void initViews() {
        binding = ImageRowBinding.inflate(LayoutInflater.from(getContext()), this);
        this.setOrientation(HORIZONTAL);
        iconsByView.put(binding.firstImageLayout, binding.backArrow);
        iconsByView.put(binding.secondImageLayout, binding.backArrow2);
        viewsByMealType.put(Measurement.MealTag.BEFORE, binding.firstImageLayout);
        viewsByMealType.put(Measurement.MealTag.AFTER, binding.secondImageLayout);
        binding.firstImageLayout.setOnClickListener(this::onSegmentClicked);
        binding.secondImageLayout.setOnClickListener(this::onSegmentClicked);
    }

    protected void onSegmentClicked(View view) {
        Measurement.MealTag selectedMealType = Measurement.MealTag.NOT_SET;
        // Any view other than firstImageLayout is treated as the AFTER segment.
        Measurement.MealTag queriedMealType = view.getId() == R.id.firstImageLayout ? Measurement.MealTag.BEFORE : Measurement.MealTag.AFTER;
        View selectedView;
        View unselectedView;
        if (view.getId() == R.id.firstImageLayout) {
            selectedView = binding.firstImageLayout;
            unselectedView = binding.secondImageLayout;
        } else {
            selectedView = binding.secondImageLayout;
            unselectedView = binding.firstImageLayout;
        }
        unselectedView.setSelected(false);
        // Tapping a segment that is already selected clears it and reports NOT_SET. Tapping an
        // unselected segment selects it and reports its tag.
        if (selectedView.isSelected()) {
            selectedView.setSelected(false);
        } else {
            selectedView.setSelected(true);
            selectedMealType = queriedMealType;
        }
        for (Map.Entry<View, ImageView> entry : iconsByView.entrySet()) {
            entry.getValue().setColorFilter(ContextCompat.getColor(getContext(),
                    entry.getKey().isSelected() ? R.color.controlActive : R.color.controlInactive));
        }
        // Notified on every toggle, with NOT_SET when neither segment ends up selected.
        if (listener != null) {
            listener.onMealTypeSelected(selectedMealType);
        }
    }

    public void setMealType(@NonNull Measurement.MealTag mealType) {
        View view = viewsByMealType.get(mealType);
        if (view != null) {
            // Acts like a tap: passing the tag that is already selected turns it off and reports
            // NOT_SET, and NOT_SET itself is ignored.
            onSegmentClicked(view);
        }
    }

    private MealTypeSelectListener listener;

    public void setOnSelectListener(@NonNull MealTypeSelectListener mealTypeSelectListener) {
        this.listener = mealTypeSelectListener;
    }

    public interface MealTypeSelectListener {
        void onMealTypeSelected(@NonNull Measurement.MealTag mealType);
    }


}
