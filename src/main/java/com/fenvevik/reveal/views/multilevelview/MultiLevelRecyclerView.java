package com.fenvevik.reveal.views.multilevelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import multilevel.ListItem;

/**
 * RecyclerView over a MultiLevelAdapter that expands and collapses the rows of a tree in place.
 */
public class MultiLevelRecyclerView extends RecyclerView {

    private boolean toggleItemOnClick = true;
    private boolean accordion;

    public MultiLevelRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (toggleItemOnClick) {
                    view.setOnClickListener(v -> {
                        if (toggleItemOnClick) {
                            toggleItem(getChildAdapterPosition(v));
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /** Whether a tap on a row expands or collapses it; on by default. */
    public void setToggleItemOnClick(boolean toggleItemOnClick) {
        this.toggleItemOnClick = toggleItemOnClick;
    }

    /** With accordion on, expanding an item collapses the other expanded items of its level. */
    public void setAccordion(boolean accordion) {
        this.accordion = accordion;
    }

    /**
     * Expands the item at position, showing its children right after it, or collapses it,
     * removing every row below it that is deeper in the tree.
     */
    public void toggleItem(int position) {
        MultiLevelAdapter adapter = (MultiLevelAdapter) getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        List<ListItem> items = adapter.getItems();
        ListItem item = items.get(position);
        if (item.isExpanded()) {
            collapse(adapter, items, position);
            return;
        }
        if (accordion) {
            for (int i = items.size() - 1; i >= 0; i--) {
                ListItem other = items.get(i);
                if (other != item && other.isExpanded() && other.getLevel() == item.getLevel()) {
                    collapse(adapter, items, i);
                }
            }
            position = items.indexOf(item);
        }
        item.setExpanded(true);
        adapter.notifyItemChanged(position);
        if (item.hasChildren()) {
            items.addAll(position + 1, item.getChildren());
            adapter.notifyItemRangeInserted(position + 1, item.getChildren().size());
        }
    }

    private void collapse(MultiLevelAdapter adapter, List<ListItem> items, int position) {
        ListItem item = items.get(position);
        int end = position + 1;
        while (end < items.size() && items.get(end).getLevel() > item.getLevel()) {
            items.get(end).setExpanded(false);
            end++;
        }
        items.subList(position + 1, end).clear();
        item.setExpanded(false);
        adapter.notifyItemChanged(position);
        adapter.notifyItemRangeRemoved(position + 1, end - position - 1);
    }
}
