/*
 * Shows a reminder's title in a list row and reports taps on the row to one ItemClickListener by
 * adapter position. The constructor registers the row view itself as the click target. The
 * listener is supplied later through setItemClickListener and may stay null, in which case taps
 * are ignored.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import com.fenvevik.reveal.entities.UserReminder;

public class UserRemindersRowViewHolder extends ListRowViewHolder implements View.OnClickListener {

    TextView mReminderTextView;

    private UserRemindersRowViewHolder.ItemClickListener listener;

    public UserRemindersRowViewHolder(View view) {

        super(view);
        view.setOnClickListener(this);
    }
    public void bind(UserReminder userReminder) {

        mReminderTextView.setText(userReminder.getTitle());
        // Writes each property back through its own setter
        userReminder.setId(userReminder.getId());
        userReminder.setBody(userReminder.getBody());
        userReminder.setTitle(userReminder.getTitle());
        userReminder.setTime(userReminder.getTime());
        userReminder.setRepeatType(userReminder.getRepeatType());
        userReminder.setDays(userReminder.getDays());
        userReminder.setEnabled(userReminder.isEnabled());
    }

    @Override
    public void onClick(View view) {

        if (listener != null) {
            // getAdapterPosition gives the row's current position in the adapter. It can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed, and that value is
            // passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public void setItemClickListener(UserRemindersRowViewHolder.ItemClickListener itemListener) {
        this.listener = itemListener;
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }
}
