/*
 * Builds a pulsing indicator that inflates its merged layout and scales itself on both axes from
 * zero to an attribute value's share of a dimension resource. The animation runs once at
 * construction. A background coroutine then restarts it on the main thread every two seconds until
 * detaching cancels the job.
 */
package com.fenvevik.reveal.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.animation.SineInterpolator
import app.styleable.StyleableAttrIds
import com.fenvevik.reveal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndicatorRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var repeatJob: Job? = null

    init {
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet?) {
        inflate(context, R.layout.merge_indicator_ring_view, this)
        // The dimension is converted from pixels back to dp. For example, 48px at density 2.0
        // gives 24, so an attribute value of 12 yields a target scale of 0.5.
        val maxRings: Float =
            context.resources.getDimensionPixelSize(R.dimen.indicator_ring_view_max) / resources.displayMetrics.density
        // Without attributes the view grows to its full size, scale 1.
        var ringCount = 1.0f
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdList089)
            ringCount =
                styledAttributes.getInteger(0, 1) / maxRings
            styledAttributes.recycle()
        }

        val objectAnimatorX =
            ObjectAnimator.ofFloat(this, View.SCALE_X, 0.0f, ringCount).apply {
                duration = 500
                interpolator = SineInterpolator()
            }
        val objectAnimatorY =
            ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.0f, ringCount).apply {
                duration = 500
                interpolator = SineInterpolator()
            }
        val animatorSet = AnimatorSet().apply {
            playTogether(objectAnimatorX, objectAnimatorY)
            start()
        }
        repeatAnimation(animatorSet)
    }

    /**
     * Pulse animation
     */
    private fun repeatAnimation(animatorSet: AnimatorSet) {
            // The delay starts with the job, so the first restart comes two seconds after the
            // initial run. Animators must be started on a Looper thread, which is why the call
            // switches to Main.
            repeatJob = GlobalScope.launch(Dispatchers.Default) {
                if (!isActive) {
                    return@launch
                }
                while (isActive){
                    delay(2000)
                    withContext(Dispatchers.Main){
                        animatorSet.start()
                    }
                }
            }
    }

    /**
     * - Clean up resources
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        repeatJob?.cancel()
    }

    companion object
}
