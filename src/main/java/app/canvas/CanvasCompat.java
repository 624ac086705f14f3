/*
 * Static helper that opens an alpha-blended offscreen layer through Canvas.saveLayerAlpha and
 * returns the save count for restoreToCount.
 */
package app.canvas;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class CanvasCompat {
    private CanvasCompat() { }

    public static int saveLayer(@NonNull Canvas canvas, float left, float top, float right,
                                float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
