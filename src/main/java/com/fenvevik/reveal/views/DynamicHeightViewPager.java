/*
 * A view pager whose height is set to the tallest of the views passed to setChildViews. Each view
 * is measured at the pager's width with unbounded height. setChildViews replaces the map and
 * requests a layout; onMeasure then gives the normal pager measure an exact height spec.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class DynamicHeightViewPager extends ViewPager {

    private HashMap<Integer, View> childViews = new HashMap<>();

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setChildViews(HashMap<Integer, View> newChildViews)
    {
        childViews = newChildViews;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = 0;
        // Keys are read as 0 to size minus one, so views under other keys are not measured; if no
        // view is found, the incoming height spec is kept.
        for(int i = 0; i < childViews.size(); i++) {

            // Get the view adjust the width matching the parent and the wrap height
            View view = childViews.get(i);
            if(view != null) {
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();

                // Keep the height non-negative
                h = Math.max(0, h);

                if (h > height) {
                    height = h;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
