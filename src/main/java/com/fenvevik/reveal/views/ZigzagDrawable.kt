/*
 * Fills its bounds with a fixed-colour shape whose top edge sits 24px below the bounds top, except
 * for one triangular spike reaching the top. Alpha goes to the paint, colour filters are ignored
 * and the drawable reports itself translucent.
 */
package com.fenvevik.reveal.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class ZigzagDrawable : Drawable() {
    private val paint: Paint = Paint()
    private val path = Path()
    private var bounds: Rect? = null
    private var alpha = 255

    init {
        paint.color = Color.parseColor("#427588")
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn until onBoundsChange has stored a rect.
        val bounds: Rect = bounds ?: return

        val top: Float = bounds.top.toFloat() + 24
        val bottom: Float = bounds.bottom.toFloat()
        val left: Float = bounds.left.toFloat()
        val right: Float = bounds.right.toFloat()
        // The path is reused, so it needs a reset, or each draw would add to the last outline.
        path.reset()
        path.moveTo(left, top)
        val width: Double =
            (right - left).toDouble()
        // The spike spans 5% to 15% of the width and peaks at 10%. For left 0 and width 200, its x
        // points are 10, 20 and 30.
        path.lineTo(left + (0.05 * width).toFloat(), top)
        path.lineTo(left + (0.1 * width).toFloat(), bounds.top.toFloat())
        path.lineTo(left + (width * 0.15).toFloat(), top)
        path.lineTo(right, top)
        path.lineTo(right, bottom)
        path.lineTo(left, bottom)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        this.bounds = bounds
    }

    companion object
}
