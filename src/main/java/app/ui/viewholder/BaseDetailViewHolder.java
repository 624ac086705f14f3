/*
 * Shared supertype that lets adapters treat detail rows as one holder type; it adds no behaviour.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDetailViewHolder extends RecyclerView.ViewHolder {
    public BaseDetailViewHolder(View view) {
        super(view);
    }
}
