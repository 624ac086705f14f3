/*
 * Connects SyncMeterFragment to its layout: the constructor finds the required cpv_circle_progress
 * view as a CircleProgressView and stores it in mProgressImageView.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CircleProgressView;

public final class SyncMeterFragment_ViewBinding implements Unbinder {
    private SyncMeterFragment target;

    public SyncMeterFragment_ViewBinding(SyncMeterFragment target, View source) {
        this.target = target;

        target.mProgressImageView = Utils.findRequiredViewAsType(source, R.id.cpv_circle_progress, "field 'mProgressImageView'", CircleProgressView.class);
    }

    @Override
    public void unbind() {
        SyncMeterFragment target = this.target;
        // Clearing target first makes unbind one-shot: a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressImageView = null;
    }
}
