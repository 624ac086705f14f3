/*
 * Assigns the five text fields of an A1cHistoryViewHolder from views found by id in the row
 * layout, and releases them on unbind. Each lookup fails at once if the id is absent or the view
 * is not a TextView, and the message names the field so the failing one is clear. unbind nulls the
 * holder's fields and its own target, and a second call throws IllegalStateException.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class A1cHistoryViewHolder_ViewBinding implements Unbinder {
    private A1cHistoryViewHolder target;

    public A1cHistoryViewHolder_ViewBinding(A1cHistoryViewHolder target, View source) {
        this.target = target;

        target.mBgValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_bg_value, "field 'mBgValueTextView'", TextView.class);
        target.mUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measure, "field 'mUnitOfMeasureTextView'", TextView.class);
        target.mBgDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_bg_date_time, "field 'mBgDateTimeTextView'", TextView.class);
        target.mA1cValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_a1c_value, "field 'mA1cValueTextView'", TextView.class);
        target.mA1cDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_a1c_date_time, "field 'mA1cDateTimeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        A1cHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind call sees null and fails.
        this.target = null;

        target.mBgValueTextView = null;
        target.mUnitOfMeasureTextView = null;
        target.mBgDateTimeTextView = null;
        target.mA1cValueTextView = null;
        target.mA1cDateTimeTextView = null;
    }
}
