/*
 * Finds the reminder message text view of a reminder list row and stores it as the holder's
 * mReminderTextView, into which bind writes the title. unbind clears the field and the target, and
 * a second unbind throws.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class UserRemindersRowViewHolder_ViewBinding implements Unbinder
{
  private UserRemindersRowViewHolder target;

  public UserRemindersRowViewHolder_ViewBinding(UserRemindersRowViewHolder target, View source)
  {
    this.target = target;

    target.mReminderTextView = Utils.findRequiredViewAsType(source, R.id.tv_reminder_message, "field 'mReminderTextView'",
                                 TextView.class);
  }

  @Override
  public void unbind()
  {
    UserRemindersRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReminderTextView = null;
  }
}
