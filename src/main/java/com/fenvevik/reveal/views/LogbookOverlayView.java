/*
 * Draws, over a logbook chart, each reading group as colored connecting lines plus labeled circles
 * at the screen positions given for each reading id, all shifted up by deltaY. Callers set the
 * position map, groups, radius, offset, formatter and callback before drawing. onDraw walks the
 * groups, picks a high-band or low-band color, and draws lines, which also push apart bubbles on
 * the same spot, and then bubbles. Each draw records the bubbles it painted, and handleTap tests
 * taps against that list, so taps match only what the last draw showed.
 */
package com.fenvevik.reveal.views;

import reading.groups.LevelComparator;
import reading.groups.Reading;
import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;

import logging.Logger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.AppUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LogbookOverlayView extends View {

    public interface BubbleClickListener {
        void onBubbleClick(ReadingGroup pattern);
    }

    private BubbleClickListener callback;
    private int deltaY, bubbleRadius, currentColor, overlapOffset, bubbleIndex;
    private float density;
    private Paint fillPaint, strokePaint, textPaint;
    private GlucoseUnitFormatter globalSettingsService;
    /**
     * Screen position of each reading, keyed by reading id. Readings with no entry are not drawn.
     */
    private HashMap<String, PointHolder> hash = new HashMap<>();
    private List<ReadingGroup> patterns = new ArrayList<>();
    /**
     * Bubbles from the latest onDraw, stored with unshifted points for tap testing.
     */
    private List<ReadingDisplayState> bubbles = new ArrayList<>();
    /**
     * Previous line endpoint within the current group; -1 means there is no point yet. onDraw
     * resets it for each group.
     */
    private int lastX = -1;
    private int lastY = -1;

    public LogbookOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Applies deltaY only to the second point, because stored bubble points are unshifted.
     * Example: a tap at (10,10) and a bubble at (13,114) with deltaY 100 give dx -3 and dy -4, so
     * the distance is 5. The squares and the root are truncated to int.
     */
    private int distance(Point p1, Point p2) {
        return (int) Math.sqrt((int) Math.pow(p1.x - p2.x, 2) + (int) Math.pow(p1.y - (p2.y - deltaY), 2));
    }

    /**
     * Draws every positioned reading, including those after a gap, while drawConnectingLines stops
     * at the first gap. Each bubble's colorValue is a running count that onDraw resets for each
     * frame.
     */
    private void drawBubbles(Canvas canvas, ReadingGroup pattern) {
        for (Reading reading : pattern.getReadings()) {
            if (hash.containsKey(reading.getId())) {
                PointHolder point = hash.get(reading.getId());
                fillPaint.setColor(currentColor);
                canvas.drawCircle(point.getPoint().x, point.getPoint().y - deltaY, bubbleRadius, fillPaint);
                ReadingDisplayState reading_point = new ReadingDisplayState();
                reading_point.setColorValue(bubbleIndex++);
                reading_point.setPoint(new Point(point.getPoint().x, point.getPoint().y));
                reading_point.setPattern(pattern);
                bubbles.add(reading_point);
                float value = reading.getValue();
                String label = AppUtils2.getResultLabel(getContext(), value, true, false, globalSettingsService);
                // textPaint centers the text horizontally, and its baseline sits 5dp below the
                // circle's center.
                canvas.drawText(label, point.getPoint().x, point.getPoint().y - deltaY + (int) (5 * density), textPaint);
            }
        }
    }

    /**
     * Lines follow reading order. At the first reading with no position, a vertical line runs from
     * the last point to the bottom of the canvas, and the rest of the group is skipped.
     */
    private void drawConnectingLines(Canvas canvas, ReadingGroup pattern) {
        for (Reading reading : pattern.getReadings()) {
            if (hash.containsKey(reading.getId())) {
                PointHolder point = hash.get(reading.getId());
                // Runs before the point is read below, so any shift stored in this reading's
                // holder is used for the line end.
                adjustOverlappingBubbles(reading);
                if (lastX != -1 && lastY != -1) {
                    strokePaint.setColor(currentColor);
                    canvas.drawLine(point.getPoint().x, point.getPoint().y - deltaY, lastX, lastY - deltaY, strokePaint);
                }
                lastX = point.getPoint().x;
                lastY = point.getPoint().y;
            } else {
                if (lastX != -1 && lastY != -1) {
                    strokePaint.setColor(currentColor);
                    canvas.drawLine(lastX, lastY - deltaY, lastX, canvas.getHeight(), strokePaint);
                }
                break;
            }
        }
    }

    private void initPaints() {
        density = getResources().getDisplayMetrics().density;
        // Each of the two overlapping bubbles moves 12.5dp, so they end 25dp apart.
        overlapOffset = (int) (12.5 * density);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(5);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(10);
        strokePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(13 * density);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
    }

    // Moves bubbles that sit on the same spot apart horizontally, the direction depending on the band color.
    private void adjustOverlappingBubbles(Reading reading) {
        String id = reading.getId();
        // Checks every positioned reading in all groups. Each shift replaces the point in the
        // shared holder, so it lasts until setHash supplies new positions.
        for (int i = patterns.size() - 1; i >= 0; i--) {
            ReadingGroup pattern = patterns.get(i);

            for (Reading reading1 : pattern.getReadings()) {
                String id1 = reading1.getId();
                if (hash.containsKey(id1) && !id1.equals(id)) {
                    PointHolder point1 = hash.get(id1);
                    int x1 = point1.getPoint().x, y1 = point1.getPoint().y;
                    PointHolder point2 = hash.get(id);
                    int x2 = point2.getPoint().x, y2 = point2.getPoint().y;
                    if ((x2 == x1) && (y2 == y1)) {
                        if (currentColor == ContextCompat.getColor(getContext(), R.color.lowBand)) {
                            point1.setPoint(new Point(x1 + overlapOffset, y1));
                            point2.setPoint(new Point(x2 - overlapOffset, y2));
                        } else if (currentColor == ContextCompat.getColor(getContext(), R.color.highBand)) {
                            point1.setPoint(new Point(x1 - overlapOffset, y1));
                            point2.setPoint(new Point(x2 + overlapOffset, y2));
                        }
                    }
                }
            }
        }
    }

    public void handleTap(Point point) {
        for (ReadingDisplayState reading : bubbles) {
            // The first bubble within bubbleRadius fires the callback and ends the search. With no
            // callback set, matching bubbles are only logged.
            if (distance(point, reading.getPoint()) <= bubbleRadius) {
                Logger.debug("On bubble click [" + reading.getPoint().x + "," + reading.getPoint().y + "]");
                if (callback != null) {
                    callback.onBubbleClick(reading.getPattern());
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.debug("Draw overlay canvas");
        bubbles.clear();
        bubbleIndex = 0;
        // Groups are drawn from the end of the sorted list backwards, so earlier groups paint over
        // later ones.
        for (int i = patterns.size() - 1; i >= 0; i--) {
            ReadingGroup pattern = patterns.get(i);
            lastX = -1;
            lastY = -1;
            // Any level other than HIGH gets the low-band color, which also sets the direction of
            // the overlap shift.
            currentColor = ContextCompat.getColor(getContext(), (pattern.getLevel() == ReadingFilter.Level.HIGH) ? R.color.highBand : R.color.lowBand);
            drawConnectingLines(canvas, pattern);
            drawBubbles(canvas, pattern);
        }
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
    }

    public void setCallback(BubbleClickListener callback) {
        this.callback = callback;
    }

    public void setDeltaY(int y) {
        deltaY = y;
    }

    public void setGlobalSettingsService(GlucoseUnitFormatter gss) {
        this.globalSettingsService = gss;
    }

    public void setHash(HashMap<String, PointHolder> hash) {
        // Copies the map entries, so later changes to the caller's map do not affect drawing; the
        // PointHolder objects themselves are shared.
        this.hash.clear();
        this.hash.putAll(hash);
    }

    public void setPatterns(List<ReadingGroup> patterns) {
        this.patterns.clear();
        this.patterns.addAll(patterns);
        // Sorting with LevelComparator fixes the drawing order that onDraw uses.
        Collections.sort(this.patterns, new LevelComparator());
    }
}
