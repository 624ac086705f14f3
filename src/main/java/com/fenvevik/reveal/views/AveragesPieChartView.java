/*
 * Draws the averages pie chart with a 75 hole radius and three fixed colors. It reports each size
 * change to a registered listener after the base chart has handled it.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public final class AveragesPieChartView extends BasePieChart {

    private SizeChangedListener listener;

    public interface SizeChangedListener {
        void onSizeChanged2();
    }
    public AveragesPieChartView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setHoleRadius(75f);

    }

    @Override
    protected void initData() {

        // The three resource colors are resolved against the current context each time the base
        // class asks for data.
        colors = new int[]{
                ContextCompat.getColor(getContext(), 2131099837),
                ContextCompat.getColor(getContext(), 2131100498),
                ContextCompat.getColor(getContext(), 2131099812)
        };

    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // The listener is called without a null check, so setSizeChangedListener has to be called
        // before the view is first measured.
        listener.onSizeChanged2();
    }

    public void setSizeChangedListener(SizeChangedListener listener) {
        this.listener = listener;
    }
}
