package com.fenvevik.reveal.views;

import app.databinding.SummaryCardBinding;

import app.content.GlucoseLevel;

import app.model.Measurement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import java.util.Locale;

/** Layout containing readings average, units and counts for the average/summary section of the list */
public class AveragesInfoBarView extends LinearLayout {

    /**
     * Both services must be set before setAverageReading, which uses them.
     */
    private GlucoseUnitFormatter globalSettings;
    private ReadingRangeManager rangeService;

    private SummaryCardBinding binding;

    /**
     * Constructor.
     *
     * @param context The context.
     * @param attrs   The attrs.
     */
    public AveragesInfoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Performs one time initialization. */
    private void init() {
        binding = SummaryCardBinding.inflate(LayoutInflater.from(getContext()),this, true);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Gets the section containing the average reading.
     *
     * @return The section containing the average reading.
     */
    public RelativeLayout getAverageSection() {
        return binding.rowTwo;
    }

    /**
     * Gets the layout containing the readings section.
     *
     * @return The layout containing the readings section.
     */
    public RelativeLayout getReadingsSection() {
        return binding.rowThree;
    }

    /**
     * Sets the average reading and coloring based on the current reading range.
     *
     * @param averageReading The average reading.
     */
    public void setAverageReading(float averageReading) {
        // A low average shows a fixed text and color and leaves labelTwo's visibility unchanged.
        if (globalSettings.isLowValue(averageReading)) {
            binding.labelOne.setText(2132017479);
            binding.labelOne.setTextColor(ContextCompat.getColor(getContext(), 2131099737));
        } else {
            // mg/dL averages are rounded before formatting, so 123.6 shows as 124; other units
            // keep the fraction.
            float initValue = globalSettings.isMgDl() ? Math.round(averageReading) : averageReading;
            binding.labelOne.setText(globalSettings.formatRange(initValue, true));

            // Status is computed from the unrounded average with no meal tag.
            GlucoseLevel status = rangeService.getStatus(averageReading,
                    rangeService.getCurrentRange(),
                    Measurement.MealTag.NOT_SET);

            if (status == GlucoseLevel.HIGH) {
                binding.labelOne.setTextColor(ContextCompat.getColor(getContext(), 2131099812));
            } else if (status == GlucoseLevel.LOW) {
                binding.labelOne.setTextColor(ContextCompat.getColor(getContext(), 2131099837));
            } else {
                binding.labelOne.setTextColor(ContextCompat.getColor(getContext(), 2131100498));
            }
            // The unit label is only made visible here, never hidden by this class.
            binding.labelTwo.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the global glucose settings service reference to the view.
     *
     * @param globalSettings  The global glucose settings service.
     */
    public void setGlobalSettingsService(GlucoseUnitFormatter globalSettings) {
        this.globalSettings = globalSettings;
    }

    /**
     * Sets the total number of readings displayed in the count cell.
     *
     * @param numberOfReadings The number of readings to display in the count cell.
     */
    public void setNumberOfReadings(int numberOfReadings) {
        // Zero or negative counts show the placeholder text.
        if (numberOfReadings >= 1) {
                binding.labelThree.setText(String.valueOf(numberOfReadings));
        } else {
            binding.labelThree.setText(2132017480);
        }
    }

    /**
     * Sets the range service so the average reading value can be colorized accurately when it is set.
     *
     * @param service  The range service.
     */
    public void setRangeService(ReadingRangeManager service) {
        this.rangeService = service;
    }

    /**
     * Sets the readings/day label based on the value passed in.
     *
     * @param rate The number of readings/day.
     */
    public void setReadingsPerDay(float rate) {
        // Shown with one decimal in the default locale; zero or negative rates show the
        // placeholder text.
        if (rate > 0) {
            binding.labelFour.setText(String.format(Locale.getDefault(), "%.1f", rate));
        } else {
            binding.labelFour.setText(2132017480);
        }
    }

    /**
     * Sets the unit of measure label to the view.
     *
     * @param unitOfMeasure The unit of measure label to the view.
     */
    public void setUnitOfMeasure(String unitOfMeasure) {
        binding.labelTwo.setText(unitOfMeasure);
    }
}
