/*
 * Connects three views in UnitOfMeasureDialog's layout to its handlers: the mg/dL button to
 * onMgdlClicked, the mmol/L button to onMmolClicked and the pair-with-meter view to
 * onPairWithMeterClicked. Every listener is debounced, so a quick double tap records one selection
 * and one analytics event. unbind removes all three listeners and touches no dialog fields.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class UnitOfMeasureDialog_ViewBinding implements Unbinder {
    private UnitOfMeasureDialog target;

    private View viewUseMgdl;
    private View viewUseMmol;
    private View viewPairWithMeter;

    public UnitOfMeasureDialog_ViewBinding(final UnitOfMeasureDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the dialog's content view; the string names the handler
        // in that error.
        view = Utils.findRequiredView(source, R.id.bn_use_mgdl, "method 'onMgdlClicked'");
        viewUseMgdl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMgdlClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bn_use_mmol, "method 'onMmolClicked'");
        viewUseMmol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMmolClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_pair_with_meter, "method 'onPairWithMeterClicked'");
        viewPairWithMeter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPairWithMeterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call fail at the check above.
        target = null;

        viewUseMgdl.setOnClickListener(null);
        viewUseMgdl = null;
        viewUseMmol.setOnClickListener(null);
        viewUseMmol = null;
        viewPairWithMeter.setOnClickListener(null);
        viewPairWithMeter = null;
    }
}
