/*
 * Draws an animated vertical scale: a rounded bar with tick labels from a ChartScale, a filled
 * band between the scale's low and high range, two markers with growing lines, dots and value
 * labels, and an orange fill between the markers. setA1cGraphEntity supplies the data,
 * onSizeChanged works out the bar position and the step between ticks, and setPercentage drives
 * the animation. Each element scales in through interpolate over its own percentage window (0–30,
 * 30–60, 60–100). onDraw recomputes the marker points and draws in a fixed order that the helpers
 * rely on. While drawing it records tap areas, which onTouchEvent later hit-tests to call the
 * listener.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.ChartScale;
import com.fenvevik.reveal.entities.ChartScale.ScalePoint;
import com.fenvevik.reveal.utils.BitmapUtils;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.utils.FontCache.MuseoFace;

public class A1CGraphView extends View {

    /**
     * Corner radius in pixels for the bar and the range band; createRoundedPath clamps it to half
     * the band's size when the band is built.
     */
    private float cornerRadius = 14f;
    /**
     * Stroke widths are in dp; setStrokeStyle multiplies them by density.
     */
    private float thinStroke = 1f;
    private float thickStroke = 2f;
    private RectF barRect = new RectF();
    private RectF bgLabelRect = new RectF();
    private RectF a1cLabelRect = new RectF();
    private RectF bottomIconRect = new RectF();
    private RectF topIconRect = new RectF();
    private int viewWidth;
    private int viewHeight;
    /**
     * Set in onSizeChanged so the bar is centred horizontally in the view.
     */
    private int barLeft, barRight;
    /**
     * Right-hand limit for the caption under the measurement label; drawBgMarker sets it and
     * drawBgValue reads it later in the same frame.
     */
    private int labelMaxWidth;

    /**
     * Vertical pixels between consecutive scale points; onSizeChanged computes it only when an
     * entity is already set.
     */
    private int stepY;
    /**
     * bottomMargin is always twice topMargin (see initDimensions).
     */
    private int topMargin, bottomMargin;
    private int barWidth;
    private int labelPadding; // margin between lines and label
    private int labelGap; // margin between the bar and the A1C/BG marker
    private int dotRadius;
    private float density;
    private float labelTextSize;
    private float smallTextSize;
    private float valueTextSize;
    private float labelBaseline; // base line for the labels
    private TextPaint labelPaint;
    private Paint strokePaint;
    private ChartScale entity;
    /**
     * bgPoint is the position of entity.getValue() and a1cPoint the position of
     * entity.getDisplayValue(). onDraw refreshes each only when its value is available; otherwise
     * the earlier position, or null, stays.
     */
    private Point bgPoint;
    private Point a1cPoint;
    private Bitmap icon;

    /**
     * Animation progress from 0 to maxPercent. The range fields below split it into the windows
     * interpolate uses: 0–30, 30–60 and 60–100.
     */
    private float percentage = 0f;
    private int rangeStart = 0;
    private int rangeLow = 30;
    private int rangeMidStart = 30;
    private int rangeMidEnd = 60;
    private int rangeHighStart = 60;
    private int rangeEnd = 100;

    private float maxPercent = 100f;

    private OnA1cGraphListener listener;

    /**
     * Width of the window at the end of a marker stage in which its dot grows, e.g. 25–30 for the
     * first marker.
     */
    private int dotSize = 5;

    public A1CGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    /**
     * Scales val by how far percentage has advanced through (min, max): 0 at or below min, the
     * full val at or above max, and linear in between. With val 40, window 30–60 and percentage
     * 45: 40 × (15 × 100/30) / 100 = 20. percentage is read while holding the view's monitor.
     */
    private float interpolate(float val, int min, int max) {
        float result = 0;
        synchronized (this) {
            if (percentage > min && percentage < max) {
                result = val * (Math.abs(percentage - min) * (maxPercent / (max - min))) / maxPercent;
            } else if (percentage >= max) {
                result = val;
            }
        }
        return result;
    }

    private void drawA1cValue(Canvas canvas) {
        // The value text grows in during the 0–30 window.
        float txtSize = interpolate(valueTextSize, rangeStart, rangeLow);

        setTextStyleWithFont(R.color.lsc_color_primary, txtSize, MuseoFace.MUSEO_700);

        // Formats entity.getValue() into the a1c_value string resource.
        String value = String.format(getContext().getString(R.string.a1c_value), entity.getValue());

        float valueWidth = measureWidth(value, labelPaint);
        float valueHeight = measureHeight(value, labelPaint);

        // Text starts right of the bar, past the label gap and the dot's diameter, so it clears
        // the dot that drawA1cMarker centres at the end of the line.
        float labelLeft = bgPoint.x + barWidth + labelGap + 2 * dotRadius;

        // The baseline sits on the marker's y, so the value appears just above the marker line.
        canvas.drawText(value, labelLeft, bgPoint.y, labelPaint);

        float textSize = interpolate(smallTextSize, rangeStart, rangeLow);

        setTextStyle(R.color.lsc_color_primary, textSize);

        String diabetes = getResources().getString(R.string.compare_diabetes);

        float diabetesWidth = measureWidth(diabetes, labelPaint);
        // Add offset to align text at center of element
        float offset = (valueWidth - diabetesWidth) / 2;

        // The caption is drawn in bold at a size that grows during the 30–60 window; its centring
        // offset above was measured at the 0–30 size.
        txtSize = interpolate(smallTextSize, rangeMidStart, rangeMidEnd);
        setTextStyleWithFont(R.color.lsc_color_primary, txtSize, MuseoFace.MUSEO_700);

        // Placed one value-height below the value's baseline.
        canvas.drawText(diabetes, offset + labelLeft, bgPoint.y + valueHeight, labelPaint);

        // Tap area for onA1cTapped in onTouchEvent; it extends topMargin below the marker.
        a1cLabelRect.set(labelLeft, bgPoint.y - valueWidth / 2, valueWidth + labelLeft, bgPoint.y + topMargin);
    }

    private void drawA1cMarkers(Canvas canvas) {
        // The marker at bgPoint is drawn only when the value is in range.
        if (entity.isValueInRange()) {
            drawA1cMarker(canvas);
        }

        if (entity.hasMeasurementWithinScale()) {
            //Draw current BG dot
            drawBgMarker(canvas);
        }
    }

    /**
     * Runs after drawA1cMarkers in onDraw. drawBgValue depends on that order because drawBgMarker
     * sets labelMaxWidth.
     */
    private void drawLabels(Canvas canvas) {
        if (entity.isValueInRange()) {
            drawA1cValue(canvas);
        }

        if (entity.hasMeasurementWithinScale()) {
            drawBgValue(canvas);
        }
    }

    private void drawBgValue(Canvas canvas) {
        // getClassification returns a color resource id, which becomes the value's text color.
        int colorRes = entity.getClassification();
        float txtSize = interpolate(valueTextSize, rangeMidStart, rangeMidEnd);

        setTextStyleWithFont(colorRes, txtSize, MuseoFace.MUSEO_700);

        String text = entity.getFormattedMeasurement();

        // The unit and the caption share one size that grows during 30–60. Separate paints keep
        // labelPaint set up for the value text.
        float unitsTxtSize = interpolate(smallTextSize, rangeMidStart, rangeMidEnd);
        TextPaint subTitlePaint = createPaint(R.color.lsc_color_primary, unitsTxtSize, MuseoFace.MUSEO_500);

        TextPaint timeTitlePaint = createPaint(R.color.lsc_color_primary, unitsTxtSize, MuseoFace.MUSEO_700);

        float labelWidth = measureWidth(text, labelPaint);
        float labelHeight = measureHeight(text, labelPaint);
        float subTitleWidth = measureWidth(entity.getUnitLabelText(), subTitlePaint);

        measureWidth(getResources().getString(R.string.compare_current), timeTitlePaint);

        // Right-aligns the block against the dot: marker x minus the gap, the dot's diameter and
        // the unit text's width.
        float labelLeft = a1cPoint.x - (labelGap + dotRadius * 2 + subTitleWidth);

        // Add offset to align text at center of element
        float defaultOffset = (subTitleWidth - labelWidth) / 2;
        // Centres the value over the unit only when the unit is wider; otherwise both start at
        // labelLeft.
        float labelOffset = subTitleWidth > labelWidth ? defaultOffset : 0;

        // Default layout: value above the marker line, unit on it, caption below.
        float textHeight = labelHeight;
        float startY = a1cPoint.y - textHeight;
        float subtitleY = a1cPoint.y;
        float currentTimeTitleY = a1cPoint.y + textHeight;

        // Position of the marker in percent of the chart height; labels are shifted near the edges
        float percentagePosition = ((a1cPoint.y - topMargin) * 100) / (viewHeight - bottomMargin);
        // Integer arithmetic applies here. With viewHeight 500 and margins 20/40, y 470 gives
        // 45000 / 460 = 97, so the block stacks above the marker; y 40 gives 2000 / 460 = 4, so it
        // stacks below.
        if (percentagePosition > 95) {
            startY = a1cPoint.y - 2 * textHeight - labelPadding;
            subtitleY = a1cPoint.y - textHeight - labelPadding;
            currentTimeTitleY = a1cPoint.y - labelPadding;
        } else if (percentagePosition < 5) {
            startY = a1cPoint.y;
            subtitleY = a1cPoint.y + textHeight;
            currentTimeTitleY = a1cPoint.y + 2 * textHeight;
        }

        canvas.drawText(text, labelLeft + labelOffset, startY, labelPaint);

        canvas.drawText(entity.getUnitLabelText(), labelLeft, subtitleY, subTitlePaint);

        String word = getResources().getString(R.string.compare_current);

        // Wraps the caption, centred, within labelMaxWidth - labelLeft; labelMaxWidth comes from
        // drawBgMarker in this frame.
        StaticLayout layout = StaticLayout.Builder.obtain(word, 0, word.length(), timeTitlePaint, (int) (labelMaxWidth - labelLeft))
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(1, 1)
                .setIncludePad(true)
                .build();

        labelHeight = measureHeight(getResources().getString(R.string.compare_current), timeTitlePaint);
        // Centres the wrapped caption on currentTimeTitleY, using the line count times one line's
        // bound height.
        float labelPosition = currentTimeTitleY - ((layout.getLineCount() * labelHeight) / 2);

        // StaticLayout draws at the origin, so the canvas moves to the caption's corner. The
        // translation stays for the rest of onDraw, so this must remain the last drawing step.
        canvas.translate(labelLeft - labelPadding, labelPosition);

        layout.draw(canvas);

        // Tap area for onBgTapped; it extends topMargin below the marker.
        bgLabelRect.set(labelLeft, a1cPoint.y - labelWidth / 2, labelLeft + labelWidth, a1cPoint.y + topMargin);
    }

    /**
     * Also sets barRect, which drawOutline reuses, so this must run first. It leaves strokePaint
     * in fill style with the background color, and drawCurve draws with those settings.
     */
    private void drawBackground(Canvas canvas) {
        setStrokeStyle(Paint.Style.FILL, R.color.lsc_color_select_bg, thinStroke);
        // Draw background rectangle
        barRect.set(barLeft, topMargin, barRight, viewHeight - topMargin);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, strokePaint);
    }

    /**
     * Relies on barRect having been set by drawBackground in the same frame.
     */
    private void drawOutline(Canvas canvas) {
        setStrokeStyle(Paint.Style.STROKE, R.color.lsc_color_border, thinStroke);
        // Draw border
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, strokePaint);
    }

    /**
     * Fills the bar between two marker heights; the smaller y is the higher marker. Both points
     * sit at barLeft, so the rect spans the bar's width.
     */
    private void drawRange(Canvas canvas, Paint paint, Point point1, Point point2) {
        RectF rect;

        float minValue = Math.min(point1.y, point2.y);
        float maxValue = Math.max(point1.y, point2.y);

        if (entity.isHigh()) {
            // Fill from the top of the bar down to the upper marker
            rect = new RectF(point1.x, topMargin, point2.x + barWidth, minValue);
        } else {
            // Otherwise the fill grows upward from the lower marker during 60–100. With markers at
            // y 100 and 300 and percentage 80, diff 200 becomes 100, so the top is 300 - 100 =
            // 200.
            float diff = maxValue - minValue;
            float rectHeightDiff = interpolate(diff, rangeHighStart, rangeEnd);

            rect = new RectF(point1.x, maxValue - rectHeightDiff, point2.x + barWidth, maxValue);
        }

        // Nothing is drawn until percentage passes 60, in the isHigh case as well.
        if (percentage > rangeHighStart) {
            canvas.drawRect(rect, paint);
        }
    }

    private void drawA1cMarker(Canvas canvas) {
        // Draw A1C range
        setStrokeStyle(Paint.Style.STROKE, R.color.lsc_color_border, thickStroke);
        // Dot centre: right of the bar by the label gap.
        int startX = bgPoint.x + barWidth + labelGap;
        // The line grows from the bar's left edge to startX during 0–30.
        float limit = bgPoint.x + interpolate(startX - bgPoint.x, rangeStart, rangeLow);
        // Horizontal line
        canvas.drawLine(bgPoint.x, bgPoint.y, limit, bgPoint.y, strokePaint);
        // Draw dot
        strokePaint.setStyle(Paint.Style.FILL);
        // With dotSize 5, the dot grows from 0 to dotRadius as percentage goes from 25 to 30.
        int rad = scaledRadius(rangeLow - dotSize, rangeLow);
        drawDot(canvas, startX + rad, bgPoint.y + rad, startX - rad, bgPoint.y - rad, strokePaint);
    }

    private void drawBgMarker(Canvas canvas) {
        // Draw BG range current value
        setStrokeStyle(Paint.Style.STROKE, R.color.lsc_color_border, thickStroke);

        // The dot sits labelGap left of the bar. The line grows leftward from the bar's right edge
        // to the dot during 30–60.
        int leftPointX = a1cPoint.x - labelGap;
        int rightPointX = a1cPoint.x + barWidth;

        // drawBgValue reads this as the caption's width limit.
        labelMaxWidth = leftPointX;

        float limit = rightPointX - interpolate(rightPointX - leftPointX, rangeMidStart, rangeMidEnd);
        // Horizontal line
        canvas.drawLine(limit, a1cPoint.y, rightPointX, a1cPoint.y, strokePaint);
        // Draw dot
        strokePaint.setStyle(Paint.Style.FILL);
        // The dot grows during 55–60.
        int rad = scaledRadius(rangeMidEnd - dotSize, rangeMidEnd);
        drawDot(canvas, leftPointX - rad, a1cPoint.y - rad, leftPointX + rad, a1cPoint.y + rad, strokePaint);
    }

    private void drawGridLines(Canvas canvas) {
        // Draw grid
        setStrokeStyle(Paint.Style.STROKE, R.color.lsc_color_border, thinStroke);
        // The first and last points fall on the bar's ends, so only interior points get a line; y
        // is measured from topMargin.
        for (int i = 1; i <= entity.getPointCount() - 2; i++) {
            int y = i * stepY;
            canvas.drawLines(new float[]{barLeft, topMargin + y, barLeft + barWidth, topMargin + y},
                    strokePaint);
        }
    }

    /**
     * Fills the band from the range-high point down to the range-low point, using strokePaint as
     * drawBackground left it. The bottom corners are rounded only when the low bound is at or
     * below 72; the top corners stay square.
     */
    private void drawCurve(Canvas canvas) {
        float minVal = entity.getRangeLow();
        float maxVal = entity.getRangeHigh();

        Point point1 = pointFor(minVal, true);
        Point point2 = pointFor(maxVal, true);
        if (point1 != null && point2 != null) {
            Path p = createRoundedPath(barLeft, point2.y, barLeft + barWidth, point1.y, cornerRadius, cornerRadius,
                    false, false, minVal <= 72, minVal <= 72);
            canvas.drawPath(p, strokePaint);
        }
    }

    /**
     * Normalizes the two corners, so callers may pass them in either order.
     */
    private void drawDot(Canvas canvas, int x1, int y1, int x2, int y2, Paint paint) {
        RectF rect = new RectF();
        rect.left = Math.min(x1, x2);
        rect.right = Math.max(x1, x2);
        rect.top = Math.min(y1, y2);
        rect.bottom = Math.max(y1, y2);
        canvas.drawOval(rect, paint);
    }

    /**
     * Tick labels: each point's label ends at barLeft, spaced by the padding that measureWidth
     * adds, and the point's position goes right of the bar. y is the tick position plus
     * labelBaseline's offset.
     */
    private void drawReadings(Canvas canvas) {
        float valueLeft = barLeft + barWidth + labelPadding;
        int i = 0;
        for (ScalePoint point : entity.getPoints()) {
            float y = i * stepY + labelBaseline;
            String label = point.getLabel();
            setTextStyle(R.color.lsc_color_dark_bg, labelTextSize);
            float labelWidth = measureWidth(label, labelPaint);
            float labelLeft = barLeft - labelWidth;

            setTextStyle(R.color.lsc_color_primary, labelTextSize);

            // Only every second point is labelled
            if (i % 2 == 0) {
                canvas.drawText(label, labelLeft, y, labelPaint);
                canvas.drawText(point.position + "", valueLeft, y, labelPaint);
            }
            i++;
        }
    }

    private void drawTopRange(Canvas canvas) {
        // Only display the top range when both A1C and BG values are available
        if (entity.hasMeasurementAndValue() && entity.hasMeasurementWithinScale()) {
            setStrokeStyle(Paint.Style.FILL, R.color.lsc_color_accent_orange_light, thinStroke);
            // Fill range between markers if there's a value available
            drawRange(canvas, strokePaint, a1cPoint, bgPoint);
        }
    }

    /**
     * Returns the point value or position closest to pointValue without exceeding it, or 0 when
     * every point is larger. Example: points 8, 6, 4 and pointValue 7 give 6.
     */
    private float findNearestReading(float pointValue, boolean findInValueList) {
        float nearestValue = Integer.MAX_VALUE;
        float posEntry = 0;

        for (ScalePoint p : entity.getPoints()) {
            float cur = findInValueList ? p.value : p.position;
            if (pointValue >= cur) {
                float delta = Math.abs(cur - pointValue);
                if (delta < nearestValue) {
                    nearestValue = delta;
                    posEntry = cur;
                }
            }
        }
        return posEntry;
    }

    /**
     * Dot radius grows from 0 to dotRadius across the min–max window.
     */
    private int scaledRadius(int min, int max) {
        return (int) interpolate(dotRadius, min, max);
    }

    /**
     * Maps a value to a y on the bar. An exact match lands on its tick: index 3 with stepY 50 and
     * topMargin 20 gives y 170. Otherwise it interpolates between the nearest lower point and the
     * point one index before it, one step up. With 6 at index 3, 8 at index 2 and value 7, the
     * proportion 0.5 gives 170 - 25 = 145. If the lower point is at index 0 or not found, the
     * result is the last tick, at the bar's bottom.
     */
    private Point pointFor(float pointValue, boolean findInValueList) {
        if (entity.indexOfPoint(pointValue, findInValueList) >= 0) {
            return new Point(barLeft, (entity.indexOfPoint(pointValue, findInValueList) * stepY) + topMargin);
        } else {
            float posEntry = findNearestReading(pointValue, findInValueList);
            int entryIndex = entity.indexOfPoint(posEntry, findInValueList);
            Point retPoint = new Point(barLeft, ((entity.getPointCount() - 1) * stepY) + topMargin);
            if (entryIndex > 0) {
                Point min = new Point(barLeft, (entryIndex * stepY) + topMargin);
                // Search the next top value and get its difference with reference
                ScalePoint topPoint = entity.getPoints().get(entryIndex - 1);
                float topValue = findInValueList ? topPoint.value : topPoint.position;
                Point max = new Point(barLeft, ((entryIndex - 1) * stepY) + topMargin);
                float difference = Math.abs(max.y - min.y);
                float proportion = Math.abs(pointValue - posEntry) / (topValue - posEntry);
                float newY = min.y - (proportion * difference);
                retPoint = new Point(min.x, Math.round(newY));
            }
            return retPoint;
        }
    }

    /**
     * Uses tight glyph bounds, so the height depends on the characters in the text.
     */
    private float measureHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Builds a new paint on each call, leaving labelPaint's settings unchanged.
     */
    private TextPaint createPaint(int resId, float txtSize, MuseoFace face) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(txtSize);
        paint.setColor(ContextCompat.getColor(getContext(), resId));
        paint.setTypeface(FontCache.loadTypeface(getContext(), face.getIndex()));
        return paint;
    }

    /**
     * The width includes labelPadding, so every caller's widths and centring offsets carry that
     * extra padding.
     */
    private float measureWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width() + labelPadding;
    }

    private void initDimensions() {
        // Get dimensions
        labelTextSize = (float) getContext().getResources().getDimensionPixelSize(R.dimen.font_size_medium);
        smallTextSize = (float) getContext().getResources().getDimensionPixelSize(R.dimen.font_size_small);
        valueTextSize = (float) getContext().getResources().getDimensionPixelSize(R.dimen.ultra_large_text_size);
        topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.chart_padding);
        labelPadding = getContext().getResources().getDimensionPixelSize(R.dimen.label_padding);
        barWidth = getContext().getResources().getDimensionPixelSize(R.dimen.chart_bar_width);
        labelGap = getContext().getResources().getDimensionPixelSize(R.dimen.label_gap);
        density = getResources().getDisplayMetrics().density;
        // A 4 dp dot radius, converted to pixels.
        dotRadius = (int) (4 * density);
        // Extra bottom space; stepY spreads the points over h - bottomMargin.
        bottomMargin = topMargin * 2;
        // Puts the tick labels' baseline a third of the text size below each tick.
        labelBaseline = topMargin + labelTextSize / 3;
        icon = BitmapUtils.getBitmap2(getContext(), R.drawable.ic_arrow);

        // The paints are created once; the style setters reconfigure them before each use.
        if (labelPaint == null) {
            labelPaint = new TextPaint();
            labelPaint.setAntiAlias(true);
            labelPaint.setTypeface(FontCache.loadTypeface(getContext(), MuseoFace.MUSEO_500.getIndex()));
        }

        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
        }
    }

    /**
     * Builds a closed path for the rectangle (x0,y0)-(x1,y1) with each corner either a quadratic
     * curve or square. The radii are clamped to between 0 and half the size: width 20 with rx 14
     * gives rx 10 and no straight top edge. The path starts below the top-right corner and runs
     * along the top leftward, down the left edge, rightward along the bottom and up the right
     * edge.
     */
    public static Path createRoundedPath(float x0, float y0,
                                         float x1, float y1,
                                         float rx, float ry,
                                         boolean topLeft, boolean topRight,
                                         boolean bottomRight, boolean bottomLeft) {
        Path path = new Path();
        if (rx < 0) {
            rx = 0;
        }

        if (ry < 0) {
            ry = 0;
        }

        float width = x1 - x0;
        float height = y1 - y0;

        if (rx > width / 2) {
            rx = width / 2;
        }

        if (ry > height / 2) {
            ry = height / 2;
        }

        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        path.moveTo(x1, y0 + ry);

        if (topRight) {
            path.rQuadTo(0, -ry, -rx, -ry);//top-right corner
        } else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }

        path.rLineTo(-widthMinusCorners, 0);

        if (topLeft) {
            path.rQuadTo(-rx, 0, -rx, ry); //top-left corner
        } else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }

        path.rLineTo(0, heightMinusCorners);

        if (bottomLeft) {
            path.rQuadTo(0, ry, rx, ry);//bottom-left corner
        } else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }

        path.rLineTo(widthMinusCorners, 0);

        if (bottomRight) {
            path.rQuadTo(rx, 0, rx, -ry); //bottom-right corner
        } else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();

        return path;
    }

    /**
     * The stroke width is given in dp and converted with density.
     */
    private void setStrokeStyle(Paint.Style style, int colorResId, float strokeWidth) {
        strokePaint.setStyle(style);
        strokePaint.setStrokeWidth(strokeWidth * density);
        strokePaint.setColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * Always resets the typeface to MUSEO_500; setTextStyleWithFont overrides it afterwards.
     */
    private void setTextStyle(int colorResId, float txtSize) {
        labelPaint.setTextSize(txtSize);
        labelPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        labelPaint.setTypeface(FontCache.loadTypeface(getContext(), MuseoFace.MUSEO_500.getIndex()));
    }

    private void setTextStyleWithFont(int colorResId, float txtSize, MuseoFace face) {
        setTextStyle(colorResId, txtSize);
        labelPaint.setTypeface(FontCache.loadTypeface(getContext(), face.getIndex()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until an entity is set.
        if (entity == null)
            return;

        drawBackground(canvas);

        drawReadings(canvas);

        // The points are recomputed every frame; when a value is missing, the field keeps its
        // previous position or stays null.
        if (entity.hasMeasurementWithinScale()) {
            a1cPoint = pointFor(entity.getDisplayValue(), true);
        }

        if (entity.hasValue()) {
            bgPoint = pointFor(entity.getValue(), false);
        }

        // Order matters: drawCurve uses the paint left by drawBackground, drawOutline reuses
        // barRect, and drawA1cMarkers runs before drawLabels so that labelMaxWidth is ready.
        drawCurve(canvas);

        drawTopRange(canvas);

        drawOutline(canvas);

        drawGridLines(canvas);

        if (entity.isAboveScale() || entity.isBelowScale()) {
            // Left-side icon for values beyond the scale, placed at the top when above and at the
            // bottom when below; its rect becomes the bottomIconRect tap area.
            int iconX = icon.getWidth() / 2;

            int iconY = entity.isAboveScale() ? topMargin : viewHeight - icon.getHeight() - topMargin;

            bottomIconRect.set(iconX, iconY, iconX + icon.getWidth(), iconY + icon.getHeight());
            canvas.drawBitmap(icon, iconX, iconY, strokePaint);
        }

        if (entity.isHigh() || entity.isLow()) {
            // Right-side icon for isHigh or isLow, half a bar width right of the bar, scaled into
            // topIconRect.
            int iconX = barRight + (barWidth / 2);
            int iconY = entity.isHigh() ? topMargin : viewHeight - icon.getHeight() - topMargin;

            topIconRect.set(iconX, iconY, iconX + icon.getWidth(), iconY + icon.getHeight());
            canvas.drawBitmap(icon, null, topIconRect, strokePaint);
        }

        drawA1cMarkers(canvas);

        drawLabels(canvas);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        viewWidth = w;
        viewHeight = h;

        int xCenter = viewWidth / 2;
        barLeft = xCenter - barWidth / 2;
        barRight = xCenter + barWidth / 2;

        if (entity != null) {
            // Spreads the points over the height minus bottomMargin: h 540, bottomMargin 40 and 11
            // points give 500 / 10 = 50. When no entity is set yet this is skipped, and stepY
            // keeps its previous value.
            stepY = Math.round((float) (h - bottomMargin) / (entity.getPointCount() - 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only ACTION_DOWN is handled. The areas are checked independently, so a tap inside
        // overlapping areas fires each callback.
        if (action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // rawY - y is the view's top on screen. Callbacks therefore get an x in view
            // coordinates and a y in screen coordinates, labelPadding below the tapped area.
            float yOffset = event.getRawY() - y + labelPadding;
            // The listener is called without a null check, so it must be set before taps can reach
            // these areas.
            if (bgLabelRect.contains(x, y)) {
                listener.onBgTapped(bgLabelRect.centerX(), bgLabelRect.bottom + yOffset);
            }

            if (a1cLabelRect.contains(x, y) && entity.isValueInRange()) {
                listener.onA1cTapped(a1cLabelRect.centerX(), a1cLabelRect.bottom + yOffset);
            }

            if (bottomIconRect.contains(x, y)) {
                listener.onBottomIconTapped(bottomIconRect.centerX(), bottomIconRect.bottom + yOffset);
            }

            if (topIconRect.contains(x, y)) {
                listener.onTopLabelTapped(topIconRect.centerX(), topIconRect.bottom + yOffset);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Must be set before the first size change for stepY to be computed; this call does not
     * trigger a redraw by itself.
     */
    public void setA1cGraphEntity(ChartScale entity) {
        this.entity = entity;
    }

    public void setListener(OnA1cGraphListener listener) {
        this.listener = listener;
    }

    /**
     * Drives the animation: values from 0 to 100 (maxPercent) cover every stage, and each call
     * redraws.
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public interface OnA1cGraphListener {
        void onTopLabelTapped(float xPos, float yPos);

        void onA1cTapped(float xPos, float yPos);

        void onBottomIconTapped(float xPos, float yPos);

        void onBgTapped(float xPos, float yPos);
    }
}
