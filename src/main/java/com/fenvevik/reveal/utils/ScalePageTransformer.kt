/*
 * Scales ViewPager pages from 1 at a centre shifted by a tablet-dependent offset down to a floor
 * of 0.85 as they move away from it.
 */
package com.fenvevik.reveal.utils

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenvevik.reveal.R

class ScalePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // Position offset of the centred page, larger on tablets
        val extra = if (view.resources.getBoolean(R.bool.is_tablet_based)) 0.17605634f else 0.1207f
        var x = position - extra
        val MIN_SCALE = 0.85f
        if (x < (-1 + extra)) {
            view.scaleX = MIN_SCALE
            view.scaleY = MIN_SCALE
        } else if (x <= 1 + extra) {
            // On a phone, position 0.2 gives x ≈ 0.079 and a scale of about 0.921. Once |x|
            // reaches 0.15, the 0.85 floor wins.
            var scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(x))
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        } else {
            view.scaleX = MIN_SCALE
            view.scaleY = MIN_SCALE
        }
    }
}
