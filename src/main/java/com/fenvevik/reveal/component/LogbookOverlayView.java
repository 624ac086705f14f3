/*
 * Draws glucose pattern lines and value bubbles on top of the logbook and maps taps back to
 * patterns. Callers supply the patterns, a map from result ids to on-screen layouts, the bubble
 * radius and a vertical scroll offset. For each pattern from last to first, onDraw joins its
 * laid-out results with lines, draws filled circles showing the values, and records each circle as
 * a PatternBubble. bubbleClick, fed by LogbookListView, tests a tap against those recorded
 * bubbles, so hits reflect the most recent draw.
 */
package com.fenvevik.reveal.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.PatternBubble;
import com.fenvevik.reveal.entity.PatternLayout;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.PatternComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LogbookOverlayView extends View {
    // region Attributes
    private static final String TAG = LogbookOverlayView.class.getSimpleName();
    /**
     * Horizontal push used to separate bubbles that sit on the same point, 12.5 dp; at density 2
     * it is 25 px.
     */
    private int bubbleDistance;
    /**
     * Result id to layout. Points are in unscrolled coordinates, and verifyBubblePosition replaces
     * them to separate overlaps.
     */
    private HashMap<String, PatternLayout> mMap = new HashMap<>();
    private Paint mLinePaint;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    /**
     * Colour of the pattern being drawn. onDraw sets it per pattern, and verifyBubblePosition
     * reads it to choose a push direction.
     */
    private int mColor;
    private float mDeviceDensity;
    private int mRadius;
    private List<Pattern> mPatterns = new ArrayList<>();
    /**
     * Subtracted from every drawn y, and from bubble y when testing taps, to follow scrolling.
     */
    private int mDeltaY;
    private List<PatternBubble> mBubbles = new ArrayList<>();
    private int mBubbleCount;
    /**
     * Point of the previous result in the current pattern; -1 means there is none yet, so the
     * first result draws no line.
     */
    private int mLastX = -1;
    private int mLastY = -1;
    // endregion

    // region Constructors
    public LogbookOverlayView(Context context) {
        super(context);
        init();
    }

    public LogbookOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LogbookOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    // endregion

    // region Callback
    public void setCallback(LogbookOverlayView.LogbookPatternCallback callback) {
        mPatternClickCallback = callback;
    }

    private LogbookPatternCallback mPatternClickCallback;

    public interface LogbookPatternCallback {
        public void bubbleClick(Pattern pattern);
    }
    // endregion
    // region Methods

    private void init() {
        mDeviceDensity = getResources().getDisplayMetrics().density;
        bubbleDistance = (int) (12.5 * mDeviceDensity);
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(5);
        mCirclePaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(10);
        mLinePaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(13 * mDeviceDensity);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
    }

    public void setDeltaY(int deltaY){
        mDeltaY = deltaY;
    }

    public void setPatterns(List<Pattern> patterns){
        mPatterns.clear();
        // Copies into this view's own list before sorting, so the caller's list order is left
        // untouched.
        mPatterns.addAll(patterns);
        Collections.sort(mPatterns, new PatternComparator());
    }

    public void setBubbleRadius(int radius){
        mRadius = radius;
    }

    public void setHash(HashMap<String, PatternLayout> hash){
        mMap.clear();
        // Only the map entries are copied; the PatternLayout objects are shared with the caller,
        // so position adjustments change them too.
        mMap.putAll(hash);
    }

    private void drawLines(Canvas canvas, Pattern pattern){
        for(PatternResult pResult: pattern.getResults()){
            if(mMap.containsKey(pResult.getId())){
                PatternLayout pLayout = mMap.get(pResult.getId());
                // Runs before the point is read, so both this line end and the stored last point
                // use the adjusted position.
                verifyBubblePosition(pResult);
                if(mLastX != -1 && mLastY != -1) {
                    mLinePaint.setColor(mColor);
                    canvas.drawLine(pLayout.getPoint().x, -mDeltaY + pLayout.getPoint().y, mLastX, -mDeltaY + mLastY, mLinePaint);
                }
                mLastX = pLayout.getPoint().x;
                mLastY = pLayout.getPoint().y;
            }
        }
    }

    /**
     * Draw pattern bubbles
     */
    private void drawBubbles(Canvas canvas, Pattern pattern) {
        // Each bubble keeps the unscrolled point; calculateDistance applies mDeltaY at tap time.
        PatternBubble bubble;
        for (PatternResult pResult : pattern.getResults()) {
            if (mMap.containsKey(pResult.getId())) {
                PatternLayout pLayout = mMap.get(pResult.getId());
                mCirclePaint.setColor(mColor);
                canvas.drawCircle(pLayout.getPoint().x,-mDeltaY + pLayout.getPoint().y, mRadius, mCirclePaint);
                bubble = new PatternBubble();
                bubble.setId(mBubbleCount++);
                bubble.setPoint(new Point(pLayout.getPoint().x, pLayout.getPoint().y));
                bubble.setPattern(pattern);

                mBubbles.add(bubble);

                float value = pResult.getValue();
                String bubbleText = CommonUtil.getGlucoseTextValue(getContext(),value,true,false);

                // The baseline sits 5 dp below the circle centre, which roughly centres the
                // horizontally centred text vertically.
                canvas.drawText(bubbleText,pLayout.getPoint().x,-mDeltaY + pLayout.getPoint().y + (int)(5*mDeviceDensity),mTextPaint);
            }
        }
    }

    /**
     * Verify if high and low bubble intersect
     */
    private void verifyBubblePosition(PatternResult patternResult){
        // Scans every result of every pattern except this one. When another result's layout sits
        // on exactly the same point, the two are pushed apart by bubbleDistance. For example, both
        // at (100,300) with low colour and density 2 gives this result (75,300) and the other
        // (125,300). After the move the points differ, so later draws do not shift them again.
        int pLayoutX, pLayoutY, patternLayoutX, patternLayoutY;
        String patternResultId = patternResult.getId();

        for (int i = mPatterns.size() - 1; i >= 0; i--) {
            Pattern pattern = mPatterns.get(i);
            for (PatternResult pResult : pattern.getResults()) {
                String pResultId = pResult.getId();
                if (mMap.containsKey(pResultId) && !pResultId.equals(patternResultId)){
                    PatternLayout pLayout = mMap.get(pResultId);

                    pLayoutX = pLayout.getPoint().x;
                    pLayoutY = pLayout.getPoint().y;

                    PatternLayout patternLayout = mMap.get(patternResultId);
                    patternLayoutX = patternLayout.getPoint().x;
                    patternLayoutY = patternLayout.getPoint().y;

                    if((patternLayoutX == pLayoutX)
                            && (patternLayoutY == pLayoutY)){
                        // Low colour moves this result left and high colour moves it right; any
                        // other colour leaves both points in place.
                        if(mColor == getResources().getColor(R.color.color_low_reading)) {
                            pLayout.setPoint(new Point(pLayoutX + bubbleDistance, pLayoutY));
                            patternLayout.setPoint(new Point(patternLayoutX - bubbleDistance, patternLayoutY));
                        } else if(mColor == getResources().getColor(R.color.color_high_reading)){
                            pLayout.setPoint(new Point(pLayoutX - bubbleDistance, pLayoutY));
                            patternLayout.setPoint(new Point(patternLayoutX + bubbleDistance, patternLayoutY));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RLog.d(TAG, "Draw overlay canvas");
        // The bubble list is rebuilt on every draw, so taps match the current positions and scroll
        // offset.
        mBubbles.clear();
        mBubbleCount = 0;
        /**
         * Draw patterns order with high, low and hypo.
         * reverse for instead to troubleshooting crossed drawn bubbles
         */
        for (int i = mPatterns.size() - 1; i >= 0; i--) {
            Pattern pattern = mPatterns.get(i);
            mLastX = -1;
            mLastY = -1;
            // Only HIGH gets the high colour; every other pattern type is drawn in the low colour.
            mColor = pattern.getPatternType() == PatternType.PATTERN_TYPE.HIGH ?
                    getResources().getColor(R.color.color_high_reading) : getResources().getColor(R.color.color_low_reading);
            drawLines(canvas, pattern);
            drawBubbles(canvas, pattern);
        }
    }

    /**
     * Euclidean distance, with the bubble's y shifted by mDeltaY to match where it was drawn,
     * truncated to int. For example, a tap at (10,10) against a bubble at (13,14) with no offset
     * gives 9 + 16 = 25, so 5.
     */
    private int calculateDistance(Point clickedPoint, Point bubbleCenter){
        int calcX = (int) Math.pow((clickedPoint.x - bubbleCenter.x), 2);
        int calcY = (int) Math.pow((clickedPoint.y - (bubbleCenter.y - mDeltaY)), 2);
        return (int) Math.sqrt((calcX + calcY));
    }

    public void bubbleClick(Point clicked){
        int distance;
        // Every bubble within the radius fires the callback, so overlapping bubbles can report
        // several patterns for one tap.
        for(PatternBubble bubble: mBubbles){
            distance = calculateDistance(clicked, bubble.getPoint());

            if(distance <= mRadius){
                RLog.d(TAG, "On bubble click [" + bubble.getPoint().x + "," + bubble.getPoint().y +"]");
                if(mPatternClickCallback != null){
                    mPatternClickCallback.bubbleClick(bubble.getPattern());
                }
            }
        }
    }
    // endregion

}
