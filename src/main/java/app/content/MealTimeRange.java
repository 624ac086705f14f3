/*
 * Pairs each meal-time low or high case with a title and a summary string resource, which the two
 * getters return.
 */
package app.content;

import com.fenvevik.reveal.R;

/** An enum representing the meal times in which glucose can go high or low. */
public enum MealTimeRange {
    /**
     * Unlike the other low cases, this one uses a common title and puts its specific text in the
     * summary slot.
     */
    LOW_BEFORE_BREAKFAST(R.string.common_low,R.string.low_before_breakfast),
    LOW_AFTER_BREAKFAST(R.string.low_after_breakfast,R.string.low_after_breakfast_info),
    LOW_AFTER_LUNCH(R.string.low_after_lunch,R.string.low_after_lunch_info),
    LOW_AFTER_DINNER(R.string.low_after_dinner,R.string.low_after_dinner_info),

    /**
     * Title and summary are the same resource here, so both getters yield the same text.
     */
    HIGH_BEFORE_BREAKFAST(R.string.high_before_breakfast,R.string.high_before_breakfast),
    HIGH_BEFORE_LUNCH(R.string.high_before_lunch, R.string.high_before_lunch_info),
    HIGH_BEFORE_DINNER(R.string.high_before_dinner, R.string.high_before_dinner_info);

    private final int titleRes;
    private final int summaryRes;
    MealTimeRange(int titleRes, int summaryRes) {
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public int getSummaryRes() {
        return this.summaryRes;
    }
}
