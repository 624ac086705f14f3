/*
 * Wraps a zzu instance as a BarcodeSource. Each getter passes one of its fields straight through,
 * except the bounding box, which is computed from the Point array held in h.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import app.scanner.BarcodeSource;

public final class BarcodeInfo implements BarcodeSource {
    private final zzu barcode;

    public BarcodeInfo(zzu barcode) {
        this.barcode = barcode;
    }

    //GETTER COMPONENTI CODICI ESTRATTI
    @Override
    public final int getFormat() {
        return barcode.d;
    }

    @Override
    public final Rect getBoundingBox() {
        // Returns null when h is null. Otherwise it scans every point, tracks the smallest and
        // largest x and y, and builds Rect(minX, minY, maxX, maxY). For example, points (3,8),
        // (10,2) and (5,5) give Rect(3, 2, 10, 8).
        zzu source = this.barcode;
        if (source.h == null) {
            return null;
        }
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int index = 0;
        while (true) {
            Point[] points = source.h;
            if (index >= points.length) {
                return new Rect(minX, minY, maxX, maxY);
            }
            Point point = points[index];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
            index++;
        }
    }

    @Override
    public final String getRawValue() {
        return barcode.e;
    }

    @Override
    public final int getValueType() {
        return barcode.g;
    }


    @Override
    public final Point[] getCornerPoints() {
        return barcode.h;
    }
}
