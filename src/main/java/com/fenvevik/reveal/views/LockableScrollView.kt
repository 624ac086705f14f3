/*
 * A ScrollView whose user scrolling can be switched off. While disabled it intercepts no touches
 * from children and refuses drags that start on itself, so child views still get their events.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class LockableScrollView(context: Context, attributeSet: AttributeSet?) :
    ScrollView(context, attributeSet) {
    private var scrollingEnabled: Boolean = true

    fun setScrollingEnabled(enable: Boolean) {
        this.scrollingEnabled = enable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return this.scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Only the down event is gated, and refusing it keeps the rest of that gesture from
            // reaching this view.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                return this.scrollingEnabled && super.onTouchEvent(ev)
            }
            return super.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }
}
