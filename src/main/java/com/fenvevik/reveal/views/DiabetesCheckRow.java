/*
 * A selectable row for one TherapyType, made of a label and a checkbox. Each change of the
 * checkbox stores the new state in active, tracks an analytics event carrying the type's value and
 * on or off, and then passes the state and type to clickListener if one is set. setActive drives
 * the checkbox from outside.
 */
package com.fenvevik.reveal.views;

import app.databinding.CheckboxRowBinding;

import app.model.TherapyType;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;

public final class DiabetesCheckRow extends SelectableRowView {
    private CheckboxRowBinding binding;

    private DiabetesCheckRow(Context context, TherapyType type) {
        super(context, type);
    }

    public static SelectableRowView create(@NonNull Context context, @NonNull TherapyType type) {
        return new DiabetesCheckRow(context, type);
    }

    @Override
    protected void initLayout() {
        binding = CheckboxRowBinding.inflate(LayoutInflater.from(getContext()), this);

        setOrientation(VERTICAL);
        binding.label.setText(type.getResourceId());
        // The lambda forwards every checked change, from a tap or from setChecked in setActive,
        // into handleCheck.
        binding.checkBox.setOnCheckedChangeListener((compoundButton, b) -> onCheckedChanged(compoundButton, b));
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        handleCheck((CheckBox) compoundButton);
    }

    protected void handleCheck(CheckBox checkbox) {
        active = checkbox.isChecked();
        AnalyticsAction action = AnalyticsAction.ACTION_DIABETES_VALUE;
        // The action constant is given this row's type value as its name just before tracking, so
        // the event reports which therapy was toggled.
        action.setActionName(type.getValue());

        analyticsService.trackEvent(
                AnalyticsCategory.CATEGORY_DIABETES_MANAGEMENT,
                action,
                active ? UiLabel.LABEL_ON : UiLabel.LABEL_OFF);

        if (clickListener != null) {
            clickListener.onSelectionChanged(active, type);
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // binding exists only after initLayout has run. setChecked notifies the listener above
        // when the state changes, so this also runs handleCheck.
        binding.checkBox.setChecked(active);
    }

    public void setDividerVisibility(boolean visible) {
        binding.divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
