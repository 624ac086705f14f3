/*
 * Orders pattern results in ascending order of reading date, so sorting puts the smallest date
 * first.
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.patterns.PatternResult;

import java.util.Comparator;

/**
 * PatternResultComparator - simple comparator used in sort.
 */
public class PatternResultComparator implements Comparator<PatternResult> {

    @Override
    public int compare(PatternResult object1, PatternResult object2) {
        // Stays 0 unless one of the comparisons below sets it, so equal dates compare as 0.
        int result = 0;
        if (object1.getReadingDate() > object2.getReadingDate()) {
            result = 1;
        } else if (object1.getReadingDate() < object2.getReadingDate()) {
            result = -1;
        } else if (object1.getReadingDate() == object2.getReadingDate()) {
            result = 0;
        }
        return result;
    }
}
