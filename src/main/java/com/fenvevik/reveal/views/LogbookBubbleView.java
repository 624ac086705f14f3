/*
 * Draws the logbook graph with its two range indicators, and builds a row of clickable,
 * equal-width columns in the graph container, one for each key of the results map. bindBubbles
 * passes the current range and a value to the indicators and the graph. setBloodGlucoseEvents
 * hands the map to the graph, and setNumberOfRows builds the columns that report a date and its
 * readings to the OnRowClickListener.
 */
package com.fenvevik.reveal.views;

import app.databinding.LogbookGraphBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.ReadingRangeManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public final class LogbookBubbleView extends LinearLayout {

    private final LogbookGraphBinding binding;
    private OnRowClickListener rowClickListener;


    public LogbookBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LogbookGraphBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Reads the listener at click time, so it can be set after the columns are built; with none
     * set, a click does nothing.
     */
    private void dispatchRowClick(DateTime dateTime, ArrayList<GlucoseEntry> glucoseEntries, View v) {
        if (rowClickListener != null) {
            rowClickListener.onRowClick(dateTime, glucoseEntries);
        }
    }

    /**
     * Load layout with bubbles according to the given values
     * @param rangeUtils        the range manager providing the current range
     * @param lastHb            the value passed on to the indicators and the graph
     */
    protected void bindBubbles(final ReadingRangeManager rangeUtils, final float lastHb) {
        // Both indicators and the graph get the same high bound, low bound and value from one
        // range lookup.
        final GlucoseRange glucoseRange = rangeUtils.getCurrentRange();

        final float highRange = glucoseRange.getRangeHigh();
        final float lowRange = glucoseRange.getRangeLow();

        binding.lowRangeIndicator.updateWeights(highRange, lowRange, lastHb);
        binding.highRangeIndicator.updateWeights(highRange, lowRange, lastHb);
        binding.graphView.setRangeData(rangeUtils, glucoseRange, lastHb);
    }

    /**
     * Sets data to the pattern record graph.
     */
    protected void setBloodGlucoseEvents(@NonNull TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> bloodGlucoseResults) {
        binding.graphView.setBloodGlucoseEvents(bloodGlucoseResults);
    }


    protected void setNumberOfRows(TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> bloodGlucoseResults) {
        int numberOfItems = bloodGlucoseResults.size();

        // An empty map throws before the container is cleared, so the existing columns stay.
        if (numberOfItems <= 0) {
            throw new UnsupportedOperationException("Should be at least 2");
        }

        // Clearing first means repeated calls replace the columns rather than add to them.
        binding.graphContainer.removeAllViews();

        for (int i = 0; i < numberOfItems; i++) {
            View columnView = new View(getContext());
            // Zero width with weight 1 splits the container evenly; seven keys, for example, give
            // seven columns of one seventh each.
            columnView.setLayoutParams(new LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            binding.graphContainer.addView(columnView);

            // Keys come in the TreeMap's sorted order, so column i matches the i-th smallest key,
            // and each key must be a date string that the DateTime constructor can parse.
            final String key = new ArrayList<String>(bloodGlucoseResults.keySet()).get(i);
            final DateTime pointDateTime = new DateTime(key);
            // Each column captures the list stored under inner key 99; if that key is absent,
            // Map.get yields null and null is what the click reports.
            final ArrayList<GlucoseEntry> glucoseEntries = bloodGlucoseResults.get(key).get(99);

            columnView.setOnClickListener(v -> dispatchRowClick(pointDateTime, glucoseEntries, v));
        }
    }

    public void setOnRowClickListener(@NonNull OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    public interface OnRowClickListener {
        void onRowClick(DateTime dateTime, ArrayList<GlucoseEntry> glucoseEntries);
    }
}
