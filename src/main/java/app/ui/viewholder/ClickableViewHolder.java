/*
 * Base holder that routes taps and long presses on the whole row to one ItemClickListener, passing
 * the adapter position so the receiver can look up the item. Subclasses inherit this wiring from
 * the constructor, and taps made before a listener is set are dropped.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.UiLabel;

public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ItemClickListener itemClickListener;

    public ClickableViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the item is being
            // removed or a layout is pending, so listeners should check for it.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(view, getAdapterPosition());
        }
        // Returns true even with no listener, so every long press is consumed and Android does not
        // follow it with a normal click.
        return true;
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(View view, int position);
    }

    public interface ItemActionListener {
        void onItemAction(int position, UiLabel uiLabel);
    }
}
