/*
 * Binds LogbookFragment's header, classic view and graph pager by id, with
 * Utils.findRequiredViewAsType failing when a required view is absent or of another type. unbind
 * nulls those fields and the target reference.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.LogbookClassicView;
import com.fenvevik.reveal.views.LogbookHeader;

public class LogbookFragment_ViewBinding implements Unbinder {
    private LogbookFragment target;

    public LogbookFragment_ViewBinding(LogbookFragment target, View source) {
        this.target = target;

        target.mLogbookHeader = Utils.findRequiredViewAsType(source, R.id.logbook_header, "field 'mLogbookHeader'", LogbookHeader.class);
        target.mLogbookClassicView = Utils.findRequiredViewAsType(source, R.id.logbook_classic_view, "field 'mLogbookClassicView'", LogbookClassicView.class);
        target.mLogbookGraphView = Utils.findRequiredViewAsType(source, R.id.vp_logbook_graph_view, "field 'mLogbookGraphView'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LogbookFragment target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogbookHeader = null;
        target.mLogbookClassicView = null;
        target.mLogbookGraphView = null;
    }
}
