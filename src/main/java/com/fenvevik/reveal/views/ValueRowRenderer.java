/*
 * Draws a day's entries as one value bar each, passing the raw value to SegmentBarView. The cell's
 * total is then set through the inherited helper.
 */
package com.fenvevik.reveal.views;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.List;

class ValueRowRenderer extends LogbookOtherDetails.RowRenderer {
    final LogbookOtherDetails owner;

    ValueRowRenderer(LogbookOtherDetails owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void renderRow(String date, List<GlucoseEntry> entries, ViewGroup parent, TextView totalTextView) {
        int idx = 1;
        for (GlucoseEntry entry : entries) {
            SegmentBarView bar = new SegmentBarView(owner.getContext());
            // The flag is true only for the final entry, because idx counts from 1 up to
            // entries.size().
            bar.addValueSegment(entry.getGlucose(), idx == entries.size());
            parent.addView(bar);
            idx += 1;
        }
        setTotalText(entries, totalTextView);
    }
}
