package geometry;

/**
 * Small geometry helpers: Euclidean distance, the distance to the farthest
 * corner of a box, and linear interpolation.
 */
public final class GeometryMath {
    private GeometryMath() {
    }

    /** Straight-line distance between two 2D points ({@code sqrt(dx² + dy²)}). */
    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow and underflow in the intermediate squares.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Distance from {@code (centerX, centerY)} to the farthest corner of the box
     * {@code [minX, maxX] × [minY, maxY]}.
     */
    public static float maxCornerDistance(float centerX, float centerY, float minX, float minY, float maxX, float maxY) {
        return max4(
                distance(centerX, centerY, minX, minY),
                distance(centerX, centerY, maxX, minY),
                distance(centerX, centerY, maxX, maxY),
                distance(centerX, centerY, minX, maxY)
        );
    }

    /** {@code a} at {@code t = 0}, {@code b} at {@code t = 1}, linear in between. */
    public static float lerp(float a, float b, float t) {
        // Not clamped, so t outside [0, 1] extrapolates. Example: lerp(2, 6, 0.25) = 0.75*2 +
        // 0.25*6 = 3.
        return (1.0f - t) * a + t * b;
    }

    /**
     * Strict comparisons send a tie to the later argument, which has the same value.
     */
    private static float max4(float a, float b, float c, float d) {
        if (a > b && a > c && a > d) {
            return a;
        }
        if (b > c && b > d) {
            return b;
        }
        if (c > d) {
            return c;
        }
        return d;
    }
}
