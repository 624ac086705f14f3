package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.entity.RecentItem;

import java.util.Comparator;

public class RecentEventsComparator implements Comparator<RecentItem> {

    @Override
    public int compare(RecentItem object1, RecentItem object2) {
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
