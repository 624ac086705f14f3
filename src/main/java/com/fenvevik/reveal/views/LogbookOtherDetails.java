/*
 * Shows a title, a header line and eight day cells for one kind of logbook data. The data comes as
 * a date-keyed map of readings grouped by integer type. A RowRenderer subclass draws each cell and
 * its total, and the header shows either a fixed weekly title or a formatted grand total with a
 * unit. setMode controls how many cells are visible and whether the per-cell totals show. Tapping
 * a cell sends its date and its type-99 readings to the row click listener.
 */
package com.fenvevik.reveal.views;

import app.databinding.LogbookDataBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.entities.GlucoseEntry;

import app.styleable.StyleableAttrIds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public final class LogbookOtherDetails extends LinearLayout {

    /**
     * The pattern keeps at most one decimal place: 12.34 becomes "12.3" and 5.0 becomes "5".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.#");
    private String totalFormat;
    private LogbookBubbleView.OnRowClickListener rowClickListener;
    private LogbookDataBinding binding;
    private LogbookDataCell[] cells;
    private String unitLabel;
    private String weeklyTitle;
    private LogbookGridView.LogbookViewMode mode;

    public LogbookOtherDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCells();
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    private void initCells() {
        // The eight cells are filled in the order the date keys are iterated.
        cells = new LogbookDataCell[8];
        binding = LogbookDataBinding.inflate(LayoutInflater.from(getContext()), this);
        cells[0] = binding.dataCell1;
        cells[1] = binding.dataCell2;
        cells[2] = binding.dataCell3;
        cells[3] = binding.dataCell4;
        cells[4] = binding.dataCell5;
        cells[5] = binding.dataCell6;
        cells[6] = binding.dataCell7;
        cells[7] = binding.dataCell8;
        setOrientation(LinearLayout.VERTICAL);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttrIds.logbookOtherDetailsAttrs);
        // The attributes are read by index: 0 is the title, 1 the total format, 2 the unit and 3
        // the weekly title. The TypedArray must be recycled afterwards.
        binding.textView1.setText(a.getString(0));
        weeklyTitle = a.getString(3);
        totalFormat = a.getString(1);
        unitLabel = a.getString(2);
        binding.textView2.setText(weeklyTitle);
        a.recycle();
    }

    private void bindCellClick(LogbookDataCell cell, DateTime date, ArrayList<GlucoseEntry> readings) {
        cell.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it can be set after the cells are
                        // filled.
                        if (rowClickListener != null) {
                            rowClickListener.onRowClick(date, readings);
                        }
                    }
                }
        );
    }

    private void populateCells(
            TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> details, int logType, RowRenderer renderer) {
        // The map must hold between one and eight dates, each with a list for logType. An empty or
        // null map throws, and more than eight keys would overrun the cells array. Keys are
        // visited in ascending string order.
        if (details == null || details.isEmpty()) {
            throw new UnsupportedOperationException("Must have more than 0 results!");
        }
        float total = 0;
        int i = 0;
        for (String key : details.keySet()) {
            LogbookDataCell cell = cells[i];
            ViewGroup container = cell.getContainer();
            TextView totalTextView = cell.getTotalTextView();
            container.removeAllViews();
            Map<Integer, ArrayList<GlucoseEntry>> byType = details.get(key);
            ArrayList<GlucoseEntry> entries = byType.get(logType);
            // The key string is parsed by Joda's DateTime constructor. The type-99 list is passed
            // to the click handler as found, even if it is missing.
            bindCellClick(cell, new DateTime(key), byType.get(99));
            if (entries.isEmpty()) {
                renderer.setTotalText(entries, totalTextView);
            } else {
                // For type 3, only entries with activity type 0 are drawn and counted; the total
                // below skips type 3 so they are not added twice.
                if (logType == 3) {
                    ArrayList<GlucoseEntry> manualList = new ArrayList<>();
                    for (GlucoseEntry glucoseEntry : entries) {
                        // only entries with activity type 0 are shown and added to the total
                        if (glucoseEntry.getActivityType() == 0) {
                            manualList.add(glucoseEntry);
                        }
                    }
                    renderer.renderRow(key, manualList, container, totalTextView);
                    total += renderer.sumValues(manualList);
                } else {
                    renderer.renderRow(key, entries, container, totalTextView);
                }
            }
            if (logType != 3)
                total += renderer.sumValues(entries);
            i++;
        }
        // Outside weekly mode the total and unit are joined as, for example, "42.5 u", and that
        // string is inserted into totalFormat.
        String title = (mode == LogbookGridView.LogbookViewMode.WEEKLY) ? weeklyTitle
                : String.format(totalFormat, String.format(Locale.getDefault(), "%s %s", decimalFormat.format(total), unitLabel));
        binding.textView2.setText(title);
    }

    private void setTotalsVisible(boolean visible) {
        for (LogbookDataCell cell : cells) {
            // INVISIBLE keeps the space each total takes up, so the layout stays the same in both
            // modes.
            cell.getTotalTextView().setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    protected void setActivityDetails(TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> details) {
        // The type codes used here are 4 for activity, 2 for carbs and 3 for insulin, each paired
        // with its own renderer.
        populateCells(details, 4, new CategoryRowRenderer(this));
    }

    protected void setCarbsDetails(TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> details) {
        populateCells(details, 2, new ValueRowRenderer(this));
    }

    protected void setInsulinResults(TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> results) {
        populateCells(results, 3, new GroupedBubbleRowRenderer(this));
    }

    protected void setMode(LogbookGridView.LogbookViewMode mode) {
        this.mode = mode;
        // Weekly mode hides the eighth cell, leaving seven, and shows the per-cell totals. Other
        // modes show all eight cells with the totals hidden.
        binding.dataCell8.setVisibility(mode == LogbookGridView.LogbookViewMode.WEEKLY ? GONE : VISIBLE);
        setTotalsVisible(mode == LogbookGridView.LogbookViewMode.WEEKLY);
    }

    public void setOnRowClickListener(@NonNull LogbookBubbleView.OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    abstract class RowRenderer {
        /**
         * Sums getGlucose across the given entries, whatever kind of data they hold. An empty list
         * gives 0.
         */
        float sumValues(List<GlucoseEntry> entries) {
            float sum = 0;
            for (GlucoseEntry glucoseEntry : entries) {
                sum += glucoseEntry.getGlucose();
            }
            return sum;
        }

        void setTotalText(List<GlucoseEntry> entries, TextView totalView) {
            totalView.setText(decimalFormat.format(sumValues(entries)));
        }

        abstract void renderRow(
                String date,
                List<GlucoseEntry> entries,
                ViewGroup container,
                TextView totalTextView);

    }


}
