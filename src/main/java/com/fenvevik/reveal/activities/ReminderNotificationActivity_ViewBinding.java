/*
 * Binds the reminder list of a ReminderNotificationActivity and makes the OK control call
 * finishActivity, undoing both in unbind.
 */
package com.fenvevik.reveal.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReminderNotificationActivity_ViewBinding implements Unbinder {
  private ReminderNotificationActivity target;

  /**
   * Held only so unbind can detach the OK listener; the activity has no field for this view.
   */
  private View viewReminderOk;

  public ReminderNotificationActivity_ViewBinding(ReminderNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.mReminderRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reminders_notification_list, "field 'mReminderRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reminder_ok, "method 'finishActivity'");
    this.viewReminderOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Called through a debounced listener, so clicks landing before the re-enable task runs
        // are dropped.
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ReminderNotificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.mReminderRecyclerView = null;

      // Without this the OK view would keep calling into the activity after unbind.
      this.viewReminderOk.setOnClickListener(null);
      this.viewReminderOk = null;
    }
  }
}
