/*
 * A content view for a Material snackbar; when it is created, it inflates its own layout into
 * itself.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.fenvevik.reveal.R

class CustomSnackBarView @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defaultStyle: Int = 0)
    : ConstraintLayout(context, attrs, defaultStyle), ContentViewCallback {

    init {
        View.inflate(context, R.layout.view_snackbar_custom, this)
    }

    /**
     * Both callbacks are empty, so the content runs no animation of its own when the bar appears
     * or leaves.
     */
    override fun animateContentIn(delay: Int, duration: Int) {

    }

    override fun animateContentOut(delay: Int, duration: Int) {

    }
}
