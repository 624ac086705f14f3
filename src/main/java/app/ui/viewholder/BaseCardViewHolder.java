/*
 * Common RecyclerView holder type for card rows; it adds no behaviour.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {
    public BaseCardViewHolder(View view) {
        super(view);
    }
}
