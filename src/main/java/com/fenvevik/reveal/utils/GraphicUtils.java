package com.fenvevik.reveal.utils;

/**
 * Screen geometry for the legacy glucose chart's touch handling.
 */
public final class GraphicUtils {

    private GraphicUtils() {
    }

    /** Squared distance between two screen points, in pixels squared. */
    public static double distanceSq(int x1, int y1, int x2, int y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return dx * dx + dy * dy;
    }
}
