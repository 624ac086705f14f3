/*
 * Assigns the BolusEventView with id bolus_event_view to the holder and clears it on unbind. The
 * lookup throws if the view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.BolusEventView;

public final class BolusTimelineViewHolder_ViewBinding implements Unbinder {
    private BolusTimelineViewHolder target;

    public BolusTimelineViewHolder_ViewBinding(BolusTimelineViewHolder target, View source) {
        this.target = target;

        target.mBolusEventView = Utils.findRequiredViewAsType(source, R.id.bolus_event_view, "field 'mBolusEventView'", BolusEventView.class);
    }

    @Override
    public void unbind() {
        BolusTimelineViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBolusEventView = null;
    }
}
