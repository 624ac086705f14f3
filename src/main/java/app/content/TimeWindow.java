package app.content;

import java.util.concurrent.TimeUnit;

/** An enum of time windows, each with a duration in milliseconds. */
public enum TimeWindow {
    /**
     * 60 minutes is 3,600,000 ms. Both entries currently have the same duration.
     */
    LO(TimeUnit.MINUTES.toMillis(60)),
    LOW(TimeUnit.MINUTES.toMillis(60));

    private final long durationMillis;

    TimeWindow(long duration) {
        durationMillis = duration;
    }

    public long getDurationMillis() {
        return durationMillis;
    }
}
