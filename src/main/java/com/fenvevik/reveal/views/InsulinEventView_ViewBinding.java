/*
 * Binds the insulin event view's header holder, details container and insulin type label from an
 * inflated layout, on top of the bindings made by EventView_ViewBinding, and routes debounced taps
 * on the type label to selectTypeOfInsulin. The parent binding runs first in the constructor.
 * unbind clears this level's fields and listener before calling the parent's unbind.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class InsulinEventView_ViewBinding extends EventView_ViewBinding {
    /**
     * This level's own reference to the target. unbind nulls it, so a second call fails here
     * before it reaches the parent.
     */
    private InsulinEventView target8;

    private View insulinTypeView;

    public InsulinEventView_ViewBinding(final InsulinEventView target, View view) {
        super(target, view);

        this.target8 = target;

        target.mHeaderEventViewHolder = Utils.findRequiredViewAsType(view, R.id.ev_header,
                "field 'mHeaderEventViewHolder'",
                HeaderEventViewHolder.class);
        target.mDetailsContainerView = Utils.findRequiredView(view, R.id.ll_details_container,
                "field 'mDetailsContainerView'");
        // A single lookup serves both the field and the click handler, which is why the
        // description names both. castView then checks that the view is a TextView.
        View view2 = Utils.findRequiredView(view, R.id.tv_type_of_insulin,
                "field 'mSelectedInsulinTypeTextView' and method 'selectTypeOfInsulin'");
        target.mSelectedInsulinTypeTextView = Utils.castView(view2, R.id.tv_type_of_insulin,
                "field 'mSelectedInsulinTypeTextView'",
                TextView.class);
        this.insulinTypeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTypeOfInsulin();
            }
        });
    }

    @Override
    public void unbind() {
        InsulinEventView target = this.target8;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target8 = null;

        target.mHeaderEventViewHolder = null;
        target.mDetailsContainerView = null;
        target.mSelectedInsulinTypeTextView = null;

        this.insulinTypeView.setOnClickListener(null);
        this.insulinTypeView = null;

        super.unbind();
    }
}
