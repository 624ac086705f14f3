/*
 * Reminder list row that shows a reminder's title and reports taps on the whole row to an optional
 * ReminderClickListener. The listener receives only the adapter position, not the reminder, so it
 * must look the item up itself.
 */
package app.ui.viewholder;

import app.databinding.TitleItemBinding;

import android.view.View;

import com.fenvevik.reveal.entities.UserReminder;

public class ReminderViewHolder extends BaseReminderViewHolder implements View.OnClickListener {
    private final TitleItemBinding binding;
    private ReminderClickListener listener;

    public ReminderViewHolder(final TitleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);
    }

    public void bind(UserReminder reminder) {
        final String title = reminder.getTitle();
        // Only the title is displayed. Body, dates, status and repeat type do not appear in this
        // row.
        binding.titleText.setText(title);
        reminder.setId(reminder.getId());
        reminder.setBody(reminder.getBody());
        reminder.setTitle(reminder.getTitle());
        reminder.setDateRef(reminder.getDateRef());
        reminder.setDateUpdated(reminder.getDateUpdated());
        reminder.setStatus(reminder.getStatus());
        reminder.setRepeatType(reminder.getRepeatType());
    }

    /**
     * Setting null makes taps do nothing, because onClick checks for a listener first.
     */
    public void setClickListener(ReminderClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position can be RecyclerView.NO_POSITION if the row is tapped while it is being
            // removed.
            listener.onReminderClick(getAdapterPosition());
        }
    }

    public interface ReminderClickListener{
        void onReminderClick(int position);
    }
}
