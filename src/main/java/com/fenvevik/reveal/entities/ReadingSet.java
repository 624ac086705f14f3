/*
 * Groups up to five reading slots for one date. On construction it numbers each non-null slot 0
 * through 4 by its constructor position, overwriting any index the slot already had.
 * getFormattedDate renders the set's timestamp as a numeric month and day.
 */
package com.fenvevik.reveal.entities;

import com.fenvevik.reveal.utils.DateTimeUtils;

public class ReadingSet {
    private long timestamp;

    private ReadingSlot first;
    private ReadingSlot second;
    private ReadingSlot third;
    private ReadingSlot fourth;
    private ReadingSlot fifth;

    /**
     * Null slots are allowed and keep their place. A slot passed in two positions ends up with the
     * later index.
     */
    public ReadingSet(long timestamp, ReadingSlot first, ReadingSlot second, ReadingSlot third, ReadingSlot fourth, ReadingSlot fifth) {
        this.timestamp = timestamp;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        if (first != null) this.first.setIndex(0);
        if (second != null) this.second.setIndex(1);
        if (third != null) this.third.setIndex(2);
        if (fourth != null) this.fourth.setIndex(3);
        if (fifth != null) this.fifth.setIndex(4);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ReadingSlot getFifth() {
        return fifth;
    }

    public ReadingSlot getSecond() {
        return second;
    }

    public ReadingSlot getFourth() {
        return fourth;
    }

    public ReadingSlot getThird() {
        return third;
    }

    public ReadingSlot getFirst() {
        return first;
    }

    public String getFormattedDate() {
        return DateTimeUtils.formatMonthDayNumeric(this.timestamp, true);
    }


}
