/*
 * A circular 24-hour dial for picking four times of day, stored as angles clockwise from the top,
 * with 360 degrees for 1440 minutes. The constructor builds hour labels, five stacked
 * ArcSegmentView rings, a center image and four ThumbView handles. onLayout sizes them from the
 * width against a 480-unit design and seats each thumb on its circle. Dragging a thumb snaps it to
 * 10-minute steps inside bounds from spaceThumbs, resizes the rings through updateRings and
 * reports all four times to the listener. setTimes loads the thumbs from PeriodBoundaries, and
 * setTable binds an external table that updateTableLabels fills.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.utils.DateTimeUtils;

import app.styleable.StyleableAttrIds;

import java.util.Vector;

public class OTTimeSetterView extends ViewGroup {
    /**
     * Width divided by 480, set in onLayout. Every design size here (ring 350, label radius 300,
     * center image 270, thumb 40) is multiplied by it, and it is 0 until the first layout.
     */
    protected float scale;
    /**
     * Pixel center of this view, written in onLayout and read by placeOnCircle and by the drag
     * code to turn touches into angles.
     */
    protected Point center;
    /**
     * Width over 480 dp converted to pixels, for example 1.0 for a view 480 dp wide at any
     * density.
     */
    protected float dpScale;
    protected OnTimesChangedListener changeListener;
    protected ImageView centerImage;
    /**
     * Index 0 is a base ring whose sweep stays 0. Index i + 1 follows thumb i.
     */
    protected Vector<ArcSegmentView> ringSegments = new Vector<>();
    /**
     * Handles in clockwise order. Thumbs 0 to 3 back getBreakfastTime, getLunchTime, getDinnerTime
     * and getBedTime.
     */
    protected Vector<ThumbView> thumbs = new Vector<>();
    /**
     * 350 design units scaled. Rings get a square two thirds of this wide, and thumbs sit at
     * radius ringSize / 2.9.
     */
    protected int ringSize;
    /**
     * 300 design units scaled. Hour labels are anchored at half this distance from the center.
     */
    protected int ringRadius;
    /**
     * Starting thumb angles in degrees. After construction this class reads only its length, and
     * the live angles sit in the thumbs.
     */
    protected float[] angles = new float[4];
    protected CustomTextView titleLabel;
    protected CustomTextView hour3Label;
    protected CustomTextView hour6Label;
    protected CustomTextView hour9Label;
    protected CustomTextView hour12Label;
    protected CustomTextView hour15Label;
    protected CustomTextView hour18Label;
    protected CustomTextView hour21Label;
    /**
     * Sizes in design units, multiplied by scale at layout time.
     */
    protected Point centerImageSize;
    protected Point thumbSize;
    /**
     * Cells of the table passed to setTable. They stay null until then, and updateTableLabels and
     * getBedtimeEnd need them set.
     */
    private TextView midnightStartLabel;
    private TextView breakfastStartLabel;
    private TextView breakfastEndLabel;
    private TextView wakeStartLabel;
    private TextView wakeStartLabelAlt;
    private TextView lunchEndLabel;
    private TextView dinnerStartLabel;
    private TextView dinnerEndLabel;
    private TextView wakeEndLabel;
    private TextView bedtimeEndLabel;

    /**
     * Children are added in a fixed order: labels, rings, center image, thumbs. That is also their
     * drawing order, and the index lookups in updateRings and the getters rely on rings and thumbs
     * going in sequence.
     */
    public OTTimeSetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices read from a: 7 for every label's text color, 16 and 19 for the title and 12
        // o'clock label text, and 20, 5, 14, 8 and 1 for the five ring colors in ring order.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdList213);
        center = new Point();

        // Labels are created only outside the layout editor. In edit mode the label fields stay
        // null, so refreshTimeFormat must not be called there.
        if (!isInEditMode()) {
            // Minutes 180 to 1260 are the 3, 6, 9, 15, 18 and 21 o'clock marks. The 12 o'clock
            // label takes attribute text instead.
            String time180 = DateTimeUtils.formatMinutesAsClock(getContext(), 180);
            String time360 = DateTimeUtils.formatMinutesAsClock(getContext(), 360);
            String time540 = DateTimeUtils.formatMinutesAsClock(getContext(), 540);
            String time900 = DateTimeUtils.formatMinutesAsClock(getContext(), 900);
            String time1080 = DateTimeUtils.formatMinutesAsClock(getContext(), 1080);
            String time1260 = DateTimeUtils.formatMinutesAsClock(getContext(), 1260);

            titleLabel = new CustomTextView(context);
            titleLabel.setTextColor(a.getColor(7, Color.BLACK));
            titleLabel.setText(a.getString(16));
            titleLabel.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(titleLabel);
            hour3Label = new CustomTextView(context);
            hour3Label.setTextColor(a.getColor(7, Color.BLACK));
            hour3Label.setText(time180);
            hour3Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour3Label);
            hour6Label = new CustomTextView(context);
            hour6Label.setTextColor(a.getColor(7, Color.BLACK));
            hour6Label.setText(time360);
            hour6Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour6Label);
            hour9Label = new CustomTextView(context);
            hour9Label.setTextColor(a.getColor(7, Color.BLACK));
            hour9Label.setText(time540);
            hour9Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour9Label);
            hour12Label = new CustomTextView(context);
            hour12Label.setTextColor(a.getColor(7, Color.BLACK));
            hour12Label.setText(a.getString(19));
            hour12Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour12Label);
            hour15Label = new CustomTextView(context);
            hour15Label.setTextColor(a.getColor(7, Color.BLACK));
            hour15Label.setText(time900);
            hour15Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour15Label);
            hour18Label = new CustomTextView(context);
            hour18Label.setTextColor(a.getColor(7, Color.BLACK));
            hour18Label.setText(time1080);
            hour18Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour18Label);
            hour21Label = new CustomTextView(context);
            hour21Label.setTextColor(a.getColor(7, Color.BLACK));
            hour21Label.setText(time1260);
            hour21Label.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            this.addView(hour21Label);
        }

        // Default thumbs sit at 45, 135, 225 and 315 degrees, since minutesToAngle(180) = 360 *
        // 180 / 1440 = 45.
        angles = new float[]{
                minutesToAngle(180),
                minutesToAngle(540),
                minutesToAngle(900),
                minutesToAngle(1260)
        };

        // updateRings never touches this first ring, so it always draws a full disc behind the
        // others. Each later ring paints from its thumb's angle to the top over the one before it,
        // so each color shows only up to the next thumb.
        ArcSegmentView ring = new ArcSegmentView(context);
        ring.setSweepAngle(0);
        ring.setArcColor(a.getColor(20, 0xff202020));
        this.addView(ring);
        ringSegments.add(ring);

        ring = new ArcSegmentView(context);
        ring.setSweepAngle(angles[0]);
        ring.setArcColor(a.getColor(5, 0xff404040));
        this.addView(ring);
        ringSegments.add(ring);

        ring = new ArcSegmentView(context);
        ring.setSweepAngle(angles[1]);
        ring.setArcColor(a.getColor(14, 0xff606060));
        this.addView(ring);
        ringSegments.add(ring);

        ring = new ArcSegmentView(context);
        ring.setSweepAngle(angles[2]);
        ring.setArcColor(a.getColor(8, 0xff808080));
        this.addView(ring);
        ringSegments.add(ring);

        ring = new ArcSegmentView(context);
        ring.setSweepAngle(angles[3]);
        ring.setArcColor(a.getColor(1, 0xffa0a0a0));
        this.addView(ring);
        ringSegments.add(ring);

        centerImage = new ImageView(context);
        // Both bitmaps are decoded once. The views are sized at layout time from centerImageSize
        // and thumbSize, not from the bitmaps.
        Bitmap centerImageResource = BitmapFactory.decodeResource(
                getResources(), R.drawable.bg_time_center);
        centerImageSize = new Point(270, 270);
        centerImage.setImageBitmap(centerImageResource);
        this.addView(centerImage);

        Bitmap thumbResource = BitmapFactory.decodeResource(
                getResources(), R.drawable.bg_thumb);
        thumbSize = new Point(40, 40);

        // One thumb per starting angle. The thumbs are added last, so they draw above the rings
        // and image and get touches first.
        for (float angle : angles) {
            ThumbView thumb = new ThumbView(context);
            thumb.setAngle(angle);
            thumb.setImageBitmap(thumbResource);
            thumbs.add(thumb);
            this.addView(thumb);
        }

        // Limits must be set before any drag. minAngle and maxAngle start at 0, and clamping would
        // otherwise pin every thumb to 0.
        spaceThumbs();
        a.recycle();
    }

    /**
     * Degrees to minutes since midnight, at four minutes per degree, truncated: 100.3 degrees
     * gives 401.
     */
    private int angleToMinutes(float angle) {
        return (int) (angle * 24 * 60 / 360);
    }

    /**
     * Minutes since midnight to degrees clockwise from the top, at a quarter degree per minute:
     * 540 gives 135.
     */
    private float minutesToAngle(int minute) {
        return (float) 360 * (float) minute / (float) (24 * 60);
    }

    /**
     * Recomputes drag limits from the current angles. The forward pass keeps thumb 0 at 30 minutes
     * or later and each later thumb at least 60 minutes after its predecessor. The backward pass
     * keeps thumb 3 at 1400 minutes or earlier and each earlier thumb at least 60 minutes before
     * its successor. With the defaults, thumb 1 gets 60 to 210 degrees, which is 240 to 840
     * minutes.
     */
    private void spaceThumbs() {
        //starting with the first thumb
        float nextMinAngle = minutesToAngle(30);
        for (ThumbView thumb : thumbs) {
            thumb.setMinAngle(nextMinAngle);
            nextMinAngle = thumb.getAngle() + minutesToAngle(60);
        }

        //now, starting with the last thumb
        float nextMaxAngle = minutesToAngle(1400);
        // Counts from angles.length, so it relies on there being one thumb per starting angle.
        for (int i = angles.length; i > 0; i--) {
            ThumbView thumb = thumbs.elementAt(i - 1);
            thumb.setMaxAngle(nextMaxAngle);
            nextMaxAngle = thumb.getAngle() - minutesToAngle(60);
        }
    }

    /**
     * Copies each thumb's angle into the sweep of ring i + 1 and invalidates that ring so its
     * onDraw runs again.
     */
    private void updateRings() {
        for (int i = 0; i < angles.length; i++) {
            ThumbView thumb = thumbs.elementAt(i);
            ArcSegmentView ring = ringSegments.elementAt(i + 1);
            ring.setSweepAngle(thumb.getAngle());
            ring.invalidate();
        }
    }

    /**
     * Minutes since midnight of the last thumb, truncated from its angle.
     */
    public int getBedTime() {
        return angleToMinutes(thumbs.elementAt(3).getAngle());
    }

    /**
     * Returns the r5c3 cell's text, which updateTableLabels sets to the minute-0 time. setTable
     * must have run first.
     */
    public String getBedtimeEnd() {
        return bedtimeEndLabel.getText().toString();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All sizes follow the width: with w = 960, scale is 2, ringSize 700 and ringRadius 600.
        int w = r - l;
        int h = b - t;
        int cx = w / 2;
        int cy = h / 2;

        center.set(cx, cy);

        scale = w / 480f;
        dpScale = w / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480, getContext().getResources().getDisplayMetrics());
        ringSize = (int) (350 * scale);
        ringRadius = (int) (300 * scale);

        for (ArcSegmentView segment : ringSegments) {
            // Each ring gets a square of side 2 * ringSize / 3 around the center, for example cx -
            // 116 to cx + 116 at scale 1. ArcSegmentView draws inside its own bounds.
            segment.layout(cx - ringSize / 3, cy - ringSize / 3, cx + ringSize / 3, cy + ringSize / 3);
        }

        centerImage.layout(cx - (int) (centerImageSize.x * scale / 2), cy - (int) (centerImageSize.y * scale / 2),
                cx + (int) (centerImageSize.x * scale / 2), cy + (int) (centerImageSize.y * scale / 2));

        // Thumb positions depend on center, scale and ringSize from above, so the thumbs are
        // placed again after those change.
        for (ThumbView thumb : thumbs) {
            thumb.placeOnCircle();
        }

        if (!isInEditMode()) {
            // Each label is anchored on a circle of radius ringRadius / 2 (150 px at scale 1) at
            // its minute's angle, with the same sin and minus-cos placement as the thumbs, so
            // minute 0 is the top.
            int x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(0))));
            int y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(0))));
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            // The raw 100 and 50 carry no MeasureSpec mode bits, so they act as UNSPECIFIED and
            // the label measures to its natural text size.
            titleLabel.measure(100, 50);
            int tlWidth = titleLabel.getMeasuredWidth();
            int tlHeight = titleLabel.getMeasuredHeight();

            // The title sits centered above its anchor. Right-side labels start at their anchor,
            // left-side ones end at it, and the 720-minute label hangs below, so each label
            // extends away from the center.
            titleLabel.layout(x3 - tlWidth / 2, y3 - tlHeight, x3 + tlWidth / 2, y3);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(180))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(180))));
            hour3Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour3Label.measure(100, 50);
            tlWidth = hour3Label.getMeasuredWidth();
            tlHeight = hour3Label.getMeasuredHeight();

            hour3Label.layout(x3, y3 - tlHeight / 2, x3 + tlWidth, y3 + tlHeight / 2);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(360))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(360))));
            hour6Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour6Label.measure(100, 50);
            tlWidth = hour6Label.getMeasuredWidth();
            tlHeight = hour6Label.getMeasuredHeight();

            hour6Label.layout(x3, y3 - tlHeight / 2, x3 + tlWidth, y3 + tlHeight / 2);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(540))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(540))));
            hour9Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour9Label.measure(100, 50);
            tlWidth = hour9Label.getMeasuredWidth();
            tlHeight = hour9Label.getMeasuredHeight();

            hour9Label.layout(x3, y3 - tlHeight / 2, x3 + tlWidth, y3 + tlHeight / 2);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(720))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(720))));
            hour12Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour12Label.measure(100, 50);
            tlWidth = hour12Label.getMeasuredWidth();
            tlHeight = hour12Label.getMeasuredHeight();

            hour12Label.layout(x3 - tlWidth / 2, y3, x3 + tlWidth / 2, y3 + tlHeight);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(900))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(900))));
            hour15Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour15Label.measure(100, 50);
            tlWidth = hour15Label.getMeasuredWidth();
            tlHeight = hour15Label.getMeasuredHeight();

            hour15Label.layout(x3 - tlWidth, y3 - tlHeight / 2, x3, y3 + tlHeight / 2);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(1080))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(1080))));
            hour18Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour18Label.measure(100, 50);
            tlWidth = hour18Label.getMeasuredWidth();
            tlHeight = hour18Label.getMeasuredHeight();

            hour18Label.layout(x3 - tlWidth, y3 - tlHeight / 2, x3, y3 + tlHeight / 2);

            x3 = (int) (center.x + (ringRadius / 2) * Math.sin(Math.toRadians(minutesToAngle(1260))));
            y3 = (int) (center.y - (ringRadius / 2) * Math.cos(Math.toRadians(minutesToAngle(1260))));
            hour21Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            hour21Label.measure(100, 50);
            tlWidth = hour21Label.getMeasuredWidth();
            tlHeight = hour21Label.getMeasuredHeight();

            hour21Label.layout(x3 - tlWidth, y3 - tlHeight / 2, x3, y3 + tlHeight / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is always exactly 400/480 of the width
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Width 480 gives 400 and 960 gives 800, and the incoming height spec is discarded.
        // super.onMeasure records only this view's size, since the children get their sizes from
        // the layout calls in onLayout.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 400 / 480, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pass null to stop reports, since the drag code checks for null before calling.
     */
    public void setChangeListener(OnTimesChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Binds the r1c1 to r5c3 cells. The c1 cells are only resized, and the c2 and c3 cells are
     * kept for updateTableLabels. Every cell gets bed_time_font_size as sp. A null table leaves
     * the fields as they were.
     */
    public void setTable(LinearLayout table) {
        if (table != null) {
            int labelSize = getResources().getInteger(R.integer.bed_time_font_size);

            ((TextView) table.findViewById(R.id.r1c1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            midnightStartLabel = table.findViewById(R.id.r1c2);
            midnightStartLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            breakfastStartLabel = table.findViewById(R.id.r1c3);
            breakfastStartLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);

            ((TextView) table.findViewById(R.id.r2c1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            breakfastEndLabel = table.findViewById(R.id.r2c2);
            breakfastEndLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            wakeStartLabel = table.findViewById(R.id.r2c3);
            wakeStartLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);

            ((TextView) table.findViewById(R.id.r3c1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            lunchEndLabel = table.findViewById(R.id.r3c2);
            lunchEndLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            dinnerStartLabel = table.findViewById(R.id.r3c3);
            dinnerStartLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);

            ((TextView) table.findViewById(R.id.r4c1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            dinnerEndLabel = table.findViewById(R.id.r4c2);
            dinnerEndLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            wakeStartLabelAlt = table.findViewById(R.id.r4c3);
            wakeStartLabelAlt.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);

            ((TextView) table.findViewById(R.id.r5c1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            wakeEndLabel = table.findViewById(R.id.r5c2);
            wakeEndLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
            bedtimeEndLabel = table.findViewById(R.id.r5c3);
            bedtimeEndLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
        }
    }

    /**
     * Thumbs 0 to 3 take evening end, morning start, day start and afternoon start in that order.
     * Limits and rings are then rebuilt, and changeListener is not notified.
     */
    public void setTimes(PeriodBoundaries pb) {
        // converting ms to "minutes since midnight"
        int eveningEndMinutes = (int) ((pb.getEveningEnd() + 1000L) / 1000L / 60L);
        int morningStartMinutes = (int) ((pb.getMorningStart() + 1000L) / 1000L / 60L);
        int dayStartMinutes = (int) ((pb.getDayStart() + 1000L) / 1000L / 60L);
        int afternoonStartMinutes = (int) ((pb.getAfternoonStart() + 1000L) / 1000L / 60L);

        thumbs.elementAt(0).setAngle(minutesToAngle(eveningEndMinutes));
        thumbs.elementAt(1).setAngle(minutesToAngle(morningStartMinutes));
        thumbs.elementAt(2).setAngle(minutesToAngle(dayStartMinutes));
        thumbs.elementAt(3).setAngle(minutesToAngle(afternoonStartMinutes));

        // placeOnCircle uses center, scale and ringSize from the last onLayout. Before the first
        // layout these are zero, and the next onLayout places the thumbs again.
        thumbs.elementAt(0).placeOnCircle();
        thumbs.elementAt(1).placeOnCircle();
        thumbs.elementAt(2).placeOnCircle();
        thumbs.elementAt(3).placeOnCircle();

        spaceThumbs();
        updateRings();
    }

    /**
     * Fills the table as five spans around the day: 0 to t0, t0 to t1, t1 to t2, t2 to t3, and t3
     * back to 0. Each end cell repeats the next row's start, so with t0 = 480 both r1c3 and r2c2
     * show the 480-minute time. setTable must have run first.
     */
    public void updateTableLabels(int t0, int t1, int t2, int t3) {
        String time0 = DateTimeUtils.formatMinutesAsClock(getContext(), 0);
        String time1 = DateTimeUtils.formatMinutesAsClock(getContext(), t0);
        String time2 = DateTimeUtils.formatMinutesAsClock(getContext(), t1);
        String time3 = DateTimeUtils.formatMinutesAsClock(getContext(), t2);
        String time4 = DateTimeUtils.formatMinutesAsClock(getContext(), t3);

        midnightStartLabel.setText(time0);
        breakfastStartLabel.setText(time1);
        breakfastEndLabel.setText(time1);
        wakeStartLabel.setText(time2);
        lunchEndLabel.setText(time2);
        dinnerStartLabel.setText(time3);
        dinnerEndLabel.setText(time3);
        wakeStartLabelAlt.setText(time4);
        wakeEndLabel.setText(time4);
        bedtimeEndLabel.setText(time0);
    }

    /**
     * Recomputes the six hour-mark texts from formatMinutesAsClock so they match its current
     * output. titleLabel and hour12Label keep their attribute text.
     */
    public void refreshTimeFormat() {
        String time180 = DateTimeUtils.formatMinutesAsClock(getContext(), 180);
        String time360 = DateTimeUtils.formatMinutesAsClock(getContext(), 360);
        String time540 = DateTimeUtils.formatMinutesAsClock(getContext(), 540);
        String time900 = DateTimeUtils.formatMinutesAsClock(getContext(), 900);
        String time1080 = DateTimeUtils.formatMinutesAsClock(getContext(), 1080);
        String time1260 = DateTimeUtils.formatMinutesAsClock(getContext(), 1260);

        hour3Label.setText(time180);
        hour6Label.setText(time360);
        hour9Label.setText(time540);
        hour15Label.setText(time900);
        hour18Label.setText(time1080);
        hour21Label.setText(time1260);
    }

    /**
     * Thumb 0's angle as whole minutes. Lunch, dinner and bed times read thumbs 1, 2 and 3 the
     * same way.
     */
    public int getBreakfastTime() {
        return angleToMinutes(thumbs.elementAt(0).getAngle());
    }

    public int getLunchTime() {
        return angleToMinutes(thumbs.elementAt(1).getAngle());
    }

    public int getDinnerTime() {
        return angleToMinutes(thumbs.elementAt(2).getAngle());
    }

    /**
     * All four values are minutes since midnight of thumbs 0 to 3, sent after each accepted drag
     * step.
     */
    public interface OnTimesChangedListener {
        void onTimesChanged(int breakfastTime, int lunchTime, int dinnerTime, int bedTime);
    }

    /**
     * Draws one filled wedge that starts at sweepAngle on the dial and runs clockwise back to the
     * top.
     */
    private class ArcSegmentView extends View {
        private Paint arcPaint = new Paint();
        private RectF arcBounds = new RectF();
        private float sweepAngle;
        private int arcColor;

        public ArcSegmentView(Context context) {
            super(context);
        }

        public void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public void setArcColor(int color) {
            this.arcColor = color;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Bounds are local, from 0 to this view's own width and height, because the canvas is
            // already translated to this child.
            arcBounds.set(0f, 0f, getRight() - getLeft(), getBottom() - getTop());

            arcPaint.setColor(arcColor);
            arcPaint.setAntiAlias(true);
            canvas.save();
            // Canvas arcs start at 3 o'clock, and rotating by sweepAngle - 90 moves that start to
            // the dial angle. The wedge then spans 360 - sweepAngle degrees to the top: with 135
            // it covers 135 to 360 degrees, and with 0 it is a full disc.
            canvas.rotate(sweepAngle - 90f, (getRight() - getLeft()) / 2,
                    (getBottom() - getTop()) / 2);
            canvas.drawArc(arcBounds, 0f, 360f - sweepAngle, true, arcPaint);
            canvas.restore();
        }
    }

    /**
     * A draggable handle whose angle is in dial degrees. minAngle and maxAngle come from
     * spaceThumbs.
     */
    private class ThumbView extends AppCompatImageView {
        float angle;
        float minAngle;
        float maxAngle;

        public ThumbView(Context context) {
            super(context);
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        public void setMaxAngle(float maxAngle) {
            this.maxAngle = maxAngle;
        }

        public void setMinAngle(float minAngle) {
            this.minAngle = minAngle;
        }

        /* The thumb moves in 10-minute steps, clamped between its min and max angle;
           jumps of 45 degrees or more are ignored.
        */
        @Override
        public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // keep the parent view from intercepting the touch gesture
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    // Places the thumb and rings again. Returning true claims the gesture, so
                    // later MOVE and UP events come here.
                    placeOnCircle();
                    updateRings();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Touch point relative to the dial center, in parent coordinates: getLeft and
                    // getTop shift the thumb-local event position.
                    double x1 = getLeft() + motionEvent.getX() - center.x;
                    double y1 = getTop() + motionEvent.getY() - center.y;
                    double angleRadians = Math.sqrt(x1 * x1 + y1 * y1);
                    // Dividing x1 by the distance held in angleRadians gives the cosine against
                    // the positive x axis. acos then yields 0 to 180 degrees, which cannot tell
                    // above from below.
                    double x2 = x1 / angleRadians;
                    double angleOffset = Math.acos(x2);
                    float angle;
                    // Screen y grows downward, so y1 > 0 is the lower half. Right of center gives
                    // 90, below gives 180, and left gives 90 - 180 = -90, which the next line
                    // wraps to 270.
                    if (y1 > 0) angle = 90 + (float) Math.toDegrees(angleOffset);
                    else angle = 90 - (float) Math.toDegrees(angleOffset);
                    if (angle < 0) angle = 360 + angle;
                    // Clamps to the limits from the last spaceThumbs call, then floors to a
                    // 10-minute step: 100.3 degrees is 401 minutes, which becomes 400, or 100
                    // degrees.
                    if (angle < minAngle) angle = minAngle;
                    if (angle > maxAngle) angle = maxAngle;
                    int minutesWas = angleToMinutes(angle) / 10 * 10;
                    float newAngle = minutesToAngle(minutesWas);
                    // For example, a thumb at 350 degrees with its minimum at 240, dragged to 5
                    // degrees, is clamped to 240. That is 110 degrees away, so the thumb stays
                    // put.
                    if (Math.abs(this.angle - newAngle) < 45) {
                        this.angle = newAngle;
                        placeOnCircle();
                        updateRings();
                        if (changeListener != null) {
                            // Reports all four times, not just this thumb's, each truncated to
                            // whole minutes.
                            int breakfastMinutes = angleToMinutes(thumbs.elementAt(0).getAngle());
                            int lunchMinutes = angleToMinutes(thumbs.elementAt(1).getAngle());
                            int dinnerMinutes = angleToMinutes(thumbs.elementAt(2).getAngle());
                            int bedtimeMinutes = angleToMinutes(thumbs.elementAt(3).getAngle());

                            changeListener.onTimesChanged(breakfastMinutes, lunchMinutes, dinnerMinutes, bedtimeMinutes);
                        }
                    }

                    return true;
                case MotionEvent.ACTION_UP:
                    // Hands interception back to the parent and recomputes the limits, so the
                    // moved thumb's neighbours are bounded by its new angle.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    updateRings();
                    spaceThumbs();
                    return true;
                default:
                    return super.onTouchEvent(motionEvent);
            }
        }

        /**
         * Centers the thumb on radius ringSize / 2.9 at its angle, with sin for x and minus cos
         * for y so 0 degrees is the top. At scale 1 that radius is about 120.7 px and the thumb is
         * 40 px square.
         */
        private void placeOnCircle() {
            double x = center.x + ringSize / 2.9f * Math.sin(Math.toRadians(angle));
            double y = center.y - ringSize / 2.9f * Math.cos(Math.toRadians(angle));
            int tpx = (int) (thumbSize.x * scale);
            int tpy = (int) (thumbSize.y * scale);

            this.layout((int) (x - tpx / 2), (int) (y - tpy / 2), (int) (x + tpx / 2), (int) (y + tpy / 2));
        }
    }

}
