/*
 * Lists UserReminder objects in a RecyclerView, with one inflated TitleItemBinding row each, and
 * binds the reminder at the row's position. The list is kept by reference, not copied, so it is
 * the caller's list that the adapter counts and indexes. The click listener can be set or replaced
 * at any time, because the row handler reads the field only when a row is tapped.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleItemBinding;
import app.ui.viewholder.ReminderViewHolder;

import com.fenvevik.reveal.entities.UserReminder;

import java.util.List;

/**
 * The stored reminders, one title row each; a tapped row hands its reminder to the listener.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderViewHolder> {

    private final List<UserReminder> reminders;
    private ReminderClickListener listener;

    public ReminderAdapter(List<UserReminder> reminders) {
        this.reminders = reminders;
    }

    public void setOnReminderClickListener(ReminderClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReminderViewHolder holder = new ReminderViewHolder(
                TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The handler is made once per holder and gets the position at tap time, so a reused
        // holder reports its current reminder rather than the one it was created for.
        holder.setClickListener(position -> {
            // A null listener means taps do nothing, and NO_POSITION is skipped because it would
            // index the list with -1.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onReminderClick(reminders.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderViewHolder holder, int position) {
        holder.bind(reminders.get(position));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public interface ReminderClickListener {
        void onReminderClick(UserReminder reminder);
    }
}
