/*
 * A linear layout that hands every drag and touch event reaching it to optional listeners before
 * normal dispatch. An owner can watch gestures over the children without consuming them.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    private DragListener dragListener;

    private TouchListener touchListener;

    public interface DragListener {
        void onDrag(DragEvent dragEvent);
    }

    public interface TouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        if (dragListener != null) {
            // The listener is told first and cannot stop the event; the return value still comes
            // from normal dispatch.
            dragListener.onDrag(event);
        }
        return super.dispatchDragEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // Runs for each touch event, including events a child then consumes.
            touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
