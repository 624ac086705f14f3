/*
 * Binds OverviewFragment's event-list RecyclerView by id; unbind nulls that field and drops the
 * fragment reference.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class OverviewFragment_ViewBinding implements Unbinder {
    private OverviewFragment target;

    public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
        this.target = target;

        target.mEventListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_event_list, "field 'mEventListRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OverviewFragment target = this.target;
        // A repeat call throws, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEventListRecyclerView = null;
    }
}
