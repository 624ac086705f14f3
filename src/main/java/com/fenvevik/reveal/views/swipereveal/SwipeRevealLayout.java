/*
 * Lets a ViewDragHelper drag the front child sideways between 0 and minus the width of the first
 * child, and settle it on release or on open and close. The opened flag is the shared state:
 * setOpened changes it and tells the listener only when it flips, and onLayout puts an open front
 * view back in place after every layout pass. Touch events feed the helper, and computeScroll runs
 * each settle frame by frame.
 */
package com.fenvevik.reveal.views.swipereveal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row whose front view (the last child) slides left to reveal the view behind it (the first
 * child), such as a delete button. Released past half of the hidden width it opens, else it
 * closes. While the drag is locked the row does not move.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onSwipeOpened(SwipeRevealLayout view);

        void onSwipeSlide(SwipeRevealLayout view, float slideOffset);

        void onSwipeClosed(SwipeRevealLayout view);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean lockDrag;
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Locking stops only dragging; open and close still move the row.
                return !lockDrag && child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // With a 120 px back view, a drag to -150 stops at -120 and a drag to 30 stops at
                // 0.
                return Math.max(-revealWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return revealWidth();
            }

            @Override
            public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
                if (swipeListener != null && revealWidth() > 0) {
                    // This is the revealed fraction: a left of -60 over a 120 px back view gives
                    // 0.5, and the check above avoids dividing by zero.
                    swipeListener.onSwipeSlide(SwipeRevealLayout.this, -left / (float) revealWidth());
                }
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Velocity is ignored, and the half is integer division: with a 121 px back view
                // it is 60, so a left of -61 opens and -60 closes.
                boolean open = -child.getLeft() > revealWidth() / 2;
                dragHelper.settleCapturedViewAt(open ? -revealWidth() : 0, child.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
                // The flag and the listener change at release, before the slide ends.
                setOpened(open);
            }
        });
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void setOpened(boolean open) {
        if (open == opened) return;
        opened = open;
        if (swipeListener != null) {
            if (open) swipeListener.onSwipeOpened(this);
            else swipeListener.onSwipeClosed(this);
        }
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isOpen() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(-revealWidth(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
        setOpened(false);
    }

    private void moveTo(int left, boolean animation) {
        View main = mainView();
        if (main == null) return;
        // smoothSlideViewTo returns false when no move is needed, and the offset below is then
        // zero.
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            main.offsetLeftAndRight(left - main.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        // Layout puts the front view back at 0, so an open row is shifted out again.
        if (main != null && opened) main.offsetLeftAndRight(-revealWidth() - main.getLeft());
        if (getChildCount() > 1) {
            View behind = getChildAt(0);
            // Pins the back view to the right edge: in a 400 px row, a 120 px back view ends at
            // left 280.
            behind.offsetLeftAndRight(getWidth() - behind.getWidth() - behind.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here even where no child takes it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps asking for frames until the settle is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
