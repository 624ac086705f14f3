/*
 * Connects a meter row's two text fields to their views inside the row layout, and later releases
 * them. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. unbind clears the references and may run only once per binding.
 */
package com.fenvevik.reveal.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class MeterSelectionAdapter$MeterViewHolder_ViewBinding implements Unbinder {
    private MeterSelectionAdapter.MeterViewHolder target;

    public MeterSelectionAdapter$MeterViewHolder_ViewBinding(MeterSelectionAdapter.MeterViewHolder target, View source) {
        this.target = target;

        target.meterModelNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'meterModelNameTextView'", TextView.class);
        target.meterSerialNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'meterSerialNumberTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        MeterSelectionAdapter.MeterViewHolder target = this.target;
        // A second unbind call throws instead of silently succeeding, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meterModelNameTextView = null;
        target.meterSerialNumberTextView = null;
    }
}
