/*
 * A callback for a click on a list item, receiving the view, the item and its position.
 */
package app.ui.listener;

import android.view.View;

import multilevel.ListItem;

public interface ItemClickListener {
    void onItemClick(View view, ListItem item, int position);
}
