/*
 * Looks up the six views of an A1cInfoBarView by ID under source and stores them in its fields. No
 * listeners are attached, so unbind only has to null those fields and mark the binding as cleared.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class A1cInfoBarView_ViewBinding implements Unbinder {

    private A1cInfoBarView target;

    public A1cInfoBarView_ViewBinding(A1cInfoBarView target, View source) {
        this.target = target;

        // A missing ID throws IllegalStateException naming the quoted field, so the layout must
        // contain all six views.
        target.rlA1cDiffInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_a1c_diff_info_container, "field 'rlA1cDiffInfoContainer'", RelativeLayout.class);
        target.rlLatestA1cContainer = Utils.findRequiredViewAsType(source, R.id.rl_latest_a1c_container, "field 'rlLatestA1cContainer'", RelativeLayout.class);
        // Only this view is fetched without a class check, so any View type at that ID is
        // accepted.
        target.verticalDivider = Utils.findRequiredView(source, R.id.view_vertical_divider, "field 'verticalDivider'");
        target.mA1cInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_a1c_info_title, "field 'mA1cInfoTitle'", TextView.class);
        target.mMoreInformation = Utils.findRequiredViewAsType(source, R.id.tv_more_information, "field 'mMoreInformation'", TextView.class);
        target.mLastA1cView = Utils.findRequiredViewAsType(source, R.id.tv_last_a1c_info, "field 'mLastA1cView'", TextView.class);
    }

    @Override
    public void unbind() {
        A1cInfoBarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks the binding as cleared, so a second unbind throws instead of running
        // again.
        this.target = null;

        target.rlA1cDiffInfoContainer = null;
        target.rlLatestA1cContainer = null;
        target.verticalDivider = null;
        target.mA1cInfoTitle = null;
        target.mMoreInformation = null;
        target.mLastA1cView = null;
    }
}
