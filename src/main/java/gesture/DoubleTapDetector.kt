/*
 * Wraps an Android GestureDetector whose double-tap callback records where the tap landed and sets
 * tapMode to 1.
 */
package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

class DoubleTapDetector @SuppressLint("ExecutorRegistration") constructor(
    private val context: Context,
    private val spanSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val minSpan: Int = 0,
    private val listener: DoubleTapListener
) 
{
    /**
     * Coordinates relative to the view, read from the double-tap MotionEvent's x and y.
     */
    private var doubleTapX = 0f
    private var doubleTapY = 0f
    private var tapMode = 0
    private var primaryEnabled = true
    private var secondaryEnabled = true
    private var gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Remember where the double tap happened and switch into double-tap mode
            doubleTapX = e.x
            doubleTapY = e.y
            tapMode = 1
            return true
        }
    })

    /**
     * Leaves spanSlop at its default of twice the scaled touch slop; for example, a slop of 8
     * gives 16.
     */
    @SuppressLint("ExecutorRegistration")
    constructor(context: Context, listener: DoubleTapListener) : this(context, minSpan = 0, listener = listener)

    companion object

    interface DoubleTapListener
}
