/*
 * Stand-in for MPAndroidChart's PieChart (not served): a View that draws the given slices as a ring
 * on the Canvas, each slice's sweep proportional to its value, starting at the rotation angle
 * (degrees, clockwise from 3 o'clock), with the hole radius in percent of the chart radius and the
 * centre text in the middle. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private Description description = new Description();
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean touchEnabled = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    /**
     * The alpha is stored but never drawn: this stub paints no translucent ring around the hole,
     * unlike MPAndroidChart, which draws one with this alpha.
     */
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float inner = radius * holeRadius / 100f;
        // With no data set, this stub draws no slices and no placeholder, while MPAndroidChart
        // shows its no-data text instead.
        if (data != null && data.getYValueSum() > 0f) {
            PieDataSet set = data.getDataSet();
            RectF outerBox = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            RectF innerBox = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
            float start = rotationAngle, total = data.getYValueSum();
            paint.setStyle(Paint.Style.FILL);
            // Slices get no value labels here, and the legend and description are never drawn,
            // whereas MPAndroidChart draws all three.
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = 360f * set.getEntries().get(i).getValue() / total;
                Path slice = new Path();
                slice.arcTo(outerBox, start, sweep);
                if (inner > 0f) slice.arcTo(innerBox, start + sweep, -sweep);
                else slice.lineTo(cx, cy);
                slice.close();
                paint.setColor(set.getColor(i));
                canvas.drawPath(slice, paint);
                start += sweep;
            }
        }
        if (inner > 0f && Color.alpha(holeColor) > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(Math.max(12f, inner / 3f));
            canvas.drawText(centerText.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}
