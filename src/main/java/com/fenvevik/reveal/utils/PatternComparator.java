/*
 * Orders patterns by the natural ordering of their pattern types, through that type's compareTo.
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.patterns.Pattern;

import java.util.Comparator;

public class PatternComparator implements Comparator<Pattern> {

    @Override
    public int compare(Pattern object1, Pattern object2) {

        return object1.getPatternType().compareTo(object2.getPatternType());
    }
}
