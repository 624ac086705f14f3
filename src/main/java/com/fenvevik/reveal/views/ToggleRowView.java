package com.fenvevik.reveal.views;

import app.databinding.ToggleRowBinding;

import app.model.TherapyType;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

/**
 * A row subtype that uses two toggles.
 */
public final class ToggleRowView extends SelectableRowView {

    // Instance variables.
    private ToggleRowBinding binding;
    /**
     * Has no initializer, since initLayout runs from the base constructor before subclass field
     * initializers would apply.
     */
    private boolean suppressListener; // used to set initial selection without callback

    // Static "factory" method for creating therapy type rows.
    public static SelectableRowView create(@NonNull Context context, @NonNull TherapyType type) {
        return new ToggleRowView(context, type);
    }

    private ToggleRowView(Context context, TherapyType type) {
        super(context, type);
    }

    // Public methods.

    @Override
    protected void initLayout() {

        binding = ToggleRowBinding.inflate(LayoutInflater.from(getContext()), this);

        setOrientation(VERTICAL);

        binding.subtitleText.setText(type.getResourceId());

        binding.secondCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onCheckSelected((CheckBox) buttonView);
                }
        );

        binding.firstCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onCheckSelected((CheckBox) buttonView);
                }
        );

        resetChecks();
    }

    public void resetChecks() {
        suppressListener = true;
        binding.secondCheckBox.setChecked(false);
        binding.firstCheckBox.setChecked(false);
        suppressListener = false;
    }

    protected void onCheckSelected(CheckBox selectedCheck) {

        if (!suppressListener) {
            // Update the selection/enabled status.
            setActive(selectedCheck == binding.secondCheckBox && selectedCheck.isChecked() || selectedCheck == binding.firstCheckBox && !selectedCheck.isChecked());

            if (clickListener != null) {
                clickListener.onSelectionChanged(active, type);
            }
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // Setting the boxes can fire their listeners and re-enter onCheckSelected; this settles
        // because setChecked with an unchanged state fires no callback.
        binding.secondCheckBox.setChecked(active);
        binding.firstCheckBox.setChecked(!active);
    }
}
