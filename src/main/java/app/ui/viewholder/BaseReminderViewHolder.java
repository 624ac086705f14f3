/*
 * Shared supertype for reminder-list rows, both headers and items; it adds no behaviour.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseReminderViewHolder extends RecyclerView.ViewHolder {
    public BaseReminderViewHolder(View view) {
        super(view);
    }
}
