/*
 * Clips drawing to the rightmost showPixel columns, so raising showPixel reveals the view from its
 * right edge.
 */
package com.fenvevik.reveal.views.swipedelete

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class HideContentHolder(context: Context, attrs: AttributeSet)  : FrameLayout(context, attrs) {

    var showPixel : Int = 0
        set(value) {
            field = if(value > width) width else value
            invalidate()
        }

    init {
        initView()
    }

    private fun initView() {
        // A ViewGroup skips onDraw by default, so this makes the clipping in onDraw run.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipRect(width-showPixel, 0, width, height)
        super.onDraw(canvas)
    }
}
