package com.fenvevik.reveal.views;

import android.content.Context;
import android.util.AttributeSet;

public class PatternsCountTextView extends CustomTextView {

    // use this class as TextView with square ratio (in measure method modifies to be square)
    public PatternsCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Make the view square, using the larger of its measured sides
        int height = this.getMeasuredHeight();
        int width = this.getMeasuredWidth();

        // A measured 30×50 becomes 50×50. The result can exceed the size the parent allowed.
        width = Math.max(width, height);

        this.setMeasuredDimension(width, width);
    }
}
