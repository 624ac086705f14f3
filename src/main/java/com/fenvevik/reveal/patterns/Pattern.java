/*
 * Holds one detected pattern of out-of-range readings: its type, the reading-date window it spans,
 * the date of the reading that anchors it and the member results. PatternFinder fills the type,
 * bounds, anchor date and results through the setters. PatternAccessor.sortPatterns orders
 * patterns newest first by resultReadingDate.
 */
package com.fenvevik.reveal.patterns;

import java.io.Serializable;
import java.util.ArrayList;

public class Pattern implements Serializable {
    long lowerBound;
    long upperBound;
    /**
     * Has no setter, so it keeps 0 unless code in this package assigns the field directly.
     */
    long patternId = 0;
    PatternType.PATTERN_TYPE patternType = PatternType.PATTERN_TYPE.NONE;
    long resultReadingDate = 0;
    long dateRecorded = 0;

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

    public long getPatternId() {
        return patternId;
    }

    public PatternType.PATTERN_TYPE getPatternType() {
        return patternType;
    }

    public void setPatternType(PatternType.PATTERN_TYPE patternType) {
        this.patternType = patternType;
    }

    public long getResultReadingDate() {
        return resultReadingDate;
    }

    public void setResultReadingDate(long resultReadingDate) {
        this.resultReadingDate = resultReadingDate;
    }

    public long getDateRecorded() {
        return dateRecorded;
    }

    public void setDateRecorded(long dateRecorded) {
        this.dateRecorded = dateRecorded;
    }

    public void setResults(ArrayList<PatternResult> results) {
        this._results = results;
    }

    /**
     * Stays null until setResults is called, so getResults returns null for a Pattern that was
     * never filled.
     */
    private ArrayList<PatternResult> _results = null;

    public ArrayList<PatternResult> getResults() {
        return _results;
    }

}
