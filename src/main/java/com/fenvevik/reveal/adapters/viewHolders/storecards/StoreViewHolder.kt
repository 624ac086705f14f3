/*
 * Represents a store card row whose close button and whole-row tap each report the row's adapter
 * position to a listener; row taps also pass the tracking label fixed at construction.
 */
package com.fenvevik.reveal.adapters.viewHolders.storecards

import android.view.View
import android.widget.ImageButton
import butterknife.BindView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.adapters.viewHolders.BaseViewHolder
import app.analytics.events.UiLabel

open class StoreViewHolder(view: View?, private val trackingLabel: UiLabel) : BaseViewHolder(view) {

    @BindView(R.id.btn_store_close)
    lateinit var storeCloseButton: ImageButton

    fun setStoreCloseClickListener(storeCloseClickListener: BaseViewHolder.OnCloseListener) {
        // The position is read when the click happens, not when the listener is set, so it follows
        // rows that have moved.
        storeCloseButton.setOnClickListener { storeCloseClickListener.onClose(adapterPosition) }
    }

    fun setStoreClickListener(storeClickListener: BaseViewHolder.StoreClickListener) {
        itemView.setOnClickListener {
            storeClickListener.onStoreClick(adapterPosition, trackingLabel)
        }
    }
}
