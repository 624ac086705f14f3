/*
 * Finds the title and body text views of a reminder notification row by id and stores them in a
 * ReminderNotificationViewHolder, which reads them in bind. unbind clears both fields and the
 * stored target.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReminderNotificationViewHolder_ViewBinding implements Unbinder {
    private ReminderNotificationViewHolder target;

    public ReminderNotificationViewHolder_ViewBinding(ReminderNotificationViewHolder target, View source) {
        this.target = target;

        target.mReminderTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_reminder_notification_title, "field 'mReminderTitleTextView'", TextView.class);
        target.mReminderBodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_reminder_notification_body, "field 'mReminderBodyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ReminderNotificationViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding is released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReminderTitleTextView = null;
        target.mReminderBodyTextView = null;
    }
}
