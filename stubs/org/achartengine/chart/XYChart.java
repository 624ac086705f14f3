/*
 * Stand-in for achartengine's XYChart (not served): scales the dataset's values into the given
 * screen rectangle (renderer bounds, else the data's own range), draws the background and the
 * axes on the Canvas, hands each series' screen points (flattened x,y pairs) to drawSeries, then
 * tells the listener the drawn size. Only the members the app calls.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class XYChart implements Serializable {

    public interface DrawListener {
        void drawFinish(int height, int width);
    }

    protected XYMultipleSeriesDataset mDataset;
    protected XYMultipleSeriesRenderer mRenderer;
    private transient DrawListener listener;
    private Rect screenR = new Rect();
    private double minX, maxX, minY, maxY;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public void setListener(DrawListener listener) {
        this.listener = listener;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    public Rect getScreenR() {
        return screenR;
    }

    /** Data coordinates to screen pixels; y grows downward on screen. */
    public double[] toScreenPoint(double[] realPoint) {
        double xSpan = maxX - minX == 0 ? 1 : maxX - minX;
        double ySpan = maxY - minY == 0 ? 1 : maxY - minY;
        return new double[]{
                screenR.left + (realPoint[0] - minX) * screenR.width() / xSpan,
                screenR.bottom - (realPoint[1] - minY) * screenR.height() / ySpan};
    }

    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        // The whole given rectangle becomes the plot area, whereas achartengine's XYChart first
        // takes off the renderer's margins and the room for labels and legend.
        screenR = new Rect(x, y, x + width, y + height);
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (!Double.isNaN(mRenderer.getXAxisMin())) minX = mRenderer.getXAxisMin();
        if (!Double.isNaN(mRenderer.getXAxisMax())) maxX = mRenderer.getXAxisMax();
        if (!Double.isNaN(mRenderer.getYAxisMin())) minY = mRenderer.getYAxisMin();
        if (!Double.isNaN(mRenderer.getYAxisMax())) maxY = mRenderer.getYAxisMax();
        if (minX > maxX) { minX = 0; maxX = 1; }
        if (minY > maxY) { minY = 0; maxY = 1; }

        // Only the background, two axis lines along the rectangle's left and bottom edges and the
        // series are drawn. There are no labels, grid, legend or title, and the renderer's
        // show-axes setting is not checked, unlike in achartengine's XYChart.
        drawBackground(mRenderer, canvas, x, y, width, height, paint, false, mRenderer.getBackgroundColor());
        paint.setColor(mRenderer.getAxesColor());
        canvas.drawLine(screenR.left, screenR.bottom, screenR.right, screenR.bottom, paint);
        canvas.drawLine(screenR.left, screenR.top, screenR.left, screenR.bottom, paint);
        float yAxisValue = (float) toScreenPoint(new double[]{minX, Math.max(minY, Math.min(0, maxY))})[1];
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            List<Float> points = new ArrayList<>();
            for (int i = 0; i < series.getItemCount(); i++) {
                double[] pt = toScreenPoint(new double[]{series.getX(i), series.getY(i)});
                points.add((float) pt[0]);
                points.add((float) pt[1]);
            }
            XYSeriesRenderer seriesRenderer = s < mRenderer.getSeriesRendererCount()
                    ? mRenderer.getSeriesRendererAt(s) : new XYSeriesRenderer();
            drawSeries(canvas, paint, points, seriesRenderer, yAxisValue, s, 0);
        }
        if (listener != null) listener.drawFinish(height, width);
    }

    protected void drawBackground(DefaultRenderer renderer, Canvas canvas, int x, int y, int width,
            int height, Paint paint, boolean newColor, int color) {
        if (renderer.isApplyBackgroundColor() || newColor) {
            paint.setColor(newColor ? color : renderer.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }

    public abstract void drawSeries(Canvas canvas, Paint paint, List<Float> points,
            XYSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex, int startIndex);
}
