/*
 * Draws a grey disc, fills its lower part up to a height set by a 0 to 100 value, and outlines it
 * with a stroked circle. Colors, stroke width and the starting value come from styled attributes.
 * onSizeChanged derives center, radius and bounds, then updatePaths builds the background and fill
 * paths that onDraw renders; each setter that changes geometry or value rebuilds the paths and
 * invalidates.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvevik.reveal.R;

import u5.AttrStyleables;

/**
 * View that displays a circle with filled-in segment based on int value
 */

public class CircleFillView extends View {

    private PointF center = new PointF();
    private RectF bounds = new RectF();
    private Path fillPath = new Path();
    private Path backgroundPath = new Path();
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint backgroundPaint = new Paint();

    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private int value;
    private int radius;

    public CircleFillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrStyleables.CIRCLE_FILL_VIEW, 0, 0);
        try {
            // Attributes are read by index 0 to 3 of CIRCLE_FILL_VIEW, with white fill, black
            // stroke, width 1 and value 0 when absent; the TypedArray is recycled even if reading
            // throws.
            fillColor = a.getColor(0, Color.WHITE);
            strokeColor = a.getColor(1, Color.BLACK);
            strokeWidth = a.getFloat(2, 1);
            value = a.getInteger(3, 0);
            clampAndSetValue(value);
        } finally {
            a.recycle();
        }
        fillPaint.setColor(fillColor);
        backgroundPaint.setColor(context.getResources().getColor(R.color.grey));
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Holds value within 0..100, so -5 becomes 0 and 150 becomes 100.
     */
    private void clampAndSetValue(int value) {
        this.value = Math.min(100, Math.max(0, value));
    }

    // Builds the fill arc whose chord sits at a height proportional to the value percentage
    private void updatePaths() {
        // Example with radius 100 and value 50: y = cy + 100 - 99 = cy + 1, the chord's left end
        // lies about 99.995 left of center, angle is about 0.57 degrees and the sweep about 178.9,
        // clockwise through the bottom. Value 0 is capped to y = cy + r, giving angle 90 and a
        // zero sweep.
        float y = Math.min(center.y + radius, center.y + radius - ((radius * 2f * value/100f) - 1));
        float x = center.x - (float) Math.sqrt(Math.max(0, Math.pow(radius, 2) - Math.pow(y - center.y, 2)));
        float angle = (float) Math.toDegrees(Math.atan2(y - center.y, center.x - x));
        fillPath.rewind();
        backgroundPath.rewind();
        backgroundPath.addArc(bounds, 0, 360);
        fillPath.addArc(bounds, angle, 180 - (2 * angle));
        fillPath.close();
        backgroundPath.close();
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint order matters: the fill covers the grey background, and the stroke is drawn last
        // so the outline stays on top.
        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawCircle(center.x, center.y, radius, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.x = getWidth() / 2f;
        center.y = getHeight() / 2f;
        // Integer math: a 201x300 view with stroke 2.5 gets radius 100 - 2 = 98, leaving room for
        // the stroke inside the view.
        radius = Math.min(getWidth(), getHeight()) / 2 - (int)strokeWidth;
        bounds.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        updatePaths();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        radius = Math.min(getWidth(), getHeight()) / 2 - (int)strokeWidth;
        bounds.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        updatePaths();
        invalidate();
    }

    /**
     * A value set before the first onSizeChanged is kept and applied once bounds exist, since
     * onSizeChanged rebuilds the paths from it.
     */
    public void setValue(int value) {
        clampAndSetValue(value);
        updatePaths();
        invalidate();
        requestLayout();
    }
}
