/* Stand-in for achartengine (not served): chart-wide drawing settings (background and axes colours). */
package org.achartengine.renderer;

import android.graphics.Color;

/**
 * Colours only; achartengine's DefaultRenderer also holds titles, legend and zoom settings.
 */
public class DefaultRenderer {
    private int backgroundColor = Color.WHITE;
    private boolean applyBackgroundColor;
    private int axesColor = Color.LTGRAY;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }
}
