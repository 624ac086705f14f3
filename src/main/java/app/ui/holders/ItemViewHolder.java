package app.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Plain view holder over one item view, shared by the sectioned goal and history adapters. */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
