/*
 * Row in a list of reminders to choose from. It shows a reminder's message, switches between a
 * selected and an unselected colour style on request, and reports taps and long presses by adapter
 * position to an optional listener. The row's own view is both the click and the long-click
 * target. Colours are resolved from the view's context, captured in the constructor.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import app.ui.viewholder.BaseReminderViewHolder;
import com.fenvevik.reveal.entities.Reminder;

public class AvailableRemindersRowViewHolder extends BaseReminderViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    TextView mReminderTextView;

    private final Context context;
    private OnReminderClickListener listener;

    public AvailableRemindersRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    /**
     * Selected rows get a light green background with white text, and setUnselectedStyle restores
     * a white background with light gray text. A recycled row keeps whichever style it had last,
     * so callers pick one on each bind.
     */
    public void setSelectedStyle() {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_green));
        mReminderTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setUnselectedStyle() {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mReminderTextView.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
    }

    public void bind(Reminder reminder) {
        // Writes the reminder's values back through its setters
        String item = reminder.getMessage();
        mReminderTextView.setText(item);
        reminder.setType(reminder.getType());
        reminder.setMessage(item);
        reminder.setTime(reminder.getTime());
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition may be NO_POSITION (-1) if the row is detached; the listener receives
        // that value unchanged.
        if (listener != null) {
            listener.onReminderClicked(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener this returns false, so the long press is left unhandled; otherwise the
        // listener decides whether it consumed the event.
        return listener != null && listener.onReminderLongClicked(getAdapterPosition());
    }

    public void setOnReminderClickListener(OnReminderClickListener listener) {
        this.listener = listener;
    }

    public interface OnReminderClickListener {
        void onReminderClicked(int position);

        boolean onReminderLongClicked(int position);
    }
}
