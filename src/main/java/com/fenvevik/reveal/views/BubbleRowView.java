package com.fenvevik.reveal.views;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;

/**
 * One row of a logbook results cell: count equal bubbles side by side, one for each reading of the
 * period (GroupedBubbleRowRenderer puts at most five in a row).
 */
final class BubbleRowView extends LinearLayout {

    BubbleRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    void setCount(int count) {
        removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ShapeDrawable bubble = new ShapeDrawable(new OvalShape());
            bubble.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.lsc_color_primary));
            View view = new View(getContext());
            view.setBackground(bubble);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size / 2);
            addView(view, params);
        }
    }
}
