/*
 * Binds the reminder detail screen of a ReminderDetailsActivity: a toolbar, its title, five text
 * views showing the reminder, and a delete control whose clicks call deleteCurrentReminder. The
 * delete view is kept in its own field only so unbind can remove its listener, because the
 * activity has no field for it. unbind clears the activity's fields first, then the listener, and
 * may be called only once.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReminderDetailsActivity_ViewBinding implements Unbinder {
  private ReminderDetailsActivity target;

  /**
   * Set in the constructor and read only by unbind, which nulls it after detaching its listener.
   */
  private View viewDeleteReminder;

  public ReminderDetailsActivity_ViewBinding(ReminderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mReminderTitle = Utils.findRequiredViewAsType(source, R.id.tv_reminder_title, "field 'mReminderTitle'", TextView.class);
    target.mReminderDate = Utils.findRequiredViewAsType(source, R.id.tv_reminder_date, "field 'mReminderDate'", TextView.class);
    target.mReminderBody = Utils.findRequiredViewAsType(source, R.id.tv_reminder_body, "field 'mReminderBody'", TextView.class);
    target.mReminderRepeat = Utils.findRequiredViewAsType(source, R.id.tv_reminder_repeat, "field 'mReminderRepeat'", TextView.class);
    target.mReminderRepeatLabel = Utils.findRequiredViewAsType(source, R.id.tv_reminder_repeat_label, "field 'mReminderRepeatLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_reminder, "method 'deleteCurrentReminder'");
    this.viewDeleteReminder = view;
    // Debounced: after one click is handled, clicks on any debounced view are ignored until the
    // main thread runs the listener's queued re-enable task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Takes no arguments, so the handler must find which reminder to delete from the
        // activity's own state.
        target.deleteCurrentReminder();
      }
    });
  }

  @Override
  public void unbind() {
    ReminderDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.mToolbar = null;
      target.mToolbarTitle = null;
      target.mReminderTitle = null;
      target.mReminderDate = null;
      target.mReminderBody = null;
      target.mReminderRepeat = null;
      target.mReminderRepeatLabel = null;

      // Removing the listener drops the captured target, so a click arriving after unbind no
      // longer reaches the activity.
      this.viewDeleteReminder.setOnClickListener(null);
      this.viewDeleteReminder = null;
    }
  }
}
