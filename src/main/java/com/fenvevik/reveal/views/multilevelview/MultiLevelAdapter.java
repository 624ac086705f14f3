package com.fenvevik.reveal.views.multilevelview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import multilevel.ListItem;

/**
 * Adapter over the visible rows of a tree of {@link ListItem}s. The list it is given is the list
 * shown: MultiLevelRecyclerView inserts an item's children after it when the item expands and
 * removes them when it collapses, so subclasses read their rows from the same list.
 */
public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends ListItem> items;

    protected MultiLevelAdapter(List<? extends ListItem> items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    List<ListItem> getItems() {
        return (List<ListItem>) items;
    }

    /** The depth of the row at position in the tree; top-level rows are level 1. */
    public int getLevel(int position) {
        return items.get(position).getLevel();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
