/*
 * Immutable summary of a set of readings: low, high, in-range and total counts, plain and weighted
 * averages, the readings themselves, and NamedValue lists split by meal tag (before, after, all)
 * and by time-of-day period. StatsBuilder collects the parts, and build hands them by reference to
 * the private constructor. getFilteredAverage narrows values by meal tag and period through
 * filterReadings, which matches entries across lists by NamedValue name. The percent getters
 * divide each count by totalCount.
 */
package app.model;

import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.PeriodBoundaries;

import java.util.ArrayList;
import java.util.List;

public class ReadingStats {
    private final int lowCount;
    private final int highCount;
    private final int inRangeCount;
    private final int totalCount;
    private final float average;
    private final float weightedAverage;
    private final ArrayList<GlucoseEntry> readings;
    private final List<NamedValue> afterList;
    private final List<NamedValue> beforeList;
    private final List<NamedValue> allList;
    private final List<NamedValue> overnightList;
    private final List<NamedValue> morningList;
    private final List<NamedValue> afternoonList;
    private final List<NamedValue> eveningList;
    private final List<NamedValue> nightList;

    public static StatsBuilder newBuilder() {
        return new StatsBuilder();
    }

    // Selects the values for the meal tag, then keeps only those that also fall in the given period
    private List<NamedValue> filterReadings(PeriodBoundaries.PeriodType periodType, Measurement.MealTag mealTag) {
        // The copy of allList is the result for any meal tag not named in the switch, such as
        // FASTING or BED_TIME. BEFORE and AFTER replace it, and NOT_SET extends it with both
        // tagged lists.
        List<NamedValue> results = new ArrayList(allList);

        switch(mealTag) {
            case BEFORE:
                results = new ArrayList<>(beforeList);
                break;
            case AFTER:
                results = new ArrayList<>(afterList);
                break;
            case NOT_SET:
                results.addAll(beforeList);
                results.addAll(afterList);
                break;
        }

        // TOTAL skips period filtering; a period type not handled by the switch leaves periods
        // empty and so yields an empty list.
        if(periodType != PeriodBoundaries.PeriodType.TOTAL) {
            List<NamedValue> periods = new ArrayList<>();

            switch(periodType) {
                case NIGHT:
                    periods = nightList;
                    break;
                case OVERNIGHT:
                    periods = overnightList;
                    break;
                case EVENING:
                    periods = eveningList;
                    break;
                case AFTERNOON:
                    periods = afternoonList;
                    break;
                case MORNING:
                    periods = morningList;
                    break;
            }

            // A copy is made so retainAll does not alter the stored period list.
            List<NamedValue> defList = new ArrayList(periods);
            // Keeps the period list's entries whose name appears in results, because NamedValue
            // equality is by name. For example, periods named a and b checked against results b
            // and c give [b], with b's value taken from the period list.
            defList.retainAll(results);
            return defList;
        }
        // Returned as a fresh copy, so callers can change it without touching the stored lists.
        return new ArrayList(results);
    }

    public int getAfterCount() {
        return this.afterList.size();
    }

    /**
     * Arithmetic mean of the filtered values: 100 and 120 give 110. An empty selection returns 0
     * instead of dividing by zero.
     */
    public float getFilteredAverage(PeriodBoundaries.PeriodType periodType, Measurement.MealTag mealTag) {
        List<NamedValue> defList = filterReadings(periodType, mealTag);

        float sum = 0.0F;

        if (defList.size() > 0) {
            for (NamedValue namedValue : defList)
                sum += namedValue.getValue();

            sum /= defList.size();
        }

        return sum;
    }

    public float getAverage() {
        return this.average;
    }

    public int getBeforeCount() {
        return this.beforeList.size();
    }

    public int getLowCount() {
        return this.lowCount;
    }

    public float getLowPercent() {
        // Gives the share of totalCount as a percentage: 3 low readings out of 12 give 25.0.
        // totalCount is set separately from the counts, and a totalCount of 0 makes the float
        // division give NaN or Infinity rather than throw. The in-range and high getters follow
        // the same rule.
        return (float)this.lowCount / (float)getTotalCount() * 100F;
    }

    public int getInRangeCount() {
        return this.inRangeCount;
    }

    public float getInRangePercent() {
        return (float)this.inRangeCount / (float)getTotalCount() * 100F;
    }

    public int getHighCount() {
        return this.highCount;
    }

    public float getHighPercent() {
        return (float)this.highCount / (float)getTotalCount() * 100F;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object.
     */
    public ArrayList<GlucoseEntry> getReadings() {
        return this.readings;
    }

    public float getWeightedAverage() {
        return this.weightedAverage;
    }

    /**
     * Size of allList, which is not tied to totalCount, because the builder sets the two
     * separately.
     */
    public int getAllCount() {
        return this.allList.size();
    }

    private ReadingStats(int lowCount, int highCount, int inRangeCount, int totalCount, float average, float weightedAverage, ArrayList<GlucoseEntry> readings, List<NamedValue> afterList, List<NamedValue> beforeList, List<NamedValue> allList, List<NamedValue> overnightList, List<NamedValue> morningList, List<NamedValue> afternoonList, List<NamedValue> eveningList, List<NamedValue> nightList) {
        this.lowCount = lowCount;
        this.highCount = highCount;
        this.inRangeCount = inRangeCount;
        this.totalCount = totalCount;
        this.average = average;
        this.weightedAverage = weightedAverage;
        this.readings = readings;
        this.afterList = afterList;
        this.beforeList = beforeList;
        this.allList = allList;
        this.overnightList = overnightList;
        this.morningList = morningList;
        this.afternoonList = afternoonList;
        this.eveningList = eveningList;
        this.nightList = nightList;
    }

    /**
     * Every count and average starts at 0 and every list as an empty list, so unset parts give
     * empty results rather than null. Setters return the builder for chaining. build passes the
     * current references, so the builder's lists are shared with every ReadingStats it builds.
     */
    public static final class StatsBuilder {
        private int lowCount=0;
        private int highCount=0;
        private int inRangeCount=0;
        private int totalCount=0;
        private float average=0.0f;
        private float weightedAverage=0.0f;
        private ArrayList<GlucoseEntry> readings=new ArrayList<>();
        private List<NamedValue> afterList=new ArrayList<>();
        private List<NamedValue> beforeList=new ArrayList<>();
        private List<NamedValue> allList=new ArrayList<>();
        private List<NamedValue> overnightList=new ArrayList<>();
        private List<NamedValue> morningList=new ArrayList<>();
        private List<NamedValue> afternoonList=new ArrayList<>();
        private List<NamedValue> eveningList=new ArrayList<>();
        private List<NamedValue> nightList=new ArrayList<>();

        public ReadingStats build() {
            return new ReadingStats(this.lowCount, this.highCount, this.inRangeCount, this.totalCount, this.average, this.weightedAverage, this.readings, afterList, beforeList, allList, overnightList, morningList, afternoonList, eveningList, nightList);
        }

        public StatsBuilder setAfterList(List<NamedValue> afterList) {
            this.afterList = afterList;
            return this;
        }

        public StatsBuilder setAfternoonList(List<NamedValue> afternoonList) {
            this.afternoonList = afternoonList;
            return this;
        }

        public StatsBuilder setAverage(float average) {
            this.average = average;
            return this;
        }

        public StatsBuilder setBeforeList(List<NamedValue> beforeList) {
            this.beforeList = beforeList;
            return this;
        }

        public StatsBuilder setEveningList(List<NamedValue> eveningList) {
            this.eveningList = eveningList;
            return this;
        }

        public StatsBuilder setLowCount(int lowCount) {
            this.lowCount = lowCount;
            return this;
        }

        public StatsBuilder setInRangeCount(int inRangeCount) {
            this.inRangeCount = inRangeCount;
            return this;
        }

        public StatsBuilder setHighCount(int highCount) {
            this.highCount = highCount;
            return this;
        }

        public StatsBuilder setMorningList(List<NamedValue> morningList) {
            this.morningList = morningList;
            return this;
        }

        public StatsBuilder setNightList(List<NamedValue> nightList) {
            this.nightList = nightList;
            return this;
        }

        public StatsBuilder setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public StatsBuilder setOvernightList(List<NamedValue> overnightList) {
            this.overnightList = overnightList;
            return this;
        }

        public StatsBuilder setReadings(ArrayList<GlucoseEntry> readings) {
            this.readings = readings;
            return this;
        }

        public StatsBuilder setWeightedAverage(float weightedAverage) {
            this.weightedAverage = weightedAverage;
            return this;
        }

        public StatsBuilder setAllList(List<NamedValue> allList) {
            this.allList = allList;
            return this;
        }
    }
}
