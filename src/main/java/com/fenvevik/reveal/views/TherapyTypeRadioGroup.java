/*
 * Shows one therapy option as a yes/no pair of checkboxes that behave as a radio group:
 * setActive(true) checks Yes and unchecks No, and false does the reverse. User toggles reach
 * onCheckedChanged through the generated binding, which derives the new state and reports it to
 * any listener. clearSelection leaves both boxes unchecked, which is how the view starts after
 * inflation.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.TherapyOption;

public final class TherapyTypeRadioGroup extends BaseTherapyTypeView {

    TextView mTherapyTypeTextView;

    CheckBox mYesCheckBox;

    CheckBox mNoCheckBox;

    /**
     * True only inside clearSelection, so its setChecked calls do not re-run setActive and
     * re-check one of the boxes.
     */
    private boolean isUpdating;

    private TherapyTypeRadioGroup(Context context, TherapyOption therapyOption) {
        super(context, therapyOption);
    }

    public static BaseTherapyTypeView create(Context context, TherapyOption therapyOption) {
        return new TherapyTypeRadioGroup(context, therapyOption);
    }

    public void clearSelection() {
        isUpdating = true;
        mYesCheckBox.setChecked(false);
        mNoCheckBox.setChecked(false);
        isUpdating = false;
    }

    protected void onCheckedChanged(CheckBox checkBox) {
        if (isUpdating) {
            return; // ignore changes made while clearing the selection
        }

        boolean isActive = false;

        // Checking Yes or unchecking No means active; checking No or unchecking Yes means
        // inactive. For example, checking Yes yields true, and setActive(true) then unchecks No.
        // No's nested callback also yields true and changes nothing further, so the recursion
        // stops.
        if (checkBox == mYesCheckBox && checkBox.isChecked()) {
            isActive = true;
        } else if (checkBox == mNoCheckBox && !checkBox.isChecked()) {
            isActive = true;
        }

        setActive(isActive);

        if (mListener != null) {
            mListener.onActiveChanged(mActive);
        }
    }

    @Override
    public void setActive(boolean enabled) {
        super.setActive(enabled);
        mYesCheckBox.setChecked(enabled);
        mNoCheckBox.setChecked(!enabled);
    }

    @Override
    protected void inflateLayout() {
        View v = inflate(getContext(), R.layout.view_therapy_type_radiogroup, this);
        ButterKnife.bind(this, v);
        setOrientation(LinearLayout.VERTICAL);

        mTherapyTypeTextView.setText(mTherapyOption.getTitle());

        clearSelection();
    }
}
