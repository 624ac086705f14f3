package com.fenvevik.reveal.patterns;

/**
 * The reading dates, in milliseconds, of the results at the two ends of a pattern's time window,
 * collected by PatternFinder before the Pattern is built.
 */
public class PatternBounds {
    private long lowerBound;
    private long upperBound;

    public long getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(long lowerBound) {
        this.lowerBound = lowerBound;
    }

    public long getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(long upperBound) {
        this.upperBound = upperBound;
    }
}
