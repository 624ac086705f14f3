package com.fenvevik.reveal.entity;

import android.graphics.Point;

/**
 * Where a pattern bubble of the logbook overlay is drawn, in whole-list coordinates.
 */
public class PatternLayout {
    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
