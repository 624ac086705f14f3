/*
 * Holds precomputed statistics for a set of glucose entries. The caller supplies the counts, the
 * average, the daily rate and the nested averages, and the getters return them unchanged. The
 * exceptions are the percentage getters, which divide a count by the size of the reading list.
 * Nothing checks that the counts add up to that size.
 */
package com.fenvevik.reveal.models;

import app.model.Measurement;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.PeriodBoundaries;

import java.util.List;
import java.util.Map;

/**
 * Glucose readings of a time range with their low, in-range and high counts, their average and
 * their averages per period of the day and meal timing.
 */
public class AveragesSummary {

    private final List<GlucoseEntry> readings;
    private final int lowCount;
    private final int inRangeCount;
    private final int highCount;
    private final float average;
    private final float readingsPerDay;
    /**
     * The outer key is the period of the day and the inner key is the meal tag.
     */
    private final Map<PeriodBoundaries.PeriodType, Map<Measurement.MealTag, Float>> averages;

    public AveragesSummary(List<GlucoseEntry> readings, int lowCount, int inRangeCount, int highCount, float average,
                           float readingsPerDay,
                           Map<PeriodBoundaries.PeriodType, Map<Measurement.MealTag, Float>> averages) {
        this.readings = readings;
        this.lowCount = lowCount;
        this.inRangeCount = inRangeCount;
        this.highCount = highCount;
        this.average = average;
        this.readingsPerDay = readingsPerDay;
        this.averages = averages;
    }

    public List<GlucoseEntry> getReadings() {
        return readings;
    }

    public int getReadingCount() {
        return readings.size();
    }

    public int getLowCount() {
        return lowCount;
    }

    public int getInRangeCount() {
        return inRangeCount;
    }

    public int getHighCount() {
        return highCount;
    }

    public float getLowPercentage() {
        return percentage(lowCount);
    }

    public float getInGoalPercentage() {
        return percentage(inRangeCount);
    }

    public float getHighPercentage() {
        return percentage(highCount);
    }

    private float percentage(int count) {
        // Divides by the list size, not by the sum of the three counts, and an empty list yields 0
        // instead of a division by zero. Example: 3 lows among 12 readings give 3 * 100 / 12 =
        // 25.0.
        return readings.isEmpty() ? 0 : count * 100f / readings.size();
    }

    public float getAverage() {
        return average;
    }

    public float getReadingsPerDay() {
        return readingsPerDay;
    }

    /**
     * 0 where the period has no reading of that meal timing.
     */
    public float getAverage(PeriodBoundaries.PeriodType period, Measurement.MealTag mealTiming) {
        Map<Measurement.MealTag, Float> byTiming = averages.get(period);
        Float value = byTiming == null ? null : byTiming.get(mealTiming);
        // A missing period and a missing meal tag both end here as 0, the same value a stored zero
        // average returns, so callers cannot tell them apart.
        return value == null ? 0 : value;
    }
}
