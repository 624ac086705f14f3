/*
 * Draws one day's entries as a stack of intensity bars in a logbook cell. Each entry's activity
 * type becomes an ActivityLevel, and its value, cut to an int, is paired with that level in an
 * IndexedReading and drawn as one SegmentBarView. The cell's total is then set through the
 * inherited RowRenderer helper.
 */
package com.fenvevik.reveal.views;

import app.content.ActivityLevel;

import app.model.IndexedReading;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.List;

class CategoryRowRenderer extends LogbookOtherDetails.RowRenderer {
    final LogbookOtherDetails owner;

    CategoryRowRenderer(LogbookOtherDetails owner) {
        // RowRenderer is a non-static inner class of LogbookOtherDetails, so it must be built
        // through an owning instance. That ties this renderer to the details view whose
        // DecimalFormat it uses.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void renderRow(String date, List<GlucoseEntry> entries, ViewGroup parent, TextView totalTextView) {
        int idx = 1;
        for (GlucoseEntry glucoseEntry : entries) {
            ActivityLevel activityLevel = ActivityLevel.fromValue(glucoseEntry.getActivityType());
            IndexedReading reading = new IndexedReading(activityLevel, (int) glucoseEntry.getGlucose());
            SegmentBarView bar = new SegmentBarView(owner.getContext());
            // idx starts at 1, so the flag is true only for the final entry; with three entries
            // only the third bar gets true.
            bar.addIntensitySegment(reading, idx == entries.size());
            parent.addView(bar);
            idx += 1;
        }
        setTotalText(entries, totalTextView);
    }
}
