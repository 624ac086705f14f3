/*
 * Orders event categories by ascending priority; Integer.compare avoids the overflow that
 * subtracting priorities could cause.
 */
package com.fenvevik.reveal.utils;

import app.content.EventCategory;

import java.util.Comparator;

public class RankedItemComparator implements Comparator<EventCategory> {
    @Override
    public int compare(EventCategory o1, EventCategory o2) {
        return Integer.compare(o1.getPriority(), o2.getPriority());
    }
}
