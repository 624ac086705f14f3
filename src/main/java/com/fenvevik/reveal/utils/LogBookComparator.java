/*
 * Orders log book lines in ascending order of their getDate value, so a list sorted with it puts
 * the smallest date first.
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.entity.logbook.LogBookLine;

import java.util.Comparator;

/**
 * LogBookComparator simple  comparator used in sort.
 */
public class LogBookComparator implements Comparator<LogBookLine> {

    @Override
    public int compare(LogBookLine object1, LogBookLine object2) {
        // For example, dates 5 and 3 give 1, and equal dates give 0.
        int result = 0;
        if (object1.getDate() > object2.getDate()) {
            result = 1;
        } else if (object1.getDate() < object2.getDate()) {
            result = -1;
        } else if (object1.getDate() == object2.getDate()) {
            result = 0;
        }
        return result;
    }
}
