/*
 * While pattern mode is on, watches the touch events that pass through interception. After it has
 * seen both a down and an up, it sends the current event's point to the overlay's handleTap and
 * clears both flags. It always returns the ListView's own interception result, so scrolling and
 * item handling keep working. The overlay must be set before pattern mode is switched on.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.annotation.NonNull;

public class LogbookListView extends ListView {
    boolean touchDown = false;
    boolean touchUp = false;
    private LogbookOverlayView overlay;
    private boolean patternState;

    public LogbookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        if (patternState) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchUp = true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDown = true;
            }
            // The flags persist across events, so the tap fires on the event that completes the
            // pair, normally the up, and uses that event's coordinates.
            if (touchDown && touchUp) {
                overlay.handleTap(new Point((int) event.getX(), (int) event.getY()));
                touchDown = false;
                touchUp = false;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setOverlay(LogbookOverlayView overlay) {
        this.overlay = overlay;
    }

    public void setPatternState(boolean patternState) {
        this.patternState = patternState;
    }
}
