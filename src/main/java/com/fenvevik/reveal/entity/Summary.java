package com.fenvevik.reveal.entity;

/**
 * Summary entity model class for representing one of the chunk of setting details.
 *
 */
public class Summary extends SimpleObservable<Summary> {
    /** Constant for representing the range of 14 days. */
    public static final int DAYS_14 = 14;
    /** Constant for representing the range of 30 days. */
    public static final int DAYS_30 = 30;
    /** Constant for representing the range of 90 days. */
    public static final int DAYS_90 = 90;
    /** Constant for representing the tag type 'before'. */
    public static final int TAG_TYPE_BEFORE = 0;
    /** Constant for representing the tag type 'after'. */
    public static final int TAG_TYPE_AFTER = 1;
    /** The total number of reading that are low overall. */
    public float lowOverall = 0f;
    /** The total number of reading that are high overall. */
    public float highOverall = 0f;
    /** The number of readings with no tags that are low. */
    public float low = 0f;
    /** The number of readings with no tags that are in range. */
    public float inRange = 0f;
    /** The number of readings with no tags that are high. */
    public float high = 0f;
    /** The number of readings with any tags that are low. */
    public float lowTotal = 0f;
    /** The number of readings with any tags that are in range. */
    public float inRangeTotal = 0f;
    /** The number of readings with any tags that are high. */
    public float highTotal = 0f;
    /** The average measurement without tags. */
    public float averageMeasurement = 0f;
    /** The average readings per day. */
    public float averageDailyReadings = 0f;
    /** The number of readings over the period. */
    public float numberOfReadings = 0f;
    /** The average value for 'overnight' without tags. */
    public float averageOvernightAll = 0f;
    /** The average value for 'overnight' with 'before' tags. */
    public float averageOvernightBefore = 0f;
    /** The average value for 'overnight' with any 'after' tags. */
    public float averageOvernightAfter = 0f;
    /** The average value for 'morning' without tags. */
    public float averageMorningAll = 0f;
    /** The average value for 'morning' with 'before' tags. */
    public float averageMorningBefore = 0f;
    /** The average value for 'morning' with any 'after' tags. */
    public float averageMorningAfter = 0f;
    /** The average value for 'afternoon' without tags. */
    public float averageAfternoonAll = 0f;
    /** The average value for 'afternoon' with 'before' tags. */
    public float averageAfternoonBefore = 0f;
    /** The average value for 'afternoon' with any 'after' tags. */
    public float averageAfternoonAfter = 0f;
    /** The average value for 'evening' without tags. */
    public float averageEveningAll = 0f;
    /** The average value for 'evening' with 'before' tags. */
    public float averageEveningBefore = 0f;
    /** The average value for 'evening' with any 'after' tags. */
    public float averageEveningAfter = 0f;
    /** The average value for 'night' without tags. */
    public float averageNightAll = 0f;
    /** The average value for 'night' with 'before' tags. */
    public float averageNightBefore = 0f;
    /** The average value for 'night' with any 'after' tags. */
    public float averageNightAfter = 0f;
    /** The average of all readings distributed across the day. */
    public float averageTotal;
    /** The average of all readings distributed across the day with 'before' tags only. */
    public float averageTotalBefore;
    /** The average of all readings distributed across the day with any 'after' tags. */
    public float averageTotalAfter;
    /** The displayed range. */
    public Range range;

    @Override
    public synchronized Summary clone() {
        return new Summary();
    }

    /**
     * Copies every field from vo, then notifies listeners once with this instance rather than once
     * per field. Listeners run while this object's monitor is held, so other synchronized calls on
     * it wait until every listener returns.
     */
    public synchronized void consume(Summary vo) {
        this.low = vo.low;
        this.inRange = vo.inRange;
        this.averageDailyReadings = vo.averageDailyReadings;
        this.averageMeasurement = vo.averageMeasurement;
        this.high = vo.high;
        this.numberOfReadings = vo.numberOfReadings;
        this.lowTotal = vo.lowTotal;
        this.inRangeTotal = vo.inRangeTotal;
        this.highTotal = vo.highTotal;
        this.lowOverall = vo.lowOverall;
        this.highOverall = vo.highOverall;
        this.averageOvernightAfter = vo.averageOvernightAfter;
        this.averageOvernightBefore = vo.averageOvernightBefore;
        this.averageOvernightAll = vo.averageOvernightAll;
        this.averageMorningAll = vo.averageMorningAll;
        this.averageMorningBefore = vo.averageMorningBefore;
        this.averageMorningAfter = vo.averageMorningAfter;
        this.averageAfternoonAll = vo.averageAfternoonAll;
        this.averageAfternoonBefore = vo.averageAfternoonBefore;
        this.averageAfternoonAfter = vo.averageAfternoonAfter;
        this.averageEveningAll = vo.averageEveningAll;
        this.averageEveningBefore = vo.averageEveningBefore;
        this.averageEveningAfter = vo.averageEveningAfter;
        this.averageNightAll = vo.averageNightAll;
        this.averageNightBefore = vo.averageNightBefore;
        this.averageNightAfter = vo.averageNightAfter;
        this.averageTotal = vo.averageTotal;
        this.averageTotalBefore = vo.averageTotalBefore;
        this.averageTotalAfter = vo.averageTotalAfter;
        // Only the reference is copied, so both summaries share the same Range object afterwards.
        this.range = vo.range;
        // Notification comes last so listeners read fully copied state. Removals queued by
        // removeListener take effect when this call ends.
        this.notifyObservers(this);
    }

    /**
     * Returns the untagged low count. lowTotal and lowOverall hold the tagged and overall counts.
     */
    public float getLow() {
        return low;
    }

    /**
     * The int argument is widened to float on assignment. Nothing is notified; only consume
     * notifies.
     */
    public void setLow(int low) {
        this.low = low;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public float getAverageMeasurement() {
        return averageMeasurement;
    }

    public float getAverageDailyReadings() {
        return averageDailyReadings;
    }

    public float getNumberOfReadings() {
        return numberOfReadings;
    }

    /**
     * Lists only six fields. The tagged totals, time-of-day averages and range are left out.
     */
    @Override
    public String toString() {
        return " low=" + low + " high=" + high + " inRange=" + inRange + " averageMeasurement=" + averageMeasurement + " averageDailyReadings=" + averageDailyReadings
                + " numberOfReadings=" + numberOfReadings;
    }

}
