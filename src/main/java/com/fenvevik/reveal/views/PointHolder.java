package com.fenvevik.reveal.views;

import android.graphics.Point;

/**
 * A bean to hold a {@link android.graphics.Point}
 */
public class PointHolder {

    /**
     * Null until setPoint is called.
     */
    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
