package com.fenvevik.reveal.patterns;

public class PatternConstants {
    public static final int MAX_PATTERN_RESULTS_TO_DISPLAY = 4;

    /**
     * Three hours, 10,800,000 ms: the largest time-of-day spread allowed within one pattern.
     */
    public static final long MS_PATTERN_SLIDING_WINDOW = 3 * 60 * 60 * 1000L;

    /* 60 minutes * 60 seconds * 1000 ms * 99 hours */
    public static final long MS_PATTERNS_RANGE_MAX = 60 * 60 * 1000L * 99;

    // Maximum difference of 31 minutes between events and results
    public static final long MS_ASSOCIATED_EVENT = 60 * 1000L * 31;
}
