/*
 * Draws a 24-hour dial split into five coloured sectors by four draggable grips and reports the
 * four boundary times, in minutes since midnight. Angles run clockwise from the top, so 360
 * degrees is 1440 minutes and one degree is four minutes. Each grip stores its own angle, and
 * refreshArcs copies those angles into the stacked pie views. refreshAnglesMinMax turns the same
 * angles into the drag limits, and both must run after any grip moves. Hour labels ring the dial,
 * and an optional table set through setTable shows the five ranges, so setTable must come before
 * setTimes(int, int, int, int) or getBedtimeEnd.
 */
package com.fenvevik.reveal.component.timeofday;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Period;

import java.util.Vector;

public class OTTimeSetterView extends ViewGroup {

    /**
     * Called for each accepted drag step with the four grip times, in grip order, in minutes since
     * midnight.
     */
    public interface TimeChangeListener {
        void onTimeChanged(int breakfast, int lunch, int dinner, int bedTIme);
    }

    /**
     * Reference sizes for a view 480 wide; onLayout multiplies each by width / 480, so a 960-wide
     * view uses an arc radius of 700.
     */
    protected static final int PREFERRED_ARC_RADIUS = 350;
    protected static final int PREFERRED_TEXT_RADIUS = 300;
    protected static final int PREFERRED_WIDTH = 480;
    protected static final int PREFERRED_HEIGHT = 400;
    private static final int TIME_TEXT_SIZE = 13;

    /**
     * Holds five pie views: index 0 stays at angle 0 as the full base disc, and index i + 1
     * follows grip i.
     */
    protected Vector<ArcView> m_arcViews;
    /**
     * Holds four grips in clockwise time order; the min/max passes and the listener both rely on
     * this order.
     */
    protected Vector<GripView> m_gripViews;
    protected ImageView m_dialImageView;
    /**
     * Holds only the default grip angles; after construction its length also serves as the grip
     * count in the refresh loops.
     */
    protected float[] m_angles;
    protected TimeChangeListener m_listener;
    /**
     * Equals width / 480, set in onLayout; grip sizes and radii depend on it, so grips are placed
     * correctly only after the first layout.
     */
    protected float m_currentScale;
    protected float m_currentDipScale;
    /**
     * Stays at (0, 0) until onLayout runs, and the touch maths measures angles from it.
     */
    protected Point m_center;
    protected int m_arcRadius;
    protected int m_textRadius;
    protected Point m_imageDialSize;
    /**
     * Reference pixel sizes for the dial and grip images at width 480; these are fixed numbers,
     * not read from the bitmaps.
     */
    protected Point m_imageGripSize;
    /**
     * Left null when the view is built in edit mode, since those branches create and lay out no
     * labels.
     */
    protected TextView m_midnightTextView;
    protected TextView m_3amTextView;
    protected TextView m_6amTextView;
    protected TextView m_9amTextView;
    protected TextView m_noonTextView;
    protected TextView m_3pmTextView;
    protected TextView m_6pmTextView;
    protected TextView m_9pmTextView;


    /**
     * Draws a pie slice from its angle clockwise up to midnight. Later slices are drawn over
     * earlier ones, so the visible colour between two grips belongs to the slice of the earlier
     * grip.
     */
    private class ArcView extends View {
        private float m_angle;
        private int m_color;
        private Paint p;
        private RectF rect;

        public ArcView(Context context) {
            super(context);
            p = new Paint();
            rect = new RectF();
        }

        public void setAngle(float angle) {
            m_angle = angle;
        }

        public void setColor(int color) {
            m_color = color;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills the view's own bounds, which onLayout sets to a square of side arcRadius * 2 /
            // 3.
            rect.set(0, 0, getRight() - getLeft(), getBottom() - getTop());
            p.setColor(m_color);
            p.setAntiAlias(true);

            canvas.save();
            // drawArc measures 0 degrees at three o'clock, so rotating by angle - 90 around the
            // centre moves the start to this slice's angle on a top-zero dial.
            canvas.rotate(m_angle - 90, (getRight() - getLeft()) / 2, (getBottom() - getTop()) / 2);
            // The sweep of 360 - angle stops exactly at twelve o'clock; with a centre point this
            // draws a wedge, so at 135 degrees it covers 09:00 to midnight.
            canvas.drawArc(rect, 0, 360 - m_angle, true, p);
            canvas.restore();
        }
    }

    /**
     * A grip image that moves itself around the dial while dragged, clamped between limits set by
     * refreshAnglesMinMax.
     */
    private class GripView extends ImageView {
        float m_angle;
        /**
         * Both bounds are in degrees and are recomputed from the neighbouring grips after each
         * drag ends.
         */
        float m_minAngle;
        float m_maxAngle;

        public GripView(Context context) {
            super(context);
        }

        public void setAngle(float angle) {
            m_angle = angle;
        }

        public float getAngle() {
            return m_angle;
        }

        public void setMinAngle(float minAngle) {
            m_minAngle = minAngle;
        }

        public void setMaxAngle(float maxAngle) {
            m_maxAngle = maxAngle;
        }

        /**
         * Consumes down, move and up; any other action falls through to ImageView's handling.
         */
        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            boolean ret = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the parent chain from intercepting the rest of the gesture, so a
                    // scrolling container does not take over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    refreshPosition();
                    refreshArcs();
                    ret = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // Bounds are refreshed only on release, so during a drag each grip keeps the
                    // limits computed before the gesture began.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    refreshArcs();
                    refreshAnglesMinMax();
                    ret = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Event coordinates are local to the grip, so adding its left and top gives
                    // parent coordinates relative to the dial centre.
                    double dx = getLeft() + event.getX() - m_center.x;
                    double dy = getTop() + event.getY() - m_center.y;
                    double hypotenuse = Math.sqrt(dx * dx + dy * dy);
                    double cos = dx / hypotenuse;
                    // acos gives 0 to 180 degrees from the positive x axis, with no sign, so dy
                    // picks the half.
                    double radian = Math.acos(cos);

                    float angle;

                    // Screen y grows downward: right of centre gives 90 (06:00), straight below
                    // gives 180 (12:00), straight above gives 0 (midnight).
                    if (dy > 0) {
                        angle = 90 + (float) Math.toDegrees(radian);
                    } else {
                        angle = 90 - (float) Math.toDegrees(radian);
                    }

                    // An upper-left touch gives a negative value, such as 90 - 180 = -90, which
                    // wraps to 270 (18:00).
                    if (angle < 0)
                        angle += 360;

                    // Clamping happens before snapping, so the result can never fall outside these
                    // limits.
                    if (angle < m_minAngle)
                        angle = m_minAngle;
                    if (angle > m_maxAngle)
                        angle = m_maxAngle;

                    int minutes = angleToMinutes(angle);
                    // Integer division floors to ten-minute steps: 100.3 degrees gives 401
                    // minutes, then 400, then 100.0 degrees.
                    minutes = (minutes / 10) * 10;
                    angle = minutesToAngle(minutes);

                    // Moves of 45 degrees (three hours) or more are ignored, so a touch that lands
                    // far from the grip cannot make it jump.
                    if (Math.abs(m_angle - angle) < 45) {
                        m_angle = angle;
                        refreshPosition();
                        refreshArcs();
                        if (m_listener != null) {
                            // Reads the angles from all four grips so the listener gets the whole
                            // set, not just the one being dragged.
                            int morningBegin = angleToMinutes(m_gripViews.elementAt(0).getAngle());
                            int morningEnd = angleToMinutes(m_gripViews.elementAt(1).getAngle());
                            int eveningBegin = angleToMinutes(m_gripViews.elementAt(2).getAngle());
                            int eveningEnd = angleToMinutes(m_gripViews.elementAt(3).getAngle());
                            m_listener.onTimeChanged(morningBegin, morningEnd, eveningBegin, eveningEnd);
                        }
                    }

                    ret = true;
                    break;
            }

            // Only actions that none of the cases above consumed reach the ImageView handling.
            if (!ret)
                ret = super.onTouchEvent(event);

            return ret;
        }

        /**
         * Centres the grip on a circle of radius arcRadius / 2.9 around the dial centre. At width
         * 480 that is about 120.7, just outside the pie radius of 116.
         */
        private void refreshPosition() {
            // Using sin for x and minus cos for y keeps 0 degrees at the top and makes angles grow
            // clockwise.
            double x = m_center.x + m_arcRadius / 2.9f * Math.sin(Math.toRadians(m_angle));
            double y = m_center.y - m_arcRadius / 2.9f * Math.cos(Math.toRadians(m_angle));
            // A 40-unit grip at scale 1 is 40 pixels wide, so integer halves place it from x - 20
            // to x + 20.
            int w = (int) (m_imageGripSize.x * m_currentScale);
            int h = (int) (m_imageGripSize.y * m_currentScale);
            layout((int) (x - w / 2), (int) (y - h / 2),
                    (int) (x + w / 2), (int) (y + h / 2));
        }
    }

    /**
     * Builds children in drawing order: hour labels, five pie slices, the dial image on top of
     * them, then the grips last so they draw above and get touches first.
     */
    public OTTimeSetterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        m_arcViews = new Vector<>();
        m_gripViews = new Vector<GripView>();

        m_angles = new float[4];

        m_center = new Point();

        // Reads the styleable indices used below: 0 for label colour, 1 to 5 for slice colours, 6
        // and 10 for the midnight and noon texts.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cedar);

        // Labels are skipped in the layout editor, so every later use of them must also be skipped
        // in edit mode.
        if (!isInEditMode()) {
            String threeAM = timeToString(180);
            String sixAM = timeToString(360);
            String nineAM = timeToString(540);
            String threePM = timeToString(900);
            String sixPM = timeToString(1080);
            String ninePM = timeToString(1260);
            m_midnightTextView = new TextView(context);
            m_midnightTextView.setTextColor(a.getColor(0, Color.BLACK));
            // Midnight and noon take attribute strings; the other six labels are formatted times
            // that follow the 12/24-hour setting.
            m_midnightTextView.setText(a.getString(6));
            addView(m_midnightTextView);

            m_3amTextView = new TextView(context);
            m_3amTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_3amTextView.setText(threeAM);
            addView(m_3amTextView);

            m_6amTextView = new TextView(context);
            m_6amTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_6amTextView.setText(sixAM);
            addView(m_6amTextView);

            m_9amTextView = new TextView(context);
            m_9amTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_9amTextView.setText(nineAM);
            addView(m_9amTextView);

            m_noonTextView = new TextView(context);
            m_noonTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_noonTextView.setText(a.getString(10));
            addView(m_noonTextView);

            m_3pmTextView = new TextView(context);
            m_3pmTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_3pmTextView.setText(threePM);
            addView(m_3pmTextView);

            m_6pmTextView = new TextView(context);
            m_6pmTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_6pmTextView.setText(sixPM);
            addView(m_6pmTextView);

            m_9pmTextView = new TextView(context);
            m_9pmTextView.setTextColor(a.getColor(0, Color.BLACK));
            m_9pmTextView.setText(ninePM);
            addView(m_9pmTextView);
        }

        // Default boundaries of 03:00, 09:00, 15:00 and 21:00 map to 45, 135, 225 and 315 degrees.
        m_angles[0] = minutesToAngle(180);
        m_angles[1] = minutesToAngle(540);
        m_angles[2] = minutesToAngle(900);
        m_angles[3] = minutesToAngle(1260);

        // The base slice at angle 0 covers the whole disc, so the sector from midnight to the
        // first grip shows this colour.
        ArcView view = new ArcView(context);
        view.setAngle(0);
        view.setColor(a.getColor(1, 0xFF202020));
        addView(view);
        m_arcViews.add(view);

        view = new ArcView(context);
        view.setAngle(m_angles[0]);
        view.setColor(a.getColor(2, 0xFF404040));
        addView(view);
        m_arcViews.add(view);

        view = new ArcView(context);
        view.setAngle(m_angles[1]);
        view.setColor(a.getColor(3, 0xFF606060));
        addView(view);
        m_arcViews.add(view);

        view = new ArcView(context);
        view.setAngle(m_angles[2]);
        view.setColor(a.getColor(4, 0xFF808080));
        addView(view);
        m_arcViews.add(view);

        view = new ArcView(context);
        view.setAngle(m_angles[3]);
        view.setColor(a.getColor(5, 0xFFA0A0A0));
        addView(view);
        m_arcViews.add(view);


        // The dial image is added after the slices, so it draws over them.
        m_dialImageView = new ImageView(this.getContext());
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tod_more_time_dial);
        m_imageDialSize = new Point(270, 270);
        m_dialImageView.setImageBitmap(bmp);
        addView(m_dialImageView);

        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tod_more_time_grip);
        m_imageGripSize = new Point(40, 40);
        // All four grips share one decoded bitmap, and they are created in the order of m_angles
        // so that index i means boundary i.
        for (float angle : m_angles) {
            GripView gripView = new GripView(getContext());
            gripView.setAngle(angle);
            gripView.setImageBitmap(bmp);
            m_gripViews.add(gripView);
            addView(gripView);
        }

        // Grip angles must exist before this call, because each limit comes from a neighbour's
        // angle.
        refreshAnglesMinMax();

        // Recycled only after the last attribute read, which is the final slice colour.
        a.recycle();
    }

    public void setChangeListener(TimeChangeListener listener) {
        m_listener = listener;
    }

    /**
     * Treats the Period values as milliseconds since midnight. The added second makes a value one
     * second short of a minute round up, so 10,799,000 gives 180 minutes.
     */
    public void setTimes(Period period) {
        int morningBegin = (int) ((period.getOvernightEnd() + 1000) / 1000 / 60);
        int morningEnd = (int) ((period.getMorningEnd() + 1000) / 1000 / 60);
        int eveningBegin = (int) ((period.getAfternoonEnd() + 1000) / 1000 / 60);
        int eveningEnd = (int) ((period.getEveningEnd() + 1000) / 1000 / 60);
        // Angles are set directly here, without the clamping, ten-minute snapping or listener call
        // that a drag goes through.
        m_gripViews.elementAt(0).setAngle(minutesToAngle(morningBegin));
        m_gripViews.elementAt(1).setAngle(minutesToAngle(morningEnd));
        m_gripViews.elementAt(2).setAngle(minutesToAngle(eveningBegin));
        m_gripViews.elementAt(3).setAngle(minutesToAngle(eveningEnd));
        m_gripViews.elementAt(0).refreshPosition();
        m_gripViews.elementAt(1).refreshPosition();
        m_gripViews.elementAt(2).refreshPosition();
        m_gripViews.elementAt(3).refreshPosition();

        // Limits must be rebuilt from the new angles, or the next drag would use limits from the
        // old times.
        refreshAnglesMinMax();
        refreshArcs();
    }

    /**
     * Truncates angle * 4, so a grip at 45 degrees returns 180.
     */
    public int getBreakfastTime() {
        return angleToMinutes(m_gripViews.elementAt(0).getAngle());
    }

    public int getLunchTime() {
        return angleToMinutes(m_gripViews.elementAt(1).getAngle());
    }

    public int getDinnerTime() {
        return angleToMinutes(m_gripViews.elementAt(2).getAngle());
    }

    public int getBedTime() {
        return angleToMinutes(m_gripViews.elementAt(3).getAngle());
    }

    /**
     * Returns the text of the table's last end cell, which setTimes(int, int, int, int) fills with
     * the midnight string.
     */
    public String getBedtimeEnd() {
        return bedtimeEnd.getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ignores the incoming height and forces the 480:400 ratio, so width 960 gets an exact
        // height of 800.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * PREFERRED_HEIGHT / PREFERRED_WIDTH, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rescales every child from the new width and puts all of them around the centre of the view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        int centerX = w / 2;
        int centerY = h / 2;
        m_center.set(centerX, centerY);
        m_currentScale = (float) w / PREFERRED_WIDTH;
        m_currentDipScale = (float) w / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PREFERRED_WIDTH, getContext().getResources().getDisplayMetrics());
        // At width 480 the radii are 350 and 300; slices use a third of the arc radius, grips
        // 1/2.9 of it, and labels half the text radius.
        m_arcRadius = (int) (PREFERRED_ARC_RADIUS * m_currentScale);
        m_textRadius = (int) (PREFERRED_TEXT_RADIUS * m_currentScale);

        for (ArcView view : m_arcViews) {
            view.layout(centerX - m_arcRadius / 3, centerY - m_arcRadius / 3,
                    centerX + m_arcRadius / 3, centerY + m_arcRadius / 3);
        }

        // The dial square is 270 * scale, so it reaches past the slice edge (116 at scale 1) to
        // 135 from the centre.
        m_dialImageView.layout(centerX - (int) (m_imageDialSize.x * m_currentScale / 2), centerY - (int) (m_imageDialSize.y * m_currentScale / 2),
                centerX + (int) (m_imageDialSize.x * m_currentScale / 2), centerY + (int) (m_imageDialSize.y * m_currentScale / 2));

        // Grips must be placed again after each layout, because their position depends on the new
        // centre and scale.
        for (GripView view : m_gripViews) {
            view.refreshPosition();
        }

        if (!isInEditMode()) {
            // The text radius is halved by integer division, so at width 480 labels sit 150 pixels
            // from the centre.
            int x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(0))));
            int y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(0))));
            m_midnightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_midnightTextView.measure(100, 50);
            w = m_midnightTextView.getMeasuredWidth();
            h = m_midnightTextView.getMeasuredHeight();
            // Midnight is anchored by its bottom centre, so the text sits above the top point of
            // the ring.
            m_midnightTextView.layout(x - w / 2, y - h, x + w / 2, y);

            x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(180))));
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(180))));
            m_3amTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_3amTextView.measure(100, 50);
            w = m_3amTextView.getMeasuredWidth();
            h = m_3amTextView.getMeasuredHeight();
            // Labels on the right half start at their anchor point and extend outward, vertically
            // centred.
            m_3amTextView.layout(x, y - h / 2, x + w, y + h / 2);

            x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(360))));
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(360))));
            m_6amTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_6amTextView.measure(100, 50);
            w = m_6amTextView.getMeasuredWidth();
            h = m_6amTextView.getMeasuredHeight();
            m_6amTextView.layout(x, y - h / 2, x + w, y + h / 2);

            x = (int) (m_center.x + m_textRadius
                    / 2 * Math.sin(Math.toRadians(minutesToAngle(540))));
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(540))));
            m_9amTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_9amTextView.measure(100, 50);
            w = m_9amTextView.getMeasuredWidth();
            h = m_9amTextView.getMeasuredHeight();
            m_9amTextView.layout(x, y - h / 2, x + w, y + h / 2);

            x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(720))));  //x좌표 , y좌표
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(720))));
            m_noonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_noonTextView.measure(100, 50);  //width, height
            w = m_noonTextView.getMeasuredWidth();
            h = m_noonTextView.getMeasuredHeight();
            // Noon hangs below the bottom point of the ring, anchored by its top centre.
            m_noonTextView.layout(x - w / 2, y, x + w / 2, y + h);

            x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(900))));
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(900))));
            m_3pmTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_3pmTextView.measure(100, 50);
            w = m_3pmTextView.getMeasuredWidth();
            h = m_3pmTextView.getMeasuredHeight();
            // Labels on the left half end at their anchor point, so the text extends away from the
            // dial.
            m_3pmTextView.layout(x - w, y - h / 2, x, y + h / 2);

            x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(1080))));
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(1080))));
            m_6pmTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_6pmTextView.measure(100, 50);
            w = m_6pmTextView.getMeasuredWidth();
            h = m_6pmTextView.getMeasuredHeight();
            m_6pmTextView.layout(x - w, y - h / 2, x, y + h / 2);

            x = (int) (m_center.x + m_textRadius / 2 * Math.sin(Math.toRadians(minutesToAngle(1260))));
            y = (int) (m_center.y - m_textRadius / 2 * Math.cos(Math.toRadians(minutesToAngle(1260))));
            m_9pmTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TIME_TEXT_SIZE);
            m_9pmTextView.measure(100, 50);
            w = m_9pmTextView.getMeasuredWidth();
            h = m_9pmTextView.getMeasuredHeight();
            m_9pmTextView.layout(x - w, y - h / 2, x, y + h / 2);
        }
    }

    // Each grip may move only up to one hour from its neighbours, within 00:30 to 23:30.
    private void refreshAnglesMinMax() {
        int cnt = 0;
        // The forward pass sets each minimum: grip 0 cannot go before 00:30, and each later grip
        // must stay at least 60 minutes after the one before it.
        float min = minutesToAngle(30);
        for (GripView view : m_gripViews) {
            view.setMinAngle(min);
            // The defaults give grip 1 a minimum of 180 + 60 = 240 minutes, which is 60 degrees.
            min = view.getAngle() + minutesToAngle(60);
        }

        cnt = m_angles.length;
        // The backward pass sets each maximum: the last grip cannot go past 23:30 (352.5 degrees),
        // and each earlier grip must stay at least 60 minutes before the next.
        float max = minutesToAngle(60 * 24 - 30);
        while (cnt > 0) {
            GripView view = m_gripViews.elementAt(cnt - 1);
            view.setMaxAngle(max);
            max = view.getAngle() - minutesToAngle(60);
            cnt--;
        }
    }

    /**
     * Copies each grip angle into the slice that starts at it and forces a redraw; slice 0 keeps
     * angle 0.
     */
    private void refreshArcs() {
        for (int i = 0; i < m_angles.length; ++i) {
            GripView gripView = m_gripViews.elementAt(i);
            ArcView arcView = m_arcViews.elementAt(i + 1);

            arcView.setAngle(gripView.getAngle());
            arcView.invalidate();
        }
    }

    /**
     * Multiplies by 1440 / 360 = 4 and truncates toward zero, so 100.3 degrees gives 401 minutes,
     * not 402.
     */
    private int angleToMinutes(float angle) {
        return (int) (angle * 24 * 60 / 360);
    }

    /**
     * Divides by four, so 540 minutes becomes 135 degrees.
     */
    private float minutesToAngle(int minutes) {
        return minutes * 360f / (24 * 60);
    }

    /**
     * Begin and end cells of the external table, null until setTable receives a layout.
     */
    private TextView overnightBegin;
    private TextView overnightEnd;
    private TextView breakfastBegin;
    private TextView breakfastEnd;
    private TextView lunchBegin;
    private TextView lunchEnd;
    private TextView dinnerBegin;
    private TextView dinnerEnd;
    private TextView bedtimeBegin;
    private TextView bedtimeEnd;

    /**
     * Resizes all fifteen cells of the table to the resource size in sp, but keeps references only
     * to the ten begin and end cells. A null layout leaves the references unchanged.
     */
    public void setTable(LinearLayout text) {
        if (text != null) {

            int tfs = getResources().getInteger(R.integer.time_setter_text_size);
            TextView overnightLabel = (TextView) text.findViewById(R.id.tod_overnight_item1);
            overnightLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            overnightBegin = (TextView) text.findViewById(R.id.tod_overnight_item2);
            overnightBegin.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            overnightEnd = (TextView) text.findViewById(R.id.tod_overnight_item3);
            overnightEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);

            TextView breakfastLabel = (TextView) text.findViewById(R.id.tod_breakfast_item1);
            breakfastLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            breakfastBegin = (TextView) text.findViewById(R.id.tod_breakfast_item2);
            breakfastBegin.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            breakfastEnd = (TextView) text.findViewById(R.id.tod_breakfast_item3);
            breakfastEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);

            TextView lunchLabel = (TextView) text.findViewById(R.id.tod_lunch_item1);
            lunchLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            lunchBegin = (TextView) text.findViewById(R.id.tod_lunch_item2);
            lunchBegin.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            lunchEnd = (TextView) text.findViewById(R.id.tod_lunch_item3);
            lunchEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);

            TextView dinnerLabel = (TextView) text.findViewById(R.id.tod_dinner_item1);
            dinnerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            dinnerBegin = (TextView) text.findViewById(R.id.tod_dinner_item2);
            dinnerBegin.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            dinnerEnd = (TextView) text.findViewById(R.id.tod_dinner_item3);
            dinnerEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);

            TextView bedtimeLabel = (TextView) text.findViewById(R.id.tod_bedtime_item1);
            bedtimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            bedtimeBegin = (TextView) text.findViewById(R.id.tod_bedtime_item2);
            bedtimeBegin.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
            bedtimeEnd = (TextView) text.findViewById(R.id.tod_bedtime_item3);
            bedtimeEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, tfs);
        }
    }

    /**
     * Fills five contiguous rows, where each end is the next row's begin: midnight to
     * morningBegin, then to morningEnd, then to eveningBegin, then to eveningEnd, and back to
     * midnight.
     */
    public void setTimes(int morningBegin, int morningEnd, int eveningBegin, int eveningEnd) {
        String overnightBegin = timeToString(0);
        String morningBegins = timeToString(morningBegin);
        String morningEnds = timeToString(morningEnd);
        String eveningBegins = timeToString(eveningBegin);
        String eveningEnds = timeToString(eveningEnd);

        this.overnightBegin.setText(overnightBegin);
        this.overnightEnd.setText(morningBegins);

        this.breakfastBegin.setText(morningBegins);
        this.breakfastEnd.setText(morningEnds);

        this.lunchBegin.setText(morningEnds);
        this.lunchEnd.setText(eveningBegins);

        this.dinnerBegin.setText(eveningBegins);
        this.dinnerEnd.setText(eveningEnds);

        // The bedtime row wraps past midnight, so its end shows the same 0-minute string as the
        // overnight begin.
        this.bedtimeBegin.setText(eveningEnds);
        this.bedtimeEnd.setText(overnightBegin);
    }

    /**
     * Re-reads the system 12/24-hour setting for the six formatted labels; midnight and noon keep
     * their attribute texts. It needs labels built outside edit mode.
     */
    public void refreshFormatLabelTo24FormatDefault(){
        String threeAM = timeToString(180);
        String sixAM = timeToString(360);
        String nineAM = timeToString(540);
        String threePM = timeToString(900);
        String sixPM = timeToString(1080);
        String ninePM = timeToString(1260);

        m_3amTextView.setText(threeAM);
        m_6amTextView.setText(sixAM);
        m_9amTextView.setText(nineAM);
        m_3pmTextView.setText(threePM);
        m_6pmTextView.setText(sixPM);
        m_9pmTextView.setText(ninePM);
    }

    /**
     * Hours are not zero-padded, minutes are padded to two digits: in 24-hour mode 540 gives
     * "9:00" and 1260 gives "21:00".
     */
    private String timeToString(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        String ret = "";

        if (DateFormat.is24HourFormat(getContext())) {
            ret = "" + h + ":" + (m < 10 ? "0" : "") + m;
        } else {
            // Maps 0 to 12, 13 to 1 and 12 to 12, so 0 minutes reads "12:00 AM" and 1260 reads
            // "9:00 PM".
            h = (h + 23) % 12 + 1;

            // The AM/PM choice uses the raw minutes, so 720 (noon) is the first value marked PM.
            if (minutes >= 720/*60*12*/) {
                ret = "" + h + ":" + (m < 10 ? "0" : "") + m + " PM";
            } else {
                ret = "" + h + ":" + (m < 10 ? "0" : "") + m + " AM";
            }
        }

        return ret;
    }
}
