/*
 * Orders event categories by ascending weight; Integer.compare keeps extreme or negative weights
 * from overflowing as subtraction could.
 */
package com.fenvevik.reveal.utils;

import app.content.EventCategory;

import java.util.Comparator;

public class ItemOrderComparator implements Comparator<EventCategory> {

    @Override
    public int compare(EventCategory item1, EventCategory item2) {
        int weight1 = item1.getWeight();
        int weight2 = item2.getWeight();

        return Integer.compare(weight1, weight2);
    }

}
