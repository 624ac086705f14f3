/*
 * Binds PatternsFragment's three count TextViews, its patterns RecyclerView and its no-patterns
 * TextView by id, each required and type-checked by Utils.findRequiredViewAsType. unbind nulls all
 * five fields and releases the fragment reference.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class PatternsFragment_ViewBinding implements Unbinder {
    private PatternsFragment target;

    public PatternsFragment_ViewBinding(PatternsFragment target, View source) {
        this.target = target;

        target.mTotalPatternsView = Utils.findRequiredViewAsType(source, R.id.tv_total_patterns, "field 'mTotalPatternsView'", TextView.class);
        target.mLowPatternsView = Utils.findRequiredViewAsType(source, R.id.tv_low_patterns, "field 'mLowPatternsView'", TextView.class);
        target.mHighPatternsView = Utils.findRequiredViewAsType(source, R.id.tv_high_patterns, "field 'mHighPatternsView'", TextView.class);
        target.mPatternsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_patterns_list, "field 'mPatternsRecyclerView'", RecyclerView.class);
        target.mNoPatternsTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_patterns, "field 'mNoPatternsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PatternsFragment target = this.target;
        // The target is cleared before the fields are nulled, so a repeated unbind throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalPatternsView = null;
        target.mLowPatternsView = null;
        target.mHighPatternsView = null;
        target.mPatternsRecyclerView = null;
        target.mNoPatternsTextView = null;
    }
}
