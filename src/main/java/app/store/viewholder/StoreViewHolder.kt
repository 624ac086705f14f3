/*
 * Connects a store list item's row and its dismiss button to click listeners, each of which
 * reports the item's adapter position.
 */
package app.store.viewholder

import android.view.View
import android.widget.ImageButton
import app.ui.viewholder.ClickableViewHolder
import com.fenvevik.reveal.R

class StoreViewHolder(itemView: View?) : ClickableViewHolder(itemView) {

    /**
     * Null when itemView is null or has no dismiss button; setStoreCloseClickListener then
     * attaches nothing.
     */
    private var closeButton: ImageButton? = itemView?.findViewById(R.id.btn_store_item_dismiss)

    fun setStoreClickListener(storeClickListener: ClickableViewHolder.ItemClickListener) {
        itemView.setOnClickListener { view -> dispatchStoreClick(storeClickListener, this, view) }
    }

    fun setStoreCloseClickListener(storeCloseClickListener: ClickableViewHolder.ItemClickListener) {
        closeButton?.setOnClickListener { view ->
            dispatchStoreCloseClick(
                storeCloseClickListener,
                this,
                view
            )
        }
    }

    private fun dispatchStoreClick(
        listener: ClickableViewHolder.ItemClickListener,
        holder: StoreViewHolder,
        view: View
    ) {
        // Both click paths call onItemClick with the position at click time, so callers tell them
        // apart only by which listener they pass.
        listener.onItemClick(holder.adapterPosition)

    }

    private fun dispatchStoreCloseClick(
        listener: ClickableViewHolder.ItemClickListener,
        holder: StoreViewHolder,
        view: View?
    ) {
        listener.onItemClick(holder.adapterPosition)
    }
}
