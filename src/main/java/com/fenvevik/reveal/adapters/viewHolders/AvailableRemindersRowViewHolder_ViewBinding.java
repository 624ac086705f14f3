/*
 * Fills the reminder row's text field from the view with id tv_choose_reminder_message and clears
 * it on unbind. The lookup throws if that view is absent or not a TextView, and a second unbind
 * throws IllegalStateException.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class AvailableRemindersRowViewHolder_ViewBinding implements Unbinder {

    private AvailableRemindersRowViewHolder target;



    public AvailableRemindersRowViewHolder_ViewBinding(AvailableRemindersRowViewHolder target, View source) {
        this.target = target;

        target.mReminderTextView = Utils.findRequiredViewAsType(source, R.id.tv_choose_reminder_message, "field 'mReminderTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AvailableRemindersRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReminderTextView = null;
    }
}
