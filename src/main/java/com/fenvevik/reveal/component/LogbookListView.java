/*
 * A ListView that, while pattern mode is on, watches the touch events passing through its
 * intercept hook. Once it has seen both a down and an up, it sends that event's position to the
 * overlay's bubbleClick. It never changes the interception result, so scrolling and row clicks
 * still work. setOverlay must be called before pattern mode is turned on.
 */
package com.fenvevik.reveal.component;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LogbookListView extends ListView {

    private boolean mIsPatternOn;
    boolean mDownPressed = false;
    boolean mUpPressed = false;
    private LogbookOverlayView mOverlay;

    public LogbookListView(Context context) {
        super(context);
    }

    public LogbookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogbookListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPatternState(boolean isOn){
        mIsPatternOn = isOn;
    }

    public void setOverlay(LogbookOverlayView view){
        mOverlay = view;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        if(mIsPatternOn){
            if(ev.getAction() == MotionEvent.ACTION_UP){
                mUpPressed = true;
            } else if(ev.getAction() == MotionEvent.ACTION_DOWN){
                mDownPressed = true;
            }
            // Both flags are cleared after forwarding, so each down/up pair produces one click at
            // the coordinates of the event that completed the pair.
            if(mDownPressed && mUpPressed){
                mOverlay.bubbleClick(new Point((int)ev.getX(),(int)ev.getY()));
                mDownPressed = false;
                mUpPressed = false;
            }
        }

        // Returns the superclass decision unchanged; watching the events consumes nothing.
        return super.onInterceptTouchEvent(ev);
    }

}
