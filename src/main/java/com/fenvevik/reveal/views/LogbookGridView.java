/*
 * Shows a scrolling logbook grid in weekly or daily mode, fixed at construction. setEventMap is
 * the entry point: it stores a TreeMap from date strings to integer-keyed entry lists, hands it to
 * the bubble view, then refreshAll sets label visibility, writes a day or hour label for each key
 * and pushes the mode and map to the insulin, carb and activity rows. The three detail rows and
 * the bubble view share one row click listener.
 */
package com.fenvevik.reveal.views;

import app.databinding.LogbookDetailsBinding;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.ReadingRangeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class LogbookGridView extends ScrollView {

    public enum LogbookViewMode {
        WEEKLY,
        DAILY
    }

    // Instance variables,
    private LogbookDetailsBinding binding;
    /**
     * Label i receives the text for the i-th map key, in the order listed in inflateViews.
     */
    TextView[] dayLabels;
    /**
     * Null until setEventMap runs; refreshAll reads it, so nothing may refresh earlier.
     */
    private TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> eventMap;
    Space[] spacers;
    private LogbookViewMode viewMode = LogbookViewMode.WEEKLY;

    public LogbookGridView(Context context, LogbookViewMode mode) {
        this(context, null, mode);
    }

    public LogbookGridView(Context context, AttributeSet attrs, LogbookViewMode mode) {
        super(context, attrs);
        viewMode = mode;
        inflateViews();
    }

    // Private methods.

    private String formatHourLabel(DateTime dateTime) {
        // In 24-hour mode 14:00 shows as "14"; otherwise the "h a" pattern gives an hour with a
        // marker, such as "2 PM" in an English locale.
        String timeFormat = DateFormat.is24HourFormat(getContext()) ? "HH" : "h a";
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        return sdf.format(dateTime.toDate());
    }

    private String formatDayLabel(DateTime dateTime) {
        // Today's date shows a string resource in place of the short weekday name.
        if (LocalDate.now().equals(dateTime.toLocalDate())) {
            return getContext().getString(2132017422);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
            return sdf.format(dateTime.toDate());
        }
    }

    private void inflateViews() {

        // Inflate the layout.
        binding = LogbookDetailsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Cache references.
        dayLabels = new TextView[]{
                binding.labelFour,
                binding.labelEight,
                binding.labelSeven,
                binding.labelThree,
                binding.labelTwo,
                binding.labelSix,
                binding.labelFive,
                binding.labelOne
        };

        spacers = new Space[]{binding.spacerTwo, binding.spacerOne};
    }

    private void refreshAll() {

        // labelOne is shown only in daily mode.
        switch (viewMode) {
            case DAILY:
                binding.labelOne.setVisibility(View.VISIBLE);
                break;

            case WEEKLY:
                binding.labelOne.setVisibility(View.GONE);
                break;
        }

        updateDayLabels();
        updateInsulinRow();
        updateCarbRow();
        updateActivityRow();
    }

    private void updateActivityRow() {
        binding.detailsOne.setMode(viewMode);
        binding.detailsOne.setActivityDetails(eventMap);
    }

    private void updateCarbRow() {
        binding.detailsTwo.setMode(viewMode);
        binding.detailsTwo.setCarbsDetails(eventMap);
    }

    private void updateDayLabels() {
        for (View spacer : spacers) {
            // Spacers appear only in daily mode.
            spacer.setVisibility(viewMode == LogbookViewMode.DAILY ? VISIBLE : GONE);
        }

        // dayLabels[0] is labelFour, hidden in daily mode though it still receives text for the
        // first key below.
        dayLabels[0].setVisibility(viewMode == LogbookViewMode.DAILY ? GONE : VISIBLE);

        // Keys come in the TreeMap's string order, and key i writes dayLabels[i], so the map may
        // hold at most eight keys.
        ArrayList mapKeys = new ArrayList(eventMap.keySet());
        for (int i = 0; i < mapKeys.size(); i++) {
            // Joda parses the key string, so each key must be in a format DateTime can read.
            DateTime dateTime = new DateTime(mapKeys.get(i));

            if (viewMode == LogbookViewMode.WEEKLY) {
                dayLabels[i].setText(formatDayLabel(dateTime));
            } else {
                dayLabels[i].setText(formatHourLabel(dateTime));
            }
        }

        binding.bubbleView.setNumberOfRows(eventMap);
    }

    private void updateInsulinRow() {
        binding.detailsThree.setMode(viewMode);
        binding.detailsThree.setInsulinResults(eventMap);
    }

    // Public methods.

    public void addGlucoseReading(ReadingRangeManager rangeManager, float reading) {
        binding.bubbleView.bindBubbles(rangeManager, reading);
    }

    /**
     * The map is passed to the bubble view before refreshAll, which later sets its row count from
     * the same map.
     */
    public void setEventMap(TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> eventMap) {
        this.eventMap = eventMap;
        binding.bubbleView.setBloodGlucoseEvents(eventMap);
        refreshAll();
    }

    public void setInsulinPreference(boolean showInsulin) {
        binding.detailsThree.setVisibility(showInsulin ? View.VISIBLE : View.GONE);
    }

    /**
     * The same listener instance serves all four rows, so it must tell the rows apart itself.
     */
    public void setOnRowClickListener(@NonNull LogbookBubbleView.OnRowClickListener rowListener) {
        binding.bubbleView.setOnRowClickListener(rowListener);
        binding.detailsThree.setOnRowClickListener(rowListener);
        binding.detailsTwo.setOnRowClickListener(rowListener);
        binding.detailsOne.setOnRowClickListener(rowListener);
    }
}
