/*
 * Attaches a LogbookBubbleView's graph, its two range indicators and the container for horizontal
 * lines by id, with no click handling. The target reference also serves as the bound flag: unbind
 * clears it first and then nulls the four fields, so a repeat call throws before touching
 * anything.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class LogbookBubbleView_ViewBinding implements Unbinder {
    private LogbookBubbleView target;

    public LogbookBubbleView_ViewBinding(LogbookBubbleView target, View source) {
        this.target = target;

        target.mGraphView = Utils.findRequiredViewAsType(source,
                R.id.lgv_graph_view,
                "field 'mGraphView'",
                LogbookGraphView.class);
        // The left and right indicators share LogbookRangeIndicatorView as their type and differ
        // only by id. Swapping the two ids in the layout would therefore swap the fields without
        // any error.
        target.mLeftRangeView = Utils.findRequiredViewAsType(source,
                R.id.lriv_left_range_view,
                "field 'mLeftRangeView'",
                LogbookRangeIndicatorView.class);
        target.mRightRangeView = Utils.findRequiredViewAsType(source,
                R.id.lriv_right_range_view,
                "field 'mRightRangeView'",
                LogbookRangeIndicatorView.class);
        target.mHorizontalLinesContainer = Utils.findRequiredViewAsType(source,
                R.id.ll_horizontal_lines_container,
                "field 'mHorizontalLinesContainer'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        LogbookBubbleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGraphView = null;
        target.mLeftRangeView = null;
        target.mRightRangeView = null;
        target.mHorizontalLinesContainer = null;
    }
}
