/*
 * Horizontal target-range bar. It inflates a layout with a low segment, an in-range segment and
 * two labels, then resizes the segments in proportion to mLow and mHigh over a scale of
 * mBarMaxSize. Labels slide to the segment ends. setRange only stores values; the widths change on
 * the next startAnimation or window focus change.
 */
package com.fenvevik.reveal.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.ResizeWidthAnimation;

public class ViewGraphicBarTargetRange extends RelativeLayout{

    private static final String TAG = ViewGraphicBarTargetRange.class.getSimpleName();
    private View mRelativeLayoutGraphic;
    private View mLowGraphic;
    private View mInGraphic;
    private TextView mLowRange;
    private TextView mHighRange;
    private float mLow = 0;
    private float mHigh = 300;
    /**
     * Value that maps to the full bar width; init replaces the default 300 with 360.
     */
    private int mBarMaxSize = 300;

    public ViewGraphicBarTargetRange(Context context) {
        super(context);
        Log.i(TAG, "ViewGraphicBarTargetRange1");
        init();
    }
    public ViewGraphicBarTargetRange(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Log.i(TAG, "ViewGraphicBarTargetRange3");
        init();
    }

    public ViewGraphicBarTargetRange(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.i(TAG, "ViewGraphicBarTargetRange2");
        init();
    }

    private void init() {
        Log.i(TAG,"init");
        inflate(getContext(), R.layout.graphic_bar_target_range, this);
        setBackgroundResource(R.color.color_headerBackground);
        mLowRange = (TextView) findViewById(R.id.textView_Low_Range);
        mHighRange = (TextView) findViewById(R.id.textView_High_Range);

        mLowGraphic = findViewById(R.id.view_Low_Graphic);
        mInGraphic = findViewById(R.id.view_In_Graphic);
        mRelativeLayoutGraphic = findViewById(R.id.relativeLayoutGraphic);

        barSize(360);
    }

    private void barSize(int barMaxSize) {
        this.mBarMaxSize = barMaxSize;
    }

    public void setRange(float low, float high) {
        setRangeLow(low);
        setRangeHigh(high);
    }

    public void setRangeLow(float low) {
        mLow = low;
    }

    public void setRangeHigh(float high) {
        mHigh = high;
    }

    public void startAnimation() {
        animateGraphic(1000);
    }

    public void setTextLegendLow(String value){
        mLowRange.setText(value);
    }

    public void setTextLegendHigh(String value){
        mHighRange.setText(value);
    }

    private void animateGraphic(long duration) {
        Resources r = getResources();
        // Converts the padding dimension to dp, truncated to an int, and back to px, so the offset
        // is the padding rounded down to whole dp. For example, 21 px at density 2 gives 10 dp,
        // which becomes 20 px.
        float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (getResources().getDimension(R.dimen.about_me_range_bar_padding) / getResources().getDisplayMetrics().density), r.getDisplayMetrics());

        // Usable width excludes the padding on both sides.
        int graphicWidth = (int) (mRelativeLayoutGraphic.getWidth() - (2 * offset));
        // For example, a usable width of 720 with low 70 and scale 360 gives 140 px.
        int sizeLow = Math.round((graphicWidth * mLow / mBarMaxSize));
        ResizeWidthAnimation animationLowGraphic = new ResizeWidthAnimation(mLowGraphic, sizeLow);
        animationLowGraphic.setDuration(duration);
        mLowGraphic.startAnimation(animationLowGraphic);

        // Width covers high minus low; with high 180 in the same example it is 110 * 2 = 220 px.
        int sizeIn = Math.round((graphicWidth * (mHigh - mLow) / mBarMaxSize));
        ResizeWidthAnimation animInGraphic = new ResizeWidthAnimation(mInGraphic, sizeIn);
        animInGraphic.setDuration(duration);
        mInGraphic.startAnimation(animInGraphic);

        /* Animating the text alignment considering the center of each graphic bar */
        mLowRange.animate().setDuration(duration);
        // Centres the low label on the end of the low width.
        mLowRange.animate().x(sizeLow - mLowRange.getWidth() / 2 + offset).withLayer();

        mHighRange.animate().setDuration(duration);
        // Centres the high label at the combined width of both segments plus the padding.
        mHighRange.animate().x(sizeIn + sizeLow - mHighRange.getWidth() / 2 + offset).withLayer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the sizes with no animation on each focus change, using the container's width
        // at that moment.
        animateGraphic(0);
    }
}
