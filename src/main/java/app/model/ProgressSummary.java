/*
 * Value object holding completed and total counts plus reading groups. It is created only through
 * its builder, which starts at 0, 0 and an empty list.
 */
package app.model;

import reading.groups.ReadingGroup;

import java.util.ArrayList;
import java.util.List;

public class ProgressSummary {
    private final int completed;
    private final int total;
    private final List<ReadingGroup> items;

    public static ProgressSummaryBuilder builder() { return new ProgressSummaryBuilder(); }

    public int getCompleted() {
        return completed;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, which is null if setItems(null) was called.
     */
    public List<ReadingGroup> getItems() { return items; }

    private ProgressSummary(int completed, int total, List<ReadingGroup> items) {
        this.completed = completed;
        this.total = total;
        this.items = items;
    }

    public static final class ProgressSummaryBuilder {
        private int completed = 0;
        private int total = 0;
        private List<ReadingGroup> items = new ArrayList<>();

        /**
         * Each build passes on the builder's current list reference, so two summaries built from
         * one builder hold the same list instance.
         */
        public ProgressSummary build() {
            return new ProgressSummary(completed, total, items);
        }

        public ProgressSummaryBuilder setCompleted(int completed) {
            this.completed = completed;
            return this;
        }

        public ProgressSummaryBuilder setTotal(int total) {
            this.total = total;
            return this;
        }

        public ProgressSummaryBuilder setItems(List<ReadingGroup> items) {
            this.items = items;
            return this;
        }
    }
}
