/*
 * Draws the drawable as a horizontal line under each child that the RecyclerView has laid out. The
 * drawable is loaded once in the constructor and reused for every row on each onDraw pass. The
 * drawable's intrinsic height sets the line thickness.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerDecoration(Context context, int resId) {
        divider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        int dividerHeight = divider.getIntrinsicHeight();

        for (int i = 0; i < childCount; i += 1) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts just below the child's bottom margin. A child with bottom 200,
            // margin 8 and a 2-pixel drawable gets a line from 208 to 210, as wide as the parent
            // minus its horizontal padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
