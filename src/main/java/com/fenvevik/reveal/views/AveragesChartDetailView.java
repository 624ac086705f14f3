package com.fenvevik.reveal.views;

import app.databinding.DetailPanelBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.model.ReadingStats;

import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import java.util.Locale;

/**
 * A detail panel shown in the {@link AveragesChartView}.  Displays label rows containing the values for the chart.
 */
public class AveragesChartDetailView extends FrameLayout {

    private DetailPanelBinding binding;
    /**
     * Set from isMgDl in setGlobalProperties; must be set before setReadingsData, because values
     * are formatted when they are set.
     */
    private boolean useWholeNumbers;

    /**
     * Constructor.
     *
     * @param context The context.
     * @param attrs   The attrs.
     */
    public AveragesChartDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Performs one time initialization. */
    private void init() {
        binding = DetailPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Formats a value for display based on the overall glucose settings.
     *
     * @param value The value to format.
     *
     * @return The formatted value.
     */
    private String formatValue(float value) {
        // Whole numbers are truncated, not rounded: 99.9 shows "99", otherwise "99.9". The default
        // locale picks the decimal separator.
        return useWholeNumbers ? String.valueOf((int) value) : String.format(Locale.getDefault(), "%.1f", value);
    }

    /**
     * Sets the unit of measure to display on the detail view.
     *
     * @param unitOfMeasure The unit of measure to display on the detail view.
     */
    private void setUnitOfMeasure(String unitOfMeasure) {
        binding.cellText8.setText(unitOfMeasure);
        binding.cellText4.setText(unitOfMeasure);
        binding.cellText10.setText(unitOfMeasure);
        binding.cellText17.setText(unitOfMeasure);
    }

    /**
     * Sets the value data shown on the detail view.
     *
     * @param glucoseRange The glucose range values.
     * @param isTaggingOn   DataSet has the tagging support.
     */
    public void setReadingsData(GlucoseRange glucoseRange, boolean isTaggingOn) {
        // Tagged data fills the before-meal, after-meal and overall rows; untagged data fills only
        // the overall pair. Which layout is visible is set separately by setMealTaggingLayout.
        if(isTaggingOn) {
            binding.cellText6.setText(formatValue(glucoseRange.getRangeLowBeforeMeal()));
            binding.cellText5.setText(formatValue(glucoseRange.getRangeHighBeforeMeal()));
            binding.cellText2.setText(formatValue(glucoseRange.getRangeLowAfterMeal()));
            binding.cellText1.setText(formatValue(glucoseRange.getRangeHighAfterMeal()));
            binding.cellText12.setText(formatValue(glucoseRange.getRangeLow()));
            binding.cellText11.setText(formatValue(glucoseRange.getRangeHigh()));
        } else {
            binding.cellText15.setText(formatValue(glucoseRange.getRangeLow()));
            binding.cellText14.setText(formatValue(glucoseRange.getRangeHigh()));
        }
    }

    /**
     * Sets the number data shown on the detail view.
     *
     * @param stat The reading data.
     * @param isTaggingOn   DataSet has the tagging support.
     */
    public void setCountsData(ReadingStats stat, boolean isTaggingOn) {
        if (isTaggingOn){
            binding.cellText7.setText(String.valueOf(stat.getBeforeCount()));
            binding.cellText3.setText(String.valueOf(stat.getAfterCount()));
            binding.cellText9.setText(String.valueOf(stat.getAllCount()));
            // Total of the three tagged counts, e.g. 3 before, 2 after and 5 all gives 10.
            int count = (stat.getBeforeCount() + stat.getAfterCount() + stat.getAllCount());
            binding.cellText13.setText(String.format(getContext().getString(2132017478),count));
        } else {
            binding.cellText16.setText(
                    String.format(getContext().getString(2132017478),
                            stat.getTotalCount()));
        }
    }

    /**
     * Determines the glucose settings, including the correct unit of measure, to display on the detail view.
     *
     * @param globalSettings The glucose settings.
     */
    public void setGlobalProperties(GlucoseUnitFormatter globalSettings) {
        setUnitOfMeasure(globalSettings.getUnitLabel());
        // Only mg/dL values are shown as whole numbers.
        useWholeNumbers = globalSettings.isMgDl();
    }

    /**
     * Display meal layout depending on meal status.
     *
     * @param isMealTaggingOn Whether meal tagging is on.
     */
    public void setMealTaggingLayout(boolean isMealTaggingOn) {
        binding.firstLayout.setVisibility(isMealTaggingOn ? VISIBLE: GONE);
        binding.secondLayout.setVisibility(isMealTaggingOn? GONE : VISIBLE);
    }
}
