/*
 * Shows a grid of average glucose values by time of day and meal tag, plus an info bar with
 * totals, for a ReadingStats summary. newInstance stores the summary, formatter, range manager,
 * count, tracker and screen on the instance. onCreateView inflates the layout, bindView fills the
 * title, the info bar and all 18 cells, and the given screen is logged. Each cell asks the summary
 * for its filtered average, and bindValue formats and colours it. When the formatter treats the
 * value as low, the cell shows a fixed string in the empty colour instead.
 */
package com.fenvevik.reveal.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.AveragesScreen;
import app.databinding.AveragesScreenBinding;
import app.model.Measurement;
import app.model.ReadingStats;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;

public class ReadingsSummaryDialog extends DialogFragment {
    /**
     * count fills the title's format string. It is separate from summary.getTotalCount, which the
     * info bar shows.
     */
    private int count;
    private ReadingStats summary;
    private GlucoseUnitFormatter globalSettingsService;
    private ReadingRangeManager rangeService;
    private AveragesScreenBinding binding;
    private AnalyticsTracker tracker;
    private AveragesScreen screen;

    public static ReadingsSummaryDialog newInstance (
        @NonNull ReadingStats summary,
        @NonNull GlucoseUnitFormatter globalSettingsService,
        ReadingRangeManager rangeService,
        int count,
        AnalyticsTracker tracker,
        AveragesScreen screen)
    {
        ReadingsSummaryDialog instance = new ReadingsSummaryDialog();
        instance.setStyle(STYLE_NORMAL, R.style.ScrollAbleDialogTheme);

        instance.setSummary(summary);
        instance.setGlobalSettingsService(globalSettingsService);
        instance.setRangeService(rangeService);
        instance.setCount(count);
        instance.setTracker(tracker);
        instance.setScreen(screen);
        return instance;
    }

    private void onBackClicked (View view) {
        dismissDialog();
    }

    protected void dismissDialog () {
        dismiss();
    }

    /**
     * The colour comes from the range manager's status for the value, checked against the current
     * range with the cell's meal tag as part of the lookup.
     */
    private void bindValue (TextView cell, float value, Measurement.MealTag mealTag) {
        if (globalSettingsService.isLowValue(value)) {
            cell.setText(2132017479);
            cell.setTextColor(ContextCompat.getColor(getContext(), R.color.screen_review_empty));
        } else {
            // A value at exactly half a unit is rounded up: 5.5 + 0.5 equals ceil(5.5) = 6, so 5.5
            // becomes 6.0. For 5.4, 5.4 + 0.5 = 5.9 is not 6, and for 5.0, 5.0 + 0.5 = 5.5 is not
            // 5, so both stay as they are. The rounded number feeds both the text and the status
            // colour.
            if (value + 0.5f == Math.ceil(value))
                value = (float) Math.ceil(value);

            cell.setText(globalSettingsService.formatRange(value, true));
            cell.setTextColor(ContextCompat.getColor(getContext(), rangeService.getStatusCode(value, rangeService.getCurrentRange(), mealTag)));
        }
    }

    private void bindCell (TextView cell, PeriodBoundaries.PeriodType pt, Measurement.MealTag mealTag) {
        bindValue(cell, summary.getFilteredAverage(pt, mealTag), mealTag);
    }

    /**
     * getString returns the raw format string, and String.format puts count into its placeholder.
     */
    private String buildTitle () {
        return String.format(getString(R.string.average_event), count);
    }

    /**
     * Six periods, from overnight to total, each fill three cells in the order BEFORE, AFTER,
     * NOT_SET. The valueText numbers don't follow that order, so check which cell belongs to a
     * period and tag in the layout binding before moving a line.
     */
    public void bindView () {
        binding.eventActionBar.setTitle(buildTitle());
        binding.averagesInfoBar.setGlobalSettingsService(globalSettingsService);
        binding.averagesInfoBar.setRangeService(rangeService);
        binding.averagesInfoBar.setNumberOfReadings(summary.getTotalCount());
        binding.averagesInfoBar.setUnitOfMeasure(globalSettingsService.getUnitLabel());
        binding.averagesInfoBar.setAverageReading(summary.getAverage());
        binding.averagesInfoBar.setReadingsPerDay(summary.getWeightedAverage());
        // bind overnight
        bindCell(binding.valueText15, PeriodBoundaries.PeriodType.OVERNIGHT, Measurement.MealTag.BEFORE);
        bindCell(binding.valueText13, PeriodBoundaries.PeriodType.OVERNIGHT, Measurement.MealTag.AFTER);
        bindCell(binding.valueText14, PeriodBoundaries.PeriodType.OVERNIGHT, Measurement.MealTag.NOT_SET);
        // bind morning
        bindCell(binding.valueText6, PeriodBoundaries.PeriodType.MORNING, Measurement.MealTag.BEFORE);
        bindCell(binding.valueText4, PeriodBoundaries.PeriodType.MORNING, Measurement.MealTag.AFTER);
        bindCell(binding.valueText5, PeriodBoundaries.PeriodType.MORNING, Measurement.MealTag.NOT_SET);
        // bind afternoon
        bindCell(binding.valueText12, PeriodBoundaries.PeriodType.AFTERNOON, Measurement.MealTag.BEFORE);
        bindCell(binding.valueText10, PeriodBoundaries.PeriodType.AFTERNOON, Measurement.MealTag.AFTER);
        bindCell(binding.valueText11, PeriodBoundaries.PeriodType.AFTERNOON, Measurement.MealTag.NOT_SET);
        // bind evening
        bindCell(binding.valueText9, PeriodBoundaries.PeriodType.EVENING, Measurement.MealTag.BEFORE);
        bindCell(binding.valueText7, PeriodBoundaries.PeriodType.EVENING, Measurement.MealTag.AFTER);
        bindCell(binding.valueText8, PeriodBoundaries.PeriodType.EVENING, Measurement.MealTag.NOT_SET);
        // bind night
        bindCell(binding.valueText3, PeriodBoundaries.PeriodType.NIGHT, Measurement.MealTag.BEFORE);
        bindCell(binding.valueText1, PeriodBoundaries.PeriodType.NIGHT, Measurement.MealTag.AFTER);
        bindCell(binding.valueText2, PeriodBoundaries.PeriodType.NIGHT, Measurement.MealTag.NOT_SET);
        // bind total
        bindCell(binding.valueText18, PeriodBoundaries.PeriodType.TOTAL, Measurement.MealTag.BEFORE);
        bindCell(binding.valueText16, PeriodBoundaries.PeriodType.TOTAL, Measurement.MealTag.AFTER);
        bindCell(binding.valueText17, PeriodBoundaries.PeriodType.TOTAL, Measurement.MealTag.NOT_SET);
        binding.eventActionBar.getLeftButton().setOnClickListener((view) -> {
            onBackClicked(view);
        });
    }

    public void setTracker (AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void setScreen (AveragesScreen screen) {
        this.screen = screen;
    }

    private void setCount (int count) {
        this.count = count;
    }

    public void setGlobalSettingsService (GlucoseUnitFormatter globalSettingsService) {
        this.globalSettingsService = globalSettingsService;
    }

    public void setRangeService (ReadingRangeManager rangeService) {
        this.rangeService = rangeService;
    }

    public void setSummary (ReadingStats summary) {
        this.summary = summary;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates (rotation, process restore) has none of the fields
        // newInstance set, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container. The formatter, range manager and summary
        // must already be set, because bindView uses all three.
        binding = AveragesScreenBinding.inflate(LayoutInflater.from(getContext()));
        bindView();
        // Logs the screen passed to newInstance each time the view is created.
        tracker.trackAnalyticEvent(screen);
        return binding.getRoot();
    }
}
