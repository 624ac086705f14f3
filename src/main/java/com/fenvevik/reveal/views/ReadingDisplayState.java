/*
 * Holds a reading's display data: a ReadingGroup, a Point and an int. The ReadingGroup from
 * setPattern is kept in colorValue and returned by getPattern.
 */
package com.fenvevik.reveal.views;

import reading.groups.ReadingGroup;

import android.graphics.Point;

public class ReadingDisplayState {
    private ReadingGroup colorValue;
    private Point point;
    private int pattern;

    public ReadingGroup getPattern() {
        return colorValue;
    }

    public Point getPoint() {
        return point;
    }

    public void setColorValue(int color) {
        // The color int is stored in the pattern field.
        pattern = color;
    }

    public void setPattern(ReadingGroup pattern) {
        colorValue = pattern;
    }

    public void setPoint(Point point) { this.point = point; }
}
