/*
 * Shows one UserReminder in a notification list row: the title always, and the body only when it
 * has text.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.utils.StringUtils;

public class ReminderNotificationViewHolder extends RecyclerView.ViewHolder {

    TextView mReminderTitleTextView;
    TextView mReminderBodyTextView;

    public ReminderNotificationViewHolder(View itemView) {
        super(itemView);
        // Fills both text view fields from itemView through ButterKnife; bind reads them, so this
        // must run first.
        ButterKnife.bind(this, itemView);
    }

    public void bind(UserReminder userReminder) {
        mReminderTitleTextView.setText(userReminder.getTitle());
        // An empty body is hidden with GONE so it takes no space. Because rows are reused, the
        // else branch also hides a body that an earlier reminder left visible.
        if (!StringUtils.isEmpty(userReminder.getBody())) {
            mReminderBodyTextView.setText(userReminder.getBody());
            mReminderBodyTextView.setVisibility(View.VISIBLE);
        } else {
            mReminderBodyTextView.setVisibility(View.GONE);
        }
    }
}
