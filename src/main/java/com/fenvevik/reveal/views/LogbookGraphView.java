/*
 * Plots glucose readings as meal-tag icons, left to right by time across the supplied days and
 * bottom to top by value, each tinted with the colour of its range status. setBloodGlucoseEvents
 * fixes the time span, collects the readings and requests a redraw; setRangeData must have
 * supplied the range manager, range and maximum before any draw with readings runs. onDraw records
 * the canvas size and skips drawing when there are no readings or no span.
 */
package com.fenvevik.reveal.views;

import app.content.GlucoseLevel;

import app.model.Measurement;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class LogbookGraphView extends View {
    private int viewHeight;
    private int viewWidth;
    private GlucoseRange range;
    private float maxValue;
    private DateTime startTime;
    private DateTime endTime;
    private Bitmap bitmapBefore;
    private Bitmap bitmapAfter;
    private Bitmap bitmapDefault;
    private ReadingRangeManager rangeManager;
    private List<GlucoseEntry> readings = new ArrayList<>();


    public LogbookGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * x is the share of the span elapsed: over a 1440-minute span, a reading 360 minutes in lands
     * at a quarter of the width.
     */
    private void drawReadings(Canvas canvas){
        int graphDuration = Minutes.minutesBetween(startTime, endTime).getMinutes();

        for (GlucoseEntry readingEvent : readings) {
            boolean isLow = rangeManager.classifyValue(readingEvent.getGlucose()) == GlucoseLevel.LOW;
            DateTime dateTime = readingEvent.getLocalTime();
            int minuteDuration = Minutes.minutesBetween(startTime, dateTime).getMinutes();
            float x = (((float)minuteDuration) / graphDuration) * viewWidth;
            // Low readings are pinned to 0 and so sit on the bottom edge; others scale by maxValue
            // and are flipped because canvas y grows downward, e.g. 180 of 360 in a 200 px view
            // gives y 100.
            float y = ((!isLow ? readingEvent.getGlucose() : 0) / maxValue) * viewHeight;
            y = viewHeight - y;
            Measurement.MealTag mealTag = Measurement.MealTag.fromCode(readingEvent.getActivityType());

            GlucoseLevel level = rangeManager.getStatus(readingEvent.getGlucose(), range, mealTag);
            Paint paint = new Paint();
            // SRC_IN keeps the icon's shape and replaces its colour with the status colour.
            paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), level.getColorRes()), PorterDuff.Mode.SRC_IN));

            Bitmap bitmap;

            switch (mealTag){
                case BEFORE: bitmap = bitmapBefore; break;
                case AFTER: bitmap = bitmapAfter; break;
                default: bitmap = bitmapDefault;break;
            }

            int h = bitmap.getHeight();
            int w = bitmap.getWidth();

            // y marks the icon's bottom edge. Below the view, y becomes viewHeight minus h; above
            // the top, y becomes h so the icon starts at 0, e.g. h 30 and y 10 give 30.
            if (y > viewHeight) {
                y -= (y + h -viewHeight);
            }
            else if(y - h < 0){
                y = h;
            }

            // Centers the icon horizontally on x with its bottom at y.
            canvas.drawBitmap(bitmap, x - (w /2), y - h, paint);
        }
    }

    /**
     * The three meal icons are loaded once here and reused on every draw.
     */
    private void init(){
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.graph_line));
        paint.setStrokeWidth(density / 2);
        bitmapBefore = BitmapUtils.getBitmap2(getContext(), R.drawable.ic_before_meal);
        bitmapAfter = BitmapUtils.getBitmap2(getContext(), R.drawable.ic_after_meal);
        bitmapDefault = BitmapUtils.getBitmap2(getContext(), R.drawable.ic_other);
    }

    protected void setRangeData(ReadingRangeManager rangeManager, GlucoseRange range, float maxValue) {
        this.rangeManager = rangeManager;
        this.range = range;
        this.maxValue = maxValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        if (readings == null || readings.isEmpty() || startTime == null || endTime == null) {
            return;
        }
        drawReadings(canvas);
    }

    /**
     * Keys are parsed by DateTime in the map's sorted order: the span runs from the first key's
     * time to the start of the day after the last key. Only each day's list under key 1 is
     * collected. An empty map makes keys.get(0) throw.
     */
    protected void setBloodGlucoseEvents(@NonNull TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> glucoseEventsMap) {
        readings.clear();
        ArrayList keys = new ArrayList<>(glucoseEventsMap.keySet());
        startTime = new DateTime(keys.get(0));
        endTime = new DateTime(keys.get(glucoseEventsMap.size() - 1)).plusDays(1).withTimeAtStartOfDay();
        for (String key : glucoseEventsMap.keySet() ) {
            Map<Integer, ArrayList<GlucoseEntry>> daymap = glucoseEventsMap.get(key);
            List<GlucoseEntry> list = daymap.get(1);
            if (list != null && list.size() > 0) {
                readings.addAll(list);
            }
        }
        invalidate();
    }

}
