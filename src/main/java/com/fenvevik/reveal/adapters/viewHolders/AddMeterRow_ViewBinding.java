/*
 * Wires an AddMeterRow to its layout. It finds the pair-device text view and attaches a click
 * handler to the enclosing pair-another-device view, and that handler calls viewAddMeterScreen.
 * unbind reverses both: it nulls the text field and removes the click handler, so the view no
 * longer refers to the row.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class AddMeterRow_ViewBinding implements Unbinder {

    private AddMeterRow target;

    /**
     * Kept so that unbind can detach the click listener set here.
     */
    private View pairAnotherDeviceView;

    public AddMeterRow_ViewBinding(final AddMeterRow target, final View source) {
        this.target = target;

        target.mPairdeviceText = Utils.findRequiredViewAsType(source, R.id.tv_pair_another_device, "field 'mPairdeviceText'", CustomTextView.class);
        pairAnotherDeviceView = Utils.findRequiredView(source, R.id.ll_pair_another_device, "method 'viewAddMeterScreen'");

        // DebouncingOnClickListener drops a repeated click that arrives before the first has been
        // handled, so a fast double tap calls viewAddMeterScreen once.
        pairAnotherDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewAddMeterScreen();
            }
        });
    }

    @Override
    public void unbind() {
        AddMeterRow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPairdeviceText = null;

        pairAnotherDeviceView.setOnClickListener(null);
        pairAnotherDeviceView = null;
    }
}
