/*
 * Holds a single BolusEventView for a bolus timeline row and exposes it through a getter; the
 * field stays null until its binding assigns it.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

import com.fenvevik.reveal.views.BolusEventView;

public final class BolusTimelineViewHolder extends BaseViewHolder {

    BolusEventView mBolusEventView;

    public BolusTimelineViewHolder(View view) {
        super(view);
    }


    public BolusEventView getBolusEventView() {
        return mBolusEventView;
    }
}
