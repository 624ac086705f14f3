/*
 * One instance owns four lists; setReadings replaces only the glucose tests, while the other three
 * are filled through the live lists their getters return. Totals are computed on each call, never
 * cached.
 */
package stats;

import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one goal period: the glucose readings (the blood glucose tests) and the carbs,
 * activity and steps entries. Activity and steps totals add up the entries' values.
 */
public class DailyStats {
    private final List<GlucoseEntry> bgTests = new ArrayList<>();
    private final List<GlucoseEntry> carbs = new ArrayList<>();
    private final List<GlucoseEntry> activityEntries = new ArrayList<>();
    private final List<GlucoseEntry> stepsEntries = new ArrayList<>();

    public void clear() {
        // Lists are emptied in place, so lists already handed out by the getters become empty as
        // well.
        bgTests.clear();
        carbs.clear();
        activityEntries.clear();
        stepsEntries.clear();
    }

    /**
     * A null argument leaves the tests empty rather than unchanged; the elements are copied in, so
     * later changes to the caller's list do not show here.
     */
    public void setReadings(List<GlucoseEntry> readings) {
        bgTests.clear();
        if (readings != null) {
            bgTests.addAll(readings);
        }
    }

    public List<GlucoseEntry> getBgTests() {
        return bgTests;
    }

    public List<GlucoseEntry> getCarbs() {
        return carbs;
    }

    public List<GlucoseEntry> getActivityEntries() {
        return activityEntries;
    }

    public List<GlucoseEntry> getStepsEntries() {
        return stepsEntries;
    }

    /**
     * Counts only the glucose tests; carbs, activity and steps entries are not included.
     */
    public int getTotalCount() {
        return bgTests.size();
    }

    public int getActivity() {
        return sum(activityEntries);
    }

    public int getSteps() {
        return sum(stepsEntries);
    }

    private static int sum(List<GlucoseEntry> entries) {
        // Summing as float and rounding once avoids per-entry rounding: two entries of 1.4 give 3
        // (2.8 rounded), not 2.
        float total = 0f;
        for (GlucoseEntry entry : entries) {
            total += entry.getGlucose();
        }
        return Math.round(total);
    }
}
