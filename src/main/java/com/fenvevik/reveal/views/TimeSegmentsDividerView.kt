/*
 * Draws a connector line for a time-segment list by stroking a single Path whose shape depends on
 * mDividerType. The constructor reads color, width and type from the styled attributes, and the
 * path is rebuilt from the view's size whenever it is measured or resized. onDraw only strokes
 * whatever path was built last.
 */
package com.fenvevik.reveal.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.styleable.StyleableAttrIds

class TimeSegmentsDividerView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttrs: Int = 0,
                                                        defStyleRes: Int = 0)
    : View(context, attrs, defStyleAttrs, defStyleRes) {

    private var paint: Paint
    private val path: Path
    private var dividerWidth = 15f
    private var dividerColor = Color.BLACK
    /**
     * Selects the shape in updatePath; 1 when no attributes are given, while with attributes and
     * no type set it becomes Int.MIN_VALUE, which matches no case, leaving the path empty so
     * nothing is drawn.
     */
    var mDividerType = 1

    init {
        if (attrs != null) {
            val theme = context.theme
            val typedArray = theme.obtainStyledAttributes(attrs, StyleableAttrIds.TimeSegmentsDividerView, 0, 0)
            // Attributes are read by index: 2 for type, 1 for width, 0 for color.
            mDividerType = typedArray.getInt(2, Int.MIN_VALUE)
            dividerWidth = typedArray.getDimension(1, dividerWidth)
            dividerColor = typedArray.getColor(0, dividerColor)
            typedArray.recycle()
        }

        paint = Paint().apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = dividerWidth
            color = dividerColor
            style = Paint.Style.STROKE
            // The round join smooths the corners where the horizontal and vertical strokes meet.
            strokeJoin = Paint.Join.ROUND
        }

        path = Path()
    }

    /**
     * The height is split into quarters. Example with w = 40 and h = 100: type 1 runs from (0,25)
     * right to (20,25), down to (20,75), right to (40,75), with a separate segment from (20,75) to
     * (20,100); type 2 adds a top segment from (20,0) to (20,25); type 3 runs from (20,0) down to
     * (20,50), then left to (0,50).
     */
    private fun updatePath(w: Int, h: Int) {
        // Cleared first so that rebuilding after a resize does not add to the old shape.
        path.reset()

        val halfWidth = w / 2f
        val cellHeight = h.toFloat() / 4f

        when (mDividerType) {
            2 -> {
                path.apply {
                    moveTo(halfWidth, 0f)
                    lineTo(halfWidth, cellHeight)

                    moveTo(0f, cellHeight)
                    lineTo(halfWidth, cellHeight)
                    lineTo(halfWidth, cellHeight * 3)
                    lineTo(halfWidth * 2, cellHeight * 3)

                    moveTo(halfWidth, cellHeight * 3)
                    lineTo(halfWidth, cellHeight * 4)
                }
            }
            1 -> {
                path.apply {
                    moveTo(0f, cellHeight)
                    lineTo(halfWidth, cellHeight)
                    lineTo(halfWidth, cellHeight * 3)
                    lineTo(halfWidth * 2, cellHeight * 3)

                    moveTo(halfWidth, cellHeight * 3)
                    lineTo(halfWidth, cellHeight * 4)
                }
            }
            3 -> {
                path.apply {
                    moveTo(halfWidth, 0f)
                    lineTo(halfWidth, h / 2f)
                    lineTo(0f, h / 2f)
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeas: Int, heightMeas: Int) {
        super.onMeasure(widthMeas, heightMeas)
        // Rebuilt after measuring so the path matches the measured size even before onSizeChanged
        // runs.
        updatePath(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }

    companion object
}
