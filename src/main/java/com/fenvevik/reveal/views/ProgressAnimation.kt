package com.fenvevik.reveal.views

import android.view.animation.Animation
import android.view.animation.Transformation

class ProgressAnimation
/**
 * Initialize the animation
 *
 * @param mProgressValue The progress you want the animation to reach
 * @param oldValue       The progress that you want the animation to start at
 * @param circle         Receives each intermediate progress value
 */(
    mProgressValue: Int,
    oldValue: Int,
    circle: (Int) -> Unit
) : Animation() {
    /**
     * The progress where the animation should end
     */
    private val targetValue: Int

    /**
     * The point of progress where the animation should start
     */
    private val startValue: Int

    private val listener: (Int) -> Unit

    init {
        this.targetValue = mProgressValue
        this.startValue = oldValue
        this.listener = circle
        // Runs for 1000 ms.
        this.duration = 1000
    }

    protected override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // Linear step truncated toward zero, so the same value can be reported on consecutive
        // frames. Start 20, target 80, time 0.33: 20 + 60 × 0.33 = 39.8, reported as 39.
        val progress = (startValue + (targetValue - startValue) * interpolatedTime).toInt()
        listener(progress)
    }

    companion object
}
