/*
 * Displays a list of UserReminder items, one TwoTextBinding row each, and leaves all drawing to
 * ReminderTextViewHolder.bind.
 */
package app.ui.adapters;

import app.databinding.TwoTextBinding;
import app.ui.viewholder.ReminderTextViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.entities.UserReminder;

import java.util.List;

public class ReminderListAdapter extends RecyclerView.Adapter<ReminderTextViewHolder> {

    /**
     * Held by reference, so a change made outside the adapter shows up only after a notify call.
     */
    private final List<UserReminder> reminders;

    public ReminderListAdapter(List<UserReminder> reminders) {
        this.reminders = reminders;
    }

    @Override
    public void onBindViewHolder(ReminderTextViewHolder holder, int position) {
        UserReminder reminder = this.reminders.get(position);
        holder.bind(reminder);
    }

    @Override
    public ReminderTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TwoTextBinding binding = TwoTextBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new ReminderTextViewHolder(binding);
    }

    /**
     * An empty list shows no rows; this adapter has no placeholder row.
     */
    @Override
    public int getItemCount() {
        return this.reminders.size();
    }
}
