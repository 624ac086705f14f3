/*
 * Orders PatternResult values by readingDate, newest first: for dates 5 and 3 it returns -1, so
 * the 5 sorts ahead; equal dates give 0.
 */
package com.fenvevik.reveal.patterns;

import java.util.Comparator;

public class ResultCompareTime implements Comparator<PatternResult> {

        @Override
        public int compare(PatternResult result1, PatternResult result2) {
            return result1.readingDate < result2.readingDate ? 1:
                    result1.readingDate > result2.readingDate ? -1 : 0;
        }
    }
